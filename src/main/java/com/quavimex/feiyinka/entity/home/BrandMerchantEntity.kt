/*
 * A brand merchant's id, name and logo URL, used by BrandMerchantAdapter.
 */
package com.quavimex.feiyinka.entity.home

data class BrandMerchantEntity(
    val id: String? = null,
    val name: String? = null,
    val imgUrl: String? = null
)
