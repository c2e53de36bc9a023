/*
 * Wraps the inflated fragment_get_premium_purchase layout and keeps direct references to its
 * fifteen required child views, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child by id in a fixed
 * order and creates the instance only when all of them are found. The constructor is private, so
 * bind is the single path to an instance, and each public field is final and set once. A layout
 * missing any listed id makes bind throw instead of returning a partly filled binding.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentGetPremiumPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts the view it receives
   * to that type; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ImageView ivDiamondIconPremium;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lyContainerCurrency;

  @NonNull
  public final MaterialButton tvBtnAllBenefits;

  @NonNull
  public final TextView tvContactsEmergencyPremium;

  @NonNull
  public final TextView tvCurrencyPrice;

  @NonNull
  public final TextView tvDescriptionPayMonth;

  @NonNull
  public final TextView tvDescriptionPremiumCurrency;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvNoAdds;

  @NonNull
  public final TextView tvPrincipalPricePremium;

  @NonNull
  public final TextView tvSecondPricePremium;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUbicationAditionalPremium;

  /**
   * Only bind calls this, and only after every argument has been checked against null, so the
   * NonNull fields hold for the object's whole life.
   */
  private FragmentGetPremiumPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull ImageView ivDiamondIconPremium,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout lyContainerCurrency,
      @NonNull MaterialButton tvBtnAllBenefits, @NonNull TextView tvContactsEmergencyPremium,
      @NonNull TextView tvCurrencyPrice, @NonNull TextView tvDescriptionPayMonth,
      @NonNull TextView tvDescriptionPremiumCurrency, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvNoAdds, @NonNull TextView tvPrincipalPricePremium,
      @NonNull TextView tvSecondPricePremium, @NonNull TextView tvTitle,
      @NonNull TextView tvUbicationAditionalPremium) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.ivDiamondIconPremium = ivDiamondIconPremium;
    this.linearLayout2 = linearLayout2;
    this.lyContainerCurrency = lyContainerCurrency;
    this.tvBtnAllBenefits = tvBtnAllBenefits;
    this.tvContactsEmergencyPremium = tvContactsEmergencyPremium;
    this.tvCurrencyPrice = tvCurrencyPrice;
    this.tvDescriptionPayMonth = tvDescriptionPayMonth;
    this.tvDescriptionPremiumCurrency = tvDescriptionPremiumCurrency;
    this.tvDisclaimer = tvDisclaimer;
    this.tvNoAdds = tvNoAdds;
    this.tvPrincipalPricePremium = tvPrincipalPricePremium;
    this.tvSecondPricePremium = tvSecondPricePremium;
    this.tvTitle = tvTitle;
    this.tvUbicationAditionalPremium = tvUbicationAditionalPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind was given, so its identity matches the one inflate produced or
    // the caller passed in.
    return rootView;
  }

  @NonNull
  public static FragmentGetPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters generated from a parent until
    // something else adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens separately below, because an
    // attaching inflate would return the parent rather than the layout's own root, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_get_premium_purchase, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPremiumPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, so control lands
    // after it with id still holding the id that was not found. For example, if the first two
    // lookups succeed and the linearLayout2 lookup returns null, id is that entry's id, and the
    // remaining twelve lookups never run.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.ivDiamondIconPremium;
      ImageView ivDiamondIconPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondIconPremium == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lyContainerCurrency;
      LinearLayout lyContainerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerCurrency == null) {
        break missingId;
      }

      id = R.id.tvBtnAllBenefits;
      MaterialButton tvBtnAllBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAllBenefits == null) {
        break missingId;
      }

      id = R.id.tvContactsEmergencyPremium;
      TextView tvContactsEmergencyPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsEmergencyPremium == null) {
        break missingId;
      }

      id = R.id.tvCurrencyPrice;
      TextView tvCurrencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyPrice == null) {
        break missingId;
      }

      id = R.id.tvDescriptionPayMonth;
      TextView tvDescriptionPayMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPayMonth == null) {
        break missingId;
      }

      id = R.id.tvDescriptionPremiumCurrency;
      TextView tvDescriptionPremiumCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPremiumCurrency == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvNoAdds;
      TextView tvNoAdds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdds == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvPrincipalPricePremium;
      TextView tvPrincipalPricePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPrincipalPricePremium == null) {
        break missingId;
      }

      id = R.id.tvSecondPricePremium;
      TextView tvSecondPricePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPricePremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUbicationAditionalPremium;
      TextView tvUbicationAditionalPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationAditionalPremium == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout; all
      // fifteen children are known to be non-null by this point.
      return new FragmentGetPremiumPurchaseBinding((ConstraintLayout) rootView, btnGetPremium,
          ivDiamondIconPremium, linearLayout2, lyContainerCurrency, tvBtnAllBenefits,
          tvContactsEmergencyPremium, tvCurrencyPrice, tvDescriptionPayMonth,
          tvDescriptionPremiumCurrency, tvDisclaimer, tvNoAdds, tvPrincipalPricePremium,
          tvSecondPricePremium, tvTitle, tvUbicationAditionalPremium);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
