// Stand-in for the Unity player: an empty layout that the game would draw into.
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view);
    }
}
