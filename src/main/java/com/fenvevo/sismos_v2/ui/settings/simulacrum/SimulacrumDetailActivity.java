package com.fenvevo.sismos_v2.ui.settings.simulacrum;

import android.os.Bundle;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumDetailFragment;

import java.util.Date;

/**
 * Drill playback, opened from the drill notification: hosts the newer front end's
 * SimulacrumDetailFragment, which plays the drill sound until the user ends it.
 */
public class SimulacrumDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apoyo);
        setToolBar();
        pushFragment(SimulacrumDetailFragment.Companion.newInstance(new Date()),
                SimulacrumDetailFragment.class.getName(), false);
    }
}
