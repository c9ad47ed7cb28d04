/*
 * Moves the pager to the tapped tab's position through MainActivity.binding, so binding must be
 * assigned first. Reselecting or unselecting a tab does nothing.
 */
package sticker.wastickerspps.animated.vistaprincipal

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        MainActivity.binding.pager.currentItem = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
