/*
 * Last dialog in the intro chain: a Dialog using the Theme_Dialog_Translucent style that shows
 * activity_fragment_button_contacts and closes itself from onClick.
 */
package com.fenvevo.sismos_v2.ui.fragments.intro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvevo.sismos_v2.R;

public class FragmentButtonContacts extends Dialog implements View.OnClickListener{



    public FragmentButtonContacts(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    @Override
    public void onClick(View view) {
        // Unlike the earlier dialogs, onClick opens no further dialog; it only dismisses this one.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_button_contacts);
    }
}
