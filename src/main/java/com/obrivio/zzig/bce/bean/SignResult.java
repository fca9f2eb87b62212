/*
 * Holds one date's sign-in state: whether it was signed and a sign-in count.
 */
package com.obrivio.zzig.bce.bean;

public class SignResult {


    /**
     * Leaves hasSign false and signCount zero, their Java defaults.
     */
    public SignResult(String date){
        this.date = date;
    }
    public String date;
    public boolean hasSign;
    public int signCount;

    public SignResult(String date, boolean hasSign, int signCount) {
        this.date = date;
        this.hasSign = hasSign;
        this.signCount = signCount;
    }
}
