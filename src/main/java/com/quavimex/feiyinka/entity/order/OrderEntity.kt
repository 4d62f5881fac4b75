package com.quavimex.feiyinka.entity.order

import java.io.Serializable

/**
 * 公共订单数据体
 */
data class OrderEntity(
    val id: String? = null,
    val orders_count: String? = null,
    val deliveryWay: String? = null,
    val listOrderItem: MutableList<GoodsEntity> = mutableListOf(),
    /**
     * 1.待付款->去支付,取消订单
     * 2.待发货->提醒发货,申请退款
     * 3.待收货->确认收货,查看物流
     * 4.已完成->删除订单
     * 5.已关闭->删除订单
     * 6.进行中->取消订单
     * 8.换货->取消申请
     */
    val status: String = "0",
    val isPay: String = "0", //0 未支付，1 已支付
    val paymentPrice: String? = null,//订单实付金额
    val shopName: String? = null,//店铺名
    val payEndTimeStr: String = "0",//距离订单关闭剩余时间
    val logisticsId: String? = null,//物流Id，0未发货
    val appraisesStatus: String = "0", //是否可以评价，1可以，0不可以
    val hasApplyRefunds: Boolean = true, //true 是全部售后 false所有订单均未售后 或 已发生交货，提示不可对多个商品进行售后
    val totalQuantity: String? = null,//商品总数量
    val integrateStatus: String? = "0",
    val orderType: String? = null, //1 普通订单 2 赠品订单 3 优先订单
    val isRank: String? = "0", //判断是否优先 1是0否
    val isRight: String? = "0", //判断是否已产生权益 1是0否
    val totalIntegrateAmount: String? = "0.00" //购物总权益
) : Serializable
