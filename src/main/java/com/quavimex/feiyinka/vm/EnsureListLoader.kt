/*
 * Fetches the whole ensure list from apiService, with no paging or store argument.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.EnsureEntity
import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.EnsureListLoader(): Result<List<EnsureEntity>> = apiService.listEnsures()
