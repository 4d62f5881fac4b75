/*
 * A suspend invoke that loads collage detail from HomeViewModel's api, passing no identifier at
 * all.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.GroupEntity
import com.quavimex.library.network.base.Result

class GroupDetailFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<GroupEntity> = model.api.findCollageDetail()
}
