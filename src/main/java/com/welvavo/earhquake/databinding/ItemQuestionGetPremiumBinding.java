/*
 * Binds the item_question_get_premium layout and exposes only its ConstraintLayout root, with no
 * child views. The single-argument inflate delegates with no parent and no attachment; the other
 * inflates, optionally attaches, and calls bind, which checks the root for null and casts it.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;

/**
 * A view binding class of the layout {@code item_question_get_premium.xml}.
 */
public final class ItemQuestionGetPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemQuestionGetPremiumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_question_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGetPremiumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    return new ItemQuestionGetPremiumBinding((ConstraintLayout) rootView);
  }
}
