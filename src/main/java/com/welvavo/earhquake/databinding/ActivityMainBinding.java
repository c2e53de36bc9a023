/*
 * inflate creates the layout and passes its root to bind. bind looks up each required view by id
 * and wraps the included profile sheet in its own binding. It builds the binding only when every
 * lookup succeeds. The root is itself the CoordinatorLayout, so it is returned by getRoot and also
 * held as dlHomeNavigation. The constructor is private, so bind is the only way to get an
 * instance.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

/**
 * Holds the views of activity_main: the bottom bar icons and the profile menu sheet. Every field is
 * required, so bind throws instead of returning a binding with a null field.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as dlHomeNavigation; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding of its own, so the sheet's views are reached through containerProfile rather than by
   * id lookups here.
   */
  @NonNull
  public final BottomNavigationContainerProfileBinding containerProfile;

  @NonNull
  public final CoordinatorLayout dlHomeNavigation;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivSimulacrum;

  @NonNull
  public final ImageView ivSos;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationContainerProfileBinding containerProfile,
      @NonNull CoordinatorLayout dlHomeNavigation, @NonNull ImageView ivHome,
      @NonNull ImageView ivNavigation, @NonNull ImageView ivNotifications,
      @NonNull ImageView ivSimulacrum, @NonNull ImageView ivSos) {
    this.rootView = rootView;
    this.containerProfile = containerProfile;
    this.dlHomeNavigation = dlHomeNavigation;
    this.ivHome = ivHome;
    this.ivNavigation = ivNavigation;
    this.ivNotifications = ivNotifications;
    this.ivSimulacrum = ivSimulacrum;
    this.ivSos = ivSos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have no parent to build LayoutParams
    // from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so root is the layout's own root rather than
    // the parent; with attachToParent true, a null parent throws a NullPointerException here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the first missing view in lookup order.
    missingId: {
      // The included sheet is checked first, so a layout missing both it and ivHome reports
      // containerProfile.
      id = R.id.containerProfile;
      View containerProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerProfile == null) {
        break missingId;
      }
      BottomNavigationContainerProfileBinding binding_containerProfile = BottomNavigationContainerProfileBinding.bind(containerProfile);

      // The layout root is rootView itself, so it is cast rather than searched for.
      CoordinatorLayout dlHomeNavigation = (CoordinatorLayout) rootView;

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivSimulacrum;
      ImageView ivSimulacrum = ViewBindings.findChildViewById(rootView, id);
      if (ivSimulacrum == null) {
        break missingId;
      }

      id = R.id.ivSos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast again because the
      // same view fills both rootView and dlHomeNavigation.
      return new ActivityMainBinding((CoordinatorLayout) rootView, binding_containerProfile,
          dlHomeNavigation, ivHome, ivNavigation, ivNotifications, ivSimulacrum, ivSos);
    }
    // getResourceName gives the full package:type/name form, such as package:id/ivSos, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; it fires only for
    // a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
