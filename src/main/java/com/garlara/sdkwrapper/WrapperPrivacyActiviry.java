/*
 * Title-less activity whose only job is a privacy dialog that can't be cancelled, built from a
 * custom layout. The dialog text holds two red clickable spans that open the agreement and privacy
 * URLs from SDKWrapperConfig, with fixed fallbacks when those are empty. Agreeing stores false
 * through saveFirstRun, calls SDKWrapper.requestPermission and closes the activity. On a first run
 * the cancel button instead stores true, finishes this activity and the current one, and ends the
 * process; on later runs the cancel button is hidden.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class WrapperPrivacyActiviry extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and display-cutout settings come before super.onCreate and before any
        // content is set, because requestWindowFeature must precede content. On API 28+, the
        // layout extends into the cutout on short edges and is drawn full screen behind the system
        // bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        showPrivacyDlg();
    }

    protected void showPrivacyDlg() {
        // The dialog is shown first, and then its window content is replaced by the custom layout.
        // setCancelable(false) blocks back presses and outside taps, so only the buttons close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(WrapperPrivacyActiviry.this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.wrapper_dialog_layout);
            window.setGravity(Gravity.CENTER);
            TextView tvContent = window.findViewById(R.id.wrapper_dialog_tv_content);
            TextView tvCancel = window.findViewById(R.id.wrapper_dialog_tv_cancel);
            TextView tvAgree = window.findViewById(R.id.wrapper_dialog_tv_agree);

            final SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
            String contactInfo = "";
            // Empty or null contact info leaves the contact line blank.
            if (!TextUtils.isEmpty(sdkConfig.getContactInfo())) {
                contactInfo = sdkConfig.getContactInfo();
            }

            String content = "感谢您使用我们游戏！\n" +
                    "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们游戏前，请务必审慎阅读《用户协议》和《隐私政策》内额所有条款。\n";
            content += "联系我们\n" + contactInfo;

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(content);
            // Each span covers six characters starting at a 《, which is the bracketed title
            // including both brackets. For example, the span starting at the first 《 covers
            // 《用户协议》.
            int start = content.indexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String agreementUrl = sdkConfig.getAgreementUrl();
                    if (TextUtils.isEmpty(agreementUrl)) {
                        agreementUrl = "http://privacy.example/agreement.html";
                    }
                    SDKHelper.openUrl(WrapperPrivacyActiviry.this, agreementUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);  //设置颜色
                    ds.setUnderlineText(false); //设置下划线
                }
            }, start, start + 6, 0);

            // lastIndexOf finds the second title only as long as the appended contact text
            // contains no 《.
            int last = content.lastIndexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String privacyUrl = sdkConfig.getPrivacyUrl();
                    if (TextUtils.isEmpty(privacyUrl)) {
                        privacyUrl = "http://privacy.example/privacy.html";
                    }
                    SDKHelper.openUrl(WrapperPrivacyActiviry.this, privacyUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);  //设置颜色
                    ds.setUnderlineText(false); //设置下划线
                }
            }, last, last + 6, 0);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ssb, TextView.BufferType.SPANNABLE);

            if (SDKHelper.isFirstRun()) {
                LogUtils.i("first run");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling stores true through saveFirstRun, finishes this activity and
                        // the manager's current activity, then ends the process with
                        // System.exit(0).
                        SDKHelper.saveFirstRun(true);
                        WrapperPrivacyActiviry.this.finish();
                        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                        activity.finish();
                        System.exit(0);
                    }
                });
            } else {
                LogUtils.i("not first run");
                tvCancel.setVisibility(View.GONE);
            }

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The steps run in order: store false, dismiss the dialog, continue startup
                    // through SDKWrapper, then finish. requestPermission reads the current
                    // activity from WrapperApplicationManager rather than receiving this one.
                    SDKHelper.saveFirstRun(false);
                    alertDialog.cancel();
                    SDKWrapper.requestPermission();
                    WrapperPrivacyActiviry.this.finish();
                }
            });

        }
    }

    private boolean isFirstRun() {
        String name =  getPackageName() + ".v2.playerprefs";
        SharedPreferences sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("SP_IS_FIRST_RUN_APP", false);
    }
}
