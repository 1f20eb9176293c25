// Stand-in for the ad SDK's splash ad (see TTAdSdk): a placeholder view that reports its show once it is
// in a window, skips on a click and otherwise times over after SPLASH_MILLIS of main-looper time.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    static final long SPLASH_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final View _view;
    private AdInteractionListener _listener;
    private boolean _ended;

    TTSplashAd(Context context) {
        _view = TTAdSdk.placeholder(context, Color.rgb(0x0D, 0x47, 0xA1));
        _view.setOnClickListener(v -> end(false));
        _view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, as a real show comes with the next frame: the listener may be set after attaching.
                TTAdSdk.later(() -> {
                    if (!_ended && _listener != null) {
                        _listener.onAdShow(v, TTAdSdk.INTERACTION_TYPE);
                    }
                }, 0);
                TTAdSdk.later(() -> end(true), SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return _view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        _listener = listener;
    }

    private void end(boolean timeOver) {
        if (_ended || _listener == null) {
            return;
        }
        _ended = true;
        if (timeOver) {
            _listener.onAdTimeOver();
        } else {
            _listener.onAdSkip();
        }
    }
}
