/*
 * Robolectric tests of the house ad and more-apps code in WeldevoApiEngine, run against a
 * StubApiServer that serves the stubs folder. Each test clears the engine singleton, starts the
 * server and points weldevo.api at it. tearDown stops the server and clears the property, so the
 * next engine reads the default URL again. homeWithAd waits for the splash's ad request to finish
 * before opening the home screen, so the ad shows over it. The tests cover opening and dismissing
 * the ad, retrying after a failed download, icon files kept across engines, and the bundled
 * more-apps JSON.
 */
package pl.weldevo.netigenapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import api.StubApiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.weldevo.entertainment.AppRun;
import pl.weldevo.entertainment.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.hostSetUp();
        server = new StubApiServer(new File("stubs"));
        System.setProperty("weldevo.api", server.getApiUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("weldevo.api");
    }

    private MainActivity homeWithAd() throws Exception {
        Activity splash = AppRun.launch();
        // The engine downloads on another thread, so waitFor polls isAdReady while idling the
        // looper; the home screen then shows the ad when it is created.
        AppRun.waitFor(() -> WeldevoApiEngine.getInstance().isAdReady());
        MainActivity main = AppRun.home(splash);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theAdShowsOverTheHomeScreenAndATapOpensItsStorePage() throws Exception {
        MainActivity main = homeWithAd();
        assertTrue(main.findViewById(R.id.adImageView).getWidth() > 0);
        tap(main, R.id.adImageView);
        assertEquals("market://details?id=pl.weldevo.bestcats",
                shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        // One tap on the ad both opens its store page and removes the ad view.
        assertNull(main.findViewById(R.id.adImageView));
    }

    @Test
    public void theCloseIconAndTheBackdropDismissTheAdAndTheNextRequestLoadsAnother() throws Exception {
        MainActivity main = homeWithAd();
        WeldevoApiEngine engine = WeldevoApiEngine.getInstance();
        tap(main, R.id.closeAdImageView);
        assertNull(main.findViewById(R.id.adImageView));
        // Closing uses up the ad: isAdReady is false, and showAdDialog returns false until a new
        // request completes.
        assertFalse(engine.isAdReady());
        assertFalse(engine.showAdDialog(main.getFragmentManager(), android.R.id.content));

        engine.requestAd(main.getWindowManager().getDefaultDisplay());
        AppRun.waitFor(engine::isAdReady);
        assertTrue(engine.showAdDialog(main.getFragmentManager(), android.R.id.content));
        shadowOf(getMainLooper()).idle();
        tap(main, R.id.rootAdsFragmentLayout);
        assertNull(main.findViewById(R.id.adImageView));
        // A tap on the backdrop closes the ad without starting any activity, unlike a tap on the
        // ad image.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadLetsTheNextRequestTryAgain() throws Exception {
        // Appending to the URL makes the download fail, so the test waits for the private
        // isXmlLoadingActive flag to go false rather than for isAdReady, which would not turn
        // true.
        System.setProperty("weldevo.api", server.getApiUrl() + "unknown.");
        WeldevoApiEngine engine = WeldevoApiEngine.initialize(RuntimeEnvironment.getApplication());
        engine.requestAd(800, 600);
        Field downloading = WeldevoApiEngine.class.getDeclaredField("isXmlLoadingActive");
        downloading.setAccessible(true);
        AppRun.waitFor(() -> {
            try {
                return !downloading.getBoolean(engine);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(engine.isAdReady());

        System.setProperty("weldevo.api", server.getApiUrl());
        // The same engine retries with the working URL, which shows that the failed attempt left
        // nothing that blocks a new request.
        engine.requestAd(800, 600);
        AppRun.waitFor(engine::isAdReady);
        assertTrue(engine.isAdReady());
    }

    @Test
    public void moreAppsLoadsTheIconsKeepsThemAsFilesAndALaterLoadTakesThemFromThere() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WeldevoApiEngine engine = WeldevoApiEngine.initialize(app);
        engine.requestMoreApps(450);
        AppRun.waitFor(() -> engine.getMoreAppsList().size() == 2);
        MoreAppItem cats = engine.getMoreAppsList().get("pl.weldevo.bestcats");
        assertEquals("Best Cats", cats.getAppName());
        assertEquals(300, cats.getIconBitmap().getWidth());
        assertEquals(300, engine.getMoreAppsList().get("pl.weldevo.bestdogs").getIconBitmap().getHeight());
        File saved = new File(app.getFilesDir(), "pl.weldevo.bestcats.png");
        assertTrue(saved.exists());

        // A 512 px picture in the file tells a later load that took it from there.
        Files.copy(new File("stubs/images/icon_dogs.png").toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // hostSetUp clears only the engine singleton and leaves the app's files folder, so the new
        // engine meets the replaced icon file.
        AppRun.hostSetUp();
        WeldevoApiEngine later = WeldevoApiEngine.initialize(app);
        later.requestMoreApps(450);
        AppRun.waitFor(() -> later.getMoreAppsList().size() == 2);
        assertEquals(512, later.getMoreAppsList().get("pl.weldevo.bestcats").getIconBitmap().getWidth());
    }

    @Test
    public void theLocalMoreAppsListIsReadFromTheBundledJson() {
        // The bundled list is checked by index, so its order, cats then dogs, is part of what this
        // test fixes.
        MoreAppItem[] local = WeldevoApiEngine.initialize(RuntimeEnvironment.getApplication()).getLocalMoreAppsList();
        assertEquals(2, local.length);
        assertEquals("pl.weldevo.bestcats", local[0].getPackageName());
        assertEquals("Best Dogs", local[1].getAppName());
    }
}
