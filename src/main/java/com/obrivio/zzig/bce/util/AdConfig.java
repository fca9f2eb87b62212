/*
 * Declares the callback through which reward-video ads report that an ad appeared and whether a
 * reward was earned.
 */
package com.obrivio.zzig.bce.util;

public class AdConfig {


    public interface RewardVideoCallBack {
        void adShow();
        void onSuccessGetReward(boolean rewardVerify);
    }

}
