package pl.weldevo.entertainment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.weldevo.netigenapi.WeldevoApiEngine;

/**
 * Runs the app as Android would under Robolectric: the host's set-up, the launcher activity, the
 * splash's hand-over to the home screen, and waits for work done on other threads.
 */
public final class AppRun {

    public static final int SOUND_MS = 1000;

    /**
     * Tells Robolectric's MediaPlayer about the sound files and clears the statics that an earlier
     * run in this JVM left behind.
     */
    public static void hostSetUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        MainActivity.backgroundPlayer = null;
        Field engine = WeldevoApiEngine.class.getDeclaredField("instance");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    /**
     * Starts the manifest's launcher activity.
     */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Lets the splash time pass and opens the activity that the splash starts.
     */
    public static MainActivity home(Activity splash) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
