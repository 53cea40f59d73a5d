/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): the size of a native ad
 * view, in pixels or as ViewGroup.LayoutParams' MATCH_PARENT (-1) and WRAP_CONTENT (-2).
 */
package com.mob4399.adunion.model;

public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
