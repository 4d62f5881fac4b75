/*
 * Row holder for GroupOrderAdapter; each holder owns one OrderUserAdapter that stays with it
 * across rebinds.
 */
package com.quavimex.feiyinka.adapter.order

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupOrderViewHolder(view: View) : BaseViewHolder(view) {
    val userAdapter = OrderUserAdapter()
}
