/*
 * SOS screen built around a pulsing button. A tap opens a confirmation dialog and starts a
 * SosCountDownTimer for 5000 ms, and when the dialog is dismissed LocationService is started if
 * location permission is granted. If no contact is saved, the activity closes and opens the
 * contacts screen instead. The dialog field is shared by the button handlers, the cancel and
 * dismiss listeners and the static getDialog accessor.
 */
package com.fenvevo.sismos_v2.ui.home.sos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.services.LocationService;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.ui.home.contacts.ContactoActivity;
import com.fenvevo.sismos_v2.utils.widgets.DialogUnlockHelper;

import app.internal.core.ui.home.sos.SosCountDownTimer;

import java.util.ArrayList;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class AlertaActivity extends BaseActivity implements View.OnClickListener{

    public PulsatorLayout pulsatorLayout;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerta);
        setToolBar();
        ArrayList<Contacto> contactos = sqlHelper.getContactos();
        pulsatorLayout = findViewById(R.id.pulsator);
        pulsatorLayout.start();

        pulsatorLayout.setOnClickListener(this);

        // A null contact list and an empty one both lead to ContactoActivity, and the SMS and
        // location permission checks run only when at least one contact exists.
        if (contactos != null) {
            if (contactos.isEmpty()) {
                finish();
                startActivityAsync(ContactoActivity.class);
            } else {
                permisos.checkPermisoSMS();
                permisos.checkPermisoLocation();
            }
        } else {
            finish();
            startActivityAsync(ContactoActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == pulsatorLayout.getId()) {
            // Countdown length in seconds. It fills the message text and, multiplied by 1000,
            // gives the timer 5000 ms with 1000 ms ticks.
            int value = 5;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.mensaje_alarma, value));
            // The lambda's own dialog parameter shadows the field, which is why the field is
            // reached as AlertaActivity.this.dialog.
            builder.setNegativeButton(getString(R.string.cancelar), (dialog, which) -> {
                if (AlertaActivity.this.dialog != null) {
                    AlertaActivity.this.dialog.cancel();
                }
            });

            // Dismissing, unlike cancelling, leaves the field set, so the dismiss listener goes on
            // to start the location service.
            builder.setPositiveButton(getString(R.string.enviar_ahora), (dialog, which) -> {
                if (AlertaActivity.this.dialog != null) {
                    AlertaActivity.this.dialog.dismiss();
                }
            });

            // Each tap builds a new dialog and a new timer and overwrites the field with the new
            // dialog.
            dialog = builder.create();

            dialog.show();

            // The message view only exists once show() has run, so this lookup must come after it.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);

            SosCountDownTimer countDownTimer=new SosCountDownTimer(this,value * 1000,1000);
            countDownTimer.start();

            dialog.setOnDismissListener(dialogInterface -> {
                if (dialog == null) return;
                if (permisos.checkPermisoLocation()) {
                    startService(new Intent(AlertaActivity.this, LocationService.class));
                } else {
                    showToast(getString(R.string.text_warning_permission), false);
                }
            });



            // Cancelling also dismisses, after this listener: the cleared dialog tells the dismiss
            // listener to send nothing.
            dialog.setOnCancelListener(dialogInterface -> { dialog = null; showToast(getString(R.string.text_cancel_sos), true); });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pregunta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_help) {
            DialogUnlockHelper dialogUnlockHelper=new DialogUnlockHelper(this);
            dialogUnlockHelper.show();
        }

        // Returns true for every item, after the base class has also handled it.
        return true;
    }

    /**
     * Gives code outside this class the current dialog, which is null after a cancel.
     */
    public static AlertDialog getDialog(AlertaActivity alertaActivity) {
        return alertaActivity.dialog;
    }
}
