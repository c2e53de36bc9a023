/*
 * Holds references to the date and description text views in the item_notifications layout, whose
 * root is a MaterialCardView. Callers either inflate the layout with one of the two inflate
 * methods or hand an existing root to bind. Both paths end in bind, which finds tvDate and then
 * tvDescriptionNotification, and throws a NullPointerException with the resource name of the first
 * one it cannot find.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescriptionNotification;

  private ItemNotificationsBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDescriptionNotification) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDescriptionNotification = tvDescriptionNotification;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // If tvDate is missing, the block exits with id set to R.id.tvDate and the description view is
    // never searched.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescriptionNotification;
      TextView tvDescriptionNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNotification == null) {
        break missingId;
      }

      return new ItemNotificationsBinding((MaterialCardView) rootView, tvDate,
          tvDescriptionNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
