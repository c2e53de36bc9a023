/*
 * Fragment that only inflates the contacts layout. No views or listeners are wired here.
 */
package com.fenvevo.sismos_v2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.R;

public class FragmentContactos extends FragmentBase {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_contactos, container, false);
    }

}
