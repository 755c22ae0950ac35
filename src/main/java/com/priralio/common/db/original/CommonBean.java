/*
 * Plain data holder for one sport record, stored as a row of the CommonBean table. It is
 * Serializable, so a whole record can be placed in an Intent or Bundle. Every field has a matching
 * getter and setter, and toString prints all of them for logging.
 */
package com.priralio.common.db.original;

import java.io.Serializable;

/**
 * One sport record. dateTime is a timestamp, timeLength is in minutes, and totalWork is the
 * distance in kilometres or the count, depending on the category.
 */
public class CommonBean implements Serializable {

    /**
     * id
     */
    private long id;

    /**
     * 日期时间 时间戳
     */
    private long dateTime;

    /**
     * 是否打卡
     */
    private boolean punch;

    /**
     * 备注
     */
    private String remark;

    /**
     * 类型
     */
    private String category;

    /**
     * 标题
     */
    private String title;

    /**
     * 时长（分钟）
     */
    private double timeLength;

    /**
     * 距离或数量
     */
    private double totalWork;

    /**
     * Icon as a URL string; the column is TEXT and may hold null.
     */
    private String iconUrl;

    /**
     * Icon as an int resource value; the column is NOT NULL INTEGER, so it holds 0 when never set.
     */
    private int iconId;

    public CommonBean() {
    }

    /**
     * Sets only the amount, the duration and the remark; id and dateTime stay 0, punch stays
     * false, category, title and iconUrl stay null and iconId stays 0, so the rest must come from
     * the setters.
     */
    public CommonBean(double totalWork, double timeLength, String remark) {
        this.totalWork = totalWork;
        this.timeLength = timeLength;
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isPunch() {
        return punch;
    }

    public void setPunch(boolean punch) {
        this.punch = punch;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored in a REAL column, so fractional minutes such as 12.5 are kept when saved.
     */
    public double getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(double timeLength) {
        this.timeLength = timeLength;
    }

    public double getTotalWork() {
        return totalWork;
    }

    public void setTotalWork(double totalWork) {
        this.totalWork = totalWork;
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

    /**
     * Prints every field and quotes the text fields, e.g. remark='easy run'.
     */
    @Override
    public String toString() {
        return "CommonBean{" +
                "id=" + id +
                ", dateTime=" + dateTime +
                ", punch=" + punch +
                ", remark='" + remark + '\'' +
                ", category='" + category + '\'' +
                ", title='" + title + '\'' +
                ", timeLength=" + timeLength +
                ", totalWork=" + totalWork +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconId=" + iconId +
                '}';
    }
}
