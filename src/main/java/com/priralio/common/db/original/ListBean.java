/*
 * Data holder for one row of the ListBean table: its text, order, level, finished flag, and
 * creation and finish timestamps, with a getter and setter for each field. It is Serializable, so
 * an entry can be placed in an Intent or Bundle.
 */
package com.priralio.common.db.original;

import java.io.Serializable;

/**
 * One list entry, stored by ListDao.
 */
public class ListBean implements Serializable {

    /**
     * Row key, kept in an AUTOINCREMENT primary-key column.
     */
    private long id;

    /**
     * Position of the entry; the column is NOT NULL INTEGER, so it is 0 when unset.
     */
    private int orderNum;

    private String content;

    private boolean finish;

    private String title;

    private String category;

    private String iconUrl;

    private int iconId;

    /**
     * Kept in a NOT NULL INTEGER column, so it is 0 unless a value is set.
     */
    private int level;

    /**
     * 创建时间 时间戳
     */
    private long crteatDate;

    /**
     * 完成时间 时间戳
     */
    private long finishDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCrteatDate() {
        return crteatDate;
    }

    public void setCrteatDate(long crteatDate) {
        this.crteatDate = crteatDate;
    }

    /**
     * Reads 0 until setFinishDate is called, because long fields start at zero.
     */
    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }
}
