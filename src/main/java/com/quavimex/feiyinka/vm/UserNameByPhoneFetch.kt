/*
 * Looks up a user name by phone number through the view model's service.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun UserNameByPhoneFetch(model: ShopkeeperViewModel, phone: String): Result<String> {
  return model.service.findUserNameByPhone(phone)
}
