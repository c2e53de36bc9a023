/*
 * Wraps the fragment_activate_sos_slider layout, exposing three image views and a text view under
 * a ConstraintLayout root. inflate produces the root without attaching it. bind then checks four
 * child IDs in a fixed order and returns a binding only when all four are present; otherwise it
 * throws for the first one missing.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class FragmentActivateSosSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSliderNext;

  @NonNull
  public final ImageView ivSliderPrevious;

  @NonNull
  public final ImageView titleSliderSos;

  @NonNull
  public final TextView tvTitleSosSlider;

  private FragmentActivateSosSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSliderNext, @NonNull ImageView ivSliderPrevious,
      @NonNull ImageView titleSliderSos, @NonNull TextView tvTitleSosSlider) {
    this.rootView = rootView;
    this.ivSliderNext = ivSliderNext;
    this.ivSliderPrevious = ivSliderPrevious;
    this.titleSliderSos = titleSliderSos;
    this.tvTitleSosSlider = tvTitleSosSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateSosSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateSosSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while
    // attachToParent false keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_activate_sos_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateSosSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the exception names when several are missing: ivSliderNext
      // is checked first and tvTitleSosSlider last.
      id = R.id.ivSliderNext;
      ImageView ivSliderNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderNext == null) {
        break missingId;
      }

      id = R.id.ivSliderPrevious;
      ImageView ivSliderPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderPrevious == null) {
        break missingId;
      }

      // The resource ID is title_slider_sos while the field is titleSliderSos; the field takes the
      // camel-case form of the ID's name.
      id = R.id.title_slider_sos;
      ImageView titleSliderSos = ViewBindings.findChildViewById(rootView, id);
      if (titleSliderSos == null) {
        break missingId;
      }

      id = R.id.tvTitleSosSlider;
      TextView tvTitleSosSlider = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSosSlider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentActivateSosSliderBinding((ConstraintLayout) rootView, ivSliderNext,
          ivSliderPrevious, titleSliderSos, tvTitleSosSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
