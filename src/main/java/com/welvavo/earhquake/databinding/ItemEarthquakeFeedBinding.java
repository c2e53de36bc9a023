/*
 * Binds item_earthquake_feed to a holder exposing btnShowAllEarthquakes and earthquakeView under a
 * LinearLayout root. It has the same structure as ItemEarthquakeBinding but a different layout
 * resource. inflate creates the tree and passes it to bind, which runs the two lookups in order
 * and throws with the resource name of the first id it could not resolve.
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

public final class ItemEarthquakeFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnShowAllEarthquakes;

  /**
   * Held as EarthquakeInformation; a view of another class under the looked-up id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EarthquakeInformation earthquakeView;

  private ItemEarthquakeFeedBinding(@NonNull LinearLayout rootView,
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
  public static ItemEarthquakeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarthquakeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is what separates this binding from ItemEarthquakeBinding, whose inflate
    // is otherwise the same.
    View root = inflater.inflate(R.layout.item_earthquake_feed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarthquakeFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnShowAllEarthquakes;
      // Searched before earthquakeView, so a layout missing both reports this id.
      MaterialButton btnShowAllEarthquakes = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllEarthquakes == null) {
        break missingId;
      }

      // Read from com.fenvevo.sismos_v2.R, not this package's R; if it differs from the id in
      // item_earthquake_feed, bind throws with this id.
      id = com.fenvevo.sismos_v2.R.id.earthquakeView;
      EarthquakeInformation earthquakeView = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeView == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout for the cast to
      // pass.
      return new ItemEarthquakeFeedBinding((LinearLayout) rootView, btnShowAllEarthquakes,
          earthquakeView);
    }
    // Resolves whichever id broke out of the block into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
