// Stand-in for the Banner library 1.x (com.youth.banner), whose 1.x API no registry serves:
// called with the position (0-based, in the order of setImages) of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
