package com.obrivio.zzig.bce.bean;

/**
 * Holds one chat message: whether it was sent, its text, and an avatar path.
 */
public class GuideChat {
    public boolean isSend;
    public String content;
    public String avatarPath;

    public GuideChat(boolean isSend, String content, String avatarPath) {
        this.isSend = isSend;
        this.content = content;
        this.avatarPath = avatarPath;
    }
}
