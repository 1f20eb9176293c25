// Stand-in for the ad SDK's express ad, interstitial or banner (see TTAdSdk): render() makes a placeholder
// view of the slot's express size in dp, which reports its show once in a window, a click, and a long click
// as a dislike. After destroy() the ad reports nothing more.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    static final int ERROR_RENDER_SIZE = 2;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot _slot;
    private final TextView _view;
    private ExpressAdInteractionListener _listener;
    private TTAdDislike.DislikeInteractionCallback _dislikeCallback;
    private int _slideIntervalMillis;
    private boolean _destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        _slot = slot;
        _view = TTAdSdk.placeholder(context, Color.rgb(0x1B, 0x5E, 0x20));
        _view.setOnClickListener(v -> {
            if (live()) {
                _listener.onAdClicked(v, TTAdSdk.INTERACTION_TYPE);
            }
        });
        _view.setOnLongClickListener(v -> {
            if (!_destroyed && _dislikeCallback != null) {
                _dislikeCallback.onSelected(0, "Not interested");
            }
            return true;
        });
        _view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (live()) {
                    _listener.onAdShow(v, TTAdSdk.INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        _listener = listener;
    }

    /**
     * The activity is ignored in this stub; the ad SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        _dislikeCallback = callback;
    }

    /**
     * The interval is only kept in this stub, and no banner changes, unlike the ad SDK, whose
     * banner carousel moves to the next ad at that interval.
     */
    public void setSlideIntervalTime(int intervalMillis) {
        _slideIntervalMillis = intervalMillis;
    }

    public void render() {
        TTAdSdk.later(() -> {
            if (!live()) {
                return;
            }
            if (_slot._expressWidth <= 0 || _slot._expressHeight <= 0) {
                _listener.onRenderFail(_view, "express size must be above 0", ERROR_RENDER_SIZE);
                return;
            }
            _view.setWidth(dp(_slot._expressWidth));
            _view.setHeight(dp(_slot._expressHeight));
            _listener.onRenderSuccess(_view, _slot._expressWidth, _slot._expressHeight);
        }, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(_view);
        dialog.setOnDismissListener(d -> {
            if (live() && _listener instanceof AdInteractionListener) {
                ((AdInteractionListener) _listener).onAdDismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        _destroyed = true;
    }

    private boolean live() {
        return !_destroyed && _listener != null;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                _view.getResources().getDisplayMetrics()));
    }
}
