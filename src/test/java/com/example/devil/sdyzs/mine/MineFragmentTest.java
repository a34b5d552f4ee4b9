/*
 * Tests the last tab of MainActivity, which shows the member's details, two counts and a menu
 * list, against stub data in Robolectric. openMineTab writes the grouponFlag mode into
 * "app_default" before building MainActivity, switches to the last tab, waits until the counts and
 * the guest label match the stored member, and drains intents MainActivity started itself. tapRow
 * then clicks one menu row and reports which activity it started, if any. The main field holds the
 * activity both helpers use, so openMineTab runs before tapRow or texts(main).
 */
package com.example.devil.sdyzs.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.groupbuying.ui.PickUpCodeActivity;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.home.UserAgreement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 tab of MainActivity. */
public class MineFragmentTest extends AppTestCase {

    private MainActivity main;

    private void openMineTab(int grouponFlag) {
        // commit writes synchronously, so the flag is in place when MainActivity reads it during
        // setup; modes 0 and 1 put the menu rows at different positions.
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putInt("grouponFlag", grouponFlag).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // The member tab is the last one, at index getTabCount() - 1.
        host.getTabWidget().getChildTabViewAt(host.getTabWidget().getTabCount() - 1).performClick();
        // The member's name (or 未登录 for a guest) and the counts are shown.
        boolean guest = storedMemberID() <= 0;
        waitFor("mine tab", () -> ((android.widget.TextView) main.findViewById(R.id.delivery)).length() > 0
                && texts(main).contains("未登录") == guest);
        // The tab asks twice (onCreateView and onResume): both replies are in before a test acts.
        settle();
        // Forget what MainActivity started itself (the permission request).
        while (started(main) != null) {
        }
    }

    private String tapRow(int position) {
        ListView rows = (ListView) main.findViewById(R.id.mine_listview);
        // A fresh row view from the adapter is clicked by position, so the row need not be on
        // screen.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        idleAwhile();
        android.content.Intent next = started(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static long storedMemberID() {
        // Defaults to -1 so a key never written differs from the 0 written on logout.
        return context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getLong("MemberID", -1);
    }

    @Test
    public void memberSeesInfoCountsAndMenu() {
        login(1);
        openMineTab(0);
        waitFor("member info", () -> texts(main).contains("138****1234"));
        String shown = texts(main);
        System.out.println("---- 我的 ----\n" + shown);
        assertTrue(shown.contains("1280"));
        assertTrue(shown.contains("金会员"));
        // Member 1 holds four unexpired unused pickup tickets and two coupons.
        assertEquals("4", ((android.widget.TextView) main.findViewById(R.id.delivery)).getText().toString());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.coupon)).getText().toString());
        // In mode 0 the rows are 0 MyOrderActivity, 1 OffLineOrderActivity, 3 AddressListActivity,
        // 4 SuggestActivity and 5 UserAgreement.
        assertEquals(MyOrderActivity.class.getName(), tapRow(0));
        assertEquals(OffLineOrderActivity.class.getName(), tapRow(1));
        assertEquals(AddressListActivity.class.getName(), tapRow(3));
        assertEquals(SuggestActivity.class.getName(), tapRow(4));
        assertEquals(UserAgreement.class.getName(), tapRow(5));
        // Row 2 starts no activity; the host switches to tab index 2 instead.
        assertEquals(null, tapRow(2));
        assertEquals(2, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void guestIsSentToLoginButMayReadThePolicy() {
        openMineTab(0);
        assertTrue(!texts(main).contains("注销账户"));
        main.findViewById(R.id.memberName).performClick();
        // A guest's name tap and row 0 both lead to LoginActivity, while row 5 still opens
        // UserAgreement.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapRow(0));
        assertEquals(UserAgreement.class.getName(), tapRow(5));
    }

    /** 注销账户 is the 7th row in normal mode. */
    @Test
    public void cancelAccountInNormalModeClearsTheMember() {
        login(1);
        openMineTab(0);
        tapRow(6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout writes MemberID 0 and the tab redraws as 未登录 before LoginActivity is checked.
        waitFor("logged out", () -> storedMemberID() == 0 && texts(main).contains("未登录"));
        assertEquals(0L, storedMemberID());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(texts(main).contains("未登录"));
    }

    @Test
    public void logoutButtonClearsTheMember() {
        login(1);
        openMineTab(0);
        main.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("logged out", () -> storedMemberID() == 0 && texts(main).contains("未登录"));
        assertEquals(0L, storedMemberID());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void groupBuyModeRowsOpenTheirScreens() {
        login(1);
        openMineTab(1);
        // In mode 1 the rows shift: GroupOrderActivity at 2, UserAgreement at 6,
        // PickUpCodeActivity at 7 and the 注销账户 dialog at 9.
        assertEquals(GroupOrderActivity.class.getName(), tapRow(2));
        assertEquals(UserAgreement.class.getName(), tapRow(6));
        assertEquals(PickUpCodeActivity.class.getName(), tapRow(7));
        tapRow(9);
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("注销账户"));
    }

    /** A null home-data reply leaves the counts empty and the tab up. */
    @Test
    public void nullHomeDataLeavesTheCountsEmpty() {
        login(1);
        // answerNull is set only after MainActivity is built and settled, so only requests made
        // from the tab click on get the null reply.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        answerNull("getHomePageData");
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(host.getTabWidget().getTabCount() - 1).performClick();
        waitFor("member info", () -> texts(main).contains("138****1234"));
        settle();
        // The delivery count stays an empty string rather than showing 0.
        assertEquals("", ((android.widget.TextView) main.findViewById(R.id.delivery)).getText().toString());
    }
}
