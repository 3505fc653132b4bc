/*
 * Checks the first-run privacy screen. MainActivity starts WrapperPrivacyActiviry while first run
 * is still set, and the dialog's text ends with the contact line. Agree clears first run, asks for
 * the four permissions with code 1 and finishes. The two link spans open their addresses through
 * ACTION_VIEW intents, Cancel on a first run exits the process, and a later run hides Cancel. Each
 * test relies on Robolectric's fresh application state, in which first run is still set.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brabedex.android.MainActivity;
import com.brabedex.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The first-run privacy screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreenTest {

    /**
     * Reads from the newest dialog, so it must be called after the dialog in question is shown;
     * once the later-run activity is built, it finds that activity's dialog.
     */
    private static View view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().findViewById(id);
    }

    @Test
    public void firstRunShowsPrivacyAndAgreeRequestsPermissions() {
        // No saveFirstRun call is made, so this launch counts as a first run and MainActivity
        // starts the privacy activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WrapperPrivacyActiviry.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so it gets whatever MainActivity put into it.
        WrapperPrivacyActiviry privacy = Robolectric.buildActivity(WrapperPrivacyActiviry.class, next).setup().get();
        String text = ((TextView) view(R.id.wrapper_dialog_tv_content)).getText().toString();
        // endsWith checks the contact line without repeating the whole policy text.
        assertTrue(text, text.endsWith("联系我们\n客服邮箱：support@dancingball.example"));

        view(R.id.wrapper_dialog_tv_agree).performClick();
        assertFalse(SDKHelper.isFirstRun());
        // The request comes from the privacy activity, not from MainActivity.
        ShadowActivity.PermissionsRequest request = shadowOf(privacy).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(TestApp.PERMISSIONS, request.requestedPermissions);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void linksOpenUrlsAndCancelExitsOnFirstRunOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        WrapperPrivacyActiviry privacy = Robolectric.buildActivity(WrapperPrivacyActiviry.class, next).setup().get();
        TextView content = (TextView) view(R.id.wrapper_dialog_tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise any order, so the spans are sorted by start offset to pair
        // each one with its URL below.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, spans.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        String[] urls = {"http://privacy.example/dancingball/agreement.html", "http://privacy.example/privacy.html"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(content);
            // getNextStartedActivity consumes the intent it returns, so each pass of the loop sees
            // only its own click.
            Intent open = shadowOf(privacy).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(urls[i], open.getDataString());
        }

        // First run: Cancel keeps "first run", finishes both activities and exits.
        assertEquals("exit 0", exitOf(view(R.id.wrapper_dialog_tv_cancel)::performClick));
        // Cancel leaves first run set, so the privacy screen comes back on the next launch.
        assertTrue(SDKHelper.isFirstRun());
        assertTrue(privacy.isFinishing());
        assertTrue(main.isFinishing());

        // Later run: no Cancel.
        SDKHelper.saveFirstRun(false);
        // Built without an intent after first run is cleared; its dialog becomes the newest one,
        // which view reads.
        Robolectric.buildActivity(WrapperPrivacyActiviry.class).setup();
        assertEquals(View.GONE, view(R.id.wrapper_dialog_tv_cancel).getVisibility());
    }

    /** Runs r with System.exit trapped; returns "exit N" if it exited, else null. */
    static String exitOf(Runnable r) {
        // The old manager is restored in finally, whether r exits, returns or throws.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing here stops the exit, and the message carries the status, for example
                // "exit 0".
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            r.run();
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
    }
}
