package com.drabeto.mob.ads.toutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drabeto.mob.ads.UnityCallbacks;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * Plays the Unity game's part on a device that Robolectric emulates. Unity's player activity
 * becomes UnityPlayer.currentActivity, a UnityCallbacks prints each call as the game's C# proxy would
 * receive it, and every ad type is called in turn while the game's frames go on.
 * Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Advancing the main looper stands for the game's frames going by, which is when queued ad
     * work runs.
     */
    private static void frames(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playTheGame() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityCallbacks callbacks = (UnityCallbacks) Proxy.newProxyInstance(UnityCallbacks.class.getClassLoader(),
                new Class<?>[] {UnityCallbacks.class}, (proxy, method, args) -> {
                    String list = args == null ? "" : Arrays.toString(args);
                    // Strips the brackets of Arrays.toString, so "[a, b]" prints as "Name(a, b)",
                    // and no arguments print as "Name()".
                    System.out.println(method.getName() + "(" + list.replaceAll("^\\[|\\]$", "") + ")");
                    // Every UnityCallbacks method is void, so the return value is never read.
                    return null;
                });
        SdkWrapper sdk = new SdkWrapper();
        // Nothing clears s_inited here, unlike SdkWrapperTest. These callbacks take effect only
        // when this is the first Init in the JVM, as when the example is run alone with -Dtest.
        sdk.Init("5000000", "Sample Game", true, true, callbacks);

        sdk.ShowSplashAd("splash-1");
        // Five seconds covers the stub splash's 3000 ms time-over.
        frames(5);

        sdk.SetUserId("player-42");
        sdk.LoadRewardedVideoAd("rewarded-1");
        frames(1);
        sdk.ShowRewardedVideoAd("rewarded-1");
        // Ten seconds covers the stub video's 5000 ms end.
        frames(10);

        sdk.LoadFullscreenVideoAd("fullscreen-1");
        frames(1);
        sdk.ShowFullscreenVideoAd();
        frames(10);

        sdk.SetInterstitialSize(300, 300);
        sdk.LoadInterstitialAd("interstitial-1");
        frames(1);
        sdk.ShowInterstitialAd();
        frames(1);

        sdk.SetBannerPreferSize(320, 50);
        sdk.DisplayBannerAd("banner-1", 0);
        frames(1);
        sdk.RemoveBannerAd();
        frames(1);
    }
}
