/*
 * Supplies parallel arrays of tab labels, icons, highlighted icons and fragment classes for the
 * bottom bar, with five or six tabs chosen by a static flag. Each getter reads the flag when
 * called, so settings must run before the arrays are fetched. All four arrays must be fetched
 * under the same flag for their indices to line up.
 */
package com.example.devil.sdyzs.home;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.category.CategoryFragment;
import com.example.devil.sdyzs.goods.GoodsFragment;
import com.example.devil.sdyzs.groupbuying.ui.GroupBuyingFragment;
import com.example.devil.sdyzs.mine.MineFragment;
import com.example.devil.sdyzs.traceability.TraceabilityFragment;

public class TabDb {
  /**
   * false by default, which gives the five-tab set.
   */
  private static boolean isOpen = false;

  public static void settings(boolean isOpen){
      TabDb.isOpen = isOpen;
  }

  /**
   * Each call builds a new array, so a caller's changes do not affect later calls.
   */
  public static String[] getTabsTxt() {
    if (isOpen) {
      // Opening inserts the 社团 tab at index 2 and shifts the later tabs by one; every getter adds
      // its entry at that same index.
      return new String[]{"首页", "品类", "社团", "卡券", "溯源", " 我的"};
    } else {
      return new String[]{"首页", "品类", "卡券", "溯源", " 我的"};
    }
  }

  public static int[] getTabsImg() {
    if (isOpen) {
      return new int[]{R.drawable.tabbar_homepage, R.drawable.tabbar_goodcate, R.drawable.tabbar_group
          , R.drawable.tabbar_tihuo, R.drawable.tabbar_from, R.drawable.tabbar_our};
    } else {
      return new int[]{R.drawable.tabbar_homepage, R.drawable.tabbar_goodcate
          , R.drawable.tabbar_tihuo, R.drawable.tabbar_from, R.drawable.tabbar_our};
    }
  }

  public static int[] getTabsImgLight() {
    if (isOpen) {
      return new int[]{R.drawable.tabbar_homepage_pink, R.drawable.tabbar_goodcate_pink, R.drawable.tabbar_group_pink
          , R.drawable.tabbar_tihuo_pink, R.drawable.tabbar_from_pink, R.drawable.tabbar_our_pink};
    } else {
      return new int[]{R.drawable.tabbar_homepage_pink, R.drawable.tabbar_goodcate_pink
          , R.drawable.tabbar_tihuo_pink, R.drawable.tabbar_from_pink, R.drawable.tabbar_our_pink};
    }
  }

  public static Class[] getFragments() {
    if (isOpen) {
      return new Class[]{HomeFragment.class, CategoryFragment.class, GroupBuyingFragment.class, GoodsFragment.class, TraceabilityFragment.class, MineFragment.class};
    } else {
      return new Class[]{HomeFragment.class, CategoryFragment.class, GoodsFragment.class, TraceabilityFragment.class, MineFragment.class};
    }
  }

}
