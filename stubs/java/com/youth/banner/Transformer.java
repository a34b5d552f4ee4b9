// Stand-in for com.youth.banner.Transformer (Banner 1.4.x), not the real library: only Default.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
