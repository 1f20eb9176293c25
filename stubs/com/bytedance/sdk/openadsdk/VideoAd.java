// Stand-in (see TTAdSdk): how this stand-in SDK plays its rewarded and full-screen videos. Showing opens a
// full-screen dialog with a placeholder; the video ends after VIDEO_MILLIS of main-looper time and closes
// it, and closing it before then skips the video. Either way the ad reports its close once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

abstract class VideoAd {
    static final long VIDEO_MILLIS = 5000;

    abstract void onShow();
    abstract void onError();
    abstract void onComplete();
    abstract void onSkipped();
    abstract void onClose();

    void play(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            onError();
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(TTAdSdk.placeholder(activity, Color.rgb(0x4A, 0x14, 0x8C)));
        boolean[] completed = {false};
        dialog.setOnDismissListener(d -> {
            if (!completed[0]) {
                onSkipped();
            }
            onClose();
        });
        dialog.show();
        onShow();
        TTAdSdk.later(() -> {
            if (dialog.isShowing()) {
                completed[0] = true;
                onComplete();
                dialog.dismiss();
            }
        }, VIDEO_MILLIS);
    }
}
