/*
 * Shows a tappable list of phone numbers. A `ListView` is bound to an `AdapterTelefono` built from
 * the list in `telefonos`. A tap dials the number at the clicked row through `Utils.callPhone`.
 */
package com.fenvevo.sismos_v2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Telefono;
import com.fenvevo.sismos_v2.io.data.model.TelefonoList;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.AdapterTelefono;

public class FragmentTelefonos extends FragmentBase implements AdapterView.OnItemClickListener {

    /**
     * Filled only by the `TelefonoList` constructor. No code here adds entries.
     */
    public TelefonoList telefonos = new TelefonoList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_telefonos, container, false);
        ListView listViewTelefonos = (ListView) view.findViewById(R.id.listViewTelefonos);
        AdapterTelefono adapter = new AdapterTelefono(getContext(), telefonos.getTelefonos());
        listViewTelefonos.setAdapter(adapter);
        listViewTelefonos.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The click position indexes the same `getTelefonos()` list the adapter received, so rows
        // and entries line up.
        Telefono telefono = telefonos.getTelefonos().get(position);
        Utils.callPhone(getContext(), telefono.getNumero());
    }
}
