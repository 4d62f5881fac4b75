/*
 * Binds one team member per row of a load-more list: nickname, bracketed user code, up to two role
 * labels, order and amount figures, a round avatar, and a direct-referral count. Every value is
 * read from the entry's nested user info through safe calls. If that info is null, the row still
 * binds, with null texts and an empty label list.
 */
package com.quavimex.feiyinka.adapter.mine

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.MyTeamEntity
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.kit.span.ClickMovementMethod
import com.quavimex.library.kit.span.CustomClickSpan

/**
 *我的团队
 */
class MemberAdapter : BaseQuickAdapter<MyTeamEntity, BaseViewHolder>(R.layout.item_member),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyTeamEntity) {
        val userInfoRoleVo = item.userInfoRoleVo
        // The labels come from splitting the comma-separated type names, so "A,B,C" gives three
        // entries, of which only A and B are shown. Null info or a null name gives an empty list,
        // while an empty string splits into one empty entry.
        val list = userInfoRoleVo?.typeName?.split(",").orEmpty()
        holder
            .setText(R.id.tvNickName, userInfoRoleVo?.nickName)

            .setText(R.id.tvCode, "（ID:${userInfoRoleVo?.userCode}）")
            .setText(R.id.tvLabel1, list.run { if (size > 0) get(0) else "" })
            .setText(R.id.tvLabel2, list.run { if (size > 1) get(1) else "" })
            .setText(R.id.tvOrderNumber, userInfoRoleVo?.orderCount)
            .setText(R.id.tvPersonalNumber, userInfoRoleVo?.personalAmount)
            .setText(R.id.tvTeamNumber, userInfoRoleVo?.teamAmount)
        holder.getView<ImageView>(R.id.ivAvatar).loadCircleImage(
            userInfoRoleVo?.headImg, R.mipmap.default_avatar
        )
        // Visibility follows the list size, matching the guarded reads above. One name shows only
        // the first label, and two or more show both. Both are set on every bind, so a recycled
        // row drops the previous row's labels.
        holder.getView<View>(R.id.tvLabel1).visibility =
            if (list.isNotEmpty()) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.tvLabel2).visibility =
            if (list.size > 1) View.VISIBLE else View.GONE

        holder.getView<TextView>(R.id.tvPushStraight).run {
            movementMethod = ClickMovementMethod.instance
            // Builds "直推：N人" with a click span that covers only the count. The start index is
            // taken after the prefix is appended, so the span begins exactly at N. The movement
            // method set above is what lets the span receive touches.
            text = SpannedString(SpannableStringBuilder().apply {
                append("直推：")
                val span = CustomClickSpan({}, R.color.RE3)
                val start = length
                append(userInfoRoleVo?.recommendCount.orEmpty())
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("人")
            })
        }



    }

}
