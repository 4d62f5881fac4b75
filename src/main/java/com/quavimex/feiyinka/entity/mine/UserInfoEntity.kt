/*
 * Holds a user's profile, balances, referral data and order counts. Most fields are nullable
 * strings defaulting to null, while withdrawableDividend and equity default to "0" and
 * cardVoucherList defaults to empty, so these never read as null.
 */
package com.quavimex.feiyinka.entity.mine

/**
 * 用户信息
 */
data class UserInfoEntity(
    val userId: String? = null,
    val userCode: String? = null,
    val userAccount: String? = null,
    val nickName: String? = null,
    val headimgUrl: String? = null,
    val isMerchant: String? = null, //1 商户
    val openFlag: String? = null, //1 可申请码牌
    val realStatus: String? = null,
    val withdrawableDividend: String = "0", //待提取分红
    val equity: String = "0", //权益值
    val redPacketAmount: String? = null,
    val bean: String? = null,
    val roleName: List<String>? = null, //会员等级
    val interviewCode: String? = null, //推荐人
    val inviteCode: String? = null,
    val interviewUrl: String? = null,
    val cardVoucherList: List<Any> = emptyList(),
    val orders: Orders? = null
) {
    /**
     * Order counts by status, each an Int defaulting to 0.
     */
    data class Orders(
        val unpaidCount: Int = 0,
        val waitDeliverGoodsCount: Int = 0,
        val deliverGoodsCount: Int = 0,
        val waitCommentCount: Int = 0,
        val afterSaleCount: Int = 0
    )
}
