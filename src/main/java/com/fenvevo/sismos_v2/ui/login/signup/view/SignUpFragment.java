/*
 * Runs the sign-up screen by handing the form's input to a SignUpPresenter and reacting to its
 * callbacks. onCreateView inflates the layout and initView binds the fields. In onActivityCreated,
 * setPresenter gives the presenter one text-change stream for each of the four text fields and
 * then calls combineObservers. setPresenter needs the fields bound by initView, so initView has to
 * run before onActivityCreated. The presenter drives the view through RegistroView: it enables or
 * disables the send button, flags one field with an error, shows toasts, or reports success, which
 * opens HomeActivity.
 */
package com.fenvevo.sismos_v2.ui.login.signup.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase;
import com.fenvevo.sismos_v2.ui.home.HomeActivity;
import com.fenvevo.sismos_v2.ui.login.signup.presenter.SignUpPresenter;
import com.fenvevo.sismos_v2.ui.login.signup.presenter.SignUpPresenterImpl;
import com.fenvevo.sismos_v2.utils.widgets.ViewTooltip;

/**
 * Implements the presenter's RegistroView callbacks and is the single click listener shared by the
 * send button and the password help icon.
 */
public class SignUpFragment extends FragmentBase implements SignUpPresenterImpl.RegistroView, View.OnClickListener {

    public final static String TAG = "com.fenvevo.sismos_v2.ui.login.signup.view.SignUpFragment";
    public EditText username;
    public EditText password;
    public EditText passwordConfirm;
    public EditText mail;
    public CheckBox termsConditions;
    public Button btnNotifyActiveSignUpButton;
    public TextView tvTerms;
    public ImageView infoPassword;
    public View fragmentLayout;
    public SignUpPresenter presenter;

    public SignUpFragment() {
    }

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public Activity getActivityInstance() {
        // Gives the presenter the hosting activity as resolved by the base fragment.
        return getBaseActivity();
    }

    @Override
    public String getConfirmPasswordTyped() {
        // Returns whatever the confirmation field holds at the moment of the call, untrimmed.
        return passwordConfirm.getText().toString();
    }

    @Override
    public String getCurrentPasswordTyped() {
        return password.getText().toString();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void initView() {
        username = fragmentLayout.findViewById(R.id.txtNombreUsuario);
        mail = fragmentLayout.findViewById(R.id.txtEmail);
        password = fragmentLayout.findViewById(R.id.txtPassword);
        passwordConfirm = fragmentLayout.findViewById(R.id.txtPasswordConfirm);
        termsConditions = fragmentLayout.findViewById(R.id.cb_sign_up_accept_privacy);
        tvTerms = fragmentLayout.findViewById(R.id.tv_sign_up_privacy_link);
        btnNotifyActiveSignUpButton = fragmentLayout.findViewById(R.id.btn_send_sign_up);
        infoPassword = fragmentLayout.findViewById(R.id.iv_sign_up_help);
    }

    @Override
    public void notifyActiveSignUpButton(Boolean activateButton) {
        // The Boolean is unboxed by setEnabled, so a null argument would throw a
        // NullPointerException.
        btnNotifyActiveSignUpButton.setEnabled(activateButton);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPresenter();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, so the icon and the button need distinct ids; a click
        // from any other view is ignored.
        if (v.getId() == infoPassword.getId()) {
            showPasswordHelp();
        } else if (v.getId() == btnNotifyActiveSignUpButton.getId()) {
            // Sends the raw, untrimmed text of all four fields together with the checkbox state in
            // a single call.
            presenter.registrar(username.getText().toString(),
                    mail.getText().toString(),
                    password.getText().toString(),
                    passwordConfirm.getText().toString(),
                    termsConditions.isChecked());
        }
    }

    @Override
    public void onConfirmacionNoValida(@StringRes int resource) {
        // All four field-error callbacks follow the same pattern: the string resource id becomes
        // the field's error text, the field plays the shake animation, and it takes focus.
        passwordConfirm.setError(getString(resource));
        passwordConfirm.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        passwordConfirm.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        fragmentLayout = inflater.inflate(R.layout.fragment_sign_up, container, false);
        return fragmentLayout;
    }

    @Override
    public void onEmailNoValido(@StringRes int resource) {
        mail.setError(getString(resource));
        mail.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        mail.requestFocus();
    }

    @Override
    public void onNombreNoValido(@StringRes int resource) {
        username.setError(getString(resource));
        username.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        username.requestFocus();
    }

    @Override
    public void onPasswordNoValida(@StringRes int resource) {
        password.setError(getString(resource));
        password.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        password.requestFocus();
    }

    @Override
    public void onSuccessRegistro() {
        Intent i = new Intent(getContext(), HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, so HomeActivity becomes its
        // root and Back cannot return to sign-up.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListeners() {
        // Without LinkMovementMethod, links in the terms text would be drawn but would not respond
        // to taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        btnNotifyActiveSignUpButton.setOnClickListener(this);
        infoPassword.setOnClickListener(this);
        // The password tooltip appears each time the password field gains focus, as well as when
        // the help icon is tapped.
        password.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                showPasswordHelp();
        });

    }

    @Override
    public void setPresenter() {
        // The view is registered before the streams are handed over, and combineObservers comes
        // last, after all four text streams have been set.
        presenter = new SignUpPresenterImpl();
        presenter.register(this);
        presenter.setObservableValidatorEmail(RxTextView.textChanges(mail));
        presenter.setObservableValidatorPassword(RxTextView.textChanges(password));
        presenter.setObservableValidatorPasswordConfirm(RxTextView.textChanges(passwordConfirm));
        presenter.setObservableValidatorUser(RxTextView.textChanges(username));
        presenter.combineObservers();
    }

    @Override
    public void showAlertError(@StringRes int resource) {
        // This overload takes a string resource id, while the one below takes ready text; both
        // show the toast with true, whereas showSuccessAlert passes false.
        showToast(getString(resource), true);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(true);
    }

    @Override
    public void showSuccessAlert(String message) {
        showToast(message, false);
    }

    public final void showPasswordHelp() {
        // The tooltip is always anchored below the help icon, even when password focus triggers
        // it; it hides on tap and shows centred 14sp white text on the primary colour.
        ViewTooltip
                .on(infoPassword)
                .clickToHide(true)
                .position(ViewTooltip.Position.BOTTOM)
                .color(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .textColor(Color.WHITE)
                .setTextGravity(Gravity.CENTER)
                .textSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                .text(getString(R.string.message_info_password))
                .show();
    }

    @Override
    public void showAlertError(String res) {
        showToast(res, true);
    }
}
