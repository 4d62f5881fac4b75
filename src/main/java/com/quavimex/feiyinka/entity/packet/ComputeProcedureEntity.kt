package com.quavimex.feiyinka.entity.packet

/**
 * 提现手续费计算结果
 */
data class ComputeProcedureEntity(
    val withdrawAmount: String = "",
    val withdrawalAmount: String = "",
    val procedureAmount: String = "",
    val serviceChargeAmount: String = "",
    val rate: String = ""
)
