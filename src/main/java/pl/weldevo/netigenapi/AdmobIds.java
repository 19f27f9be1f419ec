package pl.weldevo.netigenapi;

/**
 * Interfejs zawierajacy metody do konfiguracji Admoba w aplikacji
 */
interface AdmobIds {

    /**
     * Each getter returns a fixed AdMob identifier string.
     */
    String getAdmobAppID();

    String getBannerId();

    String getFullScreenId();

    boolean isMultiFullScreenApp();
}
