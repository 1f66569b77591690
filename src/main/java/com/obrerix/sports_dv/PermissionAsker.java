package com.obrerix.sports_dv;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs granted when every permission is held, else requests them with nRequestCode. The activity
 * passes the result back through onRequestPermissionsResult.
 */
public class PermissionAsker {
    private final int nRequestCode;
    private final Runnable mGranted;
    private final Runnable mDenied;

    public PermissionAsker(int requestCode, Runnable granted, Runnable denied) {
        nRequestCode = requestCode;
        mGranted = granted;
        mDenied = denied;
    }

    public void askPermission(Activity activity, String... permissions) {
        for (String sPermission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, sPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, nRequestCode);
                return;
            }
        }
        mGranted.run();
    }

    /**
     * An empty result means the request was cancelled, which counts as denied.
     */
    public void onRequestPermissionsResult(int[] grantResults) {
        if (grantResults.length == 0) {
            mDenied.run();
            return;
        }
        for (int nResult : grantResults) {
            if (nResult != PackageManager.PERMISSION_GRANTED) {
                mDenied.run();
                return;
            }
        }
        mGranted.run();
    }
}
