package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 营业分析（flag 所指的今日或本月）
 */
data class BusinessAnalysisEntity(
    val income: String? = null,
    val order: String? = null,
    val visitors: String? = null
)
