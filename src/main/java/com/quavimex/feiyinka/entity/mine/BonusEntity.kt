/*
 * One bonus entry: an amount and a creation time, both strings.
 */
package com.quavimex.feiyinka.entity.mine

data class BonusEntity(
    val amount: String? = null,
    val createTime: String? = null
)
