/*
 * Main screen: shows the photo list in a horizontal RecyclerView and plays looping background
 * music. It opens ImageTextFragment for a tapped photo, or MenuFragment from the menu button, each
 * stacked over the fragment container. The music player is held in static fields and shared with
 * ImageTextFragment, which turns it down while a photo sound plays. onPause pauses it and onResume
 * restarts it only if the user has not muted it; the mute button toggles it and remembers the
 * position.
 */
package pl.weldevo.entertainment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import pl.weldevo.netigenapi.BaseBannerActivity;

public class MainActivity extends BaseBannerActivity implements PhotoClickListener {

    /**
     * Static, so the player survives activity recreation and is passed by reference to each
     * ImageTextFragment.
     */
    public static MediaPlayer backgroundPlayer;
    /**
     * Playback position in milliseconds, saved on mute and restored with seekTo on unmute.
     */
    private static int length;
    /**
     * The user's mute choice; onResume restarts the music only when this is true.
     */
    private static boolean isMusicPlay;
    List<Photo> photos;
    @BindView(R.id.backgroundImage)
    ImageView backgroundImage;
    @BindView(R.id.recyclerImageView)
    RecyclerView recyclerImageView;
    @BindView(R.id.mute)
    ImageView mute;

    public static void playSound(Context context) {
        // Music comes from the raw resource named podklad, looked up by name at runtime.
        int id = context.getResources().getIdentifier("podklad", "raw", context.getPackageName());
        // Created only once, so a recreated activity reuses the same looping track instead of
        // starting a second one.
        if (backgroundPlayer == null) {
            backgroundPlayer = MediaPlayer.create(context.getApplicationContext(), id);
            backgroundPlayer.setLooping(true);
        }
        // Volume is reset to 0.5 on each call, the same level ImageTextFragment restores after its
        // sounds.
        backgroundPlayer.setVolume(0.5f, 0.5f);
        if (!backgroundPlayer.isPlaying()) {
            backgroundPlayer.start();
        }
    }

    @Override
    public RelativeLayout getBannerRelativeLayout() {
        return findViewById(R.id.adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // photos must be loaded before initRecyclerView and before any getPhoto call.
        photos = UtilsApps.getAllObject(this);
        initRecyclerView();
        mute.setVisibility(View.VISIBLE);
        // Each creation starts with the music on.
        isMusicPlay = true;
        playSound(this);
    }

    @Override
    protected void onPause() {
        // pause keeps the position, so the start call in onResume continues from where it stopped.
        if (backgroundPlayer != null) {
            backgroundPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMusicPlay) {
            if (backgroundPlayer != null) backgroundPlayer.start();
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerImageView.setLayoutManager(linearLayoutManager);
        ImageAdapter adapter = new ImageAdapter(photos, this, this);
        recyclerImageView.setAdapter(adapter);
    }

    @Override
    public void onClickPhoto(int position) {
        // add with addToBackStack stacks the fragment over the list so Back removes it; repeated
        // taps add further fragments instead of replacing one.
        ImageTextFragment fragment = ImageTextFragment.newInstance();
        fragment.setPhoto(position);
        fragment.setBackgroundPlayer(backgroundPlayer);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    public Photo getPhoto(int numberPhoto) {
        // An index outside the list throws IndexOutOfBoundsException, as List.get does.
        return photos.get(numberPhoto);
    }

    @OnClick({R.id.menu, R.id.mute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu:
                MenuFragment fragment = MenuFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment, fragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.mute:
                // With no player there is nothing to toggle, and the icon stays unchanged.
                if (backgroundPlayer!=null){
                    // isPlaying decides the direction: a player that is paused or stopped gets
                    // resumed.
                    if (backgroundPlayer.isPlaying()) {
                        isMusicPlay = false;
                        backgroundPlayer.pause();
                        // The position is read after pausing and replayed with seekTo on unmute.
                        length = backgroundPlayer.getCurrentPosition();
                        Glide.with(this)
                                .load(R.drawable.btn_sound_off)
                                .into(mute);
                    } else {
                        isMusicPlay = true;
                        backgroundPlayer.seekTo(length);
                        backgroundPlayer.start();
                        Glide.with(this)
                                .load(R.drawable.btn_sound_on)
                                .into(mute);
                    }
                }

                break;
        }
    }

    /**
     * Assumes playSound has already created the player.
     */
    public void startPlay() {
        backgroundPlayer.start();
    }

    @Override
    public String getAdmobAppID() {
        // The ad ids and the adView container returned by getBannerRelativeLayout are what this
        // activity supplies to BaseBannerActivity.
        return ConstFlavors.APP_ID;
    }

    @Override
    public String getBannerId() {
        return ConstFlavors.BANNER_ID;
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public String getFullScreenId() {
        return ConstFlavors.FULL_SCREEN_ID;
    }

    @Override
    public boolean isMultiFullScreenApp() {
        return false;
    }
}
