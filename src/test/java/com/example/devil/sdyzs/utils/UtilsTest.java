/*
 * Exercises two utilities directly. One HttpUtil instance issues two overlapping requests, and
 * each reply must reach the Handler under the message code it was called with. ChangeTextViewSpace
 * must keep the text from its layout attribute and, once spacing is set, insert no-break spaces
 * and scale only those. The first test makes the stub server hold back the first answer until the
 * second request has arrived, so the two replies cross.
 */
package com.example.devil.sdyzs.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.example.devil.sdyzs.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Utils that no screen's test reaches this way: HttpUtil's calls on one instance, ChangeTextViewSpace. */
public class UtilsTest extends AppTestCase {

    @Test
    public void overlappingCallsOnOneInstanceKeepTheirOwnCodes() {
        server.register("first", params -> {
            // Answers once the second call has come in, so the two calls overlap.
            long end = System.currentTimeMillis() + 5000;
            // The wait gives up after 5 seconds, so a missing second call cannot hang the test;
            // the first reply is still sent afterwards.
            while (server.calls("second").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            return StubServer.ok("one");
        });
        server.register("second", params -> StubServer.ok("two"));
        Map<Integer, Object> replies = new HashMap<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Replies are keyed by msg.what, the code given as callJson's second argument, so
                // codes swapped between the calls would put "one" under 2 and fail both
                // assertions.
                replies.put(msg.what, msg.obj);
            }
        };
        HttpUtil http = new HttpUtil();
        http.callJson(handler, 1, context(), server.baseUrl() + "first");
        http.callJson(handler, 2, context(), server.baseUrl() + "second");
        waitFor("both replies", () -> replies.size() == 2);
        // The expected body is the stub server's JSON envelope with Data set to the value
        // registered for that endpoint.
        assertEquals("{\"Result\":\"true\",\"Notice\":\"\",\"Data\":\"one\"}", replies.get(1));
        assertEquals("{\"Result\":\"true\",\"Notice\":\"\",\"Data\":\"two\"}", replies.get(2));
    }

    @Test
    public void layoutTextIsKeptAndOnlySpacersAreNarrowed() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "取货ab码").build();
        ChangeTextViewSpace view = new ChangeTextViewSpace(context(), attrs);
        assertEquals("取货ab码", view.getText().toString());

        view.setSpacing(ChangeTextViewSpace.Spacing.NORMAL);
        // The spaced, spanned text is read from the TextView's private mText field by reflection.
        Spanned shown = ReflectionHelpers.getField(view, "mText");
        // Worked example: "取货ab码" gets a no-break space between 取 and 货, between 货 and the run
        // "ab", and between "ab" and 码, but none inside "ab", so the Latin run stays together.
        assertEquals("取\u00a0货\u00a0ab\u00a0码", shown.toString());
        StringBuilder narrowed = new StringBuilder();
        // Collects the character at the start of each ScaleXSpan; getting exactly three no-break
        // spaces means every span sits on an inserted spacer and no original character is scaled.
        for (ScaleXSpan span : shown.getSpans(0, shown.length(), ScaleXSpan.class)) {
            narrowed.append(shown.charAt(shown.getSpanStart(span)));
        }
        assertEquals("\u00a0\u00a0\u00a0", narrowed.toString());
    }
}
