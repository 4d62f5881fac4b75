/*
 * Lets the user pick a city from a list and returns it to the caller as an activity result.
 * initData asks MineViewModel.selectAllCity for the cities, and each letters emission replaces the
 * adapter's rows. A tap sets RESULT_OK with the tapped item's name under EXTRA_KEY, then finishes.
 */
package com.quavimex.feiyinka.ui.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityLocationListBinding
import com.quavimex.feiyinka.entity.order.Letters
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 选择城市：所选城市以 EXTRA_KEY 回传给启动它的页面（请求码 REQUEST_City）
 */
class LocationListActivity : ViewModelActivity<MineViewModel, ActivityLocationListBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * Each row shows only the Letters name; no second-line text is given.
     */
    private val adapter by lazy { TextItemAdapter<Letters> { it.name to null } }

    override fun createBinding() = ActivityLocationListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // When no location has been chosen, orEmpty keeps the word null from being printed after
        // the label.
        binding.tvCurrent.text = "当前：${Constant.selectedLocation.orEmpty()}"
        binding.rvCity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra(Constant.Key.EXTRA_KEY, adapter.data[position].name))
            finish()
        }
    }

    override fun initObserver() {
        viewModel.letters.observe(this) { adapter.setList(it) }
    }

    override fun initData() {
        viewModel.selectAllCity()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LocationListActivity::class.java)
            // Only an Activity can receive a result. Any other context starts the picker with no
            // request code, and no city comes back.
            if (context is Activity) {
                context.startActivityForResult(intent, Constant.Key.REQUEST_City)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
