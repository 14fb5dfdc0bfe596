/*
 * Subclasses start the flow by calling requestPermissionsWithRationale with a set of permissions
 * and a request code. If every permission is already held, onPermissionGranted runs at once.
 * Otherwise it either shows a one-button dialog that makes the system request when OK is tapped,
 * or makes the request directly. The system's answer comes back through
 * onRequestPermissionsResult, which turns all grant results into one verdict and passes the same
 * request code to onPermissionGranted or onPermissionDenied.
 */
package vellelia.republicday.photo.frame.Activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Base of screens that need runtime permissions: asks for them (with a short rationale when
 * Android says one is due) and reports the answer to onPermissionGranted/onPermissionDenied.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    public abstract void requestStoragePermissions();

    public void requestPermissionsWithRationale(final String[] permissions, final int requestCode) {
        // granted starts true and any missing permission turns it false. showRationale is an OR
        // over the missing permissions, so one that is due is enough to show the dialog. An empty
        // array skips the loop and reports a grant at once.
        boolean granted = true;
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        if (granted) {
            onPermissionGranted(requestCode);
        } else if (showRationale) {
            // The request is made only from the OK button, so neither callback runs until the
            // system has answered that request.
            new AlertDialog.Builder(this)
                    .setMessage("This permission is needed to add your photos.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outer activity is named because `this` here is the click
                            // listener. The final parameters are captured for the later click.
                            ActivityCompat.requestPermissions(RuntimePermissionsActivity.this, permissions, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a denial. Without the length check, the loop would leave
        // granted true. For example, {GRANTED, DENIED} gives a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }
}
