package com.example.devil.sdyzs.groupbuying;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.DailySelectActivity;
import com.example.devil.sdyzs.groupbuying.ui.PickUpCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pick-up code; the daily-pick poster. */
@Config(shadows = PickUpAndDailySelectTest.GalleryShadow.class)
public class PickUpAndDailySelectTest extends AppTestCase {

    /**
     * The gallery's insertImage: Robolectric's default graphics can't decode the saved file, so
     * here it only notes the path, as a gallery that declines the picture (the real call then
     * returns null too).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryShadow {
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            inserted = imagePath;
            return null;
        }
    }

    /** What the QR code in the image view says. */
    private static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void pickUpCodeIsTheMembersCode() throws Exception {
        login(1);
        PickUpCodeActivity activity = Robolectric.buildActivity(PickUpCodeActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.group_code);
        waitFor("the member code", () -> code.getText().length() > 0);
        assertEquals("A\u00a0B\u00a01\u00a02\u00a0C\u00a0D", code.getText().toString());
        assertEquals("AB12CD", qr(activity.findViewById(R.id.group_code_image)));
        assertEquals("1", server.calls("getMemberInfo").get(0).get("MemberID"));
    }

    @Test
    public void dailySelectShowsItsCardAndSavesThePoster() throws Exception {
        DailySelectActivity activity = Robolectric.buildActivity(DailySelectActivity.class).setup().get();
        String shown = texts(activity);
        assertTrue(shown.contains("每日精选\n") && shown.contains("团长:张麻子\n"));
        assertEquals("794306801", qr(activity.findViewById(R.id.daily_image_code)));
        // The poster image lives outside this machine and never loads, so 保存 stays inert.
        activity.findViewById(R.id.daily_save).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daily_card_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.daily_card_save_ll).getVisibility());

        // 允许 (shown after 保存 once the image is there) renders and saves the poster.
        activity.findViewById(R.id.daily_allow).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存成功:" + Environment.getExternalStorageDirectory().getPath() + "/SDYZS/Cache/"));
        // The folder is made, so the file is really there.
        File poster = new File(toast.substring("保存成功:".length()));
        assertTrue(poster.isFile() && poster.length() > 0);
        assertEquals(poster.getPath(), GalleryShadow.inserted);
    }

    @Test
    public void posterThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        // A file where the SDYZS folder belongs, so the poster's folder can't be made.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SDYZS").createNewFile());
        DailySelectActivity activity = Robolectric.buildActivity(DailySelectActivity.class).setup().get();
        activity.findViewById(R.id.daily_allow).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
