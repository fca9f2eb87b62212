// Stand-in for the maker's ad library (com.bfy.adlibrary): splash ad callbacks.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnError(boolean isInit, String event, int type);

    void OnShow(boolean isCache);

    void OnClick();

    void skipNextPager();
}
