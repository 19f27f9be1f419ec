package pl.weldevo.netigenapi;

/**
 * One item of the API's XML: an ad (isAd) or a promoted app.
 */
class AppInfo {

    final String packageName;
    final String appName;
    final String appIcon;
    final String fullAd;
    final boolean isAd;
    final int priority;

    AppInfo(String packageName, String appName, String appIcon, String fullAd, boolean isAd,
             int priority) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
        this.fullAd = fullAd;
        this.isAd = isAd;
        this.priority = priority;
    }
}
