/*
 * Binds the views of the fragment_profile layout to typed final fields, so callers reach each
 * widget without repeated lookups. A caller gets an instance in one of two ways. It can inflate
 * the layout through either inflate method, and both end in bind. Or it can pass an already
 * inflated root straight to bind. bind looks up each required child in a fixed order and builds
 * the binding only when every lookup succeeds; otherwise it throws with the resource name of the
 * first id it could not find. The instance holds nothing beyond view references set once in its
 * private constructor.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.FullAvatar;
import com.welvavo.earhquake.ui.componentsv3.GradientTextView;
import com.google.android.material.button.MaterialButton;
import com.skydoves.androidveil.VeilLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object in scNavigationContainerNested as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final CardView cvLocationUser;

  @NonNull
  public final CardView cvSyncDevices;

  @NonNull
  public final EditText etSearchLocation;

  /**
   * Binding for the included item_linked_device layout. It is built from the view found under that
   * id, not stored as a plain widget.
   */
  @NonNull
  public final ItemLinkedDeviceBinding itemLinkedDevice;

  @NonNull
  public final FullAvatar ivUserProfile;

  @NonNull
  public final ConstraintLayout profileView;

  @NonNull
  public final RecyclerView rvPlaces;

  /**
   * Not looked up by id: bind takes the root view itself, so this is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scNavigationContainerNested;

  @NonNull
  public final VeilLayout skeletonProfile;

  @NonNull
  public final TextView tvAddNewUbication;

  @NonNull
  public final TextView tvAdditionalLocations;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvLinkedDevices;

  @NonNull
  public final TextView tvMailProfile;

  @NonNull
  public final TextView tvTittleLocations;

  @NonNull
  public final TextView tvTypeAccount;

  @NonNull
  public final GradientTextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance. bind has already checked every view
   * passed here for null, and the constructor only copies them into fields.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull CardView cvLocationUser,
      @NonNull CardView cvSyncDevices, @NonNull EditText etSearchLocation,
      @NonNull ItemLinkedDeviceBinding itemLinkedDevice, @NonNull FullAvatar ivUserProfile,
      @NonNull ConstraintLayout profileView, @NonNull RecyclerView rvPlaces,
      @NonNull ConstraintLayout scNavigationContainerNested, @NonNull VeilLayout skeletonProfile,
      @NonNull TextView tvAddNewUbication, @NonNull TextView tvAdditionalLocations,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvEditProfile,
      @NonNull TextView tvLinkedDevices, @NonNull TextView tvMailProfile,
      @NonNull TextView tvTittleLocations, @NonNull TextView tvTypeAccount,
      @NonNull GradientTextView tvUserName) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.cvLocationUser = cvLocationUser;
    this.cvSyncDevices = cvSyncDevices;
    this.etSearchLocation = etSearchLocation;
    this.itemLinkedDevice = itemLinkedDevice;
    this.ivUserProfile = ivUserProfile;
    this.profileView = profileView;
    this.rvPlaces = rvPlaces;
    this.scNavigationContainerNested = scNavigationContainerNested;
    this.skeletonProfile = skeletonProfile;
    this.tvAddNewUbication = tvAddNewUbication;
    this.tvAdditionalLocations = tvAdditionalLocations;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEditProfile = tvEditProfile;
    this.tvLinkedDevices = tvLinkedDevices;
    this.tvMailProfile = tvMailProfile;
    this.tvTittleLocations = tvTittleLocations;
    this.tvTypeAccount = tvTypeAccount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it to one.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attaching is always false
    // here. A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set just before each lookup. When a lookup returns null, it still holds the id that failed,
    // so the code after the block can name it.
    int id;
    // Each null lookup breaks out of this labeled block. The method returns from inside the block
    // only when every required view was found.
    missingId: {
      // This id is read from com.fenvevo.sismos_v2.R, not R. The lookup succeeds only if it equals
      // the id used in fragment_profile.
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      // ViewBindings.findChildViewById searches below the root, not the root itself.
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.cvLocationUser;
      CardView cvLocationUser = ViewBindings.findChildViewById(rootView, id);
      if (cvLocationUser == null) {
        break missingId;
      }

      id = R.id.cvSyncDevices;
      CardView cvSyncDevices = ViewBindings.findChildViewById(rootView, id);
      if (cvSyncDevices == null) {
        break missingId;
      }

      id = R.id.etSearchLocation;
      EditText etSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLocation == null) {
        break missingId;
      }

      id = R.id.item_linked_device;
      View itemLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemLinkedDevice == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups. If
      // a later view is missing, this object is discarded along with the rest.
      ItemLinkedDeviceBinding binditemLinkedDevice = ItemLinkedDeviceBinding.bind(itemLinkedDevice);

      id = R.id.ivUserProfile;
      FullAvatar ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.profileView;
      ConstraintLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.rvPlaces;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      // The root is cast instead of looked up. If the layout's root is not a ConstraintLayout,
      // this cast throws ClassCastException before any further view is checked.
      ConstraintLayout scNavigationContainerNested = (ConstraintLayout) rootView;

      id = R.id.skeletonProfile;
      VeilLayout skeletonProfile = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfile == null) {
        break missingId;
      }

      id = R.id.tvAddNewUbication;
      TextView tvAddNewUbication = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewUbication == null) {
        break missingId;
      }

      id = R.id.tvAdditionalLocations;
      TextView tvAdditionalLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLocations == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvLinkedDevices;
      TextView tvLinkedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedDevices == null) {
        break missingId;
      }

      id = R.id.tvMailProfile;
      TextView tvMailProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMailProfile == null) {
        break missingId;
      }

      id = R.id.tvTittleLocations;
      TextView tvTittleLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleLocations == null) {
        break missingId;
      }

      id = R.id.tvTypeAccount;
      TextView tvTypeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAccount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      GradientTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ConstraintLayout) rootView, btnGetPremium, cvLocationUser,
          cvSyncDevices, etSearchLocation, binditemLinkedDevice, ivUserProfile, profileView,
          rvPlaces, scNavigationContainerNested, skeletonProfile, tvAddNewUbication,
          tvAdditionalLocations, tvDeleteAccount, tvEditProfile, tvLinkedDevices, tvMailProfile,
          tvTittleLocations, tvTypeAccount, tvUserName);
    }
    // Reached only through a break, with id holding the first missing view's id in lookup order.
    // For example, if cvSyncDevices is absent, id was last set to R.id.cvSyncDevices, and that
    // resource name goes into the message even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
