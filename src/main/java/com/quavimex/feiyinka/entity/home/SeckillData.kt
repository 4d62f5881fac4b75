/*
 * A page of flash-sale records held in a mutable list.
 */
package com.quavimex.feiyinka.entity.home

data class SeckillData(
    val records: MutableList<SeckillEntity> = mutableListOf()
)
