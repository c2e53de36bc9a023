/*
 * Handles the broadcast fired when a permission notification is dismissed. It reads the permission
 * names from an intent extra and checks foreground state through AppStatus. It then either
 * relaunches PermissionsActivity with the same names or cancels those requests in
 * PermissionManager.
 */
package com.fenvevo.sismos_v2.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.intentfilter.androidpermissions.PermissionManager;

import java.util.Arrays;

public class NotificationDismissReceiver extends BroadcastReceiver {

    public static final Logger logger = Logger.loggerFor(NotificationDismissReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the same extra key that startPermissionsActivity writes, so the list passes
        // through unchanged.
        String[] permissions = intent.getStringArrayExtra("com.fenvevo.sismos_v2.PERMISSIONS");

        boolean isPermissionActivityInForeground = new AppStatus(context).isInForeground();
        // Reopen the permission request while the app is in the foreground, otherwise cancel it
        if (isPermissionActivityInForeground) {
            startPermissionsActivity(context, permissions);
        }else{
            PermissionManager.getInstance(context).cancelPermissionRequests(Arrays.asList(permissions));
        }

        // The message says Cancelling even when the foreground branch reopened the activity
        // instead.
        logger.i("Pending permission notification dismissed. Cancelling: " +
                    Arrays.toString(permissions));
    }

    public final void startPermissionsActivity(Context context, String[] permissions) {
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra("com.fenvevo.sismos_v2.PERMISSIONS", permissions);
        // A receiver's context is not an Activity, so starting an activity from it needs a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
