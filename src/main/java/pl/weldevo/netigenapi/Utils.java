/*
 * Opens a store page or a web address through whichever installed app handles a view intent for
 * it.
 */
package pl.weldevo.netigenapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Utils {

    public static void openMarketLink(Activity activity, String packageName) {
        // Builds a market: address from the package name; a device with no app for that scheme
        // gets openLink's toast instead.
        openLink(activity, "market://details?id=" + packageName);
    }

    /**
     * Where nothing can open the url, a short toast says so instead of crashing.
     */
    public static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "browser not found", Toast.LENGTH_SHORT).show();
        }
    }
}
