package com.quavimex.feiyinka.entity.order

import com.quavimex.feiyinka.entity.address.AddressEntity

/**
 * 订单详情，状态码与 OrderEntity 相同
 */
data class OrderDetail(
    val id: String? = null,
    val orderNo: String? = null,
    val status: String? = null,
    val isPay: String? = "0",
    val orderType: String? = null,
    val deliveryWay: String? = null,
    val paymentType: String? = null,
    val listOrderItem: MutableList<GoodsEntity> = mutableListOf(),
    val createTime: String? = null,
    val paymentTime: String? = null,
    val payEndTimeStr: Long = 0, // 支付截止时间（毫秒）
    val freightPrice: String? = null,
    val paymentCouponPrice: String? = null,
    val paymentPrice: String? = null,
    val salesPrice: String? = null,
    val totalIntegrateAmount: String? = null,
    val integrateStatus: String? = "0",
    val isRank: String? = "0",
    val isRight: String? = "0",
    val appraisesStatus: String? = "0",
    val logisticsId: String? = null,
    val orderLogisticsVo: OrderLogisticsVo? = null,
    val shippingAddressApiVo: AddressEntity? = null,
    val storefrontVo: StoreEntity? = null,
    val verificationNumber: String? = null //提货码
)
