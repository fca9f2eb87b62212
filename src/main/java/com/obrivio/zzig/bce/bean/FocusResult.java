/*
 * Realm-stored record of one focus session: its target, duration, and date as a long.
 */
package com.obrivio.zzig.bce.bean;

import io.realm.RealmObject;

public class FocusResult extends RealmObject {
    public String focusTarget;
    public long focusDuration;
    public long focusDate;
}
