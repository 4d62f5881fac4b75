/*
 * Suspends on HomeViewModel's api to fetch paged agency area goods, passing no page number, unlike
 * FavGoodsFetch.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.AgencyAreaEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class AgentGoodsFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<PageData<AgencyAreaEntity>> =
        model.api.getAgentGoods()
}
