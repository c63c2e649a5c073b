/*
 * Supplies the notification pages: position 0 is the news tab and every other position is the
 * games tab, with tabsCount pages in all.
 */
package notifications

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NotificationsPagerAdapter(fragment: Fragment, val tabsCount: Int) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        if (position == 0) NewsNotificationsFragment() else GamesNotificationsFragment()

    override fun getItemCount(): Int = tabsCount
}
