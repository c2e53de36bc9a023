/*
 * Binds the fragment_simulacrum_detail layout, rooted at a ConstraintLayout, to a MaterialButton,
 * a MagnitudeDetailIndicator and two TextViews. inflate loads the layout and delegates to bind.
 * bind finds each view by id beneath the root and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.MagnitudeDetailIndicator;
import com.google.android.material.button.MaterialButton;

public final class FragmentSimulacrumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelSimulacrum;

  @NonNull
  public final MagnitudeDetailIndicator magnitudeDetailIndicator;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private, and called only by bind once all four views are found.
   */
  private FragmentSimulacrumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelSimulacrum,
      @NonNull MagnitudeDetailIndicator magnitudeDetailIndicator, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnCancelSimulacrum = btnCancelSimulacrum;
    this.magnitudeDetailIndicator = magnitudeDetailIndicator;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimulacrumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimulacrumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching stays false so it can be done once, below,
    // when requested.
    View root = inflater.inflate(R.layout.fragment_simulacrum_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimulacrumDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in the order written; the first null result breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.btnCancelSimulacrum;
      MaterialButton btnCancelSimulacrum = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSimulacrum == null) {
        break missingId;
      }

      id = R.id.magnitudeDetailIndicator;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // class fails with a ClassCastException rather than the missing-view error.
      MagnitudeDetailIndicator magnitudeDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeDetailIndicator == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout. textView3 and textView4
      // share a type, so their argument order must match the constructor's.
      return new FragmentSimulacrumDetailBinding((ConstraintLayout) rootView, btnCancelSimulacrum,
          magnitudeDetailIndicator, textView3, textView4);
    }
    // Only a break reaches this point; the stored id becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
