/*
 * Drives one native interstitial and then one rewarded video through load, show, click and close
 * inside Robolectric, printing each listener callback and, through ShadowLog, each log line to
 * standard output. Each load is followed by awaitWorkers before its show, because the load result
 * may arrive on TaskManager's thread. The ad views are found by walking fixed child indexes of the
 * player and the content view, and they are clicked directly.
 */
package com.galtavan.xiaomi.boot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.galtavan.xiaomi.boot.ad.adapter.nativeInters.NativeAdapter;
import com.galtavan.xiaomi.boot.ad.adapter.nativeInters.NativeContant;
import com.galtavan.xiaomi.boot.ad.adapter.nativeInters.NativeLoadListener;
import com.galtavan.xiaomi.boot.ad.adapter.nativeInters.NativeShowListener;
import com.galtavan.xiaomi.boot.ad.adapter.reward.RewardAdapter;
import com.galtavan.xiaomi.boot.ad.adapter.reward.RewardLoadListener;
import com.galtavan.xiaomi.boot.ad.adapter.reward.RewardShowListener;
import com.xyz.network.task.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;

/** Not a test: starts the app and does what the game does with one native ad and one rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    private static void print(String line) {
        System.out.println("listener: " + line);
    }

    /**
     * Queues a worker that counts the latch down. Because TaskManager runs one worker at a time in
     * order, that worker runs only after every worker queued before it, so await returns once they
     * are done. Idling the main looper then runs anything posted to the main thread in the
     * meantime.
     */
    private static void awaitWorkers() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskManager.getInstance().run(done::countDown);
        // Waits with no time limit, unlike the tests, which give up after five seconds.
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Sends Log output, including the AdEventReport lines, to standard output so it is printed
        // next to the listener lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so the Unity player is
        // already its content view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakerApp.isLoad = true;

        NativeAdapter nativeAd = new NativeAdapter("native-1");
        nativeAd.load(activity, "native-1", "level_end", new NativeLoadListener() {
            public void onAdFailed() { print("native failed"); }
            public void onAdReady() { print("native ready"); }
        });
        awaitWorkers();
        nativeAd.showAd("native-1", "level_end", NativeContant.SHOW_TYPE_CENTRE, new NativeShowListener() {
            public void onAdShow() { print("native show"); }
            public void onAdClose() { print("native close"); }
            public void onAdClick() { print("native click"); }
        });
        // The player's first child holds the ad; that holder's first child is MMTemplateAd's
        // layout, whose child 0 is the ad box and child 1 is the Close button.
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.getUnityPlayer().getChildAt(0)).getChildAt(0);
        ad.getChildAt(0).performClick();
        // Close removes the ad layout from its container and reports the ad as dismissed.
        ad.getChildAt(1).performClick();

        RewardAdapter reward = new RewardAdapter();
        reward.load(activity, "reward-1", "shop", new RewardLoadListener() {
            public void onAdFailed() { print("reward failed"); }
            public void onAdReady() { print("reward ready"); }
        });
        awaitWorkers();
        reward.showAd(activity, "reward-1", "shop", new RewardShowListener() {
            public void onAdShow() { print("reward show"); }
            public void onAdClick() { print("reward click"); }
            public void onReward() { print("reward reward"); }
            public void onAdClose() { print("reward close"); }
        });
        // The video player is added to the content view after the Unity player, so it is child 1;
        // inside it, the video view is child 0 and Close is child 1.
        ViewGroup video = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        video.getChildAt(0).performClick();
        video.getChildAt(1).performClick();
    }
}
