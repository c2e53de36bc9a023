/*
 * Fluent setters store style and text on the instance; show() builds a new TextView bubble with a
 * rounded GradientDrawable, wraps it in a PopupWindow and drops it under the anchor view. The
 * popup is not kept, so only a touch outside it or, with clickToHide, a tap on the bubble closes
 * it.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: a rounded bubble of text shown next to a view, built with on(view) and shown with
 * show().
 */
public class ViewTooltip {

    public enum Position {
        BOTTOM
    }

    private final View view;
    private boolean clickToHide;
    private int color = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private int textGravity = Gravity.START;
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 14f;
    private String text = "";

    private ViewTooltip(View view) {
        this.view = view;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    /**
     * BOTTOM, the one position, is where show() puts the bubble.
     */
    public ViewTooltip position(Position position) {
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant, passed with the size straight to
     * TextView.setTextSize; the default is 14sp.
     */
    public ViewTooltip textSize(int unit, float textSize) {
        this.textSizeUnit = unit;
        this.textSize = textSize;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Shows the bubble below the view, centred on it and no wider than the screen less a margin.
     */
    public void show() {
        Context context = view.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 12dp in pixels, used as the padding on all four sides and as each side's margin in the
        // width cap: at density 3 this is 36px, so on a 1080px screen the bubble wraps at 1080 -
        // 72 = 1008px.
        int padding = (int) (12 * density);

        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(textColor);
        bubble.setGravity(textGravity);
        bubble.setTextSize(textSizeUnit, textSize);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - 2 * padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * density);
        bubble.setBackground(background);

        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus outside touchability let a touch outside the bubble close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        if (clickToHide) {
            bubble.setOnClickListener(v -> popup.dismiss());
        }
        // Measured here because the bubble is not laid out yet; without this getMeasuredWidth
        // would be 0 and the offset would be half the view's width.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset centres the bubble: a 200px view and a 120px bubble give (200 - 120) / 2 =
        // 40, while a bubble wider than the view gets a negative offset and starts left of the
        // view.
        popup.showAsDropDown(view, (view.getWidth() - bubble.getMeasuredWidth()) / 2, 0);
    }
}
