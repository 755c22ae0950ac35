/*
 * Holds one set of body measurements taken at a single moment, as float fields plus a long id and
 * a long time value, with getters, setters and a toString that prints every field. It implements
 * Serializable but declares no serialVersionUID, so the runtime derives one from the class shape,
 * and adding, removing or renaming a field changes it and makes earlier serialized forms
 * unreadable.
 */
package com.priralio.common.db.original;

import java.io.Serializable;

/**
 * There is no constructor that takes values, so a new instance holds 0 in every field until a
 * setter is called; a 0 here cannot be told apart from a measured 0.
 */
public class BodyBean implements Serializable {

    /**
     * id
     */
    private long id;

    /**
     * 日期时间 时间戳
     */
    private long dateTime;

    /**
     * 体重
     */
    private float weight;

    /**
     * 身高
     */
    private float height;

    /**
     * 腰围
     */
    private float yaowei;

    /**
     * 胸围
     */
    private float xiongwei;

    /**
     * 臀围
     */
    private float tongwei;

    /**
     * 小腿围
     */
    private float xiaotuiwei;

    /**
     * 大腿围
     */
    private float datuiwei;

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

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getYaowei() {
        return yaowei;
    }

    public void setYaowei(float yaowei) {
        this.yaowei = yaowei;
    }

    public float getXiongwei() {
        return xiongwei;
    }

    public void setXiongwei(float xiongwei) {
        this.xiongwei = xiongwei;
    }

    public float getTongwei() {
        return tongwei;
    }

    public void setTongwei(float tongwei) {
        this.tongwei = tongwei;
    }

    public float getXiaotuiwei() {
        return xiaotuiwei;
    }

    public void setXiaotuiwei(float xiaotuiwei) {
        this.xiaotuiwei = xiaotuiwei;
    }

    public float getDatuiwei() {
        return datuiwei;
    }

    public void setDatuiwei(float datuiwei) {
        this.datuiwei = datuiwei;
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, so a weight set to 60.5f shows as weight=60.5 and
        // one set to 60f as weight=60.0.
        return "BodyBean{" +
                "id=" + id +
                ", dateTime=" + dateTime +
                ", weight=" + weight +
                ", height=" + height +
                ", yaowei=" + yaowei +
                ", xiongwei=" + xiongwei +
                ", tongwei=" + tongwei +
                ", xiaotuiwei=" + xiaotuiwei +
                ", datuiwei=" + datuiwei +
                '}';
    }
}
