// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4.x), not the real library.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is 0-based, the index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
