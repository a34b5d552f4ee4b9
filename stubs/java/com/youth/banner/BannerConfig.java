// Stand-in for com.youth.banner.BannerConfig (youth5201314 Banner 1.4.x), not the real library:
// only the constants the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
