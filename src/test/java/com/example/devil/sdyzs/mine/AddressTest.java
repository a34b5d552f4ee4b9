/*
 * Tests the address list and the address form against the addresses in the server's mine data. The
 * tests cover listing, deleting after a confirm dialog, returning a picked address to a caller,
 * editing, creating through the area picker and a map result, and null server replies. The helpers
 * tap views by their text, choose entries in the area picker's lists, and hand the form a map
 * result as the location screen would return it. After a form finishes, each change is checked by
 * looking the entry up in the server data by AddressID.
 */
package com.example.devil.sdyzs.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MemberBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book and the address form. */
public class AddressTest extends AppTestCase {

    /**
     * Logs in as member 1 and waits until both of the member's rows are drawn; the list tests rely
     * on this count of two.
     */
    private AddressListActivity openList(Intent intent) {
        login(1);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list_rv);
        waitFor("addresses", () -> rows.getChildCount() == 2);
        return list;
    }

    /**
     * Scans the server's addresses for that AddressID and returns null when there is none, which
     * is how a deletion is confirmed.
     */
    private JsonObject address(int addressID) {
        for (JsonElement e : server.data("mine").getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("AddressID").getAsInt() == addressID) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Unlike HomeViews.tap, this clicks every matching TextView, searches all children, and does
     * nothing when nothing matches.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the first entry of that name in a list under the view (the area picker's columns). */
    private static boolean choose(View view, String name) {
        // Searches the adapter's items rather than the drawn children, so entries scrolled out of
        // view are still found. An item matches only if it equals the name as a String.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    // Clicks with a fresh view from the adapter, passing i as both the position
                    // and the id.
                    return list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (choose(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks the province and city (and the city's first county, if any) in the area picker. */
    private static void pickArea(MyAddressActivity form, String province, String city) {
        // The wait leaves out the ProgressDialog, which is an AlertDialog too, until the picker
        // itself is showing.
        form.findViewById(R.id.address_select).performClick();
        waitFor("area picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The province is chosen first, so the city column holds that province's cities before the
        // second choose.
        choose(picker.getWindow().getDecorView(), province);
        choose(picker.getWindow().getDecorView(), city);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued tasks lets the form take the picked area before the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills a new address: the area, a place on the map, then name, phone and house number. */
    private static void fill(MyAddressActivity form, String province, String city, String place) {
        pickArea(form, province, city);
        form.findViewById(R.id.address_map).performClick();
        // Feeds the form the result the location screen would send back, using request code 666
        // and an empty county name.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 666, new Intent()
                .putExtra("provinceName", province).putExtra("cityName", city).putExtra("adName", "")
                .putExtra("title", place).putExtra("latitude", "23.02").putExtra("longitude", "113.75"));
        type(form, R.id.consigneeName, "李四");
        type(form, R.id.consigneePhoneNum, "13900005678");
        type(form, R.id.consigneeAddress, "东门");
    }

    @Test
    public void listDeletesAfterConfirmAndOpensTheEditForm() {
        AddressListActivity list = openList(new Intent(context(), AddressListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.list_rv);
        String shown = texts(list);
        System.out.println("---- 我的地址 ----\n" + shown);
        assertTrue(shown.contains("北京市北京市东城区王府井大街 1 号"));
        assertTrue(shown.contains("上海市上海市徐汇区徐家汇漕溪北路 8 号"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.address_default).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.address_default).getVisibility());

        // Deleting row 1, AddressID 102, first asks for confirmation; only the 删除 button in that
        // dialog sends the delete.
        rows.getChildAt(1).findViewById(R.id.address_delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Waits for both the adapter count and the drawn rows to drop to one after the list
        // reloads.
        waitFor("list reloaded", () -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(address(102));
        assertEquals(1, rows.getAdapter().getCount());

        // Edit on the remaining default address, 101, opens the form filled from that entry.
        rows.getChildAt(0).findViewById(R.id.address_edit).performClick();
        Intent edit = started(list);
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class, edit).setup().get();
        assertEquals("修改收货地址", text(form, R.id.add_address));
        assertEquals("张三", text(form, R.id.consigneeName));
        // The area is shown with spaces between its parts, the same form CityPicker3 stores.
        assertEquals("北京市 北京市 东城区", text(form, R.id.address_select));
        assertTrue(((Switch) form.findViewById(R.id.address_default)).isChecked());
        type(form, R.id.consigneePhoneNum, "13800009999");
        form.findViewById(R.id.commit).performClick();
        waitFor("saved", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800009999", address(101).get("ConsigneePhoneNum").getAsString());
        // The stored MapAddress is the area without spaces, followed by the place name.
        assertEquals("北京市北京市东城区王府井", address(101).get("MapAddress").getAsString());
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        // SelectAdd 1 puts the list in pick mode: tapping a row finishes the list and returns that
        // address to the caller.
        AddressListActivity list = openList(new Intent(context(), AddressListActivity.class).putExtra("SelectAdd", 1));
        ListView rows = (ListView) list.findViewById(R.id.list_rv);
        // Row 1 is the second address, the one in Shanghai.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertTrue(list.isFinishing());
        // The picked address comes back with result code 997.
        assertEquals(997, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("13800001234", picked.getStringExtra("phone"));
        assertEquals("上海市上海市徐汇区徐家汇漕溪北路 8 号", picked.getStringExtra("address"));
        assertEquals("31.1940", picked.getStringExtra("latitude"));
    }

    @Test
    public void newAddressWithAreaAndMapPicks() {
        // Member 2's new address is looked up below as AddressID 202.
        login(2);
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(context(), MyAddressActivity.class).putExtra("address_flag", 1)).setup().get();
        assertEquals("新建收货地址", text(form, R.id.add_address));
        // Committing with no area, and opening the map before an area is chosen, are each refused
        // with a toast.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择地址!", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.address_map).performClick();
        assertEquals("请先选择省市区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.address_select).performClick();
        // First comes the task's ProgressDialog (an AlertDialog too), then the picker.
        waitFor("area picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming without choosing anything keeps the picker's first entries, which give
        // 北京市北京市东城区.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("area", () -> text(form, R.id.address_select).equals("北京市北京市东城区"));
        assertEquals("北京市北京市东城区", text(form, R.id.address_select));

        form.findViewById(R.id.address_map).performClick();
        Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SKSelectLocationActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(form).receiveResult(map, 666, new Intent().putExtra("provinceName", "北京市").putExtra("cityName", "北京市")
                .putExtra("adName", "东城区").putExtra("title", "故宫博物院").putExtra("latitude", "39.916").putExtra("longitude", "116.397"));
        // The map field joins province, city, county and place with no separators.
        assertEquals("北京市北京市东城区故宫博物院", text(form, R.id.address_map));

        type(form, R.id.consigneeName, "李四");
        // Ten digits fail the phone check; the eleven-digit number set below passes it.
        type(form, R.id.consigneePhoneNum, "1390000567");
        type(form, R.id.consigneeAddress, "东门");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请检查手机号是否准确!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.consigneePhoneNum, "13900005678");
        form.findViewById(R.id.commit).performClick();
        waitFor("saved", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only the valid commit reached the server.
        assertEquals(1, server.calls("memberAddress").size());
        JsonObject saved = address(202);
        assertEquals(2, saved.get("MemberID").getAsInt());
        assertEquals("北京市北京市东城区故宫博物院", saved.get("MapAddress").getAsString());
        assertEquals("北京市 北京市 东城区", saved.get("CityPicker3").getAsString());
        assertEquals("39.916", saved.get("Latitude").getAsString());
        // IsDefault stays 0 because the default switch was never turned on.
        assertEquals(0, saved.get("IsDefault").getAsInt());
    }

    /** The form MemberBean.isNoNull opens for a missing consignee is the one that saves. */
    @Test
    public void missingConsigneeOpensTheNewAddressForm() {
        login(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For member 1, isNoNull returns null and starts the address form instead.
        assertNull(new MemberBean().isNoNull(host));
        Intent form = started(host);
        assertEquals(MyAddressActivity.class.getName(), form.getComponent().getClassName());
        // Without the flag the form validates but never sends.
        assertEquals(1, form.getIntExtra("address_flag", 0));
        MyAddressActivity address = Robolectric.buildActivity(MyAddressActivity.class, form).setup().get();
        assertEquals("新建收货地址", text(address, R.id.add_address));
        // The form opened with the flag stays open after setup.
        assertFalse(address.isFinishing());
    }

    /** A city without counties, picked after another area, is sent as its province and city alone. */
    @Test
    public void cityWithoutCountiesIsSavedAsProvinceAndCity() {
        login(2);
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(context(), MyAddressActivity.class).putExtra("address_flag", 1)).setup().get();
        // Picking 北京市 first sets a county. The later pick of 东莞市, which has none, must not keep
        // it.
        pickArea(form, "北京市", "北京市");
        fill(form, "广东省", "东莞市", "东莞市民服务中心");
        // Only province and city are shown, joined without a space.
        assertEquals("广东省东莞市", text(form, R.id.address_select));
        form.findViewById(R.id.commit).performClick();
        waitFor("saved", form::isFinishing);
        assertEquals("广东省东莞市东莞市民服务中心", address(202).get("MapAddress").getAsString());
        // CityPicker3 holds two parts here instead of three.
        assertEquals("广东省 东莞市", address(202).get("CityPicker3").getAsString());
    }

    /** Null replies to the list, a delete, a new address and an edit change nothing and close nothing. */
    @Test
    public void nullRepliesLeaveTheListAndTheForms() {
        AddressListActivity list = openList(new Intent(context(), AddressListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.list_rv);
        // Lets the first load finish before answerNull applies to the steps that follow.
        settle();
        answerNull("memberAddress");
        rows.getChildAt(1).findViewById(R.id.address_delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // A second list screen loads through the same endpoint.
        Robolectric.buildActivity(AddressListActivity.class).setup();
        rows.getChildAt(0).findViewById(R.id.address_edit).performClick();
        MyAddressActivity edit = Robolectric.buildActivity(MyAddressActivity.class, started(list)).setup().get();
        edit.findViewById(R.id.commit).performClick();
        list.findViewById(R.id.add_address).performClick();
        MyAddressActivity create = Robolectric.buildActivity(MyAddressActivity.class, started(list)).setup().get();
        fill(create, "北京市", "北京市", "故宫博物院");
        create.findViewById(R.id.commit).performClick();
        // Waits until all seven memberAddress calls made by the steps above have reached the
        // server before checking.
        waitForCalls("memberAddress", 7);
        settle();
        // The first list still shows both rows, and neither form has finished.
        assertEquals(2, rows.getAdapter().getCount());
        assertFalse(edit.isFinishing());
        assertFalse(create.isFinishing());
    }
}
