/*
 * Binds item_earthquake, a LinearLayout holding a MaterialButton and an EarthquakeInformation
 * custom view. bind finds btnShowAllEarthquakes, then earthquakeView, and returns a holder when
 * both exist. Otherwise it throws a NullPointerException naming the id it searched last. Its
 * fields and lookups match ItemEarthquakeFeedBinding; the two differ only in the layout they
 * inflate.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EarthquakeInformation;
import com.google.android.material.button.MaterialButton;

public final class ItemEarthquakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnShowAllEarthquakes;

  /**
   * Typed as the app's EarthquakeInformation view; the assignment in bind casts the found view to
   * it.
   */
  @NonNull
  public final EarthquakeInformation earthquakeView;

  private ItemEarthquakeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnShowAllEarthquakes,
      @NonNull EarthquakeInformation earthquakeView) {
    this.rootView = rootView;
    this.btnShowAllEarthquakes = btnShowAllEarthquakes;
    this.earthquakeView = earthquakeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching is done below so bind receives the
    // root.
    View root = inflater.inflate(R.layout.item_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarthquakeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searched first, so if both views are absent the error names btnShowAllEarthquakes.
      id = R.id.btnShowAllEarthquakes;
      MaterialButton btnShowAllEarthquakes = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllEarthquakes == null) {
        break missingId;
      }

      // Taken from com.fenvevo.sismos_v2.R rather than this package's R; the lookup succeeds only if
      // that value equals the id in the inflated layout.
      id = com.fenvevo.sismos_v2.R.id.earthquakeView;
      EarthquakeInformation earthquakeView = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeView == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new ItemEarthquakeBinding((LinearLayout) rootView, btnShowAllEarthquakes,
          earthquakeView);
    }
    // The message names either R.id.btnShowAllEarthquakes or the earthquakeView id read above,
    // whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
