/*
 * Binds the premium_view_layout card to one final field per view. The MaterialCardView root
 * contains a button, two ConstraintLayouts, an ImageView, two LinearLayouts and nine TextViews.
 * inflate inflates the layout detached, attaches it to parent only on request, and passes the root
 * to bind, which can also be called on a card inflated elsewhere. bind resolves fifteen ids one
 * after another and builds the binding only if all are found. Otherwise it throws, naming the
 * first absent id, so no partly filled binding is returned.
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
import com.google.android.material.card.MaterialCardView;

public final class PremiumViewLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ConstraintLayout clyContainerPrice;

  /**
   * Despite its name, this field is typed ConstraintLayout, and bind looks it up with that type.
   * Callers must use it as a container, not as an ImageView.
   */
  @NonNull
  public final ConstraintLayout ivAvatar;

  @NonNull
  public final ImageView ivIconPremium;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lyContainerCurrency;

  @NonNull
  public final TextView tvContactsEmergencyPremium;

  @NonNull
  public final TextView tvCurrencyPrice;

  @NonNull
  public final TextView tvDescriptionPriceMonth;

  @NonNull
  public final TextView tvNoAdds;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPrincipalPricePremium;

  @NonNull
  public final TextView tvSecondPricePremium;

  @NonNull
  public final TextView tvTittlePremiumView;

  @NonNull
  public final TextView tvUbicationAditionalPremium;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found. The constructor itself does no checking.
   */
  private PremiumViewLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull ConstraintLayout clyContainerPrice,
      @NonNull ConstraintLayout ivAvatar, @NonNull ImageView ivIconPremium,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout lyContainerCurrency,
      @NonNull TextView tvContactsEmergencyPremium, @NonNull TextView tvCurrencyPrice,
      @NonNull TextView tvDescriptionPriceMonth, @NonNull TextView tvNoAdds,
      @NonNull TextView tvPriceMonth, @NonNull TextView tvPrincipalPricePremium,
      @NonNull TextView tvSecondPricePremium, @NonNull TextView tvTittlePremiumView,
      @NonNull TextView tvUbicationAditionalPremium) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.clyContainerPrice = clyContainerPrice;
    this.ivAvatar = ivAvatar;
    this.ivIconPremium = ivIconPremium;
    this.linearLayout = linearLayout;
    this.lyContainerCurrency = lyContainerCurrency;
    this.tvContactsEmergencyPremium = tvContactsEmergencyPremium;
    this.tvCurrencyPrice = tvCurrencyPrice;
    this.tvDescriptionPriceMonth = tvDescriptionPriceMonth;
    this.tvNoAdds = tvNoAdds;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPrincipalPricePremium = tvPrincipalPricePremium;
    this.tvSecondPricePremium = tvSecondPricePremium;
    this.tvTittlePremiumView = tvTittlePremiumView;
    this.tvUbicationAditionalPremium = tvUbicationAditionalPremium;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive the root's layout params from
    // parent, and addView below does the attaching. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.premium_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Fifteen lookups share the single id variable, and each one assigns id before searching, so a
    // break leaves id naming the view just missed. For example, if lyContainerCurrency is absent,
    // the first five views are found, id holds R.id.lyContainerCurrency at the break, and the
    // remaining nine lookups never run.
    missingId: {
      // This id, and the one for tvPrincipalPricePremium, are read from com.fenvevo.sismos_v2.R
      // rather than com.welvavo.earhquake.R. The lookup matches whatever value that class holds.
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.clyContainerPrice;
      ConstraintLayout clyContainerPrice = ViewBindings.findChildViewById(rootView, id);
      if (clyContainerPrice == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ConstraintLayout ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIconPremium;
      ImageView ivIconPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPremium == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lyContainerCurrency;
      LinearLayout lyContainerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerCurrency == null) {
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

      id = R.id.tvDescriptionPriceMonth;
      TextView tvDescriptionPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPriceMonth == null) {
        break missingId;
      }

      id = R.id.tvNoAdds;
      TextView tvNoAdds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdds == null) {
        break missingId;
      }

      id = R.id.tvPriceMonth;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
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

      id = R.id.tvTittlePremiumView;
      TextView tvTittlePremiumView = ViewBindings.findChildViewById(rootView, id);
      if (tvTittlePremiumView == null) {
        break missingId;
      }

      id = R.id.tvUbicationAditionalPremium;
      TextView tvUbicationAditionalPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationAditionalPremium == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. Any other root class fails
      // here with ClassCastException after all fifteen children were found.
      return new PremiumViewLayoutBinding((MaterialCardView) rootView, btnGetPremium,
          clyContainerPrice, ivAvatar, ivIconPremium, linearLayout, lyContainerCurrency,
          tvContactsEmergencyPremium, tvCurrencyPrice, tvDescriptionPriceMonth, tvNoAdds,
          tvPriceMonth, tvPrincipalPricePremium, tvSecondPricePremium, tvTittlePremiumView,
          tvUbicationAditionalPremium);
    }
    // If id is not a resource known to rootView's Resources, getResourceName throws
    // Resources.NotFoundException, which then surfaces in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose message is the fixed prefix
    // followed by the child's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
