/* Stand-in for the Google Mobile Ads SDK class AdRequest: an empty request, since nothing ever fills. */
package com.google.android.gms.ads;

/** An ad request; it carries nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
