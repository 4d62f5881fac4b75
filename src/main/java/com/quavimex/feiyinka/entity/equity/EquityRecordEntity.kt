/*
 * One transfer record; RecordsEquityAdapter highlights its amount when type equals "1".
 */
package com.quavimex.feiyinka.entity.equity

data class EquityRecordEntity(
    val id: String? = null,
    val createTime: String? = null,
    val title: String? = null,
    val type: String? = null,
    val amount: String? = null
)
