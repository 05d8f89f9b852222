/*
 * The home destination (homeScreen): a drawer that holds HomeMenuScreen and a pager of three
 * HomeFragment pages, course (0), music (1) and funny (2), picked by the tabs above it. Back
 * closes an open drawer first and otherwise goes to the current page, which pops its own graph.
 */
package com.fennonex.game.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.HomeV2Binding
import com.fennonex.game.R
import game.ui.base.BaseScreen

class HomeScreen : BaseScreen<HomeV2Binding>() {

    override fun createBinding(inflater: LayoutInflater): HomeV2Binding {
        return HomeV2Binding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        if (savedInstanceState == null) {
            val menu = HomeMenuScreen()
            childFragmentManager.beginTransaction().replace(R.id.menu_container, menu).commitNow()
        }
        (childFragmentManager.findFragmentById(R.id.menu_container) as? HomeMenuScreen)
            ?.setDrawerLayout(b.drawerLayout)
        b.btnMenu.setOnClickListener { b.drawerLayout.openDrawer(GravityCompat.START) }

        b.viewPager.isUserInputEnabled = false
        b.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3
            override fun createFragment(position: Int): Fragment = HomeFragment.newInstance(position)
        }
        val tabs = listOf(b.tabCourse, b.tabMusic, b.tabSquare)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { b.viewPager.setCurrentItem(index, false) }
        }
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
    }

    private fun currentPage(): HomeFragment? {
        val pager = binding?.viewPager ?: return null
        // FragmentStateAdapter tags its pages "f" + item id (the position here).
        return childFragmentManager.findFragmentByTag("f" + pager.currentItem) as? HomeFragment
    }

    override fun handleBeforeBackPress(result: Boolean): Boolean {
        val drawer = binding?.drawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return true
        }
        return currentPage()?.handleBeforeBackPress(result) ?: super.handleBeforeBackPress(result)
    }
}
