/*
 * Binds the detail-alert layout's views to typed fields. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up eleven child views by id in a fixed order. It then
 * either constructs the immutable holder or throws, naming the first view it could not find. bind
 * can also be called directly on a tree inflated elsewhere, as long as that tree's root is a
 * RelativeLayout. The root is kept private and exposed only through getRoot, while the four icons
 * and the text views are public final fields.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class FragmentDetailAlertBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed root to RelativeLayout after all lookups
   * succeed, so a root of another type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageDistancia;

  @NonNull
  public final AppCompatImageView imagePin;

  @NonNull
  public final AppCompatImageView imageProfun;

  @NonNull
  public final AppCompatImageView imageTime;

  @NonNull
  public final AppCompatImageView ivMagnitud;

  @NonNull
  public final TextView tvDistancia;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvMagnitud;

  @NonNull
  public final TextView tvPeligroDescripcion;

  @NonNull
  public final TextView tvPeligroDescripcionText;

  @NonNull
  public final TextView tvUbicacion;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private FragmentDetailAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageDistancia, @NonNull AppCompatImageView imagePin,
      @NonNull AppCompatImageView imageProfun, @NonNull AppCompatImageView imageTime,
      @NonNull AppCompatImageView ivMagnitud, @NonNull TextView tvDistancia,
      @NonNull TextView tvFecha, @NonNull TextView tvMagnitud,
      @NonNull TextView tvPeligroDescripcion, @NonNull TextView tvPeligroDescripcionText,
      @NonNull TextView tvUbicacion) {
    this.rootView = rootView;
    this.imageDistancia = imageDistancia;
    this.imagePin = imagePin;
    this.imageProfun = imageProfun;
    this.imageTime = imageTime;
    this.ivMagnitud = ivMagnitud;
    this.tvDistancia = tvDistancia;
    this.tvFecha = tvFecha;
    this.tvMagnitud = tvMagnitud;
    this.tvPeligroDescripcion = tvPeligroDescripcion;
    this.tvPeligroDescripcionText = tvPeligroDescripcionText;
    this.tvUbicacion = tvUbicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can still derive
    // layout parameters from it while returning the layout's own root rather than the parent.
    // Attaching, if asked for, happens through addView before binding.
    View root = inflater.inflate(R.layout.fragment_detail_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sits inside this labelled block. A null breaks out with id still holding the
    // failing view's id, and a complete set returns from inside. Reaching the code after the block
    // therefore always means a view was missing.
    missingId: {
      // Lookups run in field order, so when imageDistancia and imagePin are both absent, only
      // imageDistancia is reported.
      id = R.id.imageDistancia;
      AppCompatImageView imageDistancia = ViewBindings.findChildViewById(rootView, id);
      if (imageDistancia == null) {
        break missingId;
      }

      id = R.id.imagePin;
      AppCompatImageView imagePin = ViewBindings.findChildViewById(rootView, id);
      if (imagePin == null) {
        break missingId;
      }

      id = R.id.imageProfun;
      AppCompatImageView imageProfun = ViewBindings.findChildViewById(rootView, id);
      if (imageProfun == null) {
        break missingId;
      }

      id = R.id.imageTime;
      AppCompatImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      // Some ids here come from com.fenvevo.sismos_v2.R rather than com.welvavo.earhquake.R; both
      // the lookup and the error name need the id to exist in the inflated view's resources.
      id = com.fenvevo.sismos_v2.R.id.iv_magnitud;
      AppCompatImageView ivMagnitud = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnitud == null) {
        break missingId;
      }

      id = R.id.tvDistancia;
      TextView tvDistancia = ViewBindings.findChildViewById(rootView, id);
      if (tvDistancia == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tv_magnitud;
      TextView tvMagnitud = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitud == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvPeligroDescripcion;
      TextView tvPeligroDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvPeligroDescripcion == null) {
        break missingId;
      }

      id = R.id.tvPeligroDescripcionText;
      TextView tvPeligroDescripcionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeligroDescripcionText == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvUbicacion;
      TextView tvUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicacion == null) {
        break missingId;
      }

      return new FragmentDetailAlertBinding((RelativeLayout) rootView, imageDistancia, imagePin,
          imageProfun, imageTime, ivMagnitud, tvDistancia, tvFecha, tvMagnitud,
          tvPeligroDescripcion, tvPeligroDescripcionText, tvUbicacion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tvDistancia is reported by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
