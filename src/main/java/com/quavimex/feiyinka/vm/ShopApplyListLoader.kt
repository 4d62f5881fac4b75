package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord
import com.quavimex.library.network.base.Result

/**
 * The phone is forwarded as given; the service Result comes back unchanged.
 */
suspend fun shopApplyListLoader(model: MineViewModel, phone: String): Result<List<ApplyAdmissionRecord>> =
    model.apiService.shopApplyList(phone)
