/*
 * Maps the switch_component layout, a LinearLayout root with a SwitchMaterial and two TextViews,
 * onto final fields. Inflating goes through the three-argument inflate, which hands the root,
 * attached or not, to bind. bind searches the three ids in order and throws with the first missing
 * one's name, so a returned binding always holds all three views.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchComponent;

  @NonNull
  public final TextView tvLegend;

  @NonNull
  public final TextView tvSubLegend;

  private SwitchComponentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchComponent, @NonNull TextView tvLegend,
      @NonNull TextView tvSubLegend) {
    this.rootView = rootView;
    this.switchComponent = switchComponent;
    this.tvLegend = tvLegend;
    this.tvSubLegend = tvSubLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and a separate addView lets a non-null parent supply the
    // root's layout params without attaching it. Attachment happens only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.switch_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // If tvSubLegend is missing, the switch and tvLegend are found first, id still holds
    // R.id.tvSubLegend when the break runs, and that id's name ends the exception message.
    missingId: {
      id = R.id.switchComponent;
      SwitchMaterial switchComponent = ViewBindings.findChildViewById(rootView, id);
      if (switchComponent == null) {
        break missingId;
      }

      id = R.id.tvLegend;
      TextView tvLegend = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend == null) {
        break missingId;
      }

      id = R.id.tvSubLegend;
      TextView tvSubLegend = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLegend == null) {
        break missingId;
      }

      return new SwitchComponentBinding((LinearLayout) rootView, switchComponent, tvLegend,
          tvSubLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
