/*
 * Pairs a date string with one count for that date.
 */
package com.obrivio.zzig.bce.bean;

public class WelfareResult {
    public String date;
    public int count;



    public WelfareResult(String date,int count){
        this.date = date;
        this.count = count;
    }
}
