// Stand-in for the Xiaomi ad mediation SDK: a loaded ad drawn as a plain box with a Close button.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {

    private final String mId;
    private final ViewGroup mContainer;

    MMTemplateAd(String id, ViewGroup container) {
        mId = id;
        mContainer = container;
    }

    /**
     * This stub draws a plain box and a Close button and reports loaded and shown at once, whereas
     * the real SDK renders the ad's own content.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        LinearLayout ad = new LinearLayout(mContainer.getContext());
        ad.setOrientation(LinearLayout.VERTICAL);
        TextView box = new TextView(mContainer.getContext());
        box.setText("Ad " + mId);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.rgb(0, 90, 160));
        box.setMinHeight(300);
        box.setOnClickListener(v -> listener.onAdClicked());
        Button close = new Button(mContainer.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            mContainer.removeView(ad);
            listener.onAdDismissed();
        });
        ad.addView(box);
        ad.addView(close);
        mContainer.addView(ad);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
