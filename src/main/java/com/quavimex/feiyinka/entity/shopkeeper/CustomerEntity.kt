/*
 * One customer row: user id, nickname, level, creation time and remark name.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class CustomerEntity(
    val userId: String? = null,
    val nickName: String? = null,
    val level: String? = null,
    val createTime: String? = null,
    val remarkName: String? = null
)
