/*
 * Holds typed references to the image view and two text views of the empty_earthquakes_view
 * layout. inflate builds the layout and passes its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up each child by ID and returns one instance whose fields all
 * point into that tree, or throws naming the first ID it could not find.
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

public final class EmptyEarthquakesViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view for this field and for the public root field,
   * so both name one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptySate;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDescriptionEmptyState;

  @NonNull
  public final TextView tvMessageEmptyState;

  private EmptyEarthquakesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptySate, @NonNull ConstraintLayout root,
      @NonNull TextView tvDescriptionEmptyState, @NonNull TextView tvMessageEmptyState) {
    this.rootView = rootView;
    this.ivEmptySate = ivEmptySate;
    this.root = root;
    this.tvDescriptionEmptyState = tvDescriptionEmptyState;
    this.tvMessageEmptyState = tvMessageEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyEarthquakesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyEarthquakesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than parent,
    // which is what bind expects; attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.empty_earthquakes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyEarthquakesViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being searched, so the
    // code after the block can report that view.
    missingId: {
      id = R.id.ivEmptySate;
      ImageView ivEmptySate = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySate == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.fenvevo.sismos_v2.R.id.tvDescriptionEmptyState;
      TextView tvDescriptionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEmptyState == null) {
        break missingId;
      }

      id = R.id.tvMessageEmptyState;
      TextView tvMessageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageEmptyState == null) {
        break missingId;
      }

      return new EmptyEarthquakesViewBinding((ConstraintLayout) rootView, ivEmptySate, root,
          tvDescriptionEmptyState, tvMessageEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
