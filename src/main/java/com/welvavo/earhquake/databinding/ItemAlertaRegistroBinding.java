/*
 * Binds item_alerta_registro, whose root is a CardView that is also exposed as the cardView field.
 * bind searches for cardRelative, imageCircle and tvAlertaItem in that order and stops at the
 * first absent id to throw a NullPointerException with its resource name. When all three are
 * found, it returns a holder whose fields point into that tree.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class ItemAlertaRegistroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout cardRelative;

  /**
   * Refers to the root card itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final TextView tvAlertaItem;

  private ItemAlertaRegistroBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardRelative, @NonNull CardView cardView, @NonNull ImageView imageCircle,
      @NonNull TextView tvAlertaItem) {
    this.rootView = rootView;
    this.cardRelative = cardRelative;
    this.cardView = cardView;
    this.imageCircle = imageCircle;
    this.tvAlertaItem = tvAlertaItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertaRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertaRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, so bind receives the CardView root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_alerta_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertaRegistroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardRelative;
      FrameLayout cardRelative = ViewBindings.findChildViewById(rootView, id);
      if (cardRelative == null) {
        break missingId;
      }

      // No lookup is done because this view is the root. id still holds R.id.cardRelative, which
      // is harmless since id is reassigned before the next break.
      CardView cardView = (CardView) rootView;

      id = R.id.imageCircle;
      ImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.tvAlertaItem;
      TextView tvAlertaItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertaItem == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root field and once through cardView above; both fail
      // alike if the root is not a CardView.
      return new ItemAlertaRegistroBinding((CardView) rootView, cardRelative, cardView, imageCircle,
          tvAlertaItem);
    }
    // id can only be one of the three searched ids. A wrong root type is not reported here; it
    // fails earlier with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
