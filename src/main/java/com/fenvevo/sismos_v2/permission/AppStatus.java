/*
 * Reports whether the app's own process is running at foreground importance. It does this by
 * finding the entry whose process name matches the application's own in the system's list of
 * running processes.
 */
package com.fenvevo.sismos_v2.permission;

import android.app.ActivityManager;
import android.content.Context;

public class AppStatus {

    public Context context;

    public AppStatus(Context context) {
        this.context = context;
    }

    public boolean isInForeground() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }

        // Also reached when no running process carries the app's process name.
        return false;
    }
}
