/*
 * Singleton that drives ads and promoted apps listed in a downloaded XML. requestAd and
 * requestMoreApps record what is wanted and start a DownloadXmlTask, whose xmlLoaded callback
 * sorts entries into the two lists and starts the requested loads. A random ad image loads through
 * Picasso into adBitmap, and showAdDialog hands it to an AdsFragment, which calls adClick or
 * adClose back. Promoted-app icons come from stringMoreAppItemMap, then BitmapFileManager's files,
 * then the network, and an asset JSON gives a separate local list.
 */
package pl.weldevo.netigenapi;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WeldevoApiEngine {

    private static final String MORE_APPS_JSON = "moreapps/moreapps.json";
    private static final String MORE_APPS_JSON_SAMSUNG = "moreapps/moreapps_samsung.json";

    private final Context context;
    private final String appPackageName;

    private Bitmap adBitmap;
    private AppInfo currentAppInfo;
    private RequestCreator requestCreator;
    private Target bitmapLoaderListener;
    private boolean isAdReady;
    private boolean isAdLoadingActive;
    /**
     * Set when the download starts and cleared only by xmlLoadError. After a successful load it
     * stays true, so later requests reuse adsInfoList and moreAppsInfoList instead of downloading
     * again.
     */
    private boolean isXmlLoadingActive;
    /**
     * Counts icon downloads started by loadMoreApp and not yet finished; a new pass over the
     * promoted list starts only at zero.
     */
    private int moreAppsLoadingActiveCounter;
    /**
     * Remember that a caller asked for an ad or for icons, so xmlLoaded can start the matching
     * load when the XML arrives later.
     */
    private boolean loadAd;
    private boolean loadMoreApps;
    private List<AppInfo> adsInfoList = new ArrayList<>();
    private List<AppInfo> moreAppsInfoList = new ArrayList<>();
    private Map<String, MoreAppItem> stringMoreAppItemMap = new Hashtable<>();
    /**
     * Picasso holds a target weakly, so the icons' targets are kept here until they arrive.
     */
    private Set<Target> moreAppTargets = new HashSet<>();
    private BitmapFileManager bitmapFileManager;
    private int screenWidth;
    private int screenHeight;
    private int moreAppIconSizeInPixels = 200;
    private static WeldevoApiEngine instance;
    private MoreAppItem[] localMoreAppItems;

    /**
     * Creates the instance on the first call only; later calls ignore their context and return the
     * same engine, as getInstance(Context) does.
     */
    public static WeldevoApiEngine initialize(Context context) {
        if (instance == null) {
            instance = new WeldevoApiEngine(context);
        }
        return instance;
    }

    private WeldevoApiEngine(Context context) {
        this.context = context;
        appPackageName = context.getPackageName();
        bitmapFileManager = new BitmapFileManager(context);
    }

    public static WeldevoApiEngine getInstance() {
        return instance;
    }

    public static WeldevoApiEngine getInstance(Context context){
        if(instance==null){
            instance = new WeldevoApiEngine(context);
        }
        return instance;
    }

    public boolean showAdDialog(FragmentManager fragmentManager, int container) {
        if (adBitmap == null || adBitmap.getWidth() <= 0) {
            return false;
        }

        AdsFragment fragment = new AdsFragment();
        // The commit is queued, so the fragment's view does not exist yet and sendAdImageBitmap
        // parks the bitmap until onCreateView. commitAllowingStateLoss lets this run even after
        // the activity has saved its state.
        fragmentManager.beginTransaction()
                .replace(container, fragment)
                .commitAllowingStateLoss();
        fragment.sendAdImageBitmap(adBitmap);
        return true;
    }

    void adClick() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the store page of the ad last picked by loadAd. FLAG_ACTIVITY_NEW_TASK is
            // needed because context need not be an Activity, and any failure, such as no handler
            // for the market scheme, shows a toast.
            intent.setData(Uri.parse("market://details?id="+ currentAppInfo.packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "browser not found", Toast.LENGTH_SHORT).show();
        }
    }

    void adClose() {
        // Afterwards adBitmap is null and isAdReady false, so the next requestAd loads a new
        // random ad from the list already held.
        destroyAd();
        isAdReady = false;
    }

    private void destroy() {
        destroyAd();
        instance = null;
    }

    private void destroyAd() {
        bitmapLoaderListener = null;
        requestCreator = null;
        if (adBitmap != null) {
            adBitmap.recycle();
            adBitmap = null;
        }
    }

    private void loadXmlData() {
        isXmlLoadingActive = true;
        new DownloadXmlTask().execute(Const.getApiUrl() + appPackageName);
    }

    void xmlLoaded(List<AppInfo> result) {
        // Entries are appended, not replaced; items with isAd go to the ad pool, the rest to the
        // promoted list.
        if (result.size() > 0) {
            for (AppInfo item : result) {
                if (item.isAd) {
                    adsInfoList.add(item);
                } else {
                    moreAppsInfoList.add(item);
                }
            }
        }
        if (loadAd && !isAdLoadingActive && adsInfoList.size() > 0) {
            loadAd(adsInfoList);
        }
        if (loadMoreApps && moreAppsLoadingActiveCounter == 0 && moreAppsInfoList.size() > 0) {
            loadMoreApps(moreAppsInfoList);
        }
    }

    private void loadAd(List<AppInfo> adsInfoList) {
        isAdLoadingActive = true;
        // Picks uniformly among all ads, so with three entries each has a one-in-three chance; the
        // pick is kept for adClick.
        currentAppInfo = adsInfoList.get(new Random().nextInt(adsInfoList.size()));
        // Held in a field because Picasso keeps its target only weakly, as moreAppTargets notes; a
        // target with no other reference could be collected before the image arrives.
        bitmapLoaderListener = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                adBitmap = bitmap;
                isAdLoadingActive = false;
                isAdReady = true;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The ad stays not ready, so a later requestAd can try again with another random
                // pick.
                isAdLoadingActive = false;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Fits 90 percent of the screen, for AdsFragment's margin; not kept in Picasso's memory
        // cache, since destroyAd recycles the bitmap.
        requestCreator = Picasso.with(context).load(currentAppInfo.fullAd)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .resize(screenWidth * 9 / 10, screenHeight * 9 / 10)
                .centerInside();
        // On a 1080×1920 screen the box is 972×1728, and centerInside scales the image to fit
        // inside it, keeping its aspect ratio.
        requestCreator.into(bitmapLoaderListener);
    }

    private void loadMoreApps(List<AppInfo> list) {
        // sprawdz czy jest w stringMoreAppItemMap
        // jeśli nie to sprawdz czy jest w BitmapFileManager

        for (AppInfo item : list) {
            // Icons already in the map are skipped, so repeated calls do not fetch the same app
            // twice.
            if (stringMoreAppItemMap.get(item.packageName) != null) {
                continue;
            }

            Bitmap bitmap = bitmapFileManager.tryLoadIconBitmap(item.packageName);
            if (bitmap != null) {
                addMoreAppItem(bitmap, item, item.packageName);
                continue;
            }

            loadMoreApp(item);
        }
    }

    private void loadMoreApp(final AppInfo item) {
        // Incremented before the request and decremented in both callbacks, so the count returns
        // to zero whether each icon loads or fails.
        moreAppsLoadingActiveCounter++;
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                moreAppTargets.remove(this);
                moreAppsLoadingActiveCounter--;
                bitmapFileManager.saveIconBitmap(item.packageName, bitmap);
                addMoreAppItem(bitmap, item, item.packageName);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                moreAppTargets.remove(this);
                moreAppsLoadingActiveCounter--;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        moreAppTargets.add(target);
        Picasso.with(context).load(item.appIcon)
                .resize(moreAppIconSizeInPixels, moreAppIconSizeInPixels)
                .into(target);
    }

    private void addMoreAppItem(Bitmap bitmap, AppInfo item, String iconKey) {
        MoreAppItem moreAppItem = new MoreAppItem(item);
        moreAppItem.setIconBitmap(bitmap);
        // Keyed by package name; Hashtable rejects a null key, so each promoted item needs a
        // PackageName.
        stringMoreAppItemMap.put(iconKey, moreAppItem);
    }

    public void requestAd(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        requestAd(metrics.widthPixels, metrics.heightPixels);
    }

    public void requestAd(int screenWidth, int screenHeight) {
        loadAd = true;
        // Screen size is only taken when no ad bitmap is held; with a loaded ad the call just sets
        // loadAd.
        if (adBitmap == null) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            if (!isXmlLoadingActive) {
                loadXmlData();
            } else if (!isAdLoadingActive && !isAdReady && adsInfoList.size() > 0) {
                loadAd(adsInfoList);
            }
        }
    }

    public void requestMoreApps(int iconSizeInPixels) {
        loadMoreApps = true;
        // Caps the icon size: 512 becomes 300, 128 stays 128.
        moreAppIconSizeInPixels = Math.min(iconSizeInPixels, 300);
        if (!isXmlLoadingActive) {
            loadXmlData();
        } else if (moreAppsLoadingActiveCounter == 0 && moreAppsInfoList.size() > 0) {
            loadMoreApps(moreAppsInfoList);
        }
    }

    public boolean isAdReady() {
        return isAdReady;
    }

    public void xmlLoadError() {
        isXmlLoadingActive = false;
    }

    public Map<String, MoreAppItem> getMoreAppsList() {
        // Live map filled as icons arrive, so its contents grow after requestMoreApps returns.
        return stringMoreAppItemMap;
    }


    public MoreAppItem[] getLocalMoreAppsList(){

        // Otworz assety,
        if(localMoreAppItems==null) {
            try {

                final String path =
                        Const.isSamsung() ?
                        MORE_APPS_JSON_SAMSUNG
                        : MORE_APPS_JSON;

                InputStream input = context.getAssets().open(path);
                Reader reader = new InputStreamReader(input);

                try {
                    Gson g = new Gson();
                    // Parsed once and cached; closing the reader in finally also closes the asset
                    // stream.
                    localMoreAppItems = g.fromJson(reader, MoreAppItem[].class);
                    return localMoreAppItems;
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read error nothing is cached, so the next call tries the asset again.
                return null;
            }
        }else {
            return localMoreAppItems;
        }
        //Wczytaj json z assetów i utwórz obiekty
    }
}
