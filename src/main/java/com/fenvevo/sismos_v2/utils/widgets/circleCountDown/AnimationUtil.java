package com.fenvevo.sismos_v2.utils.widgets.circleCountDown;

import android.view.View;

/**
 * Shows or hides a view with an animation: with(view).duration(ms).animation(type)
 * .visibility(v).ready(). Type 0 fades, any other scales.
 */
public class AnimationUtil {

    public static final int FADE = 0;

    private final View view;
    private long duration = 300;
    private int animation = FADE;
    private int visibility = View.VISIBLE;

    private AnimationUtil(View view) {
        this.view = view;
    }

    public static AnimationUtil with(View view) {
        return new AnimationUtil(view);
    }

    public AnimationUtil duration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimationUtil animation(int animation) {
        this.animation = animation;
        return this;
    }

    public AnimationUtil visibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * Starts the animation: a view being shown is made visible first, one being hidden gets its
     * visibility when the animation ends.
     */
    public void ready() {
        boolean show = visibility == View.VISIBLE;
        float from = show ? 0f : 1f;
        float to = show ? 1f : 0f;
        if (animation == FADE) {
            view.setAlpha(from);
        } else {
            view.setScaleX(from);
            view.setScaleY(from);
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        (animation == FADE ? view.animate().alpha(to) : view.animate().scaleX(to).scaleY(to))
                .setDuration(duration)
                .withEndAction(() -> view.setVisibility(visibility))
                .start();
    }
}
