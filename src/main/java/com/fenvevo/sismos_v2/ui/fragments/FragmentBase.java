/*
 * Base fragment that fills in the `BaseViewServer` contract by forwarding toasts, progress dialogs
 * and ads to the hosting `BaseActivity`. The lifecycle hooks `initView`, `setPresenter` and
 * `setListeners` are empty for subclasses to override.
 */
package com.fenvevo.sismos_v2.ui.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;

public abstract class FragmentBase extends Fragment implements BaseViewServer {
    @Override
    public Activity getActivityInstance() {
        return getActivity();
    }

    /**
     * Returns null when the fragment is detached or the host is not a `BaseActivity`. The toast
     * and dialog helpers below check for this and then do nothing.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() != null && getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showToast(String message, boolean duration) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(message, duration);
        }

    }

    public void showProgressDialog(boolean s) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(s);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgressDialog();
        }
    }

    public void requestAdView() {
        getBaseActivity().requestAdView();
    }

    /**
     * The no-argument form forwards `false` to the activity's `showProgressDialog(boolean)`.
     */
    @Override
    public void showProgressDialog() {

        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(false);
        }
    }

    /**
     * Errors appear as a toast, passing `true` for the duration flag.
     */
    @Override
    public void showAlertError(String messageError) {
        showToast(messageError, true);
    }

    @Override
    public void showAlertError(int messageError) {

        showToast(getString(messageError), true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void setListeners() {

    }
}
