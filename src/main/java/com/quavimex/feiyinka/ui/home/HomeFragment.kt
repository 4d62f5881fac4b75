/*
 * Starts with SingleHomeFragment in homeContainer and requests the home categories. When a
 * non-empty list arrives, it removes that fragment, shows the tab bar and builds a pager with a
 * recommend page first and then one page per category. TabLayoutMediator links the pager to the
 * tab bar. HomeViewModel is shared with the activity, while ClassificationViewModel belongs to
 * this fragment.
 */
package com.quavimex.feiyinka.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.FragmentHomeBinding
import com.quavimex.feiyinka.entity.classify.GoodsCategoryEntity
import com.quavimex.feiyinka.vm.ClassificationViewModel
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * The home tab: [SingleHomeFragment]; once the home categories arrive, tabs of
 * [RecommendFragment] ("推荐") and one [OtherFragment] per category.
 */
class HomeFragment : ViewModelFragment<HomeViewModel, FragmentHomeBinding>() {

    override val viewModel: HomeViewModel by activityViewModels()

    private val classificationViewModel: ClassificationViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initObserver() {
        // A null or empty list keeps the single home page.
        classificationViewModel.getCategoryList().observe(this) {
            if (!it.isNullOrEmpty()) showTabs(it)
        }
    }

    override fun initData() {
        // Checks the container first, so a fragment restored after recreation is not joined by a
        // second copy.
        if (childFragmentManager.findFragmentById(R.id.homeContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.homeContainer, SingleHomeFragment()).commit()
        }
        classificationViewModel.fetchHomeCatType()
    }

    private fun showTabs(categories: List<GoodsCategoryEntity>) {
        childFragmentManager.findFragmentById(R.id.homeContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.llTabs.visibility = View.VISIBLE
        binding.homePager.adapter = object : FragmentStateAdapter(this) {
            // Position 0 is the recommend page, so a position p > 0 maps to categories[p - 1]. For
            // example, three categories give four pages, and page 3 shows categories[2].
            override fun getItemCount() = categories.size + 1

            override fun createFragment(position: Int): Fragment =
                if (position == 0) RecommendFragment.newInstance(position)
                else OtherFragment.newInstance(categories[position - 1].id.orEmpty())
        }
        TabLayoutMediator(binding.homeTabs, binding.homePager) { tab, position ->
            tab.text = if (position == 0) "推荐" else categories[position - 1].name
        }.attach()
    }
}
