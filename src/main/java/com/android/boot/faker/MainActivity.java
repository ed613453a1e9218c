package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity: the game runs in the Unity player that is its content view.
 */
public class MainActivity extends Activity {

    private UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    /**
     * Null until onCreate has run. Tests reach the ad views through this player.
     */
    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
