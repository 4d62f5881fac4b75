/*
 * Row holder for OrderAdapter; each holder owns one OrderProductAdapter that it keeps across
 * rebinds.
 */
package com.quavimex.feiyinka.adapter.order

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderViewHolder(view: View) : BaseViewHolder(view) {
    val productAdapter = OrderProductAdapter()
}
