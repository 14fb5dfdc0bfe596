/*
 * Stand-in for the image-cropper library's CropImageView (names shortened as the code calls
 * them): holds the guidelines enum d and the crop result class b.
 */
package com.croplib.crop;

import android.net.Uri;

/**
 * Unlike the library's, not a View.
 */
public class CropImageView {

    /** Guidelines display mode. */
    public enum d {
        OFF, ON_TOUCH, ON
    }

    /** Result of a crop: g() is the cropped image's Uri. */
    public static class b {
        private final Uri uri;

        public b(Uri uri) {
            this.uri = uri;
        }

        public Uri g() {
            return uri;
        }
    }
}
