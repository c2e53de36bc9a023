/*
 * Read-only style holder: the getters return each value as stored, and the nested Builder is the
 * only code that writes the fields, reaching the private fields of the instance it wraps directly.
 * Values group by text role (call-to-action, primary, secondary, tertiary), each with typeface,
 * size, colour and background, plus one background for the whole ad. Sizes are floats and colours
 * ints, so their unset value is 0 rather than null.
 */
package com.fenvevo.sismos_v2.utils.nativetemplates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Look of a TemplateView: backgrounds, typefaces, text colours and sizes. A value left unset (null
 * or 0) keeps the layout's own look.
 */
public class NativeTemplateStyle {

    /**
     * Fields of the call-to-action button; the three other text roles below repeat this same
     * four-field pattern.
     */
    private Typeface callToActionTextTypeface;
    private float callToActionTextSize;
    /**
     * A colour int of 0 is fully transparent black, so a deliberate 0 here reads the same as an
     * unset colour.
     */
    private int callToActionTypefaceColor;
    private ColorDrawable callToActionBackgroundColor;

    private Typeface primaryTextTypeface;
    private float primaryTextSize;
    private int primaryTextTypefaceColor;
    private ColorDrawable primaryTextBackgroundColor;

    private Typeface secondaryTextTypeface;
    private float secondaryTextSize;
    private int secondaryTextTypefaceColor;
    private ColorDrawable secondaryTextBackgroundColor;

    private Typeface tertiaryTextTypeface;
    private float tertiaryTextSize;
    private int tertiaryTextTypefaceColor;
    private ColorDrawable tertiaryTextBackgroundColor;

    /**
     * Background of the whole template, separate from the per-text backgrounds.
     */
    private ColorDrawable mainBackgroundColor;

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public Typeface getTertiaryTextTypeface() {
        return tertiaryTextTypeface;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public int getTertiaryTextTypefaceColor() {
        return tertiaryTextTypefaceColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return tertiaryTextBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {

        /**
         * The single instance every with... call writes into; build() hands back this same object
         * rather than a copy, so using the builder after build() changes a style already handed
         * out.
         */
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public Builder withCallToActionBackgroundColor(ColorDrawable callToActionBackgroundColor) {
            styles.callToActionBackgroundColor = callToActionBackgroundColor;
            return this;
        }

        /**
         * Fields no with... method sets keep null or 0.
         */
        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
