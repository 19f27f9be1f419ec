/*
 * Shows a full-screen ad image in a fragment and reports the user's choice back to
 * WeldevoApiEngine. A bitmap may arrive before or after the view exists: sendAdImageBitmap applies
 * it at once when created is true, otherwise it parks it in the static bitmapToAdd, which
 * onCreateView applies. Tapping the image calls adClick, and tapping the close icon or the
 * background calls adClose; either way the fragment removes itself.
 */
package pl.weldevo.netigenapi;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdsFragment extends Fragment {

    private RelativeLayout rootLayout;
    private View.OnClickListener closeClickListener = view -> {
        WeldevoApiEngine.getInstance().adClose();
        dismiss();
    };

    private ImageView closeImage;
    private RelativeLayout adLayout;
    private ImageView adImage;
    /**
     * Static, so a bitmap sent before onCreateView still reaches the view; dismiss clears it so a
     * later fragment cannot show a stale ad.
     */
    private static Bitmap bitmapToAdd;
    private boolean created;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_layout, container, false);
        closeImage = view.findViewById(R.id.closeAdImageView);
        closeImage.setOnClickListener(closeClickListener);

        adLayout = view.findViewById(R.id.adImageLayout);

        rootLayout = view.findViewById(R.id.rootAdsFragmentLayout);
        rootLayout.setOnClickListener(closeClickListener);

        adImage = view.findViewById(R.id.adImageView);
        adImage.setOnClickListener(view1 -> {
            WeldevoApiEngine.getInstance().adClick();
            dismiss();
        });
        created = true;
        if (bitmapToAdd != null) {
            setAdImageBitmap(bitmapToAdd);
        }
        return view;
    }

    private void dismiss() {
        bitmapToAdd = null;
        getFragmentManager().beginTransaction().remove(this).commit();
        created = false;
    }

    public void sendAdImageBitmap(Bitmap bitmap) {
        if (created) {
            setAdImageBitmap(bitmap);
        } else {
            bitmapToAdd = bitmap;
        }
    }

    private void setAdImageBitmap(Bitmap bitmap) {
        // ustawienie reklamy z 10 procentowym marginesem
        int adWidth = bitmap.getWidth();
        int adHeight = bitmap.getHeight();
        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        // The engine sizes the bitmap to at most 90 percent of the screen, and 0.9 × 1.11 ≈ 0.999,
        // so the frame comes out just under screen size; a 900×1600 bitmap gives a 999×1776 frame.
        params.width = (int) (adWidth * 1.11f);
        params.height = (int) (adHeight * 1.11f);
        adImage.setImageBitmap(bitmap);
    }
}
