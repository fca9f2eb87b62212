package com.obrivio.zzig.bce.util;

/**
 * 文件名 DialogClickInterface
 */

public interface DialogClickInterface {
    /**
     * 同意
     */
    void onKnow();

    /**
     * 不同意
     */
    void onRefused();
}
