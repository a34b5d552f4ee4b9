// Stand-in for com.youth.banner.transformer.DefaultTransformer (Banner 1.4.x), not the real
// library: the default page change, which leaves pages as the ViewPager places them.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
