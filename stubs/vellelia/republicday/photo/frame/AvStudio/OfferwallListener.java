/* Stand-in for the ironSource SDK's offerwall listener, under the project's name; nothing fills, so only onGetOfferwallCreditsFailed is called. */
package vellelia.republicday.photo.frame.AvStudio;

/** Offerwall events. */
public interface OfferwallListener {

    void onOfferwallAvailable(boolean available);

    void onOfferwallOpened();

    void onOfferwallShowFailed(AdError2 error);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFailed(AdError2 error);

    void onOfferwallClosed();
}
