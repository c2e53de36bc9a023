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

    private final Builder builder;

    private Snacky(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    private Snackbar make(@ColorInt int background) {
        View root = builder.activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(root, builder.text, builder.duration);
        if (builder.actionText != null) {
            snackbar.setAction(builder.actionText, builder.actionClickListener);
            snackbar.setActionTextColor(Color.WHITE);
        }
        snackbar.getView().setBackgroundColor(background);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        return snackbar;
    }

    public static class Builder {

        private Activity activity;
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
            return new Snacky(this).make(ContextCompat.getColor(activity, R.color.colorRojo));
        }

        public Snackbar info() {
            return new Snacky(this).make(ContextCompat.getColor(activity, R.color.colorPrimary));
        }

        public Snackbar success() {
            return new Snacky(this).make(ContextCompat.getColor(activity, R.color.colorVerde));
        }
    }
}
