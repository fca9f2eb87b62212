/*
 * Holds one day's focus count under a date string, with two receive flags that start false.
 */
package com.obrivio.zzig.bce.bean;

public class FocusDayRecord {

    public String date;
    public int count;
    public boolean hasOneReceive;
    public boolean hasFiveReceive;

    public FocusDayRecord(String date, int count){
        this.date = date;
        this.count = count;
    }
}
