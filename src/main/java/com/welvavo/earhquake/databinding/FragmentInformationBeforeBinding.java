/*
 * Binds the fragment_information_before layout: a ConstraintLayout root plus four ImageViews and
 * four TextViews held in final fields. Callers either inflate a fresh hierarchy through an inflate
 * overload or wrap an existing root with bind. Both paths end in bind, which looks up each id and
 * throws before construction if any one is missing.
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

public final class FragmentInformationBeforeBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the hierarchy that every field below lives in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconBuilding;

  @NonNull
  public final ImageView ivIconCloseWater;

  @NonNull
  public final ImageView ivIconFirstAid;

  @NonNull
  public final ImageView ivIconSafeZone;

  @NonNull
  public final TextView tvIlustrationBuilding;

  @NonNull
  public final TextView tvIlustrationCloseWater;

  @NonNull
  public final TextView tvIlustrationFirstAid;

  @NonNull
  public final TextView tvIlustrationSafeZone;

  private FragmentInformationBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconBuilding, @NonNull ImageView ivIconCloseWater,
      @NonNull ImageView ivIconFirstAid, @NonNull ImageView ivIconSafeZone,
      @NonNull TextView tvIlustrationBuilding, @NonNull TextView tvIlustrationCloseWater,
      @NonNull TextView tvIlustrationFirstAid, @NonNull TextView tvIlustrationSafeZone) {
    this.rootView = rootView;
    this.ivIconBuilding = ivIconBuilding;
    this.ivIconCloseWater = ivIconCloseWater;
    this.ivIconFirstAid = ivIconFirstAid;
    this.ivIconSafeZone = ivIconSafeZone;
    this.tvIlustrationBuilding = tvIlustrationBuilding;
    this.tvIlustrationCloseWater = tvIlustrationCloseWater;
    this.tvIlustrationFirstAid = tvIlustrationFirstAid;
    this.tvIlustrationSafeZone = tvIlustrationSafeZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent container to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information_before, parent, false);
    // Done after inflation instead of during it, so the root is already in the parent before bind
    // runs; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a root inflated elsewhere, as long as it carries all eight ids; children with other
   * ids are never looked up.
   */
  @NonNull
  public static FragmentInformationBeforeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the order of the fields. With ivIconFirstAid and tvIlustrationSafeZone both
      // absent, the exception names ivIconFirstAid.
      id = R.id.ivIconBuilding;
      ImageView ivIconBuilding = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBuilding == null) {
        break missingId;
      }

      id = R.id.ivIconCloseWater;
      ImageView ivIconCloseWater = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCloseWater == null) {
        break missingId;
      }

      id = R.id.ivIconFirstAid;
      ImageView ivIconFirstAid = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFirstAid == null) {
        break missingId;
      }

      id = R.id.ivIconSafeZone;
      ImageView ivIconSafeZone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSafeZone == null) {
        break missingId;
      }

      id = R.id.tvIlustrationBuilding;
      TextView tvIlustrationBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationBuilding == null) {
        break missingId;
      }

      id = R.id.tvIlustrationCloseWater;
      TextView tvIlustrationCloseWater = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationCloseWater == null) {
        break missingId;
      }

      id = R.id.tvIlustrationFirstAid;
      TextView tvIlustrationFirstAid = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationFirstAid == null) {
        break missingId;
      }

      id = R.id.tvIlustrationSafeZone;
      TextView tvIlustrationSafeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationSafeZone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentInformationBeforeBinding((ConstraintLayout) rootView, ivIconBuilding,
          ivIconCloseWater, ivIconFirstAid, ivIconSafeZone, tvIlustrationBuilding,
          tvIlustrationCloseWater, tvIlustrationFirstAid, tvIlustrationSafeZone);
    }
    // Reached only through a break, never after a successful return, so the message always
    // describes a view that really is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
