/*
 * Exposes the children of the fragment_information_earthquake layout, a CardView,
 * FloatingActionButton, ImageView, ViewPager2, TabLayout and TextView, under a CoordinatorLayout
 * root. An instance is created only through bind, either called directly or reached through one of
 * the inflate overloads. bind resolves the six ids in a fixed order and throws at the first one
 * that is missing. The private constructor only stores references.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welvavo.earhquake.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInformationEarthquakeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final FloatingActionButton btnShare;

  @NonNull
  public final ImageView ivBackgroundInformationEarthquake;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Filled from R.id.tab_layout, not from an id named tabLayout, so searching the layout for
   * tabLayout will not find it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitleInformation;

  private FragmentInformationEarthquakeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomSheet, @NonNull FloatingActionButton btnShare,
      @NonNull ImageView ivBackgroundInformationEarthquake, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitleInformation) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnShare = btnShare;
    this.ivBackgroundInformationEarthquake = ivBackgroundInformationEarthquake;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitleInformation = tvTitleInformation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given layout params specific
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching, when asked for, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_information_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationEarthquakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bottomSheet is checked first, so it is the id reported when several views are missing.
      id = R.id.bottomSheet;
      CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FloatingActionButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivBackgroundInformationEarthquake;
      ImageView ivBackgroundInformationEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundInformationEarthquake == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This is the only id here written with an underscore; if it does not match the layout, bind
      // breaks out at this lookup.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleInformation;
      TextView tvTitleInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInformation == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout whose root is another type throws
      // ClassCastException.
      return new FragmentInformationEarthquakeBinding((CoordinatorLayout) rootView, bottomSheet,
          btnShare, ivBackgroundInformationEarthquake, pager, tabLayout, tvTitleInformation);
    }
    // Example: if pager is absent but the first three views exist, the break leaves id at
    // R.id.pager, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
