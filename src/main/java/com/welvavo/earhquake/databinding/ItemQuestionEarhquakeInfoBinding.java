/*
 * Binds the item_question_earhquake_info layout and exposes nothing but its ConstraintLayout root.
 * inflate creates the layout, adds it to the parent only when asked, and passes it to bind, which
 * checks for null and casts.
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
 * A view binding class of the layout {@code item_question_earhquake_info.xml}.
 */
public final class ItemQuestionEarhquakeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemQuestionEarhquakeInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionEarhquakeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionEarhquakeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.item_question_earhquake_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionEarhquakeInfoBinding bind(@NonNull View rootView) {
    // The null check is the only validation, as no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQuestionEarhquakeInfoBinding((ConstraintLayout) rootView);
  }
}
