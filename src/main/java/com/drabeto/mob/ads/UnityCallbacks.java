/*
 * Declares the events the game receives, grouped by ad kind: splash, rewarded video, full-screen
 * video, interstitial and banner. Every event except the two splash ones names its ad id, and
 * every failure adds a message text.
 */
package com.drabeto.mob.ads;

/**
 * What SdkWrapper reports to the game. The game implements it (in Unity, a C# proxy) and hands it to Init.
 */
public interface UnityCallbacks {
    void OnPluginSplashFailed(String error);
    void OnPluginSplashCompleted();

    void OnPluginRewardedVideoLoaded(String adId);
    void OnPluginRewardedVideoFailedToLoad(String adId, String error);
    /**
     * In the tests this comes only for a video played to its end, in place of
     * OnPluginRewardedVideoClosed, which a video closed early gets instead.
     */
    void OnPluginRewardedVideoDidGetReward(String adId);
    void OnPluginRewardedVideoClosed(String adId);
    void OnPluginRewardedVideoFailedToPlay(String adId, String error);

    void OnPluginFullscreenVideoLoaded(String adId);
    void OnPluginFullscreenVideoFailedToLoad(String adId, String error);
    void OnPluginFullscreenVideoClosed(String adId);
    void OnPluginFullscreenVideoFailedToPlay(String adId, String error);

    void OnPluginInterstitialLoaded(String adId);
    void OnPluginInterstitialShown(String adId);
    void OnPluginInterstitialClicked(String adId);
    void OnPluginInterstitialClosed(String adId);
    void OnPluginInterstitialFailed(String adId, String error);

    void OnPluginBannerShown(String adId);
    void OnPluginBannerClicked(String adId);
    void OnPluginBannerFailed(String adId, String error);
}
