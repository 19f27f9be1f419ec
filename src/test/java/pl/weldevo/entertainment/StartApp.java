/*
 * Runs the whole app by hand against a StubApiServer that serves the stubs folder, with
 * weldevo.api pointed at it before any engine exists. It waits until the engine has a house ad
 * ready, then goes through the splash to the home screen. It prints each photo's name and
 * description and whether the music plays. It saves the screen's decor view as a PNG before and
 * after clicking the ad's close icon.
 */
package pl.weldevo.entertainment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import api.StubApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.weldevo.netigenapi.WeldevoApiEngine;

/**
 * Starts the app under Robolectric, the Android host here, with the API stand-in running:
 * mvn -B test -Dtest=StartApp. Not part of the test suite. Prints the home screen and saves its
 * picture, with the house ad over it and after closing it, under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubApiServer server = new StubApiServer(new File("stubs"));
        // Set before hostSetUp and launch, so the engine that the splash initialises reads the
        // server's URL through Const.getApiUrl.
        System.setProperty("weldevo.api", server.getApiUrl());
        AppRun.hostSetUp();
        Activity splash = AppRun.launch();
        AppRun.waitFor(() -> WeldevoApiEngine.getInstance().isAdReady());
        MainActivity main = AppRun.home(splash);
        shadowOf(getMainLooper()).idle();
        System.out.println("Home screen: " + main.recyclerImageView.getAdapter().getItemCount() + " photos");
        for (int i = 0; i < main.recyclerImageView.getAdapter().getItemCount(); i++) {
            System.out.println("  " + main.getPhoto(i).getName() + ": " + main.getPhoto(i).getDescription());
        }
        System.out.println("Music playing: " + MainActivity.backgroundPlayer.isPlaying());
        View close = main.findViewById(R.id.closeAdImageView);
        // closeAdImageView is found only while the house ad is shown, so a null here means no ad
        // reached the home screen, and the close step is skipped.
        System.out.println("House ad shown: " + (close != null));
        save(main, "target/home-ad.png");
        if (close != null) {
            close.performClick();
            shadowOf(getMainLooper()).idle();
        }
        save(main, "target/home.png");
        server.stop();
    }

    private static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
