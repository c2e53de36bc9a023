/*
 * Exposes the views of the scale_chooser_indicator layout: a ConstraintLayout root holding a
 * LinearLayout, three ScaleIndicatorView children and a SeekBar. The inflate overloads inflate
 * detached, optionally attach to parent, and delegate to bind. bind looks up the five ids in order
 * and either builds a binding with all of them or throws with the first missing id's resource
 * name.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.ScaleIndicatorView;

public final class ScaleChooserIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lLScalesNotifications;

  @NonNull
  public final ScaleIndicatorView scaleExtreme;

  @NonNull
  public final ScaleIndicatorView scaleLight;

  @NonNull
  public final ScaleIndicatorView scaleStrong;

  @NonNull
  public final SeekBar seekBarScale;

  private ScaleChooserIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lLScalesNotifications, @NonNull ScaleIndicatorView scaleExtreme,
      @NonNull ScaleIndicatorView scaleLight, @NonNull ScaleIndicatorView scaleStrong,
      @NonNull SeekBar seekBarScale) {
    this.rootView = rootView;
    this.lLScalesNotifications = lLScalesNotifications;
    this.scaleExtreme = scaleExtreme;
    this.scaleLight = scaleLight;
    this.scaleStrong = scaleStrong;
    this.seekBarScale = seekBarScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleChooserIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaleChooserIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce fitting layout params, because attachment happens separately
    // through addView. That call runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scale_chooser_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleChooserIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lLScalesNotifications;
      LinearLayout lLScalesNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lLScalesNotifications == null) {
        break missingId;
      }

      id = R.id.scaleExtreme;
      // The three ScaleIndicatorView lookups use distinct ids. Each must resolve to a
      // ScaleIndicatorView, or the typed assignment fails with ClassCastException.
      ScaleIndicatorView scaleExtreme = ViewBindings.findChildViewById(rootView, id);
      if (scaleExtreme == null) {
        break missingId;
      }

      id = R.id.scaleLight;
      ScaleIndicatorView scaleLight = ViewBindings.findChildViewById(rootView, id);
      if (scaleLight == null) {
        break missingId;
      }

      id = R.id.scaleStrong;
      ScaleIndicatorView scaleStrong = ViewBindings.findChildViewById(rootView, id);
      if (scaleStrong == null) {
        break missingId;
      }

      id = R.id.seekBarScale;
      SeekBar seekBarScale = ViewBindings.findChildViewById(rootView, id);
      if (seekBarScale == null) {
        break missingId;
      }

      // Reached only after all five children were found. The cast then requires the root itself to
      // be a ConstraintLayout.
      return new ScaleChooserIndicatorBinding((ConstraintLayout) rootView, lLScalesNotifications,
          scaleExtreme, scaleLight, scaleStrong, seekBarScale);
    }
    // id still holds the value set just before the failed lookup. For example, a missing
    // seekBarScale produces the resource name of R.id.seekBarScale in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
