/*
 * Dividend totals: the withdrawable and overall amounts as nullable strings.
 */
package com.quavimex.feiyinka.entity.mine

data class DividendEntity(
    val withdrawableDividend: String? = null,
    val totalDividend: String? = null
)
