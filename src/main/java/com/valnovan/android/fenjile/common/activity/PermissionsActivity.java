/*
 * Requests the runtime permissions given in the permissions extra and reports the outcome in two
 * ways: an activity result holding the permissions and results arrays, and a
 * PermissionResultRunnable posted shortly after. onResume either asks the system or, when all are
 * already granted, reports them as granted at once. Either way handleResults updates
 * PermissionsHelper's ignored list and the activity finishes.
 */
package com.valnovan.android.fenjile.common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.valnovan.android.fenjile.common.util.PermissionsHelper;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Arrays;

public class PermissionsActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the opening transition so the screen appears without animation.
        overridePendingTransition(0, 0);

        // With no permissions extra there is nothing to request. Finishing inside onCreate means
        // onResume never runs.
        if (getIntent() == null || !getIntent().hasExtra("permissions"))
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] permissions = getRequestedPermissions();
        if (!PermissionsHelper.hasPermissions(this, permissions)) {
            requestPermissions(permissions);
        } else {
            // When all permissions are already held, each is reported as PERMISSION_GRANTED
            // without showing a dialog.
            int[] results = null;
            if (permissions != null) {
                results = new int[permissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            }
            handleResults(permissions, results);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] results) {
        // Only request code 0, the one requestPermissions uses, is handled. A cancelled request
        // delivers empty arrays, so no permission is updated.
        if (requestCode == 0) {
            handleResults(permissions, results);
            finish();
        }
    }

    private void handleResults(String[] permissions, int[] results) {
        // The loop stops at the shorter array. Granted permissions leave the ignored set; each
        // denied one is added on its own.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED)
                PermissionsHelper.removeIgnoredPermissions(permissions[i]);
            else
                PermissionsHelper.addIgnoredPermissions(new String[]{permissions[i]});
        }

        // The runnable runs 100 ms later, after this activity has set its result and called
        // finish.
        ResourceUtils.postDelayed(new PermissionResultRunnable(this, permissions, results), 100L);

        Intent data = new Intent();
        data.putExtra("permissions", permissions);
        data.putExtra("results", results);
        setResult(RESULT_OK, data);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra("permissions");
    }

    final int getRequestTag() {
        // Returns -1 when the caller set no tag.
        return getIntent().getIntExtra("tag", -1);
    }
}
