/*
 * Configures the shared splash screen for this app. It supplies the AdMob app, banner and
 * full-screen unit IDs, and reports a single full-screen ad, no paid ad removal and no loader
 * class. It shows activity_splash and names MainActivity as the next screen, while the onInit and
 * clickPay hooks do nothing.
 */
package pl.weldevo.entertainment;

import android.content.Intent;
import android.os.Bundle;

import pl.weldevo.netigenapi.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {


    @Override
    protected void onInit() {

    }

    @Override
    public String getBannerId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }


    @Override
    public String getFullScreenId() {
        return "ca-app-pub-0000000000000000/1111111111";
    }

    @Override
    public String getAdmobAppID() {
        return "ca-app-pub-0000000000000000~0000000000";
    }


    @Override
    public boolean isMultiFullScreenApp() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }


    @Override
    public boolean isNoAdsPaymentAvailable() {
        return false;
    }

    @Override
    public void clickPay() {

    }

    @Override
    public boolean setUpLoaderClass() {
        return false;
    }

    @Override
    public Intent getIntentToLaunch() {
        // Explicit Intent with this activity as context and no extras or flags.
        return new Intent(SplashActivity.this, MainActivity.class);
    }
}
