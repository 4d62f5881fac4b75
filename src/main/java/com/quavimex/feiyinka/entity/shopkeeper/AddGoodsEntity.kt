/*
 * Holds a new goods item's store, name, price, freight template, ensure ids and SKU list.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class AddGoodsEntity(
    val storeId: String? = null,
    val name: String? = null,
    val price: String? = null,
    val freightTemplateId: String? = null,
    val ensureIds: List<String> = listOf(),
    val skuList: List<GenerateSkuS.Sku> = listOf()
)
