/*
 * Stand-in for android.app.wallpaper.WallpaperDescription, a class of Android 16 that the host's android-all 15 lacks
 * while Robolectric 4.18.1's ShadowWallpaperManager names it in its fields and methods: without it the first use of
 * WallpaperManager (MainPresenter's avatar without a contact photo) fails with NoClassDefFoundError. The shadow
 * only needs the type to exist; the app never makes one.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
