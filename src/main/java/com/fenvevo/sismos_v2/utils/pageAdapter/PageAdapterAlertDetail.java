/*
 * Backs a pager whose pages are added at runtime. Each addFragment call appends a fragment and its
 * tab title to two parallel lists, so position i in getItem, getPageTitle and
 * getFragmentByPosition refers to the same page, and getCount equals the number of pages added.
 */
package com.fenvevo.sismos_v2.utils.pageAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PageAdapterAlertDetail extends SmartFragmentStatePagerAdapter {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public PageAdapterAlertDetail(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getFragmentByPosition(int position){
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

}
