/*
 * Supplies a pager over the centers list and its map, building a new fragment for position 0 or 1
 * each time the pager asks for one.
 */
package com.fenvevo.sismos_v2.utils.pageAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvevo.sismos_v2.ui.fragments.centers.FragmentCentros;
import com.fenvevo.sismos_v2.ui.fragments.centers.FragmentCentrosMapa;

public class PageAdapterCentros extends SmartFragmentStatePagerAdapter {

    /**
     * Stays 0 when the one-argument constructor is used, so getCount reports no pages until this
     * field is assigned.
     */
    public int pageCount;

    public PageAdapterCentros(FragmentManager fm){
        super(fm);
    }

    public PageAdapterCentros(FragmentManager fm, int pageCount) {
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
                return new FragmentCentros();
            case 1:
                return new FragmentCentrosMapa();
            default:
                return null;
        }
    }
}
