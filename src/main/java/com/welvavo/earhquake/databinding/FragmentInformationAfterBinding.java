/*
 * Collects eight child views of the fragment_information_after layout, four ImageViews and four
 * TextViews under a ConstraintLayout root, into final public fields so callers need no repeated id
 * lookups. The inflate overloads create the hierarchy and pass its root to bind. bind resolves
 * each id in turn, stops at the first one that is absent and throws. Otherwise it builds the
 * object through the private constructor, which is the only way to get an instance.
 */
package com.welvavo.earhquake.databinding;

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

import com.welvavo.earhquake.R;

public final class FragmentInformationAfterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the concrete ConstraintLayout
   * type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconCallEmergency;

  @NonNull
  public final ImageView ivIconReviewWaterGas;

  @NonNull
  public final ImageView ivIlustrationCommunicationApps;

  @NonNull
  public final ImageView ivIlustrationPrepareAftershocks;

  @NonNull
  public final TextView tvIconCallEmergency;

  @NonNull
  public final TextView tvIconReviewWaterGas;

  @NonNull
  public final TextView tvIlustrationCommunicationApps;

  @NonNull
  public final TextView tvIlustrationPrepareAftershocks;

  /**
   * Only bind calls this, after every argument has been checked for null, so all fields stay
   * non-null for the life of the object.
   */
  private FragmentInformationAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconCallEmergency, @NonNull ImageView ivIconReviewWaterGas,
      @NonNull ImageView ivIlustrationCommunicationApps,
      @NonNull ImageView ivIlustrationPrepareAftershocks, @NonNull TextView tvIconCallEmergency,
      @NonNull TextView tvIconReviewWaterGas, @NonNull TextView tvIlustrationCommunicationApps,
      @NonNull TextView tvIlustrationPrepareAftershocks) {
    this.rootView = rootView;
    this.ivIconCallEmergency = ivIconCallEmergency;
    this.ivIconReviewWaterGas = ivIconReviewWaterGas;
    this.ivIlustrationCommunicationApps = ivIlustrationCommunicationApps;
    this.ivIlustrationPrepareAftershocks = ivIlustrationPrepareAftershocks;
    this.tvIconCallEmergency = tvIconCallEmergency;
    this.tvIconReviewWaterGas = tvIconReviewWaterGas;
    this.tvIlustrationCommunicationApps = tvIlustrationCommunicationApps;
    this.tvIlustrationPrepareAftershocks = tvIlustrationPrepareAftershocks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is attached to nothing, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true and parent is null,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationAfterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup falls through to the return at the end of the block. A null result
    // jumps past the return to the throw, carrying the current id.
    missingId: {
      id = R.id.ivIconCallEmergency;
      ImageView ivIconCallEmergency = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCallEmergency == null) {
        break missingId;
      }

      id = R.id.ivIconReviewWaterGas;
      ImageView ivIconReviewWaterGas = ViewBindings.findChildViewById(rootView, id);
      if (ivIconReviewWaterGas == null) {
        break missingId;
      }

      id = R.id.ivIlustrationCommunicationApps;
      ImageView ivIlustrationCommunicationApps = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustrationCommunicationApps == null) {
        break missingId;
      }

      id = R.id.ivIlustrationPrepareAftershocks;
      ImageView ivIlustrationPrepareAftershocks = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustrationPrepareAftershocks == null) {
        break missingId;
      }

      // TextView lookups start only after all four ImageViews are found, so a missing image is
      // always reported ahead of a missing text.
      id = R.id.tvIconCallEmergency;
      TextView tvIconCallEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvIconCallEmergency == null) {
        break missingId;
      }

      id = R.id.tvIconReviewWaterGas;
      TextView tvIconReviewWaterGas = ViewBindings.findChildViewById(rootView, id);
      if (tvIconReviewWaterGas == null) {
        break missingId;
      }

      id = R.id.tvIlustrationCommunicationApps;
      TextView tvIlustrationCommunicationApps = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationCommunicationApps == null) {
        break missingId;
      }

      id = R.id.tvIlustrationPrepareAftershocks;
      TextView tvIlustrationPrepareAftershocks = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationPrepareAftershocks == null) {
        break missingId;
      }

      return new FragmentInformationAfterBinding((ConstraintLayout) rootView, ivIconCallEmergency,
          ivIconReviewWaterGas, ivIlustrationCommunicationApps, ivIlustrationPrepareAftershocks,
          tvIconCallEmergency, tvIconReviewWaterGas, tvIlustrationCommunicationApps,
          tvIlustrationPrepareAftershocks);
    }
    // id still holds the value set just before the failing lookup. For example, if only
    // tvIconReviewWaterGas is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
