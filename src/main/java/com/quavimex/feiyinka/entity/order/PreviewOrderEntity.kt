/*
 * Holds only the previewed order's payment price, as a nullable string.
 */
package com.quavimex.feiyinka.entity.order

data class PreviewOrderEntity(
    val paymentPrice: String? = null
)
