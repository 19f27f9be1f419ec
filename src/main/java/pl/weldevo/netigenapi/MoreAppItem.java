package pl.weldevo.netigenapi;

import android.graphics.Bitmap;

/**
 * A promoted app with its icon; Gson fills the fields from the bundled moreapps JSON.
 */
public class MoreAppItem {

    private String packageName;
    private String appName;
    private String appIcon;
    private transient Bitmap iconBitmap;

    MoreAppItem(AppInfo appInfo) {
        packageName = appInfo.packageName;
        appName = appInfo.appName;
        appIcon = appInfo.appIcon;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }
}
