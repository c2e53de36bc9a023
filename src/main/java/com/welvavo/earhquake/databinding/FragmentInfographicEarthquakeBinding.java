/*
 * Holds typed references to the fragment_infographic_earthquake layout: a ConstraintLayout root, a
 * FloatingActionButton and a ZoomImageView. inflate creates the tree and delegates to bind, which
 * checks that both children exist before it builds the object. If a child is missing, bind throws
 * a NullPointerException that names its id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.sosmex.lib.ui.ZoomImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentInfographicEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnShare;

  @NonNull
  public final ZoomImageView ivInfographic;

  private FragmentInfographicEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnShare, @NonNull ZoomImageView ivInfographic) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivInfographic = ivInfographic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfographicEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfographicEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because addView below does the
    // attaching; parent is passed only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_infographic_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfographicEarthquakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnShare;
      // Lookups run in declaration order. If both views are missing, the error names btnShare,
      // because the first null breaks out at once.
      FloatingActionButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivInfographic;
      ZoomImageView ivInfographic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfographic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentInfographicEarthquakeBinding((ConstraintLayout) rootView, btnShare,
          ivInfographic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
