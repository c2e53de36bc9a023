/*
 * Holds the tvAnswer text view of the item_question_default_answer layout, whose root is a
 * LinearLayout. Both inflate methods create the layout and end in bind, which finds tvAnswer by ID
 * and returns the holder, or throws a NullPointerException naming that ID when it is absent.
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

public final class ItemQuestionDefaultAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  private ItemQuestionDefaultAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDefaultAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDefaultAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means the bound root is the item itself, not the
    // parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.item_question_default_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDefaultAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is checked, so the labeled block exits early only when tvAnswer is missing.
    missingId: {
      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ItemQuestionDefaultAnswerBinding((LinearLayout) rootView, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
