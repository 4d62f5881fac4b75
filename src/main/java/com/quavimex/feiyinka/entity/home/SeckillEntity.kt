/*
 * One flash-sale session's mutable list of SeckillGoods items.
 */
package com.quavimex.feiyinka.entity.home

data class SeckillEntity(
    val seckillGoods: MutableList<SeckillGoods> = mutableListOf()
)
