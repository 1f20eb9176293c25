// Stand-in for the ad SDK's rewarded video (see TTAdSdk and VideoAd): a video played to its end is
// verified for the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends VideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error);
        void onSkippedVideo();
    }

    private final AdSlot _slot;
    private RewardAdInteractionListener _listener;

    TTRewardVideoAd(AdSlot slot) {
        _slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        _listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    @Override void onShow() { _listener.onAdShow(); }
    @Override void onError() { _listener.onVideoError(); }
    @Override void onSkipped() { _listener.onSkippedVideo(); }
    @Override void onClose() { _listener.onAdClose(); }

    @Override
    void onComplete() {
        _listener.onVideoComplete();
        _listener.onRewardVerify(true, _slot._rewardAmount, _slot._rewardName, 0, null);
    }
}
