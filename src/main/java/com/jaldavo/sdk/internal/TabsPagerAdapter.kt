package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Supplies ViewPager2 pages for a fixed tab count from the constructor.
 */
internal class TabsPagerAdapter(
    fragment : Fragment,
    private val tabsCount: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabsCount
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gets a NotificationsNewsFragment; every other position gets a
        // NotificationsGamesFragment.
        return if (position == 0){
            NotificationsNewsFragment()
        } else
            NotificationsGamesFragment()
    }
}
