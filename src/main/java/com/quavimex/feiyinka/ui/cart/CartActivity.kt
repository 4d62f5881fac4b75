/*
 * Shows the cart as lines of plain text. On start it asks CartViewModel for the cart list, and
 * each update of cartLiveData rebuilds the whole list. Each row joins the name, quantity and
 * price; for example, name "Tea", quantity "2" and price "9.90" give "Tea  x2  ￥9.90".
 */
package com.quavimex.feiyinka.ui.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.CartViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 购物车: the goods in the cart, each with its quantity and price.
 */
class CartActivity : ViewModelActivity<CartViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CartActivity::class.java))
        }
    }

    override val viewModel: CartViewModel by viewModels()

    private val goodsAdapter by lazy { TextItemAdapter<String> { it to null } }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("购物车")
        binding.rv.adapter = goodsAdapter
    }

    override fun initObserver() {
        // A null cart or a null goods list clears the rows rather than leaving old ones, and a
        // missing field shows as empty text.
        viewModel.cartLiveData.observe(this) { cart ->
            goodsAdapter.setList(cart?.goodsList.orEmpty().map { "${it.spuName.orEmpty()}  x${it.quantity.orEmpty()}  ￥${it.addPrice.orEmpty()}" })
        }
    }

    override fun initData() {
        viewModel.cartList()
    }
}
