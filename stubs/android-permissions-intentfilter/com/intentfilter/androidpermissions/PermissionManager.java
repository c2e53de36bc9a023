// Stand-in for com.intentfilter.androidpermissions.PermissionManager (intentfilter
// android-permissions, not served). There is no screen here to ask from, so checkPermissions reads
// the real permission state: all granted calls onPermissionGranted, otherwise onPermissionDenied.
package com.intentfilter.androidpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Collection;

public class PermissionManager {
    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    /** A new manager each time (it holds no state), so it always reads the current application. */
    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context.getApplicationContext());
    }

    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    /** checkPermissions answers at once, so no request is ever pending here: nothing to cancel. */
    public void cancelPermissionRequests(Collection<String> permissions) {
    }

    public interface PermissionRequestListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
