/*
 * Binds the item_question_button_sos layout and exposes only its ConstraintLayout root. inflate
 * creates the layout and hands it to bind, which rejects a null root and casts it.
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
 * A view binding class of the layout {@code item_question_button_sos.xml}.
 */
public final class ItemQuestionButtonSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemQuestionButtonSosBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionButtonSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionButtonSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToParent true then adds the view,
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.item_question_button_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionButtonSosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException, since no type
    // check comes first.
    return new ItemQuestionButtonSosBinding((ConstraintLayout) rootView);
  }
}
