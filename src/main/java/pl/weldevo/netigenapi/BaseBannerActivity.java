/*
 * Sets the subclass's layout, then adds a smart-size AdMob banner to the subclass's
 * RelativeLayout, using the subclass's banner id and ConstRodo's consent-aware request. It then
 * asks the WeldevoApiEngine singleton to show its house ad over android.R.id.content. The content
 * view is set first, so getBannerRelativeLayout can look up a view of that layout.
 */
package pl.weldevo.netigenapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pl.weldevo.rodo.ConstRodo;

/**
 * A screen with an AdMob banner in getBannerRelativeLayout(); a house ad that is ready shows over
 * it.
 */
public abstract class BaseBannerActivity extends AppCompatActivity implements AdmobIds {

    public abstract RelativeLayout getBannerRelativeLayout();

    public abstract int getContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getBannerId());
        getBannerRelativeLayout().addView(adView);
        adView.loadAd(ConstRodo.getAdRequest(this));
        WeldevoApiEngine.getInstance(getApplicationContext())
                .showAdDialog(getFragmentManager(), android.R.id.content);
    }
}
