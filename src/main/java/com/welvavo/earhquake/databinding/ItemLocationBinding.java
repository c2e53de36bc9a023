/*
 * Wraps the item_location layout, whose root is a LinearLayout, and keeps references to its two
 * text views, tvUbicationName and tvUbicationNameSubtittle. Both inflate overloads end in bind,
 * which finds the two views by ID and returns the holder, or throws a NullPointerException naming
 * the first ID it could not find.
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

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUbicationName;

  @NonNull
  public final TextView tvUbicationNameSubtittle;

  private ItemLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUbicationName,
      @NonNull TextView tvUbicationNameSubtittle) {
    this.rootView = rootView;
    this.tvUbicationName = tvUbicationName;
    this.tvUbicationNameSubtittle = tvUbicationNameSubtittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one so the error path after the
    // block reports the ID that failed.
    missingId: {
      id = R.id.tvUbicationName;
      TextView tvUbicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationName == null) {
        break missingId;
      }

      id = R.id.tvUbicationNameSubtittle;
      TextView tvUbicationNameSubtittle = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationNameSubtittle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new ItemLocationBinding((LinearLayout) rootView, tvUbicationName,
          tvUbicationNameSubtittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
