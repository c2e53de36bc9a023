/*
 * Shows styled Snackbars on the stored Activity through the Snacky builder. Each method sets text,
 * duration and a style (error, info or success) and shows the result right away, except the
 * callback variant, which attaches the listener before showing.
 */
package com.fenvevo.sismos_v2.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.fenvevo.sismos_v2.utils.widgets.Snacky;

/**
 * Esta clase solo sirve de facilitador para mostrar mensajes al usuario, se le envía el mensaje
 * y solo selecciona el tipo de mensaje que se quiere hacía el usuario
 */
public class SnackBarBuilder {

    /**
     * Target Activity for every message; it must still be on screen when a show method runs.
     */
    public Activity activity;

    public SnackBarBuilder(Activity activity) {
        this.activity = activity;
    }

    public void showError(String text) {
        Snacky.builder()
                .setActivity(activity)
                .setText(text)
                .setDuration(Snackbar.LENGTH_SHORT)
                .error()
                .show();
    }

    public void showInfo(String text) {
        Snacky.builder()
                .setActivity(activity)
                .setText(text)
                .setDuration(Snackbar.LENGTH_SHORT)
                .info()
                .show();
    }

    /**
     * LENGTH_INDEFINITE keeps the message visible until the user taps the "Solucionar" action or
     * it is dismissed.
     */
    public void showInfoAction(String text, View.OnClickListener onClickListener) {
        Snacky.builder()
                .setActivity(activity)
                .setText(text)
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setActionText("Solucionar")
                .setActionClickListener(onClickListener)
                .info()
                .show();
    }

    public void showSuccess(String text) {
        Snacky.builder()
                .setActivity(activity)
                .setText(text)
                .setDuration(Snackbar.LENGTH_SHORT)
                .success()
                .show();
    }

    /**
     * The Snackbar is built without being shown so the callback is attached before show and sees
     * its shown and dismissed events.
     */
    public void showInfo(String text, Snackbar.Callback callback) {
        Snackbar snackbar = Snacky.builder()
                .setActivity(activity)
                .setText(text)
                .setDuration(Snackbar.LENGTH_SHORT)
                .info();
        snackbar.addCallback(callback);
        snackbar.show();
    }

    /**
     * duracion goes straight to the builder, so a Snackbar LENGTH constant or a time in
     * milliseconds both work.
     */
    public void showInfo(String text, int duracion) {
        try {
            Snacky.builder()
                    .setActivity(activity)
                    .setText(text)
                    .setDuration(duracion)
                    .info()
                    .show();
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, so the caller never
            // sees an exception.
            e.printStackTrace();
        }
    }
}
