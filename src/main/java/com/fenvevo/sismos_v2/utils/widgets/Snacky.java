/*
 * The Builder collects activity, text, duration and an optional action; error, info and success
 * each pass a different colour resource to make, which creates the Snackbar, paints its background
 * and turns the message and action text white.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fenvevo.sismos_v2.R;

/**
 * Snackbars coloured by kind: error, info and success. Built with builder(), shown by the caller.
 */
public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Required before error, info or success: ContextCompat.getColor and findViewById both use
         * it, and a null activity fails there.
         */
        private Activity activity;
        /**
         * Defaults are empty text and LENGTH_SHORT when the setters are not called.
         */
        private CharSequence text = "";
        private int duration = Snackbar.LENGTH_SHORT;
        private CharSequence actionText;
        private View.OnClickListener actionClickListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setActionText(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setActionClickListener(View.OnClickListener actionClickListener) {
            this.actionClickListener = actionClickListener;
            return this;
        }

        public Snackbar error() {
            return make(ContextCompat.getColor(activity, R.color.colorRojo));
        }

        public Snackbar info() {
            return make(ContextCompat.getColor(activity, R.color.colorPrimary));
        }

        public Snackbar success() {
            return make(ContextCompat.getColor(activity, R.color.colorVerde));
        }

        private Snackbar make(@ColorInt int background) {
            // Anchored on android.R.id.content, the root of the activity's own content, so the bar
            // appears over whatever screen the activity shows.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            // The action is added only when action text was given; a listener set without action
            // text is never attached.
            if (actionText != null) {
                snackbar.setAction(actionText, actionClickListener);
                snackbar.setActionTextColor(Color.WHITE);
            }
            snackbar.getView().setBackgroundColor(background);
            // The message TextView is looked up by the Material library's id so its colour can be
            // set to match the white action text on every background.
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            return snackbar;
        }
    }
}
