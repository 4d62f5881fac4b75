/*
 * A coupon with id, name and end time, all nullable strings.
 */
package com.quavimex.feiyinka.entity.cart

data class CouponEntity(
    val id: String? = null,
    val name: String? = null,
    val endTime: String? = null
)
