/*
 * LitePal-stored record of nine public string fields mapped to table columns; values such as score
 * are kept as text, not numbers.
 */
package com.cat.strategy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 数据表
 */
public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String title;
    public String type;
    public String score;
    public String yunyingshang;
    public String renqi;
    public String huamian;
    public String biaoqian;
    public String image;


}
