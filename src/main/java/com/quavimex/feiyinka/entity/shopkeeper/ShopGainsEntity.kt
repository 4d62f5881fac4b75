/*
 * Wraps one nullable withdrawable figure for the shop.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class ShopGainsEntity(val withdrawable: String? = null)
