/*
 * Checks the privacy policy screen's title and the opening of each of its seven texts. Also checks
 * documentFormatting on the same period and bracket cases the splash test uses.
 */
package com.example.devil.sdyzs.home;

import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class UserAgreementTest extends AppTestCase {

    @Test
    public void showsTheSevenFormattedTexts() {
        UserAgreement activity = Robolectric.buildActivity(UserAgreement.class).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        int[] ids = {R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6, R.id.text_7};
        // Each expected start pairs with the id at the same index; the numbered clauses begin with
        // a newline and two tabs.
        String[] starts = {"欢迎使用", "\n\t\t1.1 ", "\n\t\t1.2 ", "\n\t\t2.1 ", "\n\t\t2.2 ", "\n\t\t2.3 ", "如您对本协议"};
        for (int i = 0; i < ids.length; i++) {
            String text = ((TextView) activity.findViewById(ids[i])).getText().toString();
            // Compares only a prefix of each text and puts the full text in the failure message.
            assertEquals(text, starts[i], text.substring(0, starts[i].length()));
        }
    }

    @Test
    public void textWithAPeriodOrBracketAtAnEnd() {
        UserAgreement activity = Robolectric.buildActivity(UserAgreement.class).setup().get();
        assertEquals("见附件~#", activity.documentFormatting(new StringBuffer("见附件.")).toString());
        assertEquals("~#前言", activity.documentFormatting(new StringBuffer(".前言")).toString());
        assertEquals("\n\t\t\t~@一)总则", activity.documentFormatting(new StringBuffer("(一)总则")).toString());
    }
}
