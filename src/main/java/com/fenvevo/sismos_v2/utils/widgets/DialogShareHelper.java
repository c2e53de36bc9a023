/*
 * Dialog fragment that asks whether to share content. OK calls the listener's image callback and
 * Cancel only closes the dialog, and the window uses a custom animation style.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvevo.sismos_v2.R;

public class DialogShareHelper extends DialogFragment{

    public static final String TAG = DialogShareHelper.class.getName();
    public DialogShareListener listener;

    /**
     * Returns a fragment with an empty arguments bundle. The listener is attached separately
     * through setDialogShareListener.
     */
    public static DialogShareHelper newInstance() {
        Bundle bundle = new Bundle();

        DialogShareHelper shareFragment = new DialogShareHelper();
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's context, so the dialog can only be built while the fragment is
        // attached.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if(dialog != null)
                dialog.dismiss();
        });
        builder.setMessage(getString(R.string.ask_share_content));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // A dialog the system recreated has no listener; OK then only closes it.
            if (listener != null) listener.onImageSelected();
        });

        final Dialog dialog = builder.create();
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copying the current window attributes first means that only the animation style changes
        // when they are set back.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.windowAnimations = R.style.DialogAnimations;
        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }

    public void setDialogShareListener(DialogShareListener listener) {
        this.listener = listener;
    }

    public interface DialogShareListener {

        void onTextSelected();

        void onImageSelected();

        void onPermisionDenied();

    }

}
