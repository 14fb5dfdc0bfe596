/* Stand-in for the Google Mobile Ads SDK class VideoOptions: video settings for ads that never fill. */
package com.google.android.gms.ads;

/** Video settings; nothing plays, so nothing is kept. */
public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
