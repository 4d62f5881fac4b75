/*
 * Wraps HomeViewModel's api agent banner request in a suspend invoke that returns its Result
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.library.network.base.Result

class AgentBannerFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<List<BannerBean>> = model.api.getAgentBannerPic()
}
