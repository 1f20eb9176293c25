/*
 * Drives SdkWrapper against the stub ad SDK under Robolectric and checks the exact list of
 * UnityCallbacks calls it makes. Each test starts from a new activity set as
 * UnityPlayer.currentActivity and a wrapper initialised with a recording proxy. The stub answers
 * loads and plays ads through posts on the main looper, so nothing happens until idle() moves that
 * looper's clock on. Views are checked under the activity's content root or in the latest dialog.
 */
package com.drabeto.mob.ads.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabeto.mob.ads.UnityCallbacks;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkWrapperTest {
    private final List<String> _calls = new ArrayList<>();
    private Activity _activity;
    private SdkWrapper _sdk;

    @Before
    public void setUp() throws Exception {
        // s_inited is static, and a later Init is ignored, as secondInitKeepsFirstCallbacks shows,
        // so it is cleared here; otherwise each test after the first would report to the first
        // test's list.
        Field inited = SdkWrapper.class.getDeclaredField("s_inited");
        inited.setAccessible(true);
        inited.set(null, false);
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = _activity;
        _sdk = new SdkWrapper();
        _sdk.Init("app", "game", false, true, recorder(_calls));
    }

    /**
     * Records each call as the method name plus Arrays.toString of its arguments: a call with ""
     * and a message becomes "Name[, message]", and a call with no arguments becomes "Name[]".
     */
    private static UnityCallbacks recorder(List<String> calls) {
        return (UnityCallbacks) Proxy.newProxyInstance(UnityCallbacks.class.getClassLoader(),
                new Class<?>[] {UnityCallbacks.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args))));
    }

    /**
     * Runs each main-looper task due within the given seconds; idle(0) runs only tasks already
     * due, such as the stub's load answers, which are posted with no delay.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Assumes the wrapper's ad container is the last view under android.R.id.content.
     */
    private ViewGroup topOfContent() {
        ViewGroup content = _activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static View dialogContent() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    @Test
    public void secondInitKeepsFirstCallbacks() {
        List<String> second = new ArrayList<>();
        _sdk.Init("other", "other", true, false, recorder(second));
        _sdk.LoadRewardedVideoAd("r1");
        idle(0);
        assertEquals(List.of("OnPluginRewardedVideoLoaded[r1]"), _calls);
        assertTrue(second.isEmpty());
    }

    @Test
    public void splashShowsOverContentThenCompletesAndHides() {
        _sdk.ShowSplashAd("s1");
        idle(0);
        ViewGroup container = topOfContent();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The stub splash times over after 3 s of looper time, so 5 s ends it; the container is
        // then hidden, not removed.
        idle(5);
        assertEquals(List.of("OnPluginSplashCompleted[]"), _calls);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void splashWithEmptyIdFails() {
        _sdk.ShowSplashAd("");
        idle(5);
        assertEquals(List.of("OnPluginSplashFailed[The ad slot has no code id.]"), _calls);
    }

    @Test
    public void rewardedVideoPlayedToEndGivesReward() {
        _sdk.SetUserId("user");
        _sdk.LoadRewardedVideoAd("r1");
        idle(0);
        _sdk.ShowRewardedVideoAd("r1");
        // The stub video completes after 5 s; a completed video reports the reward and no Closed
        // call.
        idle(10);
        assertEquals(List.of("OnPluginRewardedVideoLoaded[r1]", "OnPluginRewardedVideoDidGetReward[r1]"), _calls);
    }

    @Test
    public void rewardedVideoClosedEarlyGivesNoRewardEvenAfterAnEarlierReward() {
        _sdk.LoadRewardedVideoAd("r1");
        idle(0);
        _sdk.ShowRewardedVideoAd("r1");
        idle(10);
        _sdk.ShowRewardedVideoAd("r1");
        // The second show is closed after 1 s, before completion, so the stub skips it and only
        // Closed follows.
        idle(1);
        ShadowDialog.getLatestDialog().dismiss();
        idle(10);
        assertEquals(List.of("OnPluginRewardedVideoLoaded[r1]", "OnPluginRewardedVideoDidGetReward[r1]",
                "OnPluginRewardedVideoClosed[r1]"), _calls);
    }

    @Test
    public void rewardedVideoNotLoadedOrWithEmptyId() {
        // Showing an id never loaded reports nothing and opens no dialog; the empty id fails in
        // the load answer.
        _sdk.ShowRewardedVideoAd("never");
        _sdk.LoadRewardedVideoAd("");
        idle(10);
        assertEquals(List.of("OnPluginRewardedVideoFailedToLoad[, The ad slot has no code id.]"), _calls);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoActivityDestroyedWithoutCloseFailsToPlay() {
        _sdk.LoadRewardedVideoAd("r1");
        _sdk.LoadFullscreenVideoAd("f1");
        idle(0);
        _sdk.ShowRewardedVideoAd("r1");
        _sdk.ShowFullscreenVideoAd();
        // Built after both shows; destroying another activity first must leave both shows pending,
        // while destroying this one fails both with the same error.
        ActivityController<Activity> video = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup().destroy(); // a landing page opened from the video
        assertEquals(List.of("OnPluginRewardedVideoLoaded[r1]", "OnPluginFullscreenVideoLoaded[f1]"), _calls);
        video.destroy();
        assertTrue(_calls.contains("OnPluginRewardedVideoFailedToPlay[r1, Activity lifecycle error]"));
        assertTrue(_calls.contains("OnPluginFullscreenVideoFailedToPlay[f1, Activity lifecycle error]"));
    }

    @Test
    public void fullscreenVideoShowsOncePerLoad() {
        _sdk.LoadFullscreenVideoAd("f1");
        idle(0);
        _sdk.ShowFullscreenVideoAd();
        idle(10);
        Dialog shown = ShadowDialog.getLatestDialog();
        // With no new load this second show opens no dialog and reports nothing.
        _sdk.ShowFullscreenVideoAd();
        idle(10);
        assertEquals(List.of("OnPluginFullscreenVideoLoaded[f1]", "OnPluginFullscreenVideoClosed[f1]"), _calls);
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsAndReportsClickAndClose() {
        _sdk.SetInterstitialSize(300, 300);
        _sdk.LoadInterstitialAd("i1");
        idle(0);
        _sdk.ShowInterstitialAd();
        idle(1);
        dialogContent().performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        assertEquals(List.of("OnPluginInterstitialLoaded[i1]", "OnPluginInterstitialShown[i1]",
                "OnPluginInterstitialClicked[i1]", "OnPluginInterstitialClosed[i1]"), _calls);
    }

    @Test
    public void interstitialOfSizeZeroFailsToRender() {
        // A zero express size makes the stub's render fail; two calls are the load and this
        // failure, and only the message prefix is checked.
        _sdk.SetInterstitialSize(0, 0);
        _sdk.LoadInterstitialAd("i1");
        idle(0);
        _sdk.ShowInterstitialAd();
        idle(1);
        assertEquals(2, _calls.size());
        assertTrue(_calls.get(1).startsWith("OnPluginInterstitialFailed[i1, render failed: "));
    }

    private View displayBanner(int position) {
        _sdk.SetBannerPreferSize(320, 50);
        _sdk.DisplayBannerAd("b1", position);
        idle(1);
        return topOfContent().getChildAt(0);
    }

    private static int rule(View view, int verb) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void bannerAtBottomShowsAndRemoves() {
        View banner = displayBanner(0);
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(List.of("OnPluginBannerShown[b1]"), _calls);
        _sdk.RemoveBannerAd();
        assertEquals(0, topOfContent().getChildCount());
        // Removed before idle(1) delivers the load answer, so that late answer must add no view.
        _sdk.DisplayBannerAd("b2", 0);
        _sdk.RemoveBannerAd();
        idle(1);
        assertEquals(0, topOfContent().getChildCount());
    }

    @Test
    public void bannerAtOtherPositionAlignsTopAndDislikeRemovesIt() {
        View banner = displayBanner(1);
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
        // The stub turns a long click into a dislike choice, which removes the banner without
        // idling.
        banner.performLongClick();
        assertEquals(0, topOfContent().getChildCount());
    }
}
