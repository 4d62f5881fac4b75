/*
 * A single guarantee label, whose name GuaranteeAdapter shows in each row.
 */
package com.quavimex.feiyinka.entity.goods

data class EnsureByEntity(
    val name: String? = null
)
