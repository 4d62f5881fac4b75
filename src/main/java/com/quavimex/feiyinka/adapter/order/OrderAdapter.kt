/*
 * Renders the paged order list: each row shows the shop, a status label, the amount paid and a
 * nested product list, then sets up to three action buttons from the order's payment flag and
 * status. Taps on the three buttons reach the child-click listener, and taps on a product are
 * forwarded as taps on the order. Each OrderViewHolder's own OrderProductAdapter is attached to
 * rvOrderItem once, in onItemViewHolderCreated, and only refilled in convert.
 */
package com.quavimex.feiyinka.adapter.order

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.gold
import unnamed.TimeFormatter

class OrderAdapter :
    BaseQuickAdapter<OrderEntity, OrderViewHolder>(R.layout.item_order), LoadMoreModule {
    /**
     * Registers the three action buttons so their taps reach the adapter's item child click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.btnOrderStatus, R.id.btnTwoStatus, R.id.btnThreeStatus)
    }

    override fun convert(holder: OrderViewHolder, item: OrderEntity) {
        // Some status codes split on a second field: "1" reads 待发货 when deliveryWay is "1" and 待提货
        // otherwise, "3" reads 待评价 while appraisesStatus is "0"; unlisted codes such as "4" show
        // 未知. Points orders (integrateStatus "1") show totalIntegrateAmount through gold, the rest
        // paymentPrice through currency.
        holder.setText(R.id.tvShopName, item.shopName)
            .setText(
                R.id.tvOrderStatus, when (item.status) {
                    "0" -> "待付款"
                    "1" -> if (item.deliveryWay == "1") "待发货" else "待提货"
                    "2" -> "待收货"
                    "3" -> if (item.appraisesStatus == "0") "待评价" else "已完成"
                    "5" -> "已取消"
                    "6" -> "退款中"
                    "10" -> "待成团"
                    "11" -> "已关闭"
                    else -> "未知"
                }
            )
            .setText(
                R.id.tvPrice,
                if (item.integrateStatus == "1") item.totalIntegrateAmount?.gold() else item.paymentPrice?.currency()
            )
            .setText(R.id.tvGoodsNum, "共" + item.totalQuantity + "件商品 实付：")
        // Replaces the nested list on every bind, since the holder and its product adapter are
        // recycled across orders.
        holder.productAdapter.setList(item.listOrderItem)

        val btnStart = holder.getView<TextView>(R.id.btnOrderStatus)
        val btnTwoStatus = holder.getView<TextView>(R.id.btnTwoStatus)
        val btnThreeStatus = holder.getView<TextView>(R.id.btnThreeStatus)

        val tvTips=holder.getView<TextView>(R.id.tvOrderTips)
        // The payment tip is shown only while the order is unpaid and open.
        tvTips.isVisible=item.isPay=="0" && item.status != "5"
        // Paid orders in a status other than "1", "2" or "3" (refunding, closed, …) offer no action.
        btnStart.isVisible = item.isPay == "0" || item.status in listOf("1", "2", "3")

        // Because rows are recycled, every branch below sets the visibility of the second and
        // third buttons itself; a branch leaving one unset would keep the state of the order last
        // bound to this row.
        if (item.isPay == "0") {
            if (item.status == "5"){
                btnStart.text = "再次购买"
                btnTwoStatus.isGone = true
                btnThreeStatus.isGone = true
            }else{
                btnStart.text = "去付款"
                btnTwoStatus.text = "取消订单"
                btnTwoStatus.isGone = false
                btnThreeStatus.isGone = true
                // payEndTimeStr.toLong() throws NumberFormatException if the string is not a whole
                // number, so binding fails for such an order.
                tvTips.text=TimeFormatter.format(item.payEndTimeStr.toLong())
            }
        } else {
            when (item.status) {
                "1" -> {
                    // For status "1" the second button reads 申请退款 when hasApplyRefunds is true and
                    // 售后处理中 when it is false.
                    btnStart.text = if (item.deliveryWay == "1") "催发货" else "待提货"
                    btnTwoStatus.text = if (item.hasApplyRefunds) "申请退款" else "售后处理中"
                    // Hidden when any of four flags is set: integrateStatus "1", isRank "1",
                    // orderType "5" or isRight "1"; a points order with isRank "0" still hides it.
                    // The same test guards the third button in statuses "2" and "3".
                    btnTwoStatus.isVisible = item.integrateStatus != "1" && item.isRank != "1" && item.orderType!="5" &&  item.isRight!="1"
                    btnThreeStatus.isGone = true
                }
                "2" -> {
                    btnStart.text = "确认收货"
                    btnTwoStatus.text = "查看物流"
                    btnThreeStatus.text = "申请售后"
                    // The logistics button shows only for deliveryWay "1"; for other ways its text
                    // is set but it stays hidden.
                    btnTwoStatus.isVisible = item.deliveryWay == "1"
                    btnThreeStatus.isVisible = item.integrateStatus != "1" && item.isRank != "1" && item.orderType!="5" &&  item.isRight!="1"
                }
                "3" -> {
                    // The two sub-cases differ only in the first button: 晒单评价 while
                    // appraisesStatus is "0", 再次购买 for any other value.
                    if (item.appraisesStatus == "0") {
                        btnStart.text = "晒单评价"
                        btnTwoStatus.text = "查看物流"
                        btnThreeStatus.text = "申请售后"
                        btnTwoStatus.isVisible = item.deliveryWay == "1"
                        btnThreeStatus.isVisible= item.integrateStatus != "1" && item.isRank != "1" && item.orderType!="5" && item.isRight!="1"
                    } else {
                        btnStart.text = "再次购买"
                        btnTwoStatus.text = "查看物流"
                        btnThreeStatus.text = "申请售后"
                        btnTwoStatus.isVisible = item.deliveryWay == "1"
                        btnThreeStatus.isVisible= item.integrateStatus != "1" && item.isRank != "1" && item.orderType!="5" &&  item.isRight!="1"
                    }
                }
                else -> {
                    // The first button was already hidden above for paid orders outside statuses
                    // "1" to "3", so only the other two are cleared here.
                    btnTwoStatus.isGone = true
                    btnThreeStatus.isGone = true
                }

            }
        }
    }

    /**
     * Runs once per created holder, so the product adapter and its click forwarding are set up a
     * single time and survive recycling.
     */
    override fun onItemViewHolderCreated(viewHolder: OrderViewHolder, viewType: Int) {
        val rvOrderItem = viewHolder.getView<RecyclerView>(R.id.rvOrderItem)
        // The forwarded position is read from viewHolder.adapterPosition when the click happens,
        // so it matches the order the row currently shows; the product's own position is dropped.
        viewHolder.productAdapter.apply {
            // a click on a product is passed on as a click on the whole order
            setOnItemClickListener { _, view, _ ->
                this@OrderAdapter.getOnItemClickListener()?.onItemClick(this@OrderAdapter, view, viewHolder.adapterPosition)
            }
            rvOrderItem.adapter = this
        }
    }
}
