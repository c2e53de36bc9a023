/*
 * Feeds a ViewPager2 from a fixed list of fragment instances.
 */
package com.welvavo.earhquake.ui.home.informationEarthquake

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One tab per fragment, in the order given.
 */
class TabLayoutAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the listed instance itself, never a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
