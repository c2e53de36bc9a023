/*
 * Supplies the purchase pager with three benefit pages, all built from one fragment type and told
 * apart by counters 1, 2 and 3. Only the page currently shown is resumed.
 */
package com.welvavo.earhquake.ui.home.purchase.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welvavo.earhquake.ui.home.purchase.pages.FragmentSubscriptionBenefits

class ViewPagerPurchaseAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The lambda builds new fragments on every call, so each getItem and getCount call creates
     * three new instances; the pager keeps only the one getItem returns.
     */
    private val childFragments: () -> List<Fragment> = {
        listOf(
            FragmentSubscriptionBenefits.newInstance(1),
            FragmentSubscriptionBenefits.newInstance(2),
            FragmentSubscriptionBenefits.newInstance(3)
        )
    }

    override fun getItem(position: Int): Fragment = childFragments()[position]
    override fun getCount(): Int = childFragments().size

    /**
     * Returning null means no page shows a title.
     */
    override fun getPageTitle(position: Int): CharSequence? = null
}
