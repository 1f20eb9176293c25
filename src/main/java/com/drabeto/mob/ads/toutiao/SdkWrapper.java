/*
 * Bridges a Unity game to the ByteDance open ad SDK: Unity calls the public methods, and results
 * come back through the UnityCallbacks given to Init. Each public method that calls the SDK or
 * changes views posts that work to the UI thread of UnityPlayer.currentActivity, so those steps
 * run on one thread in the order Unity made the calls. Init must run first, since every load uses
 * the static s_ttNative and s_unityCallbacks that it sets. Rewarded, fullscreen and interstitial
 * ads are loaded and then shown; the banner and the splash load and show in one step. A lifecycle
 * listener reports a video whose activity ends without a close event.
 */
package com.drabeto.mob.ads.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drabeto.mob.ads.UnityCallbacks;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkWrapper {
    /**
     * Static, so the guard holds across every SdkWrapper instance; it is set true inside Init's
     * UI-thread Runnable once the SDK is initialised.
     */
    private static boolean s_inited = false;
    private static UnityCallbacks s_unityCallbacks;
    /**
     * Passed to loadSplashAd as the load's time limit; the listener's onTimeout then reports a
     * failure to Unity.
     */
    private static final int SPLASH_TIME_OUT = 3000;
    private ApplicationListener _appListener;
    /**
     * Created once by Init from the TTAdManager; every load method calls it, so none may run
     * before Init's Runnable has run.
     */
    private static TTAdNative s_ttNative;
    /**
     * Keeps the last loaded rewarded ad for each ad id; a new load for the same id replaces the
     * entry, and showing the ad does not remove it.
     */
    private Map<String, TTRewardVideoAd> _rewardVideoAdMap;
    /**
     * Shared by all rewarded ads: onRewardVerify writes it and onAdClose reads it to choose
     * between the reward callback and the closed callback.
     */
    private boolean _shouldGetReward;
    private String _userId = "empty";
    /**
     * Sent as the orientation of rewarded and fullscreen slots, and it picks the splash image
     * size.
     */
    private int _orientation = 1;// 1 vertical, 2 horizontal
    /**
     * Id of the ad held in _fullscreenVideoAd; the two are set together on load and cleared
     * together on show.
     */
    private String _loadedFullscreenVideoId;
    private TTFullScreenVideoAd _fullscreenVideoAd;
    /**
     * Latest loaded interstitial; each load replaces it, and a successful render clears it once
     * the ad is shown.
     */
    private TTNativeExpressAd _interactionAd;
    private float _interactionWidth = 350;
    private float _interactionHeight = 350;
    /**
     * True from the render call in ShowInterstitialAd until onRenderSuccess or onRenderFail, so
     * repeated show calls during a render do nothing; a new load resets it.
     */
    private boolean _renderingInteraction;
    private float _bannerWidth = 350;
    private float _bannerHeight = 80;
    /**
     * Only 0 means bottom: the banner position is compared to it when the rendered view is placed,
     * and every other value puts the banner at the top.
     */
    private static final int BANNER_POSITION_BOTTOM = 0; //0 底部 other 顶部
    private int _bannerPosition;
    private TTNativeExpressAd _bannerAd;
    // Counts banner loads and removals, so a load that a later display or remove has overtaken is
    // dropped when it returns.
    private int _bannerRequest;
    /**
     * Full-screen layer over the activity content, created on the first DisplayBannerAd and reused
     * afterwards; the banner view is placed inside it.
     */
    private RelativeLayout _bannerContainer;
    /**
     * Non-null only while a splash view is attached to the screen.
     */
    private RelativeLayout _splashContainer;

    public SdkWrapper() {}

    /**
     * Posts the setup to the UI thread, so it completes only when the Runnable runs; later calls
     * that also post to that thread are queued behind it.
     */
    public void Init(String appId, String appName, boolean isDebug, boolean isVerticalOri, UnityCallbacks callbacks) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A repeat call logs a warning and keeps the first configuration, callbacks and
                // orientation.
                if (s_inited) {
                    Log.w("FancyMob", "SdkWrapper is already inited!");
                    return;
                }
                //init the activity and application
                Activity activity = UnityPlayer.currentActivity;
                Context ctx = activity.getApplicationContext();
                // Registered on the Application, so lifecycle events of every activity, including
                // the SDK's video activities, reach this listener.
                _appListener = new ApplicationListener();
                activity.getApplication().registerActivityLifecycleCallbacks(_appListener);
                TTAdConfig config = new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true)
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(isDebug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build();
                //初始化sdk
                TTAdSdk.init(ctx,config);
                // Stored before any load can run, since every SDK listener below reports through
                // it.
                s_unityCallbacks = callbacks;
                s_inited = true;
                //获取TTAdManager对象
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                ttAdManager.requestPermissionIfNecessary(activity);
                s_ttNative = ttAdManager.createAdNative(ctx);
                _rewardVideoAdMap = new HashMap<>();
                // Orientation is fixed here, 1 for vertical and 2 for horizontal, and every later
                // load and splash reads it.
                if (isVerticalOri) {
                    _orientation = 1;
                } else {
                    _orientation = 2;
                }
            }
        });
    }

    /**
     * The value is read by the next rewarded load when it builds its slot, so set it before
     * LoadRewardedVideoAd; until then the slot gets "empty".
     */
    public void SetUserId(String userId) {
        _userId = userId;
    }

    /**
     * Loading is asynchronous; Unity learns the result through OnPluginRewardedVideoLoaded or
     * OnPluginRewardedVideoFailedToLoad.
     */
    public void LoadRewardedVideoAd(String adId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InternalLoadRewardedVideoAd(adId);
            }
        });
    }

    /**
     * An id with no loaded ad is ignored and Unity gets no callback.
     */
    public void ShowRewardedVideoAd(String adId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_rewardVideoAdMap.containsKey(adId)) {
                    TTRewardVideoAd rewardVideoAd = _rewardVideoAdMap.get(adId);
                    // Reset for each show, so neither an earlier show's reward nor a load made
                    // meanwhile decides what this show's close reports.
                    _shouldGetReward = false;
                    rewardVideoAd.showRewardVideoAd(UnityPlayer.currentActivity);
                    // Recorded after the show call; lifecycle callbacks run on this same UI
                    // thread, so they cannot run before this Runnable returns, and
                    // onActivityCreated already sees the id.
                    _appListener.displayingRewardedVideoId = adId;
                }
            }
        });
    }

    /**
     * Read when an interstitial load builds its slot, so changes apply from the next
     * LoadInterstitialAd, not to an ad already loaded.
     */
    public void SetInterstitialSize(float width, float height) {
        _interactionWidth = width;
        _interactionHeight = height;
    }

    /**
     * Unity learns the result through OnPluginInterstitialLoaded or OnPluginInterstitialFailed;
     * ShowInterstitialAd renders only an ad that loaded.
     */
    public void LoadInterstitialAd(String adId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InternalLoadInterstitialAd(adId);
            }
        });
    }

    /**
     * Showing takes two steps: this starts a render of the loaded ad, and the ad is displayed from
     * onRenderSuccess in InternalLoadInterstitialAd. With no loaded ad, or while a render is in
     * progress, nothing happens.
     */
    public void ShowInterstitialAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_interactionAd != null && !_renderingInteraction) {
                    _renderingInteraction = true;
                    _interactionAd.render();
                }
            }
        });
    }

    /**
     * Unity learns the result through OnPluginFullscreenVideoLoaded or
     * OnPluginFullscreenVideoFailedToLoad.
     */
    public void LoadFullscreenVideoAd(String adId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InternalLoadFullscreenVideoAd(adId);
            }
        });
    }

    /**
     * Each loaded fullscreen ad is shown at most once: the reference is cleared here, so a second
     * call does nothing until the next load succeeds.
     */
    public void ShowFullscreenVideoAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_fullscreenVideoAd != null) {
                    _fullscreenVideoAd.showFullScreenVideoAd(UnityPlayer.currentActivity);
                    _fullscreenVideoAd = null;
                    // Handed to the lifecycle listener, so a destroyed video activity can be
                    // reported against this id; the loaded id is cleared with the ad to keep the
                    // pair together.
                    _appListener.displayingFullscreenVideoId = _loadedFullscreenVideoId;
                    _loadedFullscreenVideoId = null;
                }
            }
        });
    }

    /**
     * Used from the next banner load; a banner already shown keeps its size.
     */
    public void SetBannerPreferSize(float width, float height) {
        _bannerWidth = width;
        _bannerHeight = height;
    }

    /**
     * Each call replaces any current banner: old views are removed here, and LoadAndShowBannerAd
     * destroys the old ad and starts a new load.
     */
    public void DisplayBannerAd(String adId, int adPosition) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read when the new banner finishes rendering, so a later call made before that
                // render changes where the banner lands.
                _bannerPosition = adPosition;
                if (_bannerContainer == null) {
                    Activity curActivity = UnityPlayer.currentActivity;
                    // The container is added to android.R.id.content with MATCH_PARENT, so it
                    // spans the game view and RelativeLayout rules can pin the banner to the top
                    // or the bottom.
                    FrameLayout frameLayout = curActivity.findViewById(android.R.id.content);
                    _bannerContainer = new RelativeLayout(curActivity);
                    FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    frameLayout.addView(_bannerContainer, flParams);
                } else {
                    _bannerContainer.removeAllViews();
                }

                LoadAndShowBannerAd(adId);
            }
        });
    }

    /**
     * Clears the views, destroys the ad and advances _bannerRequest, so a banner load still in
     * flight is destroyed when it arrives instead of being shown; the container stays attached for
     * reuse.
     */
    public void RemoveBannerAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_bannerContainer != null) {
                    _bannerContainer.removeAllViews();
                }
                if (_bannerAd != null) {
                    _bannerAd.destroy();
                    _bannerAd = null;
                }
                _bannerRequest++;
            }
        });

    }

    /**
     * The splash is loaded and put on screen in one step; there is no separate show call.
     */
    public void ShowSplashAd(String adId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InternalShowSplashAd(adId);
            }
        });
    }

    /**
     * Runs on the UI thread. The requested image size follows the orientation: 1 asks for 1080 by
     * 1920, and any other value asks for 1920 by 1080.
     */
    private void InternalShowSplashAd(final String adId) {
        int w, h;
        if (_orientation == 1) {
            w = 1080;
            h = 1920;
        } else {
            w = 1920;
            h = 1080;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, h)
                .build();
        // Error, timeout, a null ad and a null view each report OnPluginSplashFailed; a splash
        // that is shown reports OnPluginSplashCompleted when it is skipped or its time runs out.
        s_ttNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener(){
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Only the message goes to Unity; the error code is dropped.
                s_unityCallbacks.OnPluginSplashFailed(message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                s_unityCallbacks.OnPluginSplashFailed("Splash timeout.");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    s_unityCallbacks.OnPluginSplashFailed("Unknown error.");
                } else {
                    View splashView = ttSplashAd.getSplashView();
                    if (splashView != null) {
                        Activity curActivity = UnityPlayer.currentActivity;
                        FrameLayout frameLayout = curActivity.findViewById(android.R.id.content);
                        // A new container is added over the game for each splash; CleanupSplash
                        // hides it and removes it from the view tree.
                        _splashContainer = new RelativeLayout(curActivity);
                        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        frameLayout.addView(_splashContainer, flParams);
                        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        _splashContainer.addView(splashView, rlParams);
                        // Clicks and shows are not reported; only the skip and time-over events
                        // end the splash.
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onAdSkip() {
                                // Skip and time-over end the splash the same way: Unity hears of
                                // completion, then the splash layer is taken off the screen.
                                s_unityCallbacks.OnPluginSplashCompleted();
                                CleanupSplash();
                            }

                            @Override
                            public void onAdTimeOver() {
                                s_unityCallbacks.OnPluginSplashCompleted();
                                CleanupSplash();
                            }
                        });
                    } else {
                        s_unityCallbacks.OnPluginSplashFailed("Failed to get splash view.");
                    }
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Called from both splash end events.
     */
    private void CleanupSplash() {
        if (_splashContainer != null) {
            // The view is hidden with GONE, removed, and the reference is dropped, so a second call
            // does nothing.
            _splashContainer.setVisibility(View.GONE);
            ((ViewGroup) _splashContainer.getParent()).removeView(_splashContainer);
            _splashContainer = null;
        }
    }

    /**
     * Runs on the UI thread. Each load asks for one ad and tags it with the current _userId and
     * _orientation; the reward name and the amount of 1 are fixed here.
     */
    private void InternalLoadRewardedVideoAd(String adId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setRewardName("通用") // 奖励的名称
                .setRewardAmount(1)  // 奖励的数量
                .setUserID(_userId)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(_orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        s_ttNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                s_unityCallbacks.OnPluginRewardedVideoFailedToLoad(adId, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before Unity hears of the load, so a show requested in response finds the
                // ad.
                _rewardVideoAdMap.put(adId, ad);
                s_unityCallbacks.OnPluginRewardedVideoLoaded(adId);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Cleared first, so the later destruction of the video activity is not
                        // reported as a failed play.
                        _appListener.displayingRewardedVideoId = null;
                        // Exactly one of the two callbacks is sent for each close: the reward
                        // callback when the last verify was positive, otherwise the closed
                        // callback.
                        if (_shouldGetReward) {
                            s_unityCallbacks.OnPluginRewardedVideoDidGetReward(adId);
                        } else {
                            s_unityCallbacks.OnPluginRewardedVideoClosed(adId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // Sent on its own, in addition to any later close; the displaying id is
                        // not cleared here.
                        s_unityCallbacks.OnPluginRewardedVideoFailedToPlay(adId, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                        // The last verify result decides which callback onAdClose sends; it is
                        // reset to false on each show.
                        _shouldGetReward = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached(){
            }
        });
    }

    /**
     * Unlike the rewarded slot, no user id or reward is set; only orientation and a 500 by 500
     * express size go into the slot.
     */
    private void InternalLoadFullscreenVideoAd(String adId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(_orientation)
                .build();

        s_ttNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                s_unityCallbacks.OnPluginFullscreenVideoFailedToLoad(adId, message);
            }

            @Override
            public void onFullScreenVideoCached(){
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Only one fullscreen ad is held: a second load overwrites the first ad and its
                // id, even if the first was never shown.
                _fullscreenVideoAd = ad;
                _loadedFullscreenVideoId = adId;
                s_unityCallbacks.OnPluginFullscreenVideoLoaded(adId);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Cleared before Unity is told, so the destruction of the video activity
                        // afterwards does not also report a failed play.
                        _appListener.displayingFullscreenVideoId = null;
                        s_unityCallbacks.OnPluginFullscreenVideoClosed(adId);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    /**
     * The size is read from _interactionWidth and _interactionHeight at this point, so
     * SetInterstitialSize must come earlier to take effect.
     */
    private void InternalLoadInterstitialAd(String adId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(_interactionWidth, _interactionHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        s_ttNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                s_unityCallbacks.OnPluginInterstitialFailed(adId, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result ends here with no callback to Unity.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad in the list is used; setAdCount(1) asks for one.
                _interactionAd = ads.get(0);
                // A new ad has no render in progress, so a flag left by an earlier ad is cleared.
                _renderingInteraction = false;
                s_unityCallbacks.OnPluginInterstitialLoaded(adId);
                _interactionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        s_unityCallbacks.OnPluginInterstitialClosed(adId);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        s_unityCallbacks.OnPluginInterstitialClicked(adId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        s_unityCallbacks.OnPluginInterstitialShown(adId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Cleared so the show can be tried again with the same ad, which stays in
                        // _interactionAd after a failed render.
                        _renderingInteraction = false;
                        s_unityCallbacks.OnPluginInterstitialFailed(adId, "render failed: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        _renderingInteraction = false;
                        // This listener's ad is shown and then dropped, so ShowInterstitialAd does
                        // nothing until the next successful load; a newer ad loaded meanwhile stays.
                        ads.get(0).showInteractionExpressAd(UnityPlayer.currentActivity);
                        if (_interactionAd == ads.get(0)) {
                            _interactionAd = null;
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread from DisplayBannerAd, after the container was created or emptied
     * there; the banner appears only once both the load and the render succeed.
     */
    private void LoadAndShowBannerAd(String adId) {
        // Example: with _bannerRequest at 4, this load takes 5; if RemoveBannerAd or another
        // DisplayBannerAd runs before it returns, the counter moves past 5, the check in
        // onNativeExpressAdLoad fails and the ad is destroyed.
        final int request = ++_bannerRequest;
        // The previous banner is destroyed before the new load starts, so _bannerAd holds at most
        // one banner.
        if (_bannerAd != null) {
            _bannerAd.destroy();
            _bannerAd = null;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(_bannerWidth, _bannerHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        s_ttNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                s_unityCallbacks.OnPluginBannerFailed(adId, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result ends here with no callback to Unity.
                if (list == null || list.size() == 0) {
                    return;
                }
                if (request != _bannerRequest) {
                    list.get(0).destroy();
                    return;
                }

                _bannerAd = list.get(0);
                // 30 * 1000 = 30000 is the slide interval passed to the SDK.
                _bannerAd.setSlideIntervalTime(30 * 1000);

                _bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        s_unityCallbacks.OnPluginBannerClicked(adId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        s_unityCallbacks.OnPluginBannerShown(adId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        s_unityCallbacks.OnPluginBannerFailed(adId, "Render fail: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                                RelativeLayout.TRUE);
                        // The view is centred, then pinned by _bannerPosition as read now: 0 adds
                        // ALIGN_PARENT_BOTTOM, and any other value, for example 1, adds
                        // ALIGN_PARENT_TOP.
                        if (BANNER_POSITION_BOTTOM == _bannerPosition) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                                    RelativeLayout.TRUE);
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                                    RelativeLayout.TRUE);
                        }
                        // The rendered view passed in by the SDK is the one added to the shared
                        // container.
                        _bannerContainer.addView(view, rlParams);
                    }
                });

                _bannerAd.setDislikeCallback(UnityPlayer.currentActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing a dislike reason takes the banner off the screen; _bannerAd is
                        // kept until the next display or remove destroys it.
                        _bannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {

                    }
                });

                // Rendering starts only after the listeners are set, so the render result reaches
                // them.
                _bannerAd.render();
            }
        });
    }

    /**
     * Tracks the video being shown: ShowRewardedVideoAd and ShowFullscreenVideoAd write the ids,
     * the close handlers clear them, and this listener reports a failed play for any id still set
     * when the video activity is destroyed.
     */
    public class ApplicationListener implements Application.ActivityLifecycleCallbacks {
        public String displayingRewardedVideoId = null;
        public String displayingFullscreenVideoId = null;
        /**
         * The activity captured for the current show; it stays set until that activity is
         * destroyed, so one video activity is watched at a time.
         */
        public Activity videoActivity = null;
        public void  onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The first activity created after a show is the ad SDK's video activity; a landing
            // page opened from the video comes later.
            if (videoActivity == null && (displayingRewardedVideoId != null || displayingFullscreenVideoId != null)) {
                videoActivity = activity;
            }
        }

        public void  onActivityResumed(Activity activity) {
        }

        public void  onActivityPaused(Activity activity) {
        }

        public void  onActivityStarted(Activity activity) {
        }

        public void  onActivityStopped(Activity activity) {
        }

        public void  onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        public void  onActivityDestroyed(@NonNull Activity activity) {
            // Only the video activity counts, not the Unity one nor a landing page: the ad SDK shows
            // videos in its own activity, so its destruction while an id is still recorded means
            // the video ended without onAdClose, and Unity is told it failed to play.
            if (activity != UnityPlayer.currentActivity && activity == videoActivity) {
                // Reset so that the next show can capture its own activity.
                videoActivity = null;
                // Each id is checked, reported and cleared on its own, so either kind of video can
                // be reported here.
                if (displayingRewardedVideoId != null) {
                    s_unityCallbacks.OnPluginRewardedVideoFailedToPlay(displayingRewardedVideoId,
                            "Activity lifecycle error");
                    displayingRewardedVideoId = null;
                }
                if (displayingFullscreenVideoId != null) {
                    s_unityCallbacks.OnPluginFullscreenVideoFailedToPlay(displayingFullscreenVideoId,
                            "Activity lifecycle error");
                    displayingFullscreenVideoId = null;
                }
            }
        }
    };
}
