/*
 * Carries one hourly-work record, meaning a time string, a price, a work duration, a note, a
 * location and sync-style id and version fields, so that it can cross Android component boundaries
 * as a Parcelable. The CREATOR rebuilds instances through the protected Parcel constructor, which
 * must read values in the same order that writeToParcel wrote them. Getters and setters give plain
 * field access, and toString prints every field with string values quoted.
 */
package com.priralio.common.db.original;

import android.os.Parcel;
import android.os.Parcelable;

public class HourlyWorkBean implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<HourlyWorkBean> CREATOR = new Parcelable.Creator<HourlyWorkBean>() {
        @Override
        public HourlyWorkBean createFromParcel(Parcel source) {
            return new HourlyWorkBean(source);
        }

        @Override
        public HourlyWorkBean[] newArray(int size) {
            return new HourlyWorkBean[size];
        }
    };

    /**
     * id
     */
    private long id;

    /**
     * 时间
     */
    private String time;

    /**
     * 单价
     */
    private int price;

    /**
     * 上班时长
     */
    private float workTime = -1;

    /**
     * 备注
     */
    private String remake;

    /**
     * 记录地址
     */
    private String location;

    private String HourlyWork_ID;

    private String UserId;

    /**
     * 最后一次版本号
     */
    private int LastVersion;

    /**
     * 版本号
     */
    private int Version;

    /**
     * 创建时间
     */
    private String CreateDT;

    /**
     * Leaves workTime at its -1 initializer and every other field at 0 or null. A workTime of -1
     * therefore marks a bean whose duration was never set, which a real 0 would not.
     */
    public HourlyWorkBean() {
    }

    /**
     * A Parcel stores no field names, only a sequence of values. The read order here is not the
     * declaration order: price and location come last. If a field is added or moved on one side
     * only, every later value is read into the wrong field or as the wrong type.
     */
    protected HourlyWorkBean(Parcel in) {
        this.id = in.readLong();
        this.time = in.readString();
        // A copy rebuilt from a Parcel takes the sender's workTime, so the -1 initializer only
        // holds for beans made with the no-arg constructor.
        this.workTime = in.readFloat();
        this.remake = in.readString();
        this.HourlyWork_ID = in.readString();
        this.UserId = in.readString();
        this.LastVersion = in.readInt();
        this.Version = in.readInt();
        this.CreateDT = in.readString();
        this.price = in.readInt();
        this.location = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types must keep this exact sequence to match the Parcel constructor: long, String,
        // float, String, String, String, int, int, String, int, String.
        dest.writeLong(this.id);
        dest.writeString(this.time);
        dest.writeFloat(this.workTime);
        dest.writeString(this.remake);
        dest.writeString(this.HourlyWork_ID);
        dest.writeString(this.UserId);
        dest.writeInt(this.LastVersion);
        dest.writeInt(this.Version);
        dest.writeString(this.CreateDT);
        dest.writeInt(this.price);
        dest.writeString(this.location);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public float getWorkTime() {
        return workTime;
    }

    public void setWorkTime(float workTime) {
        this.workTime = workTime;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getHourlyWork_ID() {
        return HourlyWork_ID;
    }

    public void setHourlyWork_ID(String hourlyWork_ID) {
        HourlyWork_ID = hourlyWork_ID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getLastVersion() {
        return LastVersion;
    }

    public void setLastVersion(int lastVersion) {
        LastVersion = lastVersion;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getCreateDT() {
        return CreateDT;
    }

    public void setCreateDT(String createDT) {
        CreateDT = createDT;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "HourlyWorkBean{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", price=" + price +
                ", workTime=" + workTime +
                ", remake='" + remake + '\'' +
                ", location='" + location + '\'' +
                ", HourlyWork_ID='" + HourlyWork_ID + '\'' +
                ", UserId='" + UserId + '\'' +
                ", LastVersion=" + LastVersion +
                ", Version=" + Version +
                ", CreateDT='" + CreateDT + '\'' +
                '}';
    }
}
