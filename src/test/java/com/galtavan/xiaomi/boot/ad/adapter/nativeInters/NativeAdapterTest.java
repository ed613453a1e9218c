/*
 * Robolectric tests of NativeAdapter that cover a full load, show, click and close cycle and check
 * the listener calls, the logged report events and the shared flags FakerApp.isLoadBanner and
 * AdManager.nativeInsertLoading. They then cover the failure paths for an empty id and for no
 * network, and the teardown done by destroy. Listener calls are collected in order into calls, and
 * report events are read back from the log by their first word.
 */
package com.galtavan.xiaomi.boot.ad.adapter.nativeInters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.galtavan.xiaomi.boot.FakerApp;
import com.galtavan.xiaomi.boot.ad.manager.AdManager;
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
public class NativeAdapterTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own resumed activity
     * and an empty calls list.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Records callbacks in arrival order, so the assertions check both which callbacks fired and
     * their sequence.
     */
    private final List<String> calls = new ArrayList<>();

    private final NativeLoadListener loadListener = new NativeLoadListener() {
        public void onAdFailed() { calls.add("failed"); }
        public void onAdReady() { calls.add("ready"); }
    };

    /** Waits for the workers run before this one, then for the main thread. */
    private void awaitWorkers() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskManager.getInstance().run(done::countDown);
        // The test fails instead of hanging if the worker has not run within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs anything the earlier workers posted to the main thread, so the load has finished
        // before the ad is shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> reports() {
        List<String> events = new ArrayList<>();
        // Keeps only the event name, which is the first space-separated word of each AdEventReport
        // line, such as requestStartNativeAd.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdEventReport")) events.add(item.msg.split(" ")[0]);
        return events;
    }

    @Test
    public void showsTheAdOverThePlayerAndPausesTheBanners() throws Exception {
        FakerApp.isLoad = true;
        NativeAdapter adapter = new NativeAdapter("n1");
        adapter.load(activity, "n1", "level", loadListener);
        awaitWorkers();
        adapter.showAd("n1", "level", NativeContant.SHOW_TYPE_CENTRE, new NativeShowListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdClose() { calls.add("close"); }
        });
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.getUnityPlayer().getChildAt(0)).getChildAt(0);
        // The banner flag reads false while the interstitial is on screen.
        assertFalse(FakerApp.isLoadBanner);
        ad.getChildAt(0).performClick();
        // The flag is still set after a click; it is cleared only when the ad is dismissed.
        assertTrue(AdManager.nativeInsertLoading);
        ad.getChildAt(1).performClick();
        // ready comes from the load listener; show, click and close come from the show listener,
        // each exactly once.
        assertEquals(List.of("ready", "show", "click", "close"), calls);
        // Close turns the banner flag back on and clears the interstitial flag.
        assertTrue(FakerApp.isLoadBanner);
        assertFalse(AdManager.nativeInsertLoading);
        // Exactly four events are logged; close logs none, since AdEventReportUtils has no close
        // event.
        assertEquals(List.of("requestStartNativeAd", "requestSuccessNativeAd", "adExposedNativeAd", "adClickNativeAd"), reports());
    }

    @Test
    public void failsOnEmptyIdOrNoNetworkAndDestroyTakesTheAdDown() throws Exception {
        NativeAdapter adapter = new NativeAdapter("n2");
        adapter.load(activity, "", "level", loadListener);
        // An empty id fails at once on the calling thread, which is why this check needs no
        // awaitWorkers.
        assertEquals(List.of("failed"), calls);

        // A null load listener is accepted and the load still succeeds, so the show below has an
        // ad to show.
        adapter.load(activity, "n2", "level", null);
        awaitWorkers();
        // A bottom placement with a null show listener still adds one ad into the holder.
        adapter.showAd("n2", "level", NativeContant.SHOW_TYPE_BOTTOM, null);
        ViewGroup container = (ViewGroup) activity.getUnityPlayer().getChildAt(0);
        assertEquals(1, container.getChildCount());
        adapter.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper runs, destroy has removed the ad from the holder and the holder
        // from the player.
        assertEquals(0, container.getChildCount());
        assertEquals(0, activity.getUnityPlayer().getChildCount());

        calls.clear();
        // Clears the log so that reports() sees only the events from the no-network load.
        ShadowLog.reset();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the template load answers with a load error.
        shadowOf(cm).setActiveNetworkInfo(null);
        new NativeAdapter("n3").load(activity, "n3", "level", loadListener);
        awaitWorkers();
        // Unlike the empty-id case, this failure arrives only after the worker has run; the start
        // is still reported before the failure, and the interstitial flag stays clear.
        assertEquals(List.of("failed"), calls);
        assertEquals(List.of("requestStartNativeAd", "requestFailNativeAd"), reports());
        assertFalse(AdManager.nativeInsertLoading);
    }
}
