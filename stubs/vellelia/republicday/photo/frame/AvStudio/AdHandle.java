/* Stand-in for the AdColony SDK's loaded interstitial, under the project's name; never created, since nothing fills. */
package vellelia.republicday.photo.frame.AvStudio;

/** A loaded interstitial. */
public class AdHandle {

    public void show() {
    }
}
