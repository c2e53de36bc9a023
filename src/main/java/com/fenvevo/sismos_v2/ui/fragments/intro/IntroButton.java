/*
 * First intro dialog: tapping btnEntendido opens FragmentContacts, which in turn leads to
 * FragmentButtonContacts.
 */
package com.fenvevo.sismos_v2.ui.fragments.intro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvevo.sismos_v2.R;

public class IntroButton extends Dialog implements View.OnClickListener{

    public Button entendidoButton;


    public IntroButton(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    @Override
    public void onClick(View view) {
        // Shows the next dialog with this dialog's context before dismissing itself, so the
        // dialogs follow one another in order.
        new FragmentContacts(getContext()).show();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_button);
        entendidoButton = findViewById(R.id.btnEntendido);
        // Registers this dialog as the listener, so onClick handles only the btnEntendido tap.
        entendidoButton.setOnClickListener(this);
    }
}
