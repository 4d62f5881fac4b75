/*
 * Fetches favourite goods via HomeViewModel's api, reading model.page on each invoke, so setting
 * it first picks the page.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class FavGoodsFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<PageData<FavGoodsEntity>> =
        model.api.favGoods(model.page)
}
