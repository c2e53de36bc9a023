/*
 * Wraps the navigation_view_home layout, whose root is itself a NavigationView, so the binding
 * needs no child lookups. bind only checks the root for null and casts it.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;
import com.google.android.material.navigation.NavigationView;

public final class NavigationViewHomeBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView navView;

  private NavigationViewHomeBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewHomeBinding bind(@NonNull View rootView) {
    // This is an explicit run-time check, since the @NonNull annotation does not stop a caller
    // from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navView and rootView are the same object, because the layout's only bound view is its root.
    // A root of another class fails this cast.
    NavigationView navView = (NavigationView) rootView;

    return new NavigationViewHomeBinding((NavigationView) rootView, navView);
  }
}
