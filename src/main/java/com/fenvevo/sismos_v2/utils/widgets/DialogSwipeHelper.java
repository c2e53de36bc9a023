/*
 * Tutorial dialog that explains notification access with two images, one of them given a
 * slide-right animation. Accept closes it, opens the system notification listener settings and
 * then tells the callback that access was started. Cancel closes it and reports the cancel.
 * Buttons and images exist only after onCreate has run.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvevo.sismos_v2.R;
import com.squareup.picasso.Picasso;

public class DialogSwipeHelper extends Dialog implements View.OnClickListener , CompoundButton.OnCheckedChangeListener{

    public DialogSwipeCallBack callback;
    public Button cancelButton;
    public Button acceptButton;
    public ImageView notificationImage;
    public ImageView swipeImage;

    public DialogSwipeHelper(@NonNull Context context, DialogSwipeCallBack _callback) {
        super(context, R.style.Theme_Dialog_Translucent);
        this.callback = _callback;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any id other than accept's belongs to
        // the cancel button.
        if(v.getId() == acceptButton.getId()) {
            dismiss();
            // The settings screen is requested after dismiss and before the callback runs.
            getContext().startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            callback.onStartedNotificationAccess();
        }else {
            dismiss();
            callback.onCancelNotificationAccess();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Neither back press nor an outside touch closes the dialog, so it ends only through one
        // of its two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_swipe_tutorial);
        swipeImage = findViewById(R.id.swipeImage);
        notificationImage = findViewById(R.id.notificationImage);
        swipeImage.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_animation));

        cancelButton = findViewById(R.id.btnCancel);
        acceptButton = findViewById(R.id.btnEntendido);
        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The notification image is decoded at no more than 540 by 960 px, and onlyScaleDown
        // leaves smaller sources at their own size.
        Picasso.with(getContext())
                .load(R.drawable.notification_access)
                .resize(540, 960)
                .onlyScaleDown()
                .into(notificationImage);

        Picasso.with(getContext())
                .load(R.drawable.swipe)
                .into(swipeImage);
    }


    public interface DialogSwipeCallBack {

        void onStartedNotificationAccess();

        void onCancelNotificationAccess();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
