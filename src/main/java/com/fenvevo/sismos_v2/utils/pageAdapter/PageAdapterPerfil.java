/*
 * Supplies the profile pager, building a new home fragment for position 0 and a reports fragment
 * for position 1 on each request, with the page count taken from the caller.
 */
package com.fenvevo.sismos_v2.utils.pageAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvevo.sismos_v2.ui.fragments.reportsasmex.ReportsSasmexFragment;
import com.fenvevo.sismos_v2.ui.home.profile.HomeFragment;

public class PageAdapterPerfil extends SmartFragmentStatePagerAdapter {

    public int pageCount;

    /**
     * Any position of 2 or more reaches the default branch of getItem, which returns null.
     */
    public PageAdapterPerfil(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new HomeFragment();
            case 1:
                return new ReportsSasmexFragment();
            default:
                return null;
        }
    }
}
