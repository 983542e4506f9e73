// Stand-in for banner 1.4.x's OnBannerListener: called with the position of the image clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
