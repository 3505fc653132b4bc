// Stand-in for the ad mediation SDK: one loaded native ad, rendered as a placeholder view.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd {
    private static final int PLACEHOLDER_COLOR = 0xFF43A047;

    private final Context context;
    private final float width;
    private final float height;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMDislikeCallback dislikeCallback;
    private GMNativeAdListener listener;
    private GMVideoListener videoListener;

    // Made only by GMUnifiedNativeAd, with the loader's context and the slot's size.
    GMNativeAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Fixed true in this stub, while the real SDK answers per ad.
     */
    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The video listener is stored but never called in this stub, while the real SDK reports the
     * playback of video ads to it.
     */
    public void setVideoListener(GMVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Unlike the real SDK, which renders the network's ad creative, this stub builds a plain text
     * placeholder and always reports render success, never onRenderFail.
     */
    public void render() {
        final TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
            }
        });
        // A long press stands in for the dislike menu.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "dislike");
                        }
                    }
                });
                return true;
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // One impression per rendered view.
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, width, height);
                }
            }
        });
    }
}
