/*
 * Builds custom toasts from a shared layout, setting the message, a background shape chosen by
 * type, and an icon. Types 1 to 6 map to the success, warning, error, info, default and confusing
 * shapes, in the order of the static constants. One overload picks a built-in icon per type, tints
 * it white and toggles an extra image. The other overload takes the icon resource from the caller.
 * Both return the toast without showing it, so the caller must call show.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenvevo.sismos_v2.R;

public class FancyToast extends Toast {

    /**
     * These are plain mutable ints. makeText compares the type against the literals 1 to 6 rather
     * than reading these fields.
     */
    public static int SUCCESS = 1;
    public static int WARNING = 2;
    public static int ERROR = 3;
    public static int INFO = 4;
    public static int DEFAULT = 5;
    public static int CONFUSING = 6;

    public FancyToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, String message, int duration, int type, boolean image) {

        // A plain Toast is built, not a FancyToast; the subclass only hosts the static factories.
        Toast toast = new Toast(context);
        toast.setDuration(duration);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout parameters of the XML root are not applied.
        View layout = inflater.inflate(R.layout.fancytoast_layout, null, false);

        TextView textView = layout.findViewById(R.id.toast_text);
        LinearLayout linearLayout = layout.findViewById(R.id.toast_type);
        ImageView imageViewIcon = layout.findViewById(R.id.toast_icon);
        ImageView imageView4 = layout.findViewById(R.id.imageView4);

        textView.setText(message);

        // The flag affects only the extra image: true shows it and false removes it from the
        // layout.
        if (image) {
            imageView4.setVisibility(View.VISIBLE);
        } else if (!image) {
            imageView4.setVisibility(View.GONE);
        }

        // A type outside 1 to 6 matches no branch, leaving the layout's own background and icon in
        // place.
        if (type == 1) {
            linearLayout.setBackgroundResource(R.drawable.success_shape);
            imageViewIcon.setImageResource(R.drawable.ic_check_white_24dp);
        } else if (type == 2) {
            linearLayout.setBackgroundResource(R.drawable.warning_shape);
            imageViewIcon.setImageResource(R.drawable.ic_pan_tool_black_24dp);
        } else if (type == 3) {
            linearLayout.setBackgroundResource(R.drawable.error_shape);
            imageViewIcon.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (type == 4) {
            linearLayout.setBackgroundResource(R.drawable.info_shape);
            imageViewIcon.setImageResource(R.drawable.ic_info_outline_black_24dp);
        } else if (type == 5) {
            linearLayout.setBackgroundResource(R.drawable.default_shape);
            // The default type hides the icon instead of setting one, so the white filter below
            // has no visible effect for it.
            imageViewIcon.setVisibility(View.GONE);
        } else if (type == 6) {
            linearLayout.setBackgroundResource(R.drawable.confusing_shape);
            imageViewIcon.setImageResource(R.drawable.ic_refresh_black_24dp);
        }

        // The tint is applied for every type, so each built-in icon shows in white whatever its
        // own color.
        imageViewIcon.setColorFilter(ContextCompat.getColor(context, android.R.color.white));

        toast.setView(layout);
        return toast;
    }

    /**
     * Unlike the other overload, this one applies no tint and leaves the extra image at its layout
     * default.
     */
    public static Toast makeText(Context context, String message, int duration, int type, int icon) {

        Toast toast = new Toast(context);
        toast.setDuration(duration);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.fancytoast_layout, null, false);

        TextView textView = layout.findViewById(R.id.toast_text);
        LinearLayout linearLayout = layout.findViewById(R.id.toast_type);
        ImageView imageViewIcon = layout.findViewById(R.id.toast_icon);

        textView.setText(message);

        if (type == 1) {
            linearLayout.setBackgroundResource(R.drawable.success_shape);
            imageViewIcon.setImageResource(icon);
        } else if (type == 2) {
            linearLayout.setBackgroundResource(R.drawable.warning_shape);
            imageViewIcon.setImageResource(icon);
        } else if (type == 3) {
            linearLayout.setBackgroundResource(R.drawable.error_shape);
            imageViewIcon.setImageResource(icon);
        } else if (type == 4) {
            linearLayout.setBackgroundResource(R.drawable.info_shape);
            imageViewIcon.setImageResource(icon);
        } else if (type == 5) {
            linearLayout.setBackgroundResource(R.drawable.default_shape);
            // Type 5 hides the icon here too, so the icon argument is ignored for it.
            imageViewIcon.setVisibility(View.GONE);
        } else if (type == 6) {
            linearLayout.setBackgroundResource(R.drawable.confusing_shape);
            imageViewIcon.setImageResource(icon);
        }

        toast.setView(layout);
        return toast;
    }

}
