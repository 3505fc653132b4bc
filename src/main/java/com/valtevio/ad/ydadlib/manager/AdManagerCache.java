/*
 * Loads native ads through the msdk unified native loader and parks each result in a per-position
 * holder, together with the layout params and listener given at load time. requestNativeAd later
 * takes the parked ad and renders it through a NativeAdRenderer bound to the current activity. It
 * then adds the view to the activity's content frame, first removing any view it showed before.
 * One ExpressListener per shown ad relays render, show, click and dislike events to the game's
 * listener. ManagerUiTask and NativeAdTask wrap attach and loadNativeAd as Runnables.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.valtevio.ad.ydadlib.OnNativeAdListener;
import com.valtevio.ad.ydadlib.poly.utils.AdLog;
import com.valtevio.ad.ydadlib.poly.utils.AdUnitIdHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one loaded native ad per position, with the layout params and listener of its load, and
 * shows it in the activity's content on request. At most one native view is shown at a time.
 */
public final class AdManagerCache {
    private static final AdManagerCache instance = new AdManagerCache();
    public boolean debugMode;
    /**
     * One holder per position id; every load puts a fresh holder, dropping any ad still parked in
     * the old one.
     */
    private final Map<String, NativeHolder> nativeHolders = new HashMap<>();
    private NativeAdRenderer renderer;
    private View shownView;

    private AdManagerCache() {
    }

    public static AdManagerCache getInstance() {
        return instance;
    }

    final void attach(Activity activity) {
        // The renderer is rebuilt only when the activity instance differs, so a recreated activity
        // never renders with the old one's context.
        if (renderer == null || renderer.context != activity) {
            renderer = new NativeAdRenderer(activity);
        }
    }

    final void loadNativeAd(Activity activity, final String positionId, FrameLayout.LayoutParams layoutParams, boolean isExpress, boolean autoClick, final OnNativeAdListener listener) {
        final NativeHolder holder = new NativeHolder();
        holder.params = layoutParams;
        holder.listener = listener;
        // The holder is stored before the load finishes, so a request in between finds params but
        // no ad and starts another load.
        nativeHolders.put(positionId, holder);
        // Type 12 matches the code under which requestConfig2 files positions into nativeMap.
        String unitId = AdUnitIdHelper.getInstance().getAdUnitId(12, positionId);
        AdLog.log("native code id:" + unitId + " express:" + isExpress + " autoClick:" + autoClick);
        // The image size comes straight from the layout params, so MATCH_PARENT and WRAP_CONTENT
        // reach the slot as their negative constants, -1 and -2.
        GMAdSlotNative slot = new GMAdSlotNative.Builder().setImageAdSize(layoutParams.width, layoutParams.height).setAdCount(1).build();
        new GMUnifiedNativeAd(activity, unitId).loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                AdLog.log("native onAdLoaded " + positionId);
                // Only the first ad is kept, matching the slot's count of one.
                holder.ad = ads.get(0);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                AdLog.log("native onAdLoadedFail " + positionId + " " + adError);
                if (listener != null) {
                    // On failure the holder keeps a null ad, so the next request loads again.
                    listener.onAdFailed(positionId, adError.code);
                }
            }
        });
    }

    /**
     * Shows the ad loaded for the position, which is then used up. Without one, a load starts with
     * the params of the last load and the ad shows on the next request.
     */
    public final void requestNativeAd(Activity activity, String positionId, boolean isExpress, final OnNativeAdListener listener) {
        attach(activity);
        NativeHolder holder = nativeHolders.get(positionId);
        // With no holder, the load uses full width and wrapped height; with a holder whose ad is
        // not back yet, it reuses that holder's params.
        if (holder == null || holder.ad == null) {
            FrameLayout.LayoutParams params = holder != null ? holder.params : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            loadNativeAd(activity, positionId, params, isExpress, false, listener);
            return;
        }
        GMNativeAd ad = holder.ad;
        // Clearing before rendering means a second request loads again, even if the render below
        // fails.
        holder.ad = null;
        // A listener passed here wins; null falls back to the one given at load time.
        final OnNativeAdListener adListener = listener != null ? listener : holder.listener;
        final ExpressListener expressListener = new ExpressListener(adListener);
        // One ExpressListener serves as render, dislike and video listener, so every event of this
        // ad reaches the same game listener.
        renderer.nativeAdListener = expressListener;
        renderer.dislikeCallback = expressListener;
        renderer.videoListener = expressListener;
        View adView = renderer.renderAd(ad);
        // The listener gets the container the renderer holds after this render; until it is set,
        // onRenderSuccess adds nothing.
        expressListener.container = renderer.expressContainer;
        // Removing the previous view first keeps at most one native view on screen.
        hideNativeAd();
        // A copy, so the holder's params object is never attached to a view and stays usable for
        // later loads.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.params);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView, params);
        shownView = adView;
    }

    public final void hideNativeAd() {
        // The parent check covers a view that is already detached, for example with its activity
        // gone; shownView is cleared either way.
        if (shownView != null && shownView.getParent() != null) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
    }

    static final class NativeHolder {
        GMNativeAd ad;
        FrameLayout.LayoutParams params;
        OnNativeAdListener listener;
    }

    /**
     * Puts the rendered express view into the renderer's container and reports show, click and
     * dislike to the game's listener.
     */
    final class ExpressListener implements GMNativeAdListener, GMDislikeCallback, GMVideoListener {
        final OnNativeAdListener listener;
        FrameLayout container;

        ExpressListener(OnNativeAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            AdLog.log("native onRenderSuccess");
            if (container != null) {
                container.removeAllViews();
                container.addView(view);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            AdLog.log("native onRenderFail " + code + " " + msg);
            if (listener != null) {
                // A render failure reaches the game as onError with the vendor's code and message.
                listener.onError(code, msg);
            }
        }

        @Override
        public void onAdShow() {
            AdLog.log("native onAdShow");
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            AdLog.log("native onAdClick");
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onSelected(int position, String value) {
            AdLog.log("native dislike " + value);
            // Choosing a dislike reason removes the shown view before telling the game; cancelling
            // the dislike leaves it up.
            hideNativeAd();
            if (listener != null) {
                listener.onAdDissmiss();
            }
        }

        @Override
        public void onCancel() {
            AdLog.log("native dislike cancel");
        }

        @Override
        public void onVideoStart() {
            // Video events are only logged and never reach the game's listener.
            AdLog.log("native onVideoStart");
        }

        @Override
        public void onVideoCompleted() {
            AdLog.log("native onVideoCompleted");
        }

        @Override
        public void onVideoError(AdError adError) {
            AdLog.log("native onVideoError " + adError);
        }
    }
}
