/*
 * Lists emergency phone numbers in a sticky-header list and dials the number of the tapped entry.
 * A single TelefonoList feeds both the adapter and the click handler, so a click position maps
 * back to the entry that was shown. The list's scroll listener is also given the floating action
 * button, and a banner ad is requested once the views are in place.
 */
package com.fenvevo.sismos_v2.ui.home.phoneEmergency;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Telefono;
import com.fenvevo.sismos_v2.io.data.model.TelefonoList;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.AdapterTelefono;
import com.fenvevo.sismos_v2.utils.widgets.CustomOnScrollListview;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PhoneEmergencyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Built when the activity is constructed, and its getTelefonos() list is what both onCreate
     * and onItemClick index into.
     */
    public TelefonoList telefonoList=new TelefonoList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telefonos);
        setToolBar();
        fabBien= (FloatingActionButton) findViewById(R.id.fabBien);
        StickyListHeadersListView stickyListHeadersListView= (StickyListHeadersListView) findViewById(R.id.listViewTelefonos);
        AdapterTelefono adapterTelefono=new AdapterTelefono(this,telefonoList.getTelefonos());
        stickyListHeadersListView.setAdapter(adapterTelefono);
        stickyListHeadersListView.setOnItemClickListener(this);
        stickyListHeadersListView.setOnScrollListener(new CustomOnScrollListview(this,fabBien));
        requestAdView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Relies on position matching the index in the list given to the adapter, so the two must
        // keep the same order and size.
        Telefono telefono =telefonoList.getTelefonos().get(position);
        Utils.callPhone(this,telefono.getNumero());
    }
}
