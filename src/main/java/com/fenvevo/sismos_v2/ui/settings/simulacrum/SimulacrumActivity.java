package com.fenvevo.sismos_v2.ui.settings.simulacrum;

import android.os.Bundle;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.welvavo.earhquake.ui.home.HomeCommunication;
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumFragment;

/**
 * Drill scheduling: hosts the newer front end's SimulacrumFragment, where the user picks the time
 * and the drill is scheduled. Going back home closes this screen.
 */
public class SimulacrumActivity extends BaseActivity implements HomeCommunication {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apoyo);
        setToolBar();
        pushFragment(SimulacrumFragment.Companion.newInstance(), SimulacrumFragment.class.getName(), false);
    }

    @Override
    public void performGotoHome() {
        finish();
    }
}
