// Stand-in for the Xiaomi ad mediation SDK: the settings of one ad request.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {

    public int imageHeight;
    public int imageWidth;
    private ViewGroup mTemplateContainer;

    public void setTemplateContainer(ViewGroup container) {
        mTemplateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return mTemplateContainer;
    }
}
