/*
 * One SKU in a goods detail, with its spec values. stock defaults to "0", and the gather fields
 * are var, so they can be assigned after construction.
 */
package com.quavimex.feiyinka.entity.goods

/**
 * 商品 SKU；gatherId/gatherName 由各规格值拼成，如 "3,7"
 */
data class SkuEntity(
    val id: String? = null,
    val imageUrl: String? = null,
    val price: String? = null,
    val stock: String = "0",
    val specValueIds: String? = null,
    val specs: List<Spec> = listOf(),
    var gatherId: String? = null,
    var gatherName: String? = null
) {
    /**
     * A single spec value, given as an id and display-name pair.
     */
    data class Spec(
        val specValueId: String? = null,
        val specValueName: String? = null
    )
}
