/*
 * Suspends while model.apiService fetches profit type tags, then returns its Result as is.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.ProfitTypeTagEntity
import com.quavimex.library.network.base.Result

suspend fun profitTypeTagLoader(model: MineViewModel): Result<List<ProfitTypeTagEntity>> =
    model.apiService.profitTypeTag()
