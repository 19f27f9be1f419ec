/*
 * After the subclass's onInit, starts the Mobile Ads SDK and the WeldevoApiEngine singleton, which
 * begins requesting a house ad sized to the display. In the EEA, with no stored answer, it shows a
 * consent dialog and waits; otherwise it goes straight on. Once it continues, either way,
 * launchAfterSplash loads an interstitial and, after SPLASH_TIME, shows it if it has loaded,
 * starts getIntentToLaunch and finishes.
 */
package pl.weldevo.netigenapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import pl.weldevo.entertainment.R;
import pl.weldevo.rodo.ConstRodo;

/**
 * Splash: starts the ads, asks for the ad consent in the EEA, then opens getIntentToLaunch().
 */
public abstract class BaseSplashActivity extends AppCompatActivity implements AdmobIds {

    /**
     * Milliseconds between starting the interstitial load and leaving the splash; an interstitial
     * not loaded by then is skipped.
     */
    private static final long SPLASH_TIME = 2000;
    private InterstitialAd interstitialAd;

    protected abstract void onInit();

    public abstract boolean isNoAdsPaymentAvailable();

    public abstract void clickPay();

    public abstract boolean setUpLoaderClass();

    public abstract Intent getIntentToLaunch();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        MobileAds.initialize(this, getAdmobAppID());
        WeldevoApiEngine.initialize(getApplicationContext())
                .requestAd(getWindowManager().getDefaultDisplay());
        if (ConstRodo.isIsInEea() && !ConstRodo.isAnswered(this)) {
            // setCancelable(false) leaves the two buttons as the only way out, so the launch waits
            // until one of them saves an answer.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.rodo_question)
                    .setCancelable(false)
                    .setPositiveButton(R.string.rodo_yes, (dialog, which) -> answer(true))
                    .setNegativeButton(R.string.rodo_no, (dialog, which) -> answer(false))
                    .show();
        } else {
            launchAfterSplash();
        }
    }

    private void answer(boolean personalized) {
        ConstRodo.saveAnswer(this, personalized);
        launchAfterSplash();
    }

    private void launchAfterSplash() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getFullScreenId());
        interstitialAd.loadAd(ConstRodo.getAdRequest(this));
        new Handler().postDelayed(() -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            startActivity(getIntentToLaunch());
            finish();
        }, SPLASH_TIME);
    }
}
