/*
 * Binds fan list rows with a nickname, bracketed user code, raw type name and round avatar. The
 * diff callback set at construction lets bulk updates be compared row by row instead of rebinding
 * the whole list.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.MyTeamEntity
import com.quavimex.library.extension.loadCircleImage

/**
 * 我的粉丝
 */
class MyMemberAdapter : BaseQuickAdapter<MyTeamEntity, BaseViewHolder>(R.layout.item_my_member) {
    /**
     * The diff callback lets setDiffNewData match rows by id and skip those whose contents are
     * unchanged.
     */
    init {
        this.setDiffCallback(MemberDiffCallback())
    }

    /**
     * Every field comes from the nested user info. When that info is null, the setters receive
     * null, and the code reads "（ID:null）", because string templates print null.
     */
    override fun convert(holder: BaseViewHolder, item: MyTeamEntity) {
        val userInfoRoleVo = item.userInfoRoleVo
        holder.setText(R.id.tvUserName, userInfoRoleVo?.nickName)
            .setText(R.id.tvUserId, "（ID:${userInfoRoleVo?.userCode}）")
            .setText(R.id.tvMemberType, userInfoRoleVo?.typeName)
            .getView<ImageView>(R.id.ivAvatar).loadCircleImage(userInfoRoleVo?.headImg, R.mipmap.default_avatar)
    }
}
