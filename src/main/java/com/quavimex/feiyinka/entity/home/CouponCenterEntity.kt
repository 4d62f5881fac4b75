/*
 * Coupon entry whose name GetCouponsAdapter shows; the id is kept but not displayed.
 */
package com.quavimex.feiyinka.entity.home

data class CouponCenterEntity(
    val name: String? = null,
    val id: String? = null
)
