/*
 * Two static helpers that show a short toast, one from a string resource id and one from literal
 * text.
 */
package vellelia.republicday.photo.frame.AvStudio;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastHelper {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
