/*
 * Exercises the splash screen: the first-launch agreement, the move to the main screen for a
 * returning user, and the update dialog driven by the AppInfo and SystemInfo in the server's
 * update reply. Acceptance of the agreement is kept in the iffirst preferences under the key
 * first. Flags from the reply are stored in app_default. The update tests set CurrentVersionCode
 * to 2 before building the activity, so the update check offers a new version.
 */
package com.example.devil.sdyzs.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.devil.sdyzs.home.HomeViews.dialog;
import static com.example.devil.sdyzs.home.HomeViews.dialogView;
import static com.example.devil.sdyzs.home.HomeViews.screenStarted;
import static com.example.devil.sdyzs.home.HomeViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /**
     * The AppInfo object inside the update reply; edits made before setup decide what the update
     * check sees.
     */
    private JsonObject appInfo() {
        return server.data("home").getAsJsonObject("update").getAsJsonObject("AppInfo");
    }

    @Test
    public void firstLaunchShowsFormattedAgreementAndStoresAcceptance() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String clause = ((TextView) splash.findViewById(R.id.text_2)).getText().toString();
        // The numbered clause is laid out on a new line, indented by two tabs.
        assertTrue(clause, clause.startsWith("\n\t\t1.1 账号："));
        assertEquals(View.GONE, splash.findViewById(R.id.alltext).getVisibility());
        // Tapping the title unfolds the full text. Tapping confirmin then stores acceptance as
        // first = true.
        splash.findViewById(R.id.confirmtitle).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.alltext).getVisibility());
        splash.findViewById(R.id.confirmin).performClick();
        assertTrue(context().getSharedPreferences("iffirst", Context.MODE_PRIVATE).getBoolean("first", false));
    }

    @Test
    public void returningUserGoesToMainAndServerFlagsAreStored() {
        // first = true marks the agreement as already accepted, so the agreement frame stays
        // hidden.
        context().getSharedPreferences("iffirst", Context.MODE_PRIVATE).edit().putBoolean("first", true).commit();
        // FreezerFlag 0 must be stored as freezerFlag 0, which the check below tells apart from
        // the -1 default.
        server.data("home").getAsJsonObject("update").getAsJsonObject("SystemInfo").addProperty("FreezerFlag", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.frametext).getVisibility());
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = screenStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        SharedPreferences flags = context().getSharedPreferences("app_default", Context.MODE_PRIVATE);
        // The flags are written when the reply is handled, so the test waits for them separately
        // from the screen change.
        waitFor("flags", () -> flags.contains("freezerFlag"));
        assertEquals(0, flags.getInt("freezerFlag", -1));
        // grouponFlag comes from the unchanged server data, which gives 1.
        assertEquals(1, flags.getInt("grouponFlag", -1));
    }

    @Test
    public void forcedUpdateCannotBeSkipped() {
        // With ForceFlag 1 the update is forced, and skipping it must not open the app.
        appInfo().addProperty("CurrentVersionCode", 2);
        appInfo().addProperty("ForceFlag", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("update dialog", () -> dialog() != null && dialog().isShowing());
        String shown = texts(dialogView());
        assertTrue(shown, shown.contains("发现新版本") && shown.contains("立即更新") && shown.contains("稍后更新"));
        // A touch outside cannot dismiss the forced dialog.
        assertFalse(shadowOf(dialog()).isCancelableOnTouchOutside());
        // The start button runs the check again instead of opening the app.
        Dialog first = dialog();
        // Accepting shows the start button. Its tap must raise a new update dialog, so the wait
        // compares against the first one.
        splash.findViewById(R.id.confirmin).performClick();
        splash.findViewById(R.id.splash_button).performClick();
        waitFor("update dialog again", () -> dialog() != first && dialog().isShowing());
        // No screen was started, permission requests aside.
        assertEquals(null, screenStarted(splash));
        // Declining a forced update finishes the splash.
        tap(dialogView(), "稍后更新");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateDownloadsAndRejectsForeignPackage() {
        // Without ForceFlag the update is optional, and the dialog offers 确定 and 取消.
        appInfo().addProperty("CurrentVersionCode", 2);
        appInfo().addProperty("CurrentVersionName", "2.0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("update dialog", () -> dialog() != null && dialog().isShowing());
        String shown = texts(dialogView());
        assertTrue(shown, shown.contains("确定") && shown.contains("取消"));
        tap(dialogView(), "确定");
        // Tapping 确定 makes a download progress dialog the latest dialog.
        ProgressDialog progress = (ProgressDialog) dialog();
        assertTrue(progress.isShowing());
        // The downloaded file fails the package check, which the app reports with this toast.
        waitFor("check of the download", () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed check the progress bar stands at 100 and the dialog is closed. The
        // file, named from CurrentVersionName as sdyzs_2.0.apk, no longer exists.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "sdyzs/download/sdyzs_2.0.apk").exists());
    }

    @Test
    public void returningUserStaysForAForcedUpdate() throws InterruptedException {
        context().getSharedPreferences("iffirst", Context.MODE_PRIVATE).edit().putBoolean("first", true).commit();
        appInfo().addProperty("CurrentVersionCode", 2);
        appInfo().addProperty("ForceFlag", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("update dialog", () -> dialog() != null && dialog().isShowing());
        // A real one-second sleep, then idling, gives a delayed start of the main screen time to
        // happen; none may start while the forced dialog is showing.
        Thread.sleep(1000);
        idleAwhile();
        assertEquals(null, screenStarted(splash));
    }

    @Test
    public void agreementTextWithAPeriodOrBracketAtAnEnd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // documentFormatting turns a period at either end into ~#. It turns an opening bracket
        // into a new line, three tabs and ~@, dropping the bracket itself.
        assertEquals("见附件~#", splash.documentFormatting(new StringBuffer("见附件.")).toString());
        assertEquals("~#前言", splash.documentFormatting(new StringBuffer(".前言")).toString());
        assertEquals("\n\t\t\t~@一)总则", splash.documentFormatting(new StringBuffer("(一)总则")).toString());
    }
}
