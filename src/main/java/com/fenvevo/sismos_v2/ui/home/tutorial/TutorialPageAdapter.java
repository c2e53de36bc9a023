/*
 * Supplies ViewPager pages by inflating one layout per entry of pageLayouts, so the page count
 * equals the array length. Each page view is also the key object returned from instantiateItem.
 * That is why isViewFromObject compares by identity and destroyItem only removes that view.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class TutorialPageAdapter extends PagerAdapter {
    public Context context;
    public int[] pageLayouts;
    public LayoutInflater inflater;

    public TutorialPageAdapter(int[] pageLayouts, Context context) {
        this.pageLayouts = pageLayouts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the page can be added explicitly below; inflating with true
        // would return the container instead of the page.
        View view = inflater.inflate(pageLayouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
