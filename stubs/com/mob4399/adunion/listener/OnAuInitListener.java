/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): the result of init.
 */
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String msg);
}
