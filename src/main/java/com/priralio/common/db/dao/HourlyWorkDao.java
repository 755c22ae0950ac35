/*
 * Declares the database operations on HourlyWorkBean rows: inserting, deleting and updating one
 * bean, looking one up by id, matching an exact dateTime, and listing all rows or an inclusive
 * dateTime range with the smallest dateTime first.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.HourlyWorkBean;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;

@Dao
public interface HourlyWorkDao {
    /**
     * ABORT makes an insert that breaks a table constraint throw; the return value is the new
     * row's id.
     */
    @Insert(onConflict = ABORT)
    long insert(HourlyWorkBean bean);

    @Delete
    void del(HourlyWorkBean bean);

    /**
     * Returns the number of rows changed, which is 0 when no row matches the bean's key.
     */
    @Update(onConflict = ABORT)
    int upDate(HourlyWorkBean bean);

    //获取单个数据
    @Query("SELECT * FROM HourlyWorkBean WHERE id=:id")
    HourlyWorkBean selectId(long id);

    /**
     * Exact match on dateTime with no ORDER BY, so the order of the rows is not fixed.
     */
    @Query("SELECT * FROM HourlyWorkBean WHERE dateTime=:dateTime")
    List<HourlyWorkBean>selectTime(long dateTime);
    //获取所有数据
    @Query("SELECT * FROM HourlyWorkBean  ORDER BY dateTime ASC")
    List<HourlyWorkBean> select();

    //获取给定时间段的数据
    @Query("SELECT * FROM HourlyWorkBean WHERE dateTime >= :startTime AND dateTime <= :endTime  ORDER BY dateTime ASC")
    List<HourlyWorkBean>selectTimeSpace(long startTime,long endTime);
}
