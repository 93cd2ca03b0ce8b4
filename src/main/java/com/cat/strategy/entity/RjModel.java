/*
 * LitePal-stored entry holding content, day text and year-month text, which RjAdapter copies into
 * its three text views; all three stay null until set.
 */
package com.cat.strategy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 数据表
 */
public class RjModel extends LitePalSupport {

    private String content;

    private String timeday;

    private String timeym;

    public String getContent() {
        return content;
    }

    public String getTimeday() {
        return timeday;
    }

    public String getTimeym() {
        return timeym;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeday(String timeday) {
        this.timeday = timeday;
    }

    public void setTimeym(String timeym) {
        this.timeym = timeym;
    }
}
