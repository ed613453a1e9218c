// Stand-in for the Xiaomi ad mediation SDK: loads a plain template ad when the device is online.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    private final Context mContext;
    private final String mId;

    public MMAdTemplate(Context context, String id) {
        mContext = context;
        mId = id;
    }

    public void onCreate() {
    }

    /** Answers on the calling thread. */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        // This stub checks only whether the device is online and then returns one ad without
        // making any request, whereas the real SDK requests ads from its servers.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onTemplateAdLoadError(new MMAdError(-1, "no network"));
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(mId, config.getTemplateContainer())));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
