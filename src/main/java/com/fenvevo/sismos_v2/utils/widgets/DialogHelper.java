/*
 * Shows a two-button alert whose title is parsed as HTML and passes the choice to an optional
 * listener: accept passes true and cancel passes false.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.AlertDialog;
import android.content.Context;

import androidx.core.text.HtmlCompat;

import com.fenvevo.sismos_v2.R;

public class DialogHelper {

    public DialogHelperListener listener;
    public Context context;


    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * The buttons read this field at click time, so it can be set after show. While it is null,
     * either button just closes the dialog without a report.
     */
    public void setListener(DialogHelperListener listener) {
        this.listener = listener;
    }


    public void show(String title, CharSequence text) {
        new AlertDialog.Builder(context)
                .setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setMessage(text)
                .setPositiveButton(context.getString(R.string.aceptar), (dialog, whichButton) -> {
                    if (listener != null)
                        listener.onFinishDismiss(true);

                }).setNegativeButton(context.getString(R.string.cancelar), (dialog, whichButton) -> {
                    if (listener != null)
                        listener.onFinishDismiss(false);
        }).create().show();
    }

    public interface DialogHelperListener{
        void onFinishDismiss(boolean answer);
    }

}
