/*
 * Suspends while model.apiService finds the rank order count, then returns that Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RankOrderCountEntity
import com.quavimex.library.network.base.Result

suspend fun rankOrderCountLoader(model: MineViewModel): Result<RankOrderCountEntity> =
    model.apiService.findRankOrderCount()
