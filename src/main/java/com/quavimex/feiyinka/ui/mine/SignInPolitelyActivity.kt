/*
 * Builds the sign-in and points screen: a two-column grid of point items whose header holds a
 * seven-column row of daily reward labels, the points total and a sign-in button. Everything shown
 * is filled locally rather than from the view model: initData seeds one placeholder PointsEntity
 * and seven reward labels, and initUI sets fixed header text and a total of zero. The header views
 * are looked up from the inflated header, not from the activity binding. The adapters and popup
 * are lazy, so they are created on first use in initData or initUI.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mine.IntegralAdapter
import com.quavimex.feiyinka.adapter.mine.SignDayAdapter
import com.quavimex.feiyinka.databinding.ActivitySignInPolitelyBinding
import com.quavimex.feiyinka.entity.mine.PointsEntity
import com.quavimex.feiyinka.popup.SignInPopupWindow
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.singleTop
import com.quavimex.library.kit.decoration.DividerItemDecoration

class SignInPolitelyActivity : ViewModelActivity<MineViewModel, ActivitySignInPolitelyBinding>() {

    /**
     * Scoped to this activity.
     */
    override val viewModel: MineViewModel by viewModels()
    private val integralAdapter: IntegralAdapter by lazy { IntegralAdapter() }
    private val signDayAdapter: SignDayAdapter by lazy { SignDayAdapter() }
    /**
     * Passed an empty trailing lambda, so anything the popup invokes through it has no effect
     * here.
     */
    private val signInPopup:SignInPopupWindow by lazy { SignInPopupWindow(this) { } }


    override fun initData() {
        super.initData()
        // One default PointsEntity makes the grid show one item instead of the empty view.
        integralAdapter.setNewInstance(mutableListOf(PointsEntity()))
        // Seven labels rising by 2 from +2 to +14, filling exactly one row of the seven-column
        // grid below.
        signDayAdapter.setList(mutableListOf("+2", "+4", "+6", "+8", "+10", "+12", "+14"))
    }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvSignInPolitely.run {
            layoutManager = GridLayoutManager(this@SignInPolitelyActivity, 2)
            addItemDecoration(
                DividerItemDecoration(
                    19.dp,
                    (-10).dp
                )
            )
            adapter = integralAdapter
        }
        // Shown by integralAdapter only when its list is empty.
        val empty = layoutInflater.inflate(R.layout.empty_no_order_record, null)
        empty.findViewById<TextView>(R.id.tvContent).text = "暂无数据"
        integralAdapter.setEmptyView(empty)

        // The header lives inside integralAdapter, so it scrolls with the points grid.
        val head = layoutInflater.inflate(R.layout.head_sign_in_politely,null)
        integralAdapter.addHeaderView(head)
        val rvSignDay = head.findViewById<RecyclerView>(R.id.rvSignDay)
        val tvSignInNow = head.findViewById<TextView>(R.id.tvSignInNow)
        val tvIntegral = head.findViewById<TextView>(R.id.tvIntegral)
        rvSignDay.run {
            // Seven columns, one per reward label.
            layoutManager = GridLayoutManager(this@SignInPolitelyActivity,7)
            addItemDecoration(DividerItemDecoration(19.dp, 0.dp))
            adapter = signDayAdapter
        }

        // Fixed button text and a points total of 0.
        tvSignInNow.text = "立即签到+8"
        tvIntegral.text = 0.toString()
        // Clicking only opens the sign-in popup.
        tvSignInNow.setOnClickListener {
            signInPopup.showPopupWindow()
        }

    }

    override fun createBinding(): ActivitySignInPolitelyBinding? =
        ActivitySignInPolitelyBinding.inflate(layoutInflater)

    companion object {
        // Launches this screen with the Intent passed through the singleTop extension.
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SignInPolitelyActivity::class.java).singleTop()
            )
        }
    }
}
