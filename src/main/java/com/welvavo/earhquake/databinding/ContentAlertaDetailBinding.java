/*
 * Binds a NestedScrollView-rooted layout to a tab strip, a title text and a view pager. Either
 * inflate overload ends in bind, which finds the three children by id in order. bind throws a
 * NullPointerException naming the first missing one, so a returned binding holds three non-null
 * views.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvavo.earhquake.R;
import com.google.android.material.tabs.TabLayout;

public final class ContentAlertaDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TabLayout tabLayoutAlert;

  @NonNull
  public final TextView titleComments;

  @NonNull
  public final ViewPager viewPagerAlert;

  private ContentAlertaDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TabLayout tabLayoutAlert, @NonNull TextView titleComments,
      @NonNull ViewPager viewPagerAlert) {
    this.rootView = rootView;
    this.tabLayoutAlert = tabLayoutAlert;
    this.titleComments = titleComments;
    this.viewPagerAlert = viewPagerAlert;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlertaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens with addView only after inflation, so a null parent combined with
   * attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static ContentAlertaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_alerta_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlertaDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The TabLayout and ViewPager found here are separate views; nothing in this binding
      // connects them, so any pairing is left to callers.
      id = com.fenvevo.sismos_v2.R.id.tab_layout_alert;
      TabLayout tabLayoutAlert = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAlert == null) {
        break missingId;
      }

      id = R.id.title_comments;
      TextView titleComments = ViewBindings.findChildViewById(rootView, id);
      if (titleComments == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.view_pager_alert;
      ViewPager viewPagerAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAlert == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, so a root of another type throws
      // ClassCastException even after all three lookups have passed.
      return new ContentAlertaDetailBinding((NestedScrollView) rootView, tabLayoutAlert,
          titleComments, viewPagerAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
