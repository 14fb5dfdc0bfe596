/*
 * Stand-in for the Android SDK 36 class android.app.wallpaper.WallpaperDescription, for tests only:
 * Robolectric 4.18.1's ShadowWallpaperManager names it in its method signatures, and SDK 35 lacks it,
 * so WallpaperManager cannot load without it (robolectric/robolectric#11520). Nothing calls it.
 */
package android.app.wallpaper;

/** Never made; only its name has to resolve. */
public final class WallpaperDescription {

    /**
     * Private and empty, so the name resolves but no instance can be made.
     */
    private WallpaperDescription() {
    }
}
