/*
 * Hosts two pages in a ViewPager whose adapter is built for two pages, and keeps tabs and pages in
 * step both ways. Selecting a tab moves the pager through onTabSelected, and swiping the pager
 * moves the selected tab through a TabLayoutOnPageChangeListener. Toolbar and interstitial setup
 * run last.
 */
package com.fenvevo.sismos_v2.ui.home.centers;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.utils.pageAdapter.PageAdapterCentros;

public class CentrosActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener {
    public ViewPager viewPager;
    public PageAdapterCentros pageAdapter;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centros);
        viewPager = findViewById(R.id.pager);
        pageAdapter = new PageAdapterCentros(getSupportFragmentManager(), 2);
        viewPager.setAdapter(pageAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Tabs are added in order, and onTabSelected passes the tab position straight to
        // setCurrentItem, so tab positions 0 and 1 must match the adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText("Centros de acopio"));
        tabLayout.addTab(tabLayout.newTab().setText("Mapa puntos de inter\u00e9s"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setToolBar();
        requestInterstitial();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
