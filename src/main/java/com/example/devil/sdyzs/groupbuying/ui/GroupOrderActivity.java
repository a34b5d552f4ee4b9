/*
 * Hosts the group order tabs: a back arrow and five tab labels, each label calling setSelect with
 * its index. setSelect hides every fragment that already exists. It then adds the tab's
 * GroupOrderFragment under a tag equal to the index, or shows the one already held, recolors the
 * labels and commits. The starting tab comes from the tip extra, default 0. Both the back arrow
 * and the system back key lead to MainActivity with id 5, and the callback shared by the four
 * order-fragment listener interfaces does nothing.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.fragment.GroupOrderFragment;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.AllOrderFragment;
import com.example.devil.sdyzs.mine.FinishOrderFragment;
import com.example.devil.sdyzs.mine.IngOrderFragment;
import com.example.devil.sdyzs.mine.ReservationFragment;

/**
 * Group buying order list with five tabs; each GroupOrderFragment is created on first selection
 * (tagged with its tab index) and then kept, switched by hide and show.
 */
public class GroupOrderActivity extends AppCompatActivity implements View.OnClickListener,
        AllOrderFragment.OnFragmentInteractionListener,
        ReservationFragment.OnFragmentInteractionListener,
        IngOrderFragment.OnFragmentInteractionListener,
        FinishOrderFragment.OnFragmentInteractionListener {

    /**
     * Log tag; the log calls in setSelect use their own literal tag instead.
     */
    private static final String TAG = "MyOrderActivity";

    ImageView img_re;
    TextView tab_all;
    TextView tab_wait_payment;
    TextView tab_ready;
    TextView tab_wait_pick;
    TextView tab_finish;

    FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction; setSelect begins a new one on each call and commits
     * it at the end.
     */
    FragmentTransaction fragmentTransaction;

    Fragment fragment_all;
    Fragment fragment_wait_payment;
    Fragment fragment_ready;
    Fragment fragment_wait_pick;
    Fragment fragment_finish;

    /**
     * Index of the starting tab. A value outside 0 to 4 matches no case in setSelect, so no
     * fragment is shown and no label is highlighted.
     */
    private int tip;

    /**
     * Order matters here: tip is read first because initView passes it to setSelect, and the click
     * listeners are wired only after the first tab is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order);
        Intent intent = getIntent();
        tip = intent.getIntExtra("tip", 0);
        // After a rotation or a process restore the tabs' fragments are back in the manager; they
        // are taken by their tab's tag, so setSelect hides and shows them instead of adding more.
        fragment_all = getSupportFragmentManager().findFragmentByTag("0");
        fragment_wait_payment = getSupportFragmentManager().findFragmentByTag("1");
        fragment_ready = getSupportFragmentManager().findFragmentByTag("2");
        fragment_wait_pick = getSupportFragmentManager().findFragmentByTag("3");
        fragment_finish = getSupportFragmentManager().findFragmentByTag("4");
        initView();
        initEvent();
    }

    public void initView() {
        img_re = findViewById(R.id.img_re);

        tab_all = findViewById(R.id.tv_all);
        tab_wait_payment = findViewById(R.id.tv_wait_payment);
        tab_ready = findViewById(R.id.tv_ready);
        tab_wait_pick = findViewById(R.id.tv_wait_pick);
        tab_finish = findViewById(R.id.tv_finish);

        // Shows the tab chosen by the caller; without a tip extra this is tab 0.
        setSelect(tip);

    }

    public void initEvent() {
        img_re.setOnClickListener(this);

        tab_all.setOnClickListener(this);
        tab_wait_payment.setOnClickListener(this);
        tab_ready.setOnClickListener(this);
        tab_wait_pick.setOnClickListener(this);
        tab_finish.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The five labels map to indexes 0 to 4 in the order of the fields above.
        switch (view.getId()) {
            case R.id.img_re:
                // MainActivity is opened with id 5 before finishing, matching onBackPressed, so
                // both ways out end on that screen.
                startActivity(new Intent(this, MainActivity.class).putExtra("id", 5));
                finish();
                break;
            case R.id.tv_all:
                setSelect(0);
                break;
            case R.id.tv_wait_payment:
                setSelect(1);
                break;
            case R.id.tv_ready:
                setSelect(2);
                break;
            case R.id.tv_wait_pick:
                setSelect(3);
                break;
            case R.id.tv_finish:
                setSelect(4);
                break;
            default:
                break;
        }
    }

    /**
     * 虚拟键返回键，startactivity和finish
     */


    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the start call after it still goes through, so
        // the back key behaves like the back arrow.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class).putExtra("id", 5));
    }

    // Fragment切换

    private void setSelect(int i) {
        //1.设置一个FragmentManager，使用support.v4包下的
        fragmentManager = getSupportFragmentManager();
        // 2.开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        // 3.先隐藏所有Fragment
        hideFragment(fragmentTransaction);
        // For tabs 1 to 4 the tab index and the newInstance argument differ; for example tab 1
        // passes 2 and tab 2 passes 1. Only the tag links a restored fragment to its tab, not the
        // argument.
        switch (i) {
            case 0:
                //4.替换
                if (fragment_all == null) {
                    // Each tab's fragment is created once. Later selections take the else branch
                    // and only show it, so it keeps the view state it had when hidden.
                    fragment_all = GroupOrderFragment.newInstance(0);
                    fragmentTransaction.add(R.id.content, fragment_all, "0");
                } else {
                    //5.显示
                    fragmentTransaction.show(fragment_all);
                }
                setOtherColor(i);
                break;
            case 1:
                if (fragment_wait_payment == null) {
                    fragment_wait_payment = GroupOrderFragment.newInstance(2);
                    fragmentTransaction.add(R.id.content, fragment_wait_payment, "1");
                } else {
                    fragmentTransaction.show(fragment_wait_payment);
                }
                setOtherColor(i);
                // Logs the selection at error level under the literal tag "onCreate: ", for tabs 1
                // and 2 only.
                Log.e("onCreate: ", "fragment_wait_payment");
                break;
            case 2:
                if (fragment_ready == null) {
                    fragment_ready = GroupOrderFragment.newInstance(1);
                    fragmentTransaction.add(R.id.content, fragment_ready, "2");
                } else {
                    fragmentTransaction.show(fragment_ready);
                }
                setOtherColor(i);
                Log.e("onCreate: ", "fragment_ready");
                break;
            case 3:
                if (fragment_wait_pick == null) {
                    fragment_wait_pick = GroupOrderFragment.newInstance(9);
                    fragmentTransaction.add(R.id.content, fragment_wait_pick, "3");
                } else {
                    fragmentTransaction.show(fragment_wait_pick);
                }
                setOtherColor(i);
                break;
            case 4:
                if (fragment_finish == null) {
                    fragment_finish = GroupOrderFragment.newInstance(10);
                    fragmentTransaction.add(R.id.content, fragment_finish, "4");
                } else {
                    fragmentTransaction.show(fragment_finish);
                }
                setOtherColor(i);
                break;
        }
        // One commit applies the hides together with the add or show. It also runs for an index
        // with no case, where it only hides.
        fragmentTransaction.commit();
    }

    // 6.设置其它View的颜色

    private void setOtherColor(int check) {
        // This runs only from a matched case in setSelect, so check is 0 to 4. Exactly one label
        // gets red text and the line background; the others get black text and lineno.
        if (check == 0) {
            tab_all.setTextColor(Color.parseColor("#f1393a"));
            tab_all.setBackgroundResource(R.drawable.line);
        } else {
            tab_all.setTextColor(Color.parseColor("#000000"));
            tab_all.setBackgroundResource(R.drawable.lineno);
        }
        if (check == 1) {
            tab_wait_payment.setTextColor(Color.parseColor("#f1393a"));
            tab_wait_payment.setBackgroundResource(R.drawable.line);
        } else {
            tab_wait_payment.setTextColor(Color.parseColor("#000000"));
            tab_wait_payment.setBackgroundResource(R.drawable.lineno);
        }
        if (check == 2) {
            tab_ready.setTextColor(Color.parseColor("#f1393a"));
            tab_ready.setBackgroundResource(R.drawable.line);
        } else {
            tab_ready.setTextColor(Color.parseColor("#000000"));
            tab_ready.setBackgroundResource(R.drawable.lineno);
        }
        if (check == 3) {
            tab_wait_pick.setTextColor(Color.parseColor("#f1393a"));
            tab_wait_pick.setBackgroundResource(R.drawable.line);
        } else {
            tab_wait_pick.setTextColor(Color.parseColor("#000000"));
            tab_wait_pick.setBackgroundResource(R.drawable.lineno);
        }
        if (check == 4) {
            tab_finish.setTextColor(Color.parseColor("#f1393a"));
            tab_finish.setBackgroundResource(R.drawable.line);
        } else {
            tab_finish.setTextColor(Color.parseColor("#000000"));
            tab_finish.setBackgroundResource(R.drawable.lineno);
        }
    }

    // 7.隐藏所有Fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Null checks skip tabs never opened. A hidden fragment stays added, and the show later in
        // the same transaction reverses the hide for the selected tab.
        if (fragment_all != null) {
            transaction.hide(fragment_all);
        }
        if (fragment_wait_payment != null) {
            transaction.hide(fragment_wait_payment);
        }
        if (fragment_ready != null) {
            transaction.hide(fragment_ready);
        }
        if (fragment_wait_pick != null) {
            transaction.hide(fragment_wait_pick);
        }
        if (fragment_finish != null) {
            transaction.hide(fragment_finish);
        }
    }

    /**
     * One method satisfies all four OnFragmentInteractionListener interfaces, and any call from
     * those fragments is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
