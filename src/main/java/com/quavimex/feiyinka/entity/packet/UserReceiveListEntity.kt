/*
 * One received record: an amount and a creation time, both nullable strings.
 */
package com.quavimex.feiyinka.entity.packet

data class UserReceiveListEntity(
    val amount: String? = null,
    val createTime: String? = null
)
