package com.obrivio.zzig.bce.bean;

/**
 * Holds one wish entry: the target's name, a count, and the time kept as a string.
 */
public class WishResult {

    public String wishTargetName;
    public int wishCount;
    public String wishTime;

    public WishResult(String wishTargetName, int wishCount, String wishTime){
        this.wishTargetName = wishTargetName;
        this.wishCount = wishCount;
        this.wishTime = wishTime;
    }
}
