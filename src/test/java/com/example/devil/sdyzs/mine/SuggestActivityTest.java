/*
 * Tests the message form against the test server. On start the activity sends getUserInfo with the
 * logged-in member's ID, or an empty one for a guest, and a member's answer fills the name and
 * contact fields. On commit, a failing check raises a toast and nothing is sent. Once the checks
 * pass, submitLeaveWord is sent, a success toast appears, the activity finishes, and the server
 * stores the message in its "mine" data.
 */
package com.example.devil.sdyzs.mine;

import android.widget.EditText;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer message. */
public class SuggestActivityTest extends AppTestCase {

    private static void type(SuggestActivity suggest, int id, String text) {
        ((EditText) suggest.findViewById(id)).setText(text);
    }

    /** A member's own ID is sent, so the form is prefilled and the message is theirs. */
    @Test
    public void memberMessageIsPrefilledAndRecorded() {
        login(1);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // The user-info request is asynchronous, so its parameters are read only after the call is
        // recorded.
        waitForCalls("getUserInfo", 1);
        assertEquals("1", server.calls("getUserInfo").get(0).get("MemberID"));
        waitFor("member filled in", () -> ((EditText) suggest.findViewById(R.id.memberName)).length() > 0);
        assertEquals("张三", ((EditText) suggest.findViewById(R.id.memberName)).getText().toString());
        assertEquals("13800001234", ((EditText) suggest.findViewById(R.id.contactWay)).getText().toString());
        type(suggest, R.id.contextTxt, "大米很好吃");
        suggest.findViewById(R.id.commit).performClick();
        waitFor("sent", suggest::isFinishing);
        assertEquals("留言成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server keeps sent messages in its "mine" data, and the first one is this test's.
        JsonObject word = server.data("mine").getAsJsonArray("leaveWords").get(0).getAsJsonObject();
        assertEquals(1, word.get("MemberID").getAsInt());
        assertEquals("大米很好吃", word.get("Content").getAsString());
        assertEquals("13800001234", word.get("ContactWay").getAsString());
    }

    /** A guest sends no member ID; the checks come first, the last failing one shown. */
    @Test
    public void guestMessageIsCheckedThenSentWithoutMember() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        waitForCalls("getUserInfo", 1);
        assertEquals("", server.calls("getUserInfo").get(0).get("MemberID"));
        // Three spaces count as empty content.
        type(suggest, R.id.contextTxt, "   ");
        suggest.findViewById(R.id.commit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.contextTxt, "能送到小区门口吗");
        // Ten digits, one fewer than the accepted 13900009999, fail the phone check.
        type(suggest, R.id.contactWay, "1390000567");
        suggest.findViewById(R.id.commit).performClick();
        assertEquals("请检查手机号是否准确!", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.contactWay, "13900009999");
        suggest.findViewById(R.id.commit).performClick();
        assertEquals("请检查姓名是否准确!", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.memberName, "王五");
        suggest.findViewById(R.id.commit).performClick();
        waitFor("sent", suggest::isFinishing);
        // The guest's send carries an empty MemberID, which the server stores as JSON null.
        assertEquals("", server.calls("submitLeaveWord").get(0).get("MemberID"));
        assertTrue(server.data("mine").getAsJsonArray("leaveWords").get(0).getAsJsonObject().get("MemberID").isJsonNull());
    }
}
