package com.fenvevo.sismos_v2.utils.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvevo.sismos_v2.R;
import com.welvavo.earhquake.utils.extensions.ContextExtensionsKt;

/**
 * Asks the user to update the app; its button opens the app's page in the store. The caller
 * decides whether it can be dismissed.
 */
public class UpdateStoreDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public static UpdateStoreDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        UpdateStoreDialog dialog = new UpdateStoreDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                // This app's store page (the store app, else the web page).
                .setPositiveButton(R.string.button_text_update,
                        (dialog, which) -> ContextExtensionsKt.openCancelSubscription(requireContext()))
                .create();
    }
}
