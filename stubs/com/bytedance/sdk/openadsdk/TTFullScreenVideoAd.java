// Stand-in for the ad SDK's full-screen video (see TTAdSdk and VideoAd); its listener has no error
// report, so a show over a finishing activity reports nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends VideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener _listener;

    TTFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        _listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    @Override void onShow() { _listener.onAdShow(); }
    @Override void onError() {}
    @Override void onComplete() { _listener.onVideoComplete(); }
    @Override void onSkipped() { _listener.onSkippedVideo(); }
    @Override void onClose() { _listener.onAdClose(); }
}
