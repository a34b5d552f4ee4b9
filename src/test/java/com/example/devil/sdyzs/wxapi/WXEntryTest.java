/*
 * Starts the app's two WXEntryActivity classes with the Intent that fromWeChat builds, as WeChat
 * would deliver an auth or share response. After a successful auth with a scan's sticky
 * MessageWrap pending, the activity sends the code to geWXUserInfoByCode, calls openDoor with the
 * scanned parameters and starts ShoppingCartActivity with the device ID. For member 2 the
 * queryUserScoreEnable check keeps openDoor from being called. Other tests cover a null user-info
 * reply and the toasts for denied, cancelled and shared responses. Sticky events are cleared
 * before each test by the base class, so scans from one test do not leak into the next.
 */
package com.example.devil.sdyzs.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.home.ShoppingCartActivity;
import com.example.devil.sdyzs.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The WeChat login/share callback and the scan-to-open freezer door. */
public class WXEntryTest extends WeChatTestCase {

    private static SendAuth.Resp auth(int errCode) {
        // The fixed code "wx-code-1" is what the tests later expect to find as Code in the
        // geWXUserInfoByCode request.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code-1";
        return resp;
    }

    /** HomeFragment's scan posts this sticky event, then asks WeChat for an auth code. */
    private void scanThenAuthorize(Class<? extends Activity> entry) {
        login(1);
        // Posted as a sticky event before the activity is built, so it is already waiting when the
        // entry activity handles the auth response.
        EventBus.getDefault().postSticky(MessageWrap.getInstance("https://s.example/open?DeviceID=100000001&Body=door-1"));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(entry, fromWeChat(entry, auth(BaseResp.ErrCode.ERR_OK))).setup();
        Activity activity = controller.get();
        // The door is opened asynchronously, so the test waits for any toast and then requires it
        // to be the success text.
        waitFor("the door opened", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        Intent next = started(activity);
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100000001", next.getStringExtra("DeviceID"));
        // The openDoor request carries member 1's OpenID and the Body parameter taken from the
        // scanned URL.
        assertEquals("oWX-member-1", server.calls("openDoor").get(0).get("OpenID"));
        assertEquals("door-1", server.calls("openDoor").get(0).get("Body"));
        assertEquals("wx-code-1", server.calls("geWXUserInfoByCode").get(0).get("Code"));
        // Once closed, the scan is gone: a later WeChat login does not open the door again.
        controller.pause().stop().destroy();
        assertNull(EventBus.getDefault().getStickyEvent(MessageWrap.class));
    }

    @Test
    public void scanOpensTheFreezerDoor() {
        scanThenAuthorize(WXEntryActivity.class);
    }

    @Test
    public void s50ScanOpensTheFreezerDoor() {
        scanThenAuthorize(com.example.devil.sdyzs.s50.wxapi.WXEntryActivity.class);
    }

    @Test
    public void withoutPayScoreTheDoorStaysShut() {
        login(2);
        // Only the query part is given here, with no scheme or host; the DeviceID and Body
        // parameters are still present.
        EventBus.getDefault().postSticky(MessageWrap.getInstance("DeviceID=100000001&Body=door-2"));
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK))).setup().get();
        waitForCalls("queryUserScoreEnable", 1);
        // Lets pending work run, so a late openDoor call would still be counted.
        idleAwhile();
        assertEquals(0, server.calls("openDoor").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNullUserInfoReplyIsIgnored() {
        // geWXUserInfoByCode is made to reply null; both entry classes must skip it without
        // showing any toast.
        answerNull("geWXUserInfoByCode");
        for (Class<? extends Activity> entry : java.util.Arrays.asList(WXEntryActivity.class, com.example.devil.sdyzs.s50.wxapi.WXEntryActivity.class)) {
            Robolectric.buildActivity(entry, fromWeChat(entry, auth(BaseResp.ErrCode.ERR_OK))).setup();
        }
        // Two calls, one from each entry class, must arrive before settling and checking that no
        // toast appeared.
        waitForCalls("geWXUserInfoByCode", 2);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCancelledAndSharedShowTheirToasts() {
        // Denied and cancelled auth only toast; the final assertion shows that none of the
        // responses in this test reached geWXUserInfoByCode.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_AUTH_DENIED))).setup();
        assertEquals("授权失败!", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_USER_CANCEL))).setup();
        assertEquals("授权取消!", ShadowToast.getTextOfLatestToast());
        for (Class<? extends Activity> entry : java.util.Arrays.asList(WXEntryActivity.class, com.example.devil.sdyzs.s50.wxapi.WXEntryActivity.class)) {
            // Resets the toast each round, so the previous entry class's toast cannot satisfy the
            // assertion.
            ShadowToast.reset();
            SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
            shared.errCode = BaseResp.ErrCode.ERR_OK;
            Robolectric.buildActivity(entry, fromWeChat(entry, shared)).setup();
            assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, server.calls("geWXUserInfoByCode").size());
    }
}
