// Stand-in for the ad SDK's entry point. The ad service is not rebuilt here and has no network:
// these stubs make their ads on the device and play them as placeholders, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class TTAdSdk {
    /** The interaction type that placeholders report: they open nothing. */
    static final int INTERACTION_TYPE = 0;
    private static final TTAdManager s_manager = new TTAdManager();
    private static Context s_context;
    private static TTAdConfig s_config;

    public static void init(Context context, TTAdConfig config) {
        s_context = context;
        s_config = config;
    }

    public static TTAdManager getAdManager() {
        return s_manager;
    }

    static void later(Runnable work, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(work, delayMillis);
    }

    /** A plain view of one solid colour with the word "Ad" on it. */
    static TextView placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }
}
