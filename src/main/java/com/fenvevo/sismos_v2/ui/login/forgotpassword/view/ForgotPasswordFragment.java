/*
 * Fragment for the forgot-password screen. It inflates the layout, creates its presenter, and
 * passes user actions and presenter callbacks between the email field, the send button and the
 * presenter. The presenter enables the send button as the email text changes. A tap and the
 * keyboard's Done action both go through sendRequest, which sends only while the button is
 * enabled. Errors appear as long toasts or as a shaking field error, and success appears as an
 * info snackbar.
 */
package com.fenvevo.sismos_v2.ui.login.forgotpassword.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase;
import com.fenvevo.sismos_v2.ui.login.forgotpassword.presenter.ForgotPasswordPresenter;
import com.fenvevo.sismos_v2.ui.login.forgotpassword.presenter.ForgotPasswordPresenterImpl;
import com.fenvevo.sismos_v2.utils.SnackBarBuilder;
import com.fenvevo.sismos_v2.utils.Utils;

public class ForgotPasswordFragment extends FragmentBase implements ForgotPasswordPresenterImpl.ForgotPasswordView, View.OnClickListener {

    public static final String TAG = "com.fenvevo.sismos_v2.ui.login.forgotpassword.view.ForgotPasswordFragment";

    private ForgotPasswordPresenter presenter;

    private View rootView;

    private EditText emailField;
    private Button sendButton;

    public ForgotPasswordFragment() {

    }

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public Activity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void initView() {
        // Needs rootView from onCreateView; both ids come from the fragment_sign_in_recover
        // layout.
        emailField = (EditText) rootView.findViewById(R.id.et_email_forgot_password);
        sendButton = (Button) rootView.findViewById(R.id.btn_send_forgot_pasword);
    }

    @Override
    public void notifyActiveSendButton(Boolean allFieldsValid) {
        // Called by the presenter on each email text change, with true only when the text is a
        // valid email.
        sendButton.setEnabled(allFieldsValid);
    }

    @Override
    public void onClick(View v) {
        sendRequest();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container (false), because the fragment manager adds a
        // fragment's view itself.
        rootView = inflater.inflate(R.layout.fragment_sign_in_recover, container, false);
        setPresenter();
        return rootView;
    }

    @Override
    public void onErrorPassword(int message) {
        // The message is a string resource id and is resolved here; the presenter sends the
        // invalid-email string to this method.
        emailField.setError(getString(message));
        emailField.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        emailField.requestFocus();
    }

    @Override
    public void onSuccess(String message) {
        // Skips the keyboard and the snackbar when no base activity is available, since both need
        // it.
        if (getBaseActivity() != null) {
            Utils.hideKeyboard(getBaseActivity());
            new SnackBarBuilder(getBaseActivity()).showInfo(message);
        }
    }

    public void sendRequest() {
        // Reading the button state reuses the presenter's live validation, so a Done press on an
        // invalid email does nothing.
        if (sendButton.isEnabled()) {
            String emailInput = emailField.getText().toString();
            presenter.requestRecuperar(emailInput);
        }
    }

    @Override
    public void setListeners() {
        emailField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendRequest();
            }
            // Returns true for every action, so the editor treats even non-Done actions as
            // handled.
            return true;
        });
        sendButton.setOnClickListener(this);
    }

    @Override
    public void setPresenter() {
        // A new presenter is made each time the view is created. register must come before the
        // validator, because the validator's first emission already calls back into the view.
        presenter = new ForgotPasswordPresenterImpl();
        presenter.register(this);

        presenter.setObservableValidatorUser(RxTextView.textChanges(emailField));
    }

    @Override
    public void showAlertError(int message) {
        // Both error overloads show a toast with the flag set to true; this one resolves a
        // resource id first.
        super.showToast(getString(message), true);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(false);

    }


    @Override
    public void showAlertError(String message) {
        super.showToast(message, true);
    }
}
