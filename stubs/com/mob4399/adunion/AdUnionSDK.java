/*
 * Stand-in for the ad network's SDK, which no registry serves; the whole com.mob4399.adunion
 * package here is that stand-in. It serves no real ads: init succeeds for a non-empty app id, a load
 * fails for an empty ad position id and succeeds otherwise, and a banner or native ad is a plain
 * placeholder bar. Every result is reported later on the main thread, as the SDK does.
 */
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    static final String EMPTY_POSITION_ID = "ad position id is empty";

    public static void init(Context context, final String appId, final OnAuInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailed("app id is empty");
                } else {
                    listener.onSucceed();
                }
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * A solid bar with the word "AD", which reports a click, and a "×" mark, which reports a close.
     */
    static LinearLayout placeholder(Context context, int color, View.OnClickListener onClick, View.OnClickListener onClose) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(color);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(label(context, "AD", onClick));
        bar.addView(label(context, "×", onClose));
        return bar;
    }

    private static TextView label(Context context, String text, View.OnClickListener onClick) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        label.setPadding(40, 20, 40, 20);
        label.setOnClickListener(onClick);
        return label;
    }
}
