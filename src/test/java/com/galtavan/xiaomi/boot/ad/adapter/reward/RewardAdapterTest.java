/*
 * Robolectric tests of RewardAdapter. The first covers a full load, show, click and close that
 * must pass on the reward. The second covers the quiet paths: a show with nothing loaded and a
 * load with an empty id give no callback and no report, while a load without network fails and is
 * reported. Unlike the one in NativeAdapterTest, awaitWorkers here does not idle the main looper.
 */
package com.galtavan.xiaomi.boot.ad.adapter.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.xyz.network.task.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardAdapterTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private final RewardLoadListener loadListener = new RewardLoadListener() {
        public void onAdFailed() { calls.add("failed"); }
        public void onAdReady() { calls.add("ready"); }
    };
    /**
     * Records the four show-side callbacks; the expected order places onReward between click and
     * close.
     */
    private final RewardShowListener showListener = new RewardShowListener() {
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onReward() { calls.add("reward"); }
        public void onAdClose() { calls.add("close"); }
    };

    /** Waits for the workers run before this one. */
    private void awaitWorkers() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskManager.getInstance().run(done::countDown);
        // The test fails instead of hanging if the worker has not run within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private List<String> reports() {
        List<String> events = new ArrayList<>();
        // Keeps only the event name, which is the first word of each AdEventReport line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdEventReport")) events.add(item.msg.split(" ")[0]);
        return events;
    }

    @Test
    public void playsTheVideoAndPassesOnTheReward() throws Exception {
        RewardAdapter adapter = new RewardAdapter();
        adapter.load(activity, "r1", "shop", loadListener);
        awaitWorkers();
        // show takes the activity because the player view is added to that activity's content
        // view.
        adapter.showAd(activity, "r1", "shop", showListener);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Index 1 because the Unity player is child 0 of the content view; inside the player, the
        // video view is child 0 and Close is child 1.
        ViewGroup player = (ViewGroup) content.getChildAt(1);
        player.getChildAt(0).performClick();
        player.getChildAt(1).performClick();
        // NVRewardVideoAd's Close fires play end, reward and closed in that order, which puts
        // reward after click and before close.
        assertEquals(List.of("ready", "show", "click", "reward", "close"), calls);
        // Close removed the player, leaving only the Unity player in the content view.
        assertEquals(1, content.getChildCount());
        // Neither the reward nor the close logs a report event.
        assertEquals(List.of("requestStartRewardVideoAd", "requestSuccessRewardVideoAd", "adExposedRewardVideoAd", "adClickRewardVideoAd"), reports());
    }

    @Test
    public void failsWithoutNetworkAndIgnoresMissingInputs() throws Exception {
        RewardAdapter adapter = new RewardAdapter();
        // Showing before any load does nothing: no callback and no report.
        adapter.showAd(activity, "r2", "shop", showListener);
        // An empty id is dropped without calling onAdFailed, unlike NativeAdapter.
        adapter.load(activity, "", "shop", loadListener);
        // Waits in case anything was queued, so the empty lists show that nothing ran later
        // either.
        awaitWorkers();
        assertEquals(List.of(), calls);
        assertEquals(List.of(), reports());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same adapter can still load after the ignored calls.
        adapter.load(activity, "r2", "shop", loadListener);
        awaitWorkers();
        assertEquals(List.of("failed"), calls);
        assertEquals(List.of("requestStartRewardVideoAd", "requestFailRewardVideoAd"), reports());
    }
}
