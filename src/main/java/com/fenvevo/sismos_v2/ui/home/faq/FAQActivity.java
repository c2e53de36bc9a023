/*
 * Help screen with collapsible FAQ sections, buttons that play sample alert sounds, and shortcuts
 * for GPS settings, permissions, email and a donation purchase. Clicks arrive in onClickFAQ, which
 * toggles one section, and onClickBtn, which dispatches by view id. A single MediaPlayer is shared
 * by the three audio buttons: each tap first resets every stop label, then either stops the
 * running clip or starts a new one. onDestroy releases whatever player remains. An
 * FAQPresenterImpl is registered with this activity as its view.
 */
package com.fenvevo.sismos_v2.ui.home.faq;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RawRes;

import com.github.aakira.expandablelayout.ExpandableLayout;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.ui.fragments.help.ApoyoPresenterImpl;
import com.fenvevo.sismos_v2.utils.Permisos;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.widgets.ExpandableListenerCustom;

import java.util.ArrayList;

public class FAQActivity extends BaseActivity implements ApoyoPresenterImpl.ApoyoView {

    public ImageView arrowImage;
    public ImageView arrowDonado;
    public ImageView arrowAlerta;
    public ImageView arrowEstoyBien;

    public ExpandableLayout alertExpandable;
    public ExpandableLayout notificacionExpandable;
    public ExpandableLayout donadoExpandable;
    public ExpandableLayout estoyBienExpandable;
    public FAQPresenter presenter;

    public MediaPlayer player;

    public Button simulacroButton;
    public Button sismoDetectadoButton;
    public Button alertaSismicaButton;
    /**
     * The three audio buttons, filled in initView; toggleAudio walks this list to reset labels, so
     * a new audio button must be added here too.
     */
    public ArrayList<Button> buttons = new ArrayList<>();

    public TextView explanationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setToolBar();
        // Runs after setContentView; register hands this activity to the presenter.
        setPresenter();

    }

    @Override
    public void initView() {
        arrowImage = findViewById(R.id.imageArrow);
        arrowDonado = findViewById(R.id.imageArrowDonado);
        arrowAlerta = findViewById(R.id.imageArrowAlerta);
        arrowEstoyBien = findViewById(R.id.imageArrowEstoyBien);

        alertExpandable = findViewById(R.id.expandableAlerta);
        notificacionExpandable = findViewById(R.id.expandabletNotificacion);
        donadoExpandable = findViewById(R.id.expandableDonado);
        estoyBienExpandable = findViewById(R.id.expandableEstoyBien);

        simulacroButton = findViewById(R.id.btnSimulacro);
        sismoDetectadoButton = findViewById(R.id.btnSismoDetectado);
        alertaSismicaButton = findViewById(R.id.btnAlertaSismica);

        explanationText = findViewById(R.id.tvExplicacionDonado);

        buttons.add(simulacroButton);
        buttons.add(sismoDetectadoButton);
        buttons.add(alertaSismicaButton);
    }

    @Override
    public void setListeners() {

        donadoExpandable.setListener(new ExpandableListenerCustom(arrowDonado));
        alertExpandable.setListener(new ExpandableListenerCustom(arrowAlerta));

        estoyBienExpandable.setListener(new ExpandableListenerCustom(arrowEstoyBien));
    }

    @Override
    public void setPresenter() {
        presenter = new FAQPresenterImpl();
        presenter.register(this);
    }

    /**
     * Listener de las vistas
     * @param view
     */
    public void onClickFAQ(View view) {
        // Each case toggles one section; any other id does nothing.
        switch (view.getId()) {
            case R.id.faqDonado:
                donadoExpandable.toggle();
                break;
            case R.id.faqNotificacion:
                notificacionExpandable.toggle();
                break;
            case R.id.faqCuentaAlerta:
                alertExpandable.toggle();
                break;
            case R.id.faqEstoyBien:
                estoyBienExpandable.toggle();
                break;
        }
    }

    public void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.btnValidarDonacion:
                sendPurchase();
                break;
            case R.id.btnSimulacro:
                toggleAudio(view, R.raw.simulacro);
                break;
            case R.id.btnSismoDetectado:
                toggleAudio(view, R.raw.sismo_detectado_2);
                break;
            case R.id.btnAlertaSismica:
                toggleAudio(view, R.raw.alerta);
                break;
            case R.id.btnEncenderGps:
                Utils.abrirGPSSetting(this);
                break;
            case R.id.btnProporcionarPermisos:
                // A new helper per tap, checking location before SMS.
                Permisos permisos = new Permisos(this);
                permisos.checkPermisoLocation();
                permisos.checkPermisoSMS();
                break;
            case R.id.tvEmail:
                Utils.enviarEmial(this, getString(R.string.problemas_donativo));
                break;
        }
    }

    /**
     * One play/stop toggle shared by all audio buttons. For example, tapping simulacro starts its
     * clip and labels it stop; tapping sismo detectado while that plays resets the labels and
     * releases the player, leaving nothing playing, so a second tap is needed to start the new
     * clip.
     */
    public final void toggleAudio(View view, @RawRes int resourceId) {

        Button playStopButton = (Button) view;

        // Compared by text, so after this loop and the label set below, at most one button shows
        // the stop label.
        for(Button button : buttons) {
            if(button.getText().equals(getString(R.string.parar_audio))) {
                button.setText(getString(R.string.reproducir_audio));
            }
        }

        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            playStopButton.setText(getText(R.string.reproducir_audio));
            player = null;

        } else {
            if (player != null) {
                player.release();
            }
            playStopButton.setText(getText(R.string.parar_audio));
            // playSound must return a non-null player, since a listener is attached to it right
            // away.
            player = Utils.playSound(this, resourceId);
            // On completion only the label is reset. player stays non-null but isPlaying is false,
            // so the next tap releases it and starts a new clip.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playStopButton.setText(getText(R.string.reproducir_audio));
                }
            });
        }
    }

    @Override
    public void setPrice(String price) {
        // The text comes only from a string resource; the price argument does not change it.
        explanationText.setText(getString(R.string.explicacion_donativo));
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Stops any clip still playing when the screen closes; nulling prevents a second release.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
