/*
 * Loads favourite shops through HomeViewModel's api as one page of BrandMerchantEntity, without
 * passing model.page.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class ShopFavFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<PageData<BrandMerchantEntity>> =
        model.api.shopFav()
}
