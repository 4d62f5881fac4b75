/*
 * One gold bean record: its amount and creation time, as strings.
 */
package com.quavimex.feiyinka.entity.packet

data class GoldBeansEntity(
    val amount: String? = null,
    val createTime: String? = null
)
