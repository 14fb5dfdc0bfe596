/*
 * Stand-in for the image-cropper library's CropImage entry point (names shortened as the code
 * calls them): a(uri) builds a crop request that N(activity) starts as CropImageActivity for
 * request 203; b(intent) reads the crop screen's result back.
 */
package com.croplib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    static final String EXTRA_ASPECT_X = "CROP_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_ASPECT_Y";

    /** Starts a crop request for the image at uri. */
    public static ActivityBuilder a(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result carried by data; its uri is null when data is null. */
    public static CropImageView.b b(Intent data) {
        // Never null, unlike the library, which gives null for null data.
        return new CropImageView.b(data == null ? null : data.getData());
    }

    /** Crop request options. Only the aspect ratio changes the crop; the others are accepted as called. */
    public static class ActivityBuilder {
        private final Uri source;
        private int aspectX = 1, aspectY = 1;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Guidelines mode of the crop view. */
        public ActivityBuilder r(CropImageView.d guidelines) {
            // Ignored here, unlike the library.
            return this;
        }

        public ActivityBuilder B(boolean flag) {
            return this;
        }

        public ActivityBuilder q(boolean flag) {
            return this;
        }

        /** Aspect ratio of the crop, width : height. */
        public ActivityBuilder g(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Opens the crop screen; its result comes back to activity with request code 203. */
        public void N(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, 203);
        }
    }
}
