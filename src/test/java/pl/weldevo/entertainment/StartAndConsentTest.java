/*
 * Robolectric tests of start-up and the ad consent. In the default locale, the launcher splash
 * shows an image, creates the engine and asks nothing; only after the splash delay does it start
 * MainActivity and finish. Under the de-rDE qualifiers, the test walks through a refusal, which
 * yields a non-personalised request, then a second launch that does not ask. It then uses the menu
 * reset, which restarts the splash in a new task that asks again.
 */
package pl.weldevo.entertainment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.weldevo.netigenapi.WeldevoApiEngine;
import pl.weldevo.rodo.ConstRodo;

@RunWith(RobolectricTestRunner.class)
public class StartAndConsentTest {

    @Before
    public void setUp() throws Exception {
        AppRun.hostSetUp();
    }

    @Test
    public void theLauncherShowsTheSplashStartsTheAdsAndOpensTheHomeScreen() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(shadowOf(splash).getContentView() instanceof ImageView);
        assertTrue(WeldevoApiEngine.getInstance() != null);
        assertNull("outside the EEA nothing is asked", ShadowDialog.getLatestDialog());
        // Nothing starts before the two-second splash delay, and idling three seconds passes it.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheSplashAsksOnceAndTheMenuResetAsksAgain() throws Exception {
        Activity splash = AppRun.launch();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Even past the delay, no activity starts while the non-cancelable question is open.
        assertNull("waits for the answer", shadowOf(splash).getNextStartedActivity());

        // The negative button stores a refusal, so any request built afterwards carries npa set to
        // 1.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainActivity main = AppRun.home(splash);
        assertEquals("1", ConstRodo.getAdRequest(main)
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        Activity second = AppRun.launch();
        // The same dialog is still the latest, so the second splash created none.
        assertSame("a second start does not ask", question, ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Pops the intent the second splash started, so that the restart read from main later is
        // the next one in the queue.
        shadowOf(second).getNextStartedActivity();

        main.findViewById(R.id.menu).performClick();
        shadowOf(getMainLooper()).idle();
        View reset = main.findViewById(R.id.resetAds);
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(main.isFinishing());

        // Creating a splash from the restart intent shows a new question, since the reset removed
        // the stored answer.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != question && asked.isShowing());
        assertFalse(ConstRodo.isAnswered(main));
    }
}
