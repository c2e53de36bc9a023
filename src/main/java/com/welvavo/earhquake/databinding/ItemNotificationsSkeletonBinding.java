/*
 * Wraps the item_notifications_skeleton layout, a MaterialCardView holding a single child,
 * viewState, typed only as View. bind finds that child by ID and returns the holder; if it is
 * absent, bind throws a NullPointerException naming the ID. Both inflate methods create the card
 * and route it through bind.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemNotificationsSkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Kept as a plain View, so callers can use only View methods on it without casting.
   */
  @NonNull
  public final View viewState;

  private ItemNotificationsSkeletonBinding(@NonNull MaterialCardView rootView,
      @NonNull View viewState) {
    this.rootView = rootView;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notifications_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit path, taken only when viewState is not
    // found under the root.
    missingId: {
      id = R.id.viewState;
      View viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      return new ItemNotificationsSkeletonBinding((MaterialCardView) rootView, viewState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
