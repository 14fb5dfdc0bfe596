/* Stand-in for the AdColony SDK's interstitial listener, under the project's name; nothing fills, so only onRequestNotFilled is called. */
package vellelia.republicday.photo.frame.AvStudio;

/** Interstitial request events; callers override and call super on the ones with bodies. */
public abstract class AdCallbackAdapter {

    public abstract void onRequestFilled(AdHandle ad);

    public void onRequestNotFilled(AdLoadError error) {
    }

    public void onClosed(AdHandle ad) {
    }
}
