/*
 * Translucent dialog showing the unlock-phone layout. It closes through its single button, which
 * onCreate wires to this dialog.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvevo.sismos_v2.R;

public class DialogUnlockHelper extends Dialog implements View.OnClickListener {

    public Button button;

    public DialogUnlockHelper(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    @Override
    public void onClick(View v) {
        // Only the one button is wired to this listener, so any click closes the dialog.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_phone);
        button = findViewById(R.id.btnEntendido);
        button.setOnClickListener(this);
    }
}
