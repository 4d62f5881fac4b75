/*
 * A mall shop entry with a shop name and address, both nullable.
 */
package com.quavimex.feiyinka.entity.mall

data class MallEntity(
    val shopName: String? = null,
    val address: String? = null
)
