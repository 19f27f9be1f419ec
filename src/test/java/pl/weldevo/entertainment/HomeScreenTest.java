/*
 * Robolectric tests of the home screen, reached through the real launch path: each test resets
 * statics, launches the launcher activity, lets the splash hand over and idles the main looper
 * before acting. The private helpers click views, run the queued main-thread work and read texts,
 * so each assertion sees the state after the click's handlers have finished. The tests cover the
 * photo list, the photo view with its arrows and its enlarge and sound buttons, the background
 * music and mute, and the menu's about panel, store and link intents, and the toast when nothing
 * can open a link.
 */
package pl.weldevo.entertainment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics let shows() draw drawables into a bitmap and read real pixel colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.hostSetUp();
        main = AppRun.home(AppRun.launch());
        // Runs what the home screen posted to the main looper during setup before any test acts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsThirtyPhotosInARowTheBannerAndTheMusic() {
        RecyclerView list = main.findViewById(R.id.recyclerImageView);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        AdView banner = (AdView) ((ViewGroup) main.findViewById(R.id.adView)).getChildAt(0);
        assertEquals(ConstFlavors.BANNER_ID, banner.getAdUnitId());
        ShadowMediaPlayer music = shadowOf(MainActivity.backgroundPlayer);
        assertEquals(R.raw.podklad, music.getSourceResId());
        assertTrue(MainActivity.backgroundPlayer.isPlaying() && MainActivity.backgroundPlayer.isLooping());
        // A left volume of 0.5 is the music's normal level; the sound test checks that it drops
        // below this and comes back.
        assertEquals(0.5f, music.getLeftVolume(), 0f);
    }

    @Test
    public void tappingAPhotoOpensItAndBackReturnsToTheList() {
        openPhoto(2);
        assertEquals("Snake 3", text(R.id.title));
        assertEquals("Snake number 3 of the collection.", text(R.id.description));
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void theArrowsStepThroughThePhotosAndHideAtTheEnds() {
        openPhoto(0);
        assertEquals(View.GONE, main.findViewById(R.id.arrowLeft).getVisibility());
        // performClick fires even on a GONE view, so this checks that the first photo ignores a
        // step back rather than relying on the arrow being hidden.
        tap(R.id.arrowLeft);
        assertEquals("Snake 1", text(R.id.title));
        // Thirty taps from photo 1 are one more than the 29 steps to photo 30, so the extra tap
        // checks that the last photo does not step past the end.
        for (int i = 0; i < 30; i++) {
            tap(R.id.arrowRight);
        }
        assertEquals("Snake 30", text(R.id.title));
        assertEquals(View.GONE, main.findViewById(R.id.arrowRight).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.arrowLeft).getVisibility());
        tap(R.id.arrowLeft);
        assertEquals("Snake 29", text(R.id.title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.arrowRight).getVisibility());
    }

    @Test
    public void tappingTheImageEnlargesItAndBack() {
        openPhoto(0);
        View guideline = main.findViewById(R.id.guideline4);
        tap(R.id.imageSmall);
        // guideline4's guidePercent is 0.95 while the image is enlarged and 0.5 in the normal
        // layout; a second tap on the image restores it.
        assertEquals(0.95f, ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent, 0f);
        tap(R.id.imageSmall);
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent, 0f);
    }

    @Test
    public void playPlaysThePhotosSoundWithTheMusicTurnedDown() {
        List<MediaPlayer> sounds = new ArrayList<>();
        // The create listener records every MediaPlayer made after this point, so sounds holds the
        // photo sounds in play order and leaves out the background player made in setup.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        ShadowMediaPlayer music = shadowOf(MainActivity.backgroundPlayer);
        openPhoto(0);
        tap(R.id.playMusic);
        assertEquals(R.raw.img1, shadowOf(sounds.get(0)).getSourceResId());
        assertTrue(sounds.get(0).isPlaying());
        assertTrue(music.getLeftVolume() < 0.5f);
        // AppRun.SOUND_MS is the length Robolectric reports for every sound, so idling 100 ms past
        // it lets the sound complete and the music volume return to 0.5.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppRun.SOUND_MS + 100));
        assertEquals(0.5f, music.getLeftVolume(), 0f);

        tap(R.id.arrowRight);
        tap(R.id.playMusic);
        // After one step right, the second sound comes from img2, the next photo's resource.
        assertEquals(R.raw.img2, shadowOf(sounds.get(1)).getSourceResId());
    }

    @Test
    public void muteStopsTheMusicAndASecondTapResumesIt() throws Exception {
        MediaPlayer music = MainActivity.backgroundPlayer;
        // Lets the music play for 300 ms so that stoppedAt is past the start and the later
        // position check can tell resuming from restarting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(R.id.mute);
        assertFalse(music.isPlaying());
        int stoppedAt = music.getCurrentPosition();
        // The icon can change after the click returns, so AppRun.waitFor polls up to 200 times,
        // idling the looper each time, before the assertion.
        AppRun.waitFor(() -> shows(R.id.mute, R.drawable.btn_sound_off));
        assertTrue(shows(R.id.mute, R.drawable.btn_sound_off));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(R.id.mute);
        assertTrue(music.isPlaying());
        assertTrue("not from the start", music.getCurrentPosition() >= stoppedAt);
        AppRun.waitFor(() -> shows(R.id.mute, R.drawable.btn_sound_on));
        assertTrue(shows(R.id.mute, R.drawable.btn_sound_on));
    }

    @Test
    public void theMenuTogglesAboutAndOpensTheStoreAndTheLinks() {
        tap(R.id.menu);
        // The default locale of this run lies outside ConstRodo's EEA list, so the reset entry
        // stays hidden.
        assertEquals("the reset shows only in the EEA", View.GONE, main.findViewById(R.id.resetAds).getVisibility());
        tap(R.id.aboutUs);
        // The about button toggles: the first tap swaps aboutText for aboutUsText, and the second
        // swaps them back.
        assertEquals(View.GONE, main.findViewById(R.id.aboutText).getVisibility());
        assertEquals("Best Snakes is made with care. If you like it, rate us!", text(R.id.aboutUsText));
        tap(R.id.aboutUs);
        assertEquals(View.VISIBLE, main.findViewById(R.id.aboutText).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.aboutUsText).getVisibility());

        tap(R.id.rateUs);
        // getNextStartedActivity pops the intent, so each link check reads only the intent started
        // by the tap just before it.
        assertEquals("market://details?id=pl.weldevo.bestsnakes", shadowOf(main).getNextStartedActivity().getDataString());
        tap(R.id.facebook);
        assertEquals("https://www.facebook.com/examplestudio/", shadowOf(main).getNextStartedActivity().getDataString());
        tap(R.id.twitter);
        assertEquals("https://twitter.com/examplestudio", shadowOf(main).getNextStartedActivity().getDataString());
        tap(R.id.weldevo);
        assertEquals("https://www.studio.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLinkThatNothingCanOpenShowsAToast() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // that no activity handles, which drives Utils.openLink into its toast branch.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(R.id.menu);
        tap(R.id.rateUs);
        assertEquals("browser not found", ShadowToast.getTextOfLatestToast());
    }

    private void openPhoto(int position) {
        RecyclerView list = main.findViewById(R.id.recyclerImageView);
        // performClick on the row's ImageView reaches the ImageAdapter listener, which reports the
        // adapter position to the home screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Whether the image view shows the drawable's colour (each placeholder is one solid colour
     * behind its word), within what Glide's 16-bit decoding changes.
     */
    private boolean shows(int id, int drawable) {
        Drawable shown = ((ImageView) main.findViewById(id)).getDrawable();
        if (shown == null) {
            return false;
        }
        Bitmap pixels = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, 32, 32);
        shown.draw(new Canvas(pixels));
        int want = BitmapFactory.decodeResource(main.getResources(), drawable).getPixel(1, 1);
        int got = pixels.getPixel(1, 1);
        // Each channel must differ by less than 8; for example, a wanted red of 200 accepts 193 to
        // 207.
        return Math.abs(Color.red(got) - Color.red(want)) < 8
                && Math.abs(Color.green(got) - Color.green(want)) < 8
                && Math.abs(Color.blue(got) - Color.blue(want)) < 8;
    }
}
