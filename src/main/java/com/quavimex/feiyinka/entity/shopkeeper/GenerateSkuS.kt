/*
 * Wraps a nullable SKU list; each nested Sku carries only a name.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class GenerateSkuS(val skuList: List<Sku>? = null) {
    data class Sku(val name: String? = null)
}
