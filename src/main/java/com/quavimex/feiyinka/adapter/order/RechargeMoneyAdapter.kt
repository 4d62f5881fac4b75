/*
 * Lists recharge amounts in item_recharge_money rows and marks selected the row whose id equals
 * selectedId.
 */
package com.quavimex.feiyinka.adapter.order

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.RechargeMoneyEntity

class RechargeMoneyAdapter :
    BaseQuickAdapter<RechargeMoneyEntity, BaseViewHolder>(R.layout.item_recharge_money){
    var selectedId="-1"
    override fun convert(holder: BaseViewHolder, item: RechargeMoneyEntity) {
        // Id "6" omits the 元 suffix, so amount "50" reads "50元" for any other id; selectedId "-1"
        // selects nothing unless an item has that id.
        holder.setText(R.id.tvAmount,item.amount+if (item.id!="6") "元" else "")
            .getView<TextView>(R.id.tvAmount).isSelected=item.id==selectedId
    }
}
