package pl.weldevo.netigenapi;

public class Const {

    /**
     * The games API; the system property weldevo.api points a run at another server.
     */
    static String getApiUrl() {
        return System.getProperty("weldevo.api", "https://api.games.example/v2/games/");
    }

    /**
     * A flavour flag, like ConstFlavors' ones: this build is not the Samsung store's.
     */
    public static boolean isSamsung() {
        return false;
    }
}
