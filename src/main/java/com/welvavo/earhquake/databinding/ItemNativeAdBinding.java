/*
 * Binds the item_native_ad layout, whose root view is itself an AdNative and which exposes no
 * child references. inflate creates the view and passes it to bind, which only checks for null and
 * casts the root.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ads.AdNative;

/**
 * A view binding class of the layout {@code item_native_ad.xml}.
 */
public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final AdNative rootView;

  private ItemNativeAdBinding(@NonNull AdNative rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdNative getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, so it is checked explicitly; a
    // root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNativeAdBinding((AdNative) rootView);
  }
}
