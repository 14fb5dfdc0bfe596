/* Stand-in for the ironSource SDK's banner size class, under the project's name; banners never fill. */
package vellelia.republicday.photo.frame.AvStudio;

/** Banner sizes. */
public class AdConfig {

    public static final AdConfig BANNER_SIZE = new AdConfig();

    private AdConfig() {
    }
}
