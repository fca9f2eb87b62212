// Stand-in for the maker's ad library (com.bfy.adlibrary): reward video ad callbacks.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isSuccess, String message, int code, boolean isLoopedEnd);

    void onShowRewardVideo(boolean isSuccess);

    void onGetReward(boolean isSuccess, int rewardType, String rewardName, int rewardAmount, String error);

    void onCloseRewardVideo(boolean rewardVerify);
}
