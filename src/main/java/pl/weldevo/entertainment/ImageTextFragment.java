/*
 * Shows one photo from MainActivity's list with its title, description and a play button, and lets
 * the user page left and right through that list. MainActivity calls newInstance, setPhoto and
 * setBackgroundPlayer before adding it. onCreateView then binds the views and fills them through
 * setObject, which runs again on each arrow tap. Tapping play turns the shared background player
 * down to 0.1 and starts a per-photo sound in a static player. The sound finishing, the fragment
 * pausing, or setObject re-rendering puts the background music back at 0.5.
 */
package pl.weldevo.entertainment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

public class ImageTextFragment extends Fragment implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.backgroundImagePhoto)
    ImageView backgroundImagePhoto;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.imageSmall)
    ImageView imageSmall;
    @BindView(R.id.guideline4)
    Guideline guideline;
    @BindView(R.id.backgroundText)
    ImageView backgroundText;
    @BindView(R.id.arrowLeft)
    ImageView arrowLeft;
    @BindView(R.id.arrowRight)
    ImageView arrowRight;
    @BindView(R.id.playMusic)
    ImageView play;
    Unbinder unbinder;
    private int numberPhoto;
    private Photo photo;
    /**
     * Static, so every instance shares one sound player; playSound releases the previous player
     * before creating the next.
     */
    private static MediaPlayer fragmentPlayer;
    /**
     * Background music player handed in by MainActivity; it may be null, so each setVolume call is
     * guarded by a null check.
     */
    private MediaPlayer mainPlayer;

    /**
     * Resolves the raw resource named soundName at runtime, so the name must match a file in res/raw.
     */
    public void playSound(Context context, String soundName) {
        // getIdentifier returns 0 when no raw resource has this name.
        int id = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
        if (fragmentPlayer == null) {
            fragmentPlayer = MediaPlayer.create(context.getApplicationContext(), id);
        } else {
            // Stopping and releasing the previous player first means only one photo sound plays at
            // a time and its resources are freed.
            fragmentPlayer.stop();
            fragmentPlayer.release();
            fragmentPlayer = MediaPlayer.create(context.getApplicationContext(), id);
        }
        fragmentPlayer.setVolume(50, 50);
        // When the sound ends, onCompletion raises the background music back to 0.5.
        fragmentPlayer.setOnCompletionListener(this);
    }

    public static ImageTextFragment newInstance() {
        return new ImageTextFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores the index; it takes effect when onCreateView calls setObject, so call it before
     * the view is created. If it is never called, the index stays 0.
     */
    public void setPhoto(int position) {
        this.numberPhoto = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image_text, container, false);
        // BindView fields are usable only from here until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity is null when the fragment is not attached; the view is then returned empty.
        if (mainActivity != null) {
            Glide.with(mainActivity)
                    .load(R.drawable.tlo_pod_obrazki)
                    .into(backgroundImagePhoto);
            Glide.with(mainActivity)
                    .load(R.drawable.ramka)
                    .into(backgroundText);
            setObject();
        }
        return view;
    }

    private void setObject() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {

            Glide.with(getActivity())
                    .load(R.drawable.btn_play)
                    .into(play);
            // The index must lie within MainActivity's photo list, because getPhoto passes it
            // straight to List.get.
            photo = mainActivity.getPhoto(numberPhoto);
            title.setText(photo.getName());
            description.setText(photo.getDescription());
            Glide.with(mainActivity)
                    .load(photo.getUrlImage())
                    .into(imageSmall);
            // Re-rendering for another photo also ends any turning-down of the music left from a
            // play tap.
            if (mainPlayer != null)
                setVolume(.5f);
            // Arrows are hidden at the ends of the list: with imageSize 30, index 0 hides the left
            // arrow and index 29 hides the right one.
            if (numberPhoto == 0) {
                arrowLeft.setVisibility(View.GONE);
            } else {
                arrowLeft.setVisibility(View.VISIBLE);
            }
            if (numberPhoto == ConstFlavors.imageSize - 1) {
                arrowRight.setVisibility(View.GONE);
            } else {
                arrowRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing rather than releasing leaves the static player for the next playSound to
        // replace.
        if (fragmentPlayer != null) {
            fragmentPlayer.pause();
            if (mainPlayer != null)
                setVolume(.5f);
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the bound fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.playMusic, R.id.imageSmall, R.id.arrowLeft, R.id.arrowRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playMusic:
                // The music is turned down while this photo's sound, named like its drawable,
                // plays; onCompletion and onPause set it back.
                if (mainPlayer != null)
                    setVolume(.1f);
                // Sound names are 1-based: photo index 0 plays img1, index 4 plays img5.
                playSound(getActivity(), "img" + (numberPhoto + 1));
                fragmentPlayer.start();
                break;
            case R.id.imageSmall:
                // Toggle the guideline between half and almost full size
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                // Exact float comparison: only 0.5 switches to 0.95, and any other value goes back
                // to 0.5.
                if (layoutParams.guidePercent == 0.5f) {
                    layoutParams.guidePercent = 0.95f;
                    // Assigning the params back is what makes the layout apply the new percentage.
                    guideline.setLayoutParams(layoutParams);
                } else {
                    layoutParams.guidePercent = 0.5f;
                    guideline.setLayoutParams(layoutParams);
                }
                break;
            case R.id.arrowLeft:
                // These guards keep numberPhoto between 0 and Const.imageSize - 1, so setObject
                // never requests an index outside that range.
                if (numberPhoto > 0) {
                    numberPhoto--;
                    setObject();
                }
                break;
            case R.id.arrowRight:
                if (numberPhoto < Const.imageSize - 1) {
                    numberPhoto++;
                    setObject();
                }
                break;
        }
    }

    /**
     * Precondition: mainPlayer is non-null; every caller checks first.
     */
    private void setVolume(float volume) {
        mainPlayer.setVolume(volume, volume);
    }

    /**
     * MainActivity.onClickPhoto calls this with its static background player before adding the
     * fragment.
     */
    public void setBackgroundPlayer(MediaPlayer player) {
        mainPlayer = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mainPlayer != null) {
            setVolume(.5f);
        }
    }
}
