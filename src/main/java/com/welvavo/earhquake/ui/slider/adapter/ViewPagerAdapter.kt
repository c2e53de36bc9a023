/*
 * Supplies the tutorial pages to the pager in a fixed order, with the profile-editing page placed
 * before the premium page only when invalidUserName is true. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * lets only the visible page reach the resumed state.
 */
package com.welvavo.earhquake.ui.slider.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welvavo.earhquake.ui.slider.pages.FragmentEditProfileSlider
import com.welvavo.earhquake.ui.slider.pages.FragmentGetPremiumSlider
import com.welvavo.earhquake.ui.slider.pages.FragmentPermissionSlider
import com.welvavo.earhquake.ui.slider.pages.FragmentPreferencesAlertsSlider
import com.welvavo.earhquake.ui.slider.pages.FragmentWelcomeSlider

class ViewPagerAdapter(fm: FragmentManager, invalidUserName: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // The profile page is only shown when the user name needs editing
    private val childFragments = {
        mutableListOf<Fragment>().apply {
            add(FragmentWelcomeSlider.newInstance())
            add(FragmentPermissionSlider.newInstance())
            // The alerts page gets the negated flag, so it is true exactly when no profile page
            // follows it.
            add(FragmentPreferencesAlertsSlider.newInstance(invalidUserName.not()))
            if (invalidUserName) add(FragmentEditProfileSlider.newInstance())
            add(FragmentGetPremiumSlider.newInstance())
        }
    }

    override fun getItem(position: Int): Fragment {
        // childFragments is a lambda, so every call builds a new list of new fragment instances
        // and then indexes into it.
        return childFragments()[position]
    }

    override fun getCount(): Int {
        // The count is 5 when invalidUserName is true (profile at index 3, premium at 4) and 4
        // otherwise (premium at 3).
        return childFragments().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // No page has a title.
        return null
    }
}
