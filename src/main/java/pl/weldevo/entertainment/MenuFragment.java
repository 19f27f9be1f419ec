/*
 * Menu overlay opened from MainActivity with a button that resets ad-consent settings, a rate
 * link, three external links and an about toggle. onCreateView hides the reset button unless
 * ConstRodo reports the user is in the EEA, and onViewClicked checks that again before resetting.
 * Views are bound in onCreateView and unbound in onDestroyView.
 */
package pl.weldevo.entertainment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.weldevo.netigenapi.Utils;
import pl.weldevo.rodo.ConstRodo;

public class MenuFragment extends Fragment {

    @BindView(R.id.resetAds)
    ImageView resetAds;
    @BindView(R.id.aboutUsText)
    TextView aboutUsText;
    @BindView(R.id.aboutText)
    ScrollView aboutText;
    @BindView(R.id.rateUs)
    ImageView rateUs;
    Unbinder unbinder;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden outside the EEA; the click handler also repeats this check.
        if (!ConstRodo.isIsInEea()) {
            resetAds.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.resetAds, R.id.rateUs, R.id.facebook,
            R.id.twitter, R.id.weldevo, R.id.aboutUs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetAds:
                if (ConstRodo.isIsInEea()) {
                    // The current activity and SplashActivity's class are passed to ConstRodo for
                    // the reset.
                    ConstRodo.resetRodoSetings(getActivity(), SplashActivity.class);
                }
                break;
            case R.id.rateUs:
                // Uses this app's own package name, so the link follows the application id.
                Utils.openMarketLink(getActivity(), getActivity().getPackageName());
                break;
            case R.id.facebook:
                // The two social pages and the studio page all open through the shared
                // Utils.openLink helper.
                Utils.openLink(getActivity(), "https://www.facebook.com/examplestudio/");
                break;
            case R.id.twitter:
                Utils.openLink(getActivity(), "https://twitter.com/examplestudio");

                break;
            case R.id.weldevo:
                Utils.openLink(getActivity(),"https://www.studio.example/");

                break;
            case R.id.aboutUs:
                // Toggles between aboutText and aboutUsText; each time aboutUsText is shown its
                // text is rebuilt as the app name, a space, then rate_us_text.
                if (aboutUsText.getVisibility() == View.GONE) {
                    aboutText.setVisibility(View.GONE);
                    aboutUsText.setVisibility(View.VISIBLE);
                    String appName = getString(R.string.app_name);
                    String aboutUs = getString(R.string.rate_us_text);
                    aboutUsText.setText(appName + " " + aboutUs);
                } else {
                    aboutUsText.setVisibility(View.GONE);
                    aboutText.setVisibility(View.VISIBLE);

                }

                break;
        }
    }
}
