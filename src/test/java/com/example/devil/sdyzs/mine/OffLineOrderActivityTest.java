/*
 * Opens OffLineOrderActivity for member 1, checks the two offline order cards and their texts,
 * then follows the first card into OffLineDetailsActivity, passing the intent through a Parcel,
 * and checks its lines and total.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline orders and the lines of one. */
public class OffLineOrderActivityTest extends AppTestCase {

    /**
     * A tall screen, so both cards are laid out.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void offlineOrdersListAndOpenTheirLines() {
        login(1);
        OffLineOrderActivity offline = Robolectric.buildActivity(OffLineOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) offline.findViewById(R.id.orderItem);
        waitFor("offline orders", () -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = texts(offline);
        System.out.println("---- 线下订单 ----\n" + shown);
        assertTrue(shown.contains("已完成"));
        assertTrue(shown.contains("未完成"));
        // The discounted sum is 89.0 × 0.95 = 84.55.
        assertTrue(shown.contains("已享受每日首单优惠9.5折，实付款84.55元"));
        assertTrue(shown.contains("￥89.0"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offline_rl).performClick();
        Intent next = started(offline);
        assertEquals(OffLineDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Through a parcel, as the system hands it over.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing and re-reading the intent makes any extra that cannot be parcelled fail here,
        // which handing the intent over directly would not.
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unparcelled with the app's class loader so its own Parcelable types can be
        // rebuilt.
        delivered.setExtrasClassLoader(OffLineDetailsActivity.class.getClassLoader());
        OffLineDetailsActivity details = Robolectric.buildActivity(OffLineDetailsActivity.class, delivered).setup().get();
        shown = texts(details);
        System.out.println("---- 线下订单详情 ----\n" + shown);
        assertTrue(shown.contains("2024-03-02 18:20:00"));
        assertTrue(shown.contains("五常大米\n数量：1\n￥59.9"));
        assertTrue(shown.contains("散养土鸡蛋\n重量：450(g)\n￥29.1"));
        // The two lines, 59.9 and 29.1, add up to the 89.0 total.
        assertTrue(shown.contains("￥89.0"));
    }
}
