/*
 * A coupon entry with a nullable id and name, declared on one line.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class CouponManagementEntity(val id: String? = null, val name: String? = null)
