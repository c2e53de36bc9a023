/*
 * Binds item_alert_feed, a MaterialCardView holding an included indicator layout and two text
 * views. bind looks up the included view by id and hands it to
 * IndicatorSnnVerificationFeedBinding.bind to get a nested holder. It then finds tvDate and
 * tvDescriptionNotification, and the first missing id aborts with a NullPointerException naming
 * it.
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

public final class ItemAlertFeedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A nested binding rather than a raw view, so callers reach the button through
   * layoutIncludeIndicator.btnIndicatorSsn or its getRoot.
   */
  @NonNull
  public final IndicatorSnnVerificationFeedBinding layoutIncludeIndicator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescriptionNotification;

  private ItemAlertFeedBinding(@NonNull MaterialCardView rootView,
      @NonNull IndicatorSnnVerificationFeedBinding layoutIncludeIndicator,
      @NonNull TextView tvDate, @NonNull TextView tvDescriptionNotification) {
    this.rootView = rootView;
    this.layoutIncludeIndicator = layoutIncludeIndicator;
    this.tvDate = tvDate;
    this.tvDescriptionNotification = tvDescriptionNotification;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is done separately, so bind always receives
    // the card root.
    View root = inflater.inflate(R.layout.item_alert_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_include_indicator;
      // Looked up as a plain View because its concrete type is checked inside the nested bind,
      // which casts it to MaterialButton.
      View layoutIncludeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeIndicator == null) {
        break missingId;
      }
      // Runs before the text views are searched, so a wrongly typed included view fails here with
      // ClassCastException even if later views are also missing.
      IndicatorSnnVerificationFeedBinding binding_layoutIncludeIndicator = IndicatorSnnVerificationFeedBinding.bind(layoutIncludeIndicator);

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

      // Throws ClassCastException unless the layout's top element is a MaterialCardView.
      return new ItemAlertFeedBinding((MaterialCardView) rootView, binding_layoutIncludeIndicator,
          tvDate, tvDescriptionNotification);
    }
    // id names whichever of the three lookups failed first. For example, it is R.id.tvDate when
    // the included view was found but tvDate was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
