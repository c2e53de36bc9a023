package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fenvevo.sismos_v2.R;

/**
 * Se encarga de mostrar un Dialog con un ProgressBar
 */
public class CustomProgressDialog extends Dialog {

    public static final String TAG = CustomProgressDialog.class.getName(); //Etiqueta para identificar mensajes Log

    public CustomProgressDialog(Context context) {
        // Uses the translucent dialog style, and the layout is set in onCreate.
        super(context, R.style.CustomDialogTranslucent);
    }

    /**
     * Método onCreate donde se le establece el layout dg_progress
     *
     * @param savedInstanceState Bundle de tipo savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_progress);
    }

    /**
     * Only writes the message to the log; nothing in the dialog shows it.
     */
    public void setMessage(String message) {
        Log.i(TAG, message);
    }

}
