// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): the page and update-type values.
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeFeedBack
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormal
    }
}
