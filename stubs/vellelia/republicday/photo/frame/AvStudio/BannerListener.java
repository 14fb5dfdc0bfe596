/* Stand-in for the ironSource SDK's banner listener, under the project's name; nothing fills, so only onBannerLoadFailed is called. */
package vellelia.republicday.photo.frame.AvStudio;

/** Banner events. */
public interface BannerListener {

    void onBannerLoaded();

    void onBannerLoadFailed(AdError2 error);

    void onBannerClicked();

    void onBannerExpanded();

    void onBannerCollapsed();

    void onBannerLeftApplication();
}
