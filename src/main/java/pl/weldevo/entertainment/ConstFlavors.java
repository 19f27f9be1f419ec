/*
 * Per-flavor constants: the photo count ImageTextFragment uses for arrow visibility, and the ad
 * ids MainActivity returns to its banner base class.
 */
package pl.weldevo.entertainment;

public class ConstFlavors {
    public static final int imageSize = 30;
    public static final String APP_ID = "ADMOB_APP_ID_PLACEHOLDER";
    public static final String BANNER_ID = "ADMOB_BANNER_ID_PLACEHOLDER";
    public static final String FULL_SCREEN_ID = "ADMOB_FULL_SCREEN_ID_PLACEHOLDER";
    public static final boolean isMusicLong = true;
    public static final boolean isMusicSmall = false;

}
