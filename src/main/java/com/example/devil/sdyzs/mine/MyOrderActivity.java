/*
 * Shows a member's orders in four tabs: all, reservations, in progress and finished, each backed
 * by its own fragment in the R.id.content container. A tab click calls setSelect. In one
 * transaction it hides every fragment that exists, then adds the chosen one under its tag on first
 * use or shows it otherwise, and restyles all four tabs. Fragments are created lazily and kept, so
 * switching tabs keeps their views. Fragments left from a recreated activity are found again by
 * tag in onCreate, which must happen before the first setSelect.
 */
package com.example.devil.sdyzs.mine;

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

public class MyOrderActivity extends AppCompatActivity implements View.OnClickListener, AllOrderFragment.OnFragmentInteractionListener, ReservationFragment.OnFragmentInteractionListener, IngOrderFragment.OnFragmentInteractionListener, FinishOrderFragment.OnFragmentInteractionListener {
  private static final String TAG = "MyOrderActivity";
  TextView tab_all;
  TextView tab_yuding;
  TextView tab_ing;
  TextView tab_finish;
  ImageView img_re;
  /**
   * Null until its tab is first selected or it is recovered by tag; hideFragment skips null
   * entries.
   */
  Fragment fragment_all;
  Fragment fragment_yuding;
  Fragment fragment_ing;
  Fragment fragment_finish;
  FragmentManager fragmentManager;
  /**
   * Replaced on each setSelect, since a committed transaction cannot be reused.
   */
  FragmentTransaction fragmentTransaction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order);
    // After a recreation the fragments restored by the FragmentManager are found by their tags,
    // so they are hidden and shown again rather than added a second time.
    fragment_all = getSupportFragmentManager().findFragmentByTag("all");
    fragment_yuding = getSupportFragmentManager().findFragmentByTag("yuding");
    fragment_ing = getSupportFragmentManager().findFragmentByTag("ing");
    fragment_finish = getSupportFragmentManager().findFragmentByTag("finish");
    initView();
    initEvent();
  }

  public void initView() {
    img_re = (ImageView) findViewById(R.id.img_re);
    tab_all = (TextView) findViewById(R.id.tv_all);
    tab_yuding = (TextView) findViewById(R.id.tv_yding);
    tab_ing = (TextView) findViewById(R.id.tv_ing);
    tab_finish = (TextView) findViewById(R.id.tv_finish);
    // Tab 0 is selected at start, so the all-orders list shows first. The tab views must already
    // be found, because setSelect colours them.
    setSelect(0);
  }

  public void initEvent() {
    img_re.setOnClickListener(this);
    tab_all.setOnClickListener(this);
    tab_yuding.setOnClickListener(this);
    tab_ing.setOnClickListener(this);
    tab_finish.setOnClickListener(this);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      //返回按钮
      case R.id.img_re:
        finish();
        break;
      //全部订单界面0
      case R.id.tv_all:
        setSelect(0);
        break;
      //预定界面1
      case R.id.tv_yding:
        setSelect(1);
        break;
      //进行中界面2
      case R.id.tv_ing:
        setSelect(2);
        break;
      //已完成3
      case R.id.tv_finish:
        setSelect(3);
        break;
      default:
        break;

    }

  }

  /**
   * Any i outside 0–3 only hides every fragment and leaves the tab styles unchanged.
   */
  private void setSelect(int i) {
    //用于对fragment进行管理
    fragmentManager = getSupportFragmentManager();
    //开启一个事务
    fragmentTransaction = fragmentManager.beginTransaction();
    //隐藏所有的碎片
    hideFragment(fragmentTransaction);
    switch (i) {
      case 0:
        Log.i(TAG, "setSelect: 0");
        // The first selection adds the fragment with a tag, which onCreate uses to find it after
        // recreation.
        if (fragment_all == null) {
          fragment_all = new AllOrderFragment();
          fragmentTransaction.add(R.id.content, fragment_all, "all");
        } else {
          fragmentTransaction.show(fragment_all);
        }

        // #f1393a marks the active tab. The others are reset to black, and the line/lineno
        // backgrounds swap the same way.
        tab_all.setTextColor(Color.parseColor("#f1393a"));
        tab_yuding.setTextColor(Color.parseColor("#000000"));
        tab_ing.setTextColor(Color.parseColor("#000000"));
        tab_finish.setTextColor(Color.parseColor("#000000"));
        tab_all.setBackgroundResource(R.drawable.line);
        tab_yuding.setBackgroundResource(R.drawable.lineno);
        tab_ing.setBackgroundResource(R.drawable.lineno);
        tab_finish.setBackgroundResource(R.drawable.lineno);
        break;

      case 1:
        Log.i(TAG, "setSelect: 1");
        if (fragment_yuding == null) {
          fragment_yuding = new ReservationFragment();
          fragmentTransaction.add(R.id.content, fragment_yuding, "yuding");
        } else {
          fragmentTransaction.show(fragment_yuding);
        }
        tab_all.setTextColor(Color.parseColor("#000000"));
        tab_yuding.setTextColor(Color.parseColor("#f1393a"));
        tab_ing.setTextColor(Color.parseColor("#000000"));
        tab_finish.setTextColor(Color.parseColor("#000000"));
        tab_all.setBackgroundResource(R.drawable.lineno);
        tab_yuding.setBackgroundResource(R.drawable.line);
        tab_ing.setBackgroundResource(R.drawable.lineno);
        tab_finish.setBackgroundResource(R.drawable.lineno);
        break;

      case 2:
        Log.i(TAG, "setSelect: 2");
        if (fragment_ing == null) {
          fragment_ing = new IngOrderFragment();
          fragmentTransaction.add(R.id.content, fragment_ing, "ing");
        } else {
          fragmentTransaction.show(fragment_ing);
        }
        tab_all.setTextColor(Color.parseColor("#000000"));
        tab_yuding.setTextColor(Color.parseColor("#000000"));
        tab_ing.setTextColor(Color.parseColor("#f1393a"));
        tab_finish.setTextColor(Color.parseColor("#000000"));
        tab_all.setBackgroundResource(R.drawable.lineno);
        tab_yuding.setBackgroundResource(R.drawable.lineno);
        tab_ing.setBackgroundResource(R.drawable.line);
        tab_finish.setBackgroundResource(R.drawable.lineno);
        break;

      case 3:
        Log.i(TAG, "setSelect: 3");
        if (fragment_finish == null) {
          fragment_finish = new FinishOrderFragment();
          fragmentTransaction.add(R.id.content, fragment_finish, "finish");
        } else {
          fragmentTransaction.show(fragment_finish);
        }

        tab_all.setTextColor(Color.parseColor("#000000"));
        tab_yuding.setTextColor(Color.parseColor("#000000"));
        tab_ing.setTextColor(Color.parseColor("#000000"));
        tab_finish.setTextColor(Color.parseColor("#f1393a"));
        tab_all.setBackgroundResource(R.drawable.lineno);
        tab_yuding.setBackgroundResource(R.drawable.lineno);
        tab_ing.setBackgroundResource(R.drawable.lineno);
        tab_finish.setBackgroundResource(R.drawable.line);
        break;
      default:
        break;
    }
    // A single commit applies the hides and the add or show together, so only the chosen fragment
    // ends up visible.
    fragmentTransaction.commit();
  }


  private void hideFragment(FragmentTransaction transaction) {
    if (fragment_all != null) {
      transaction.hide(fragment_all);
    }
    if (fragment_yuding != null) {
      transaction.hide(fragment_yuding);
    }
    if (fragment_ing != null) {
      transaction.hide(fragment_ing);
    }
    if (fragment_finish != null) {
      transaction.hide(fragment_finish);
    }
  }
  /**
   * Left empty, so calls from the fragments have no effect here.
   */
  @Override
  public void onFragmentInteraction(Uri uri) {

  }
}
