// Stand-in for com.nabinbhandari.android.permissions.Permissions (nabinbhandari permissions, not
// served). There is no screen here to ask from, so check reads the real permission state: all
// granted calls onGranted, otherwise onDenied gets the ones not granted. Rationale and options
// would only shape that screen.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(context, denied);
    }

    public static class Options {
        public Options sendDontAskAgainToSettings(boolean send) {
            return this;
        }

        public Options setRationaleDialogTitle(String title) {
            return this;
        }
    }
}
