/* Stand-in for the ironSource SDK's interstitial listener, under the project's name; nothing fills, so only onInterstitialAdLoadFailed is called. */
package vellelia.republicday.photo.frame.AvStudio;

/** Interstitial events. */
public interface AdCallbacks {

    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(AdError2 error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(AdError2 error);

    void onInterstitialAdClicked();
}
