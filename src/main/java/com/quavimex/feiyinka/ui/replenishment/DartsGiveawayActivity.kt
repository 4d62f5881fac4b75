/*
 * Opens the screen built from ActivityDartsGiveawayBinding with a ReplenishViewModel. No UI setup
 * or data request is done here.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityDartsGiveawayBinding
import com.quavimex.feiyinka.vm.ReplenishViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 飞镖赠送
 */
class DartsGiveawayActivity : ViewModelActivity<ReplenishViewModel, ActivityDartsGiveawayBinding>() {
    companion object {
        fun start(context: Context) {
            // The singleTop() extension is applied to the launch intent.
            context.startActivity(Intent(context, DartsGiveawayActivity::class.java).singleTop())
        }
    }

    override val viewModel: ReplenishViewModel by viewModels()

    override fun createBinding() = ActivityDartsGiveawayBinding.inflate(layoutInflater)
}
