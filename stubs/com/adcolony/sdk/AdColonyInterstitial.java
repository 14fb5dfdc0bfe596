/* Stand-in for the AdColony SDK class AdColonyInterstitial, a loaded interstitial; never created, since nothing fills. */
package com.adcolony.sdk;

/** A loaded interstitial. */
public class AdColonyInterstitial {

    /**
     * This does nothing, unlike the real show, which displays the ad.
     */
    public void show() {
    }
}
