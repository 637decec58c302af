/*
 * Stand-in for the banner library's (com.youth.banner 1.4) click listener; no registry here serves it.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
