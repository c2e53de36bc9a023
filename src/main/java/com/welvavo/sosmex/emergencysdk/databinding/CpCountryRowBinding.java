/*
 * Wraps one inflated cp_country_row layout and exposes its root and six child views as typed final
 * fields. Both inflate overloads end in bind. bind looks up each child by id under the root and
 * stops at the first one it cannot find; otherwise it builds the object through the private
 * constructor, so every field of a built instance is filled. The root also serves as countryRow.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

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

import com.welvavo.sosmex.emergencysdk.R;

public final class CpCountryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout countryRow;

  @NonNull
  public final ConstraintLayout flagHolder;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView tvEmojiFlag;

  @NonNull
  public final TextView tvHighlightedInfo;

  @NonNull
  public final TextView tvPrimaryText;

  @NonNull
  public final TextView tvSecondaryText;

  private CpCountryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryRow, @NonNull ConstraintLayout flagHolder,
      @NonNull ImageView imgFlag, @NonNull TextView tvEmojiFlag, @NonNull TextView tvHighlightedInfo,
      @NonNull TextView tvPrimaryText, @NonNull TextView tvSecondaryText) {
    this.rootView = rootView;
    this.countryRow = countryRow;
    this.flagHolder = flagHolder;
    this.imgFlag = imgFlag;
    this.tvEmojiFlag = tvEmojiFlag;
    this.tvHighlightedInfo = tvHighlightedInfo;
    this.tvPrimaryText = tvPrimaryText;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpCountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only so the layout's root gets its layout params, and attaching is
   * done separately below. When attachToParent is true, parent must not be null, or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static CpCountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp_country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpCountryRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout countryRow = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss, so only that one id is reported.
      // For example, with flagHolder found and imgFlag absent, id is left as R.id.imgFlag.
      id = R.id.flagHolder;
      ConstraintLayout flagHolder = ViewBindings.findChildViewById(rootView, id);
      if (flagHolder == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.tvEmojiFlag;
      TextView tvEmojiFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiFlag == null) {
        break missingId;
      }

      id = R.id.tvHighlightedInfo;
      TextView tvHighlightedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightedInfo == null) {
        break missingId;
      }

      id = R.id.tvPrimaryText;
      TextView tvPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryText == null) {
        break missingId;
      }

      id = R.id.tvSecondaryText;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      return new CpCountryRowBinding((ConstraintLayout) rootView, countryRow, flagHolder, imgFlag,
          tvEmojiFlag, tvHighlightedInfo, tvPrimaryText, tvSecondaryText);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
