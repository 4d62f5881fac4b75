/*
 * A suspending wrapper over HomeViewModel's api for the qualify goods list, sending no page number
 * with the request.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class QualifyGoodsListFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<PageData<QualifyGoodsEntity>> = model.api.qualifyGoodsList()
}
