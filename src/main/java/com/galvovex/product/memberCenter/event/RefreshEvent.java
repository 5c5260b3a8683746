/*
 * Event object carrying a refresh type and an optional font name, both set by the constructor and
 * publicly mutable.
 */
package com.galvovex.product.memberCenter.event;

/**
 * 界面刷新：type 2 为换了字体（fontName 为字体名）
 */
public class RefreshEvent {

    public int type;
    public String fontName;

    public RefreshEvent(int type, String fontName) {
        this.type = type;
        this.fontName = fontName;
    }
}
