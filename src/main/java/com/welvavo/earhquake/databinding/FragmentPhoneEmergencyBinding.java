/*
 * Binds the emergency phone screen: a search field and a phone list. The constructor hooks a text
 * watcher onto the search field, so every binding, whether made by inflate or bind, forwards edits
 * from the moment it exists. The fragment must call setViewModel before those edits can reach
 * PhoneEmergencyViewModel.
 */
package com.welvavo.earhquake.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyViewModel;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for fragment_phone_emergency, with the layout's two variables: viewModel, whose
 * afterSearchTextChanged gets the search text after every edit, and lifecycleOwner.
 */
public final class FragmentPhoneEmergencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etSearchPhone;

  @NonNull
  public final RecyclerView rvPhones;

  /**
   * The watcher reads this field at each edit rather than capturing it, so replacing or clearing
   * the view model takes effect on the next keystroke.
   */
  @Nullable
  private PhoneEmergencyViewModel viewModel;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * Each binding constructed over the same EditText adds one more watcher, and each watcher
   * forwards to its own binding's view model.
   */
  private FragmentPhoneEmergencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etSearchPhone, @NonNull RecyclerView rvPhones) {
    this.rootView = rootView;
    this.etSearchPhone = etSearchPhone;
    this.rvPhones = rvPhones;
    // The layout's afterTextChanged: the search text goes to the view model set at that moment.
    etSearchPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Edits made while no view model is set are dropped, and they are not replayed when one is
        // set later.
        if (viewModel != null) {
          // s is the field's live Editable, so the view model sees later edits through it unless
          // it copies the text, for example with toString.
          viewModel.afterSearchTextChanged(s);
        }
      }
    });
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneEmergencyBinding bind(@NonNull View rootView) {
    // The id of the first view found missing names it in the error.
    int id;
    missingId: {
      // etSearchPhone is looked up first, so with both views missing the error names it.
      id = R.id.etSearchPhone;
      TextInputEditText etSearchPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPhone == null) {
        break missingId;
      }

      id = R.id.rvPhones;
      RecyclerView rvPhones = ViewBindings.findChildViewById(rootView, id);
      if (rvPhones == null) {
        break missingId;
      }

      // The watcher is attached inside this constructor call. That happens after both lookups and
      // the root cast, so a failed bind leaves the search field untouched.
      return new FragmentPhoneEmergencyBinding((LinearLayout) rootView, etSearchPhone, rvPhones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  public PhoneEmergencyViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable PhoneEmergencyViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }
}
