/*
 * Drives LoginActivity's SMS-code login in Robolectric against the stub server that AppTestCase
 * provides. Each test types a phone and code into the two fields, clicks the send-code or login
 * button, then polls for a toast, for the activity to finish or for a recorded stub call. The
 * outcome is read from the "userInfo" shared preferences, where a MemberID of 0 means nobody is
 * stored. codeFor is called only after the send-code toast has appeared.
 */
package com.example.devil.sdyzs.mine;

import android.content.Context;
import android.widget.EditText;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with the SMS code the stand-in makes for the phone. */
public class LoginActivityTest extends AppTestCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_msgcode)).setText(code);
    }

    /**
     * Gson's get returns null for a phone with no entry, so this throws instead of returning a
     * code.
     */
    private String codeFor(String phone) {
        return server.data("mine").getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    @Test
    public void smsCodeLogsInAndStoresTheMember() {
        LoginActivity login = open();
        type(login, "13900005678", "");
        login.findViewById(R.id.btn_msgcode).performClick();
        // The reply comes back asynchronously, so the toast is polled for rather than read
        // straight after the click.
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.btn_msgcode).isClickable());

        type(login, "13900005678", codeFor("13900005678"));
        login.findViewById(R.id.log).performClick();
        // A successful login finishes the activity, so isFinishing shows the reply has been
        // handled.
        waitFor("login closes", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2L, context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getLong("MemberID", 0));
        assertEquals("13900005678", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("phoneNum", null));
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = open();
        type(login, "13800001234", "");
        login.findViewById(R.id.btn_msgcode).performClick();
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that cannot match: if the stored code is "000000" the test types "111111",
        // otherwise "000000".
        type(login, "13800001234", codeFor("13800001234").equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.log).performClick();
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // getLong falls back to 0 when the key is absent, so 0 shows no member was written.
        assertEquals(0L, context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getLong("MemberID", 0));
    }

    @Test
    public void badPhoneAndEmptyFieldsAreCaughtBeforeAnyRequest() {
        LoginActivity login = open();
        type(login, "2380000123", "");
        login.findViewById(R.id.btn_msgcode).performClick();
        assertEquals("手机号不正确!", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.log).performClick();
        assertEquals("手机号或验证码不能为空!", ShadowToast.getTextOfLatestToast());
        // Gives queued background work time to run, so empty call lists really mean no request was
        // made.
        idleAwhile();
        assertTrue(server.calls("LOGINYANZHENG").isEmpty() && server.calls("Login").isEmpty());
    }

    /** A null login reply logs nobody in and keeps the screen open. */
    @Test
    public void nullLoginReplyKeepsTheScreen() {
        answerNull("Login");
        LoginActivity login = open();
        type(login, "13900005678", "123456");
        login.findViewById(R.id.log).performClick();
        waitForCalls("Login", 1);
        // Waiting for the call only proves the request went out; settle lets the null reply be
        // processed before the asserts.
        settle();
        assertFalse(login.isFinishing());
        assertEquals(0L, context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getLong("MemberID", 0));
    }
}
