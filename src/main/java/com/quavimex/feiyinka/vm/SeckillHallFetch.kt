/*
 * A suspend wrapper over HomeViewModel's api that loads the seckill hall as a single SeckillData
 * Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.home.SeckillData
import com.quavimex.library.network.base.Result

/**
 * Takes no arguments, independent of model.page.
 */
class SeckillHallFetch(private val model: HomeViewModel) {
    suspend operator fun invoke(): Result<SeckillData> = model.api.seckillHall()
}
