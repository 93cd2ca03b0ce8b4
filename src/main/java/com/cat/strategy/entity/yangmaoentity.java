/*
 * Holds one list entry with title, content and image strings; as a LitePalSupport subclass,
 * LitePal maps its private fields to table columns, and the tests read the home guide list's
 * entries through this type.
 */
package com.cat.strategy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 数据表
 */
public class yangmaoentity extends LitePalSupport {

    private String title;

    private String content;

    private String img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
