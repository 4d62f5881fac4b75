/*
 * Binds one cell of a sign-in row: each cell shows its item text, a left and an end connector, and
 * an icon, styled by the cell's position.
 */
package com.quavimex.feiyinka.adapter.mine

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * @Description 签到一周
 */
class SignDayAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign_day) {
    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.tvIntegral, item)
        val viewLeft = holder.getView<View>(R.id.viewLeft)
        val viewEnd = holder.getView<View>(R.id.viewEnd)
        // The first cell hides its left connector and the cell at position 6 hides its end
        // connector, so lines appear only between cells; any position past 6 keeps both.
        viewLeft.visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
        viewEnd.visibility = if (holder.layoutPosition == 6) View.GONE else View.VISIBLE

        // Positions 0 to 3 use YFF76 and integral_y, positions 4 and up use BCC and integral_b;
        // layoutPosition decides this, so the split follows where the cell sits, not the item
        // text.
        if (holder.layoutPosition < 4) {
            viewLeft.setBackgroundResource(R.color.YFF76)
            viewEnd.setBackgroundResource(R.color.YFF76)
            holder.getView<ImageView>(R.id.ivIntegral).loadRoundCornerImage(R.mipmap.integral_y, placeholder = R.mipmap.default_diagram)
        } else {
            viewLeft.setBackgroundResource(R.color.BCC)
            viewEnd.setBackgroundResource(R.color.BCC)
            holder.getView<ImageView>(R.id.ivIntegral).loadRoundCornerImage(R.mipmap.integral_b, placeholder = R.mipmap.default_diagram)
        }
    }
}
