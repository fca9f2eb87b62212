// Stand-in for the maker's ad library (com.bfy.adlibrary): full-screen video ad callbacks.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean show, String errorMsg, int adRecordMode);
}
