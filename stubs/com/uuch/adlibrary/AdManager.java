// Stand-in for the uuch ad dialog library: shows placeholder ad dialogs
// and a placeholder floating ad view on the host activity.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final int AD_WIDTH = 300;
    private static final int AD_HEIGHT = 400;

    private final Activity activity;
    // The floating view currently attached, or null.
    private TextView floatView;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    // Shows one dialog holding a solid placeholder image.
    public void showAd(int type) {
        ImageView image = new ImageView(activity);
        image.setImageDrawable(new ColorDrawable(0xFF8E24AA));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The dialog stretches its custom view, so keep the fixed size on a child.
        FrameLayout holder = new FrameLayout(activity);
        holder.addView(image, new FrameLayout.LayoutParams(AD_WIDTH, AD_HEIGHT, Gravity.CENTER));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(holder)
                .create();
        dialog.show();
        Log.i(TAG, "showAd type=" + type);
    }

    // Adds the placeholder float view to the content frame, once.
    public void showFloatView(FrameLayout.LayoutParams params) {
        if (floatView != null) {
            Log.i(TAG, "showFloatView ignored: already shown");
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            Log.i(TAG, "showFloatView ignored: no content view");
            return;
        }
        TextView view = new TextView(activity);
        view.setBackgroundColor(0xFFFDD835);
        view.setTextColor(Color.BLACK);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        content.addView(view, params);
        floatView = view;
        Log.i(TAG, "showFloatView");
    }

    // Removes the float view if one is shown.
    public void hideFloatView() {
        if (floatView == null) {
            Log.i(TAG, "hideFloatView: nothing shown");
            return;
        }
        ViewGroup parent = (ViewGroup) floatView.getParent();
        if (parent != null) {
            parent.removeView(floatView);
        }
        floatView = null;
        Log.i(TAG, "hideFloatView");
    }
}
