/*
 * Declares the Room operations on the BodyBean table: inserting, deleting and updating one bean,
 * looking up a row by id or by exact dateTime, and listing all rows sorted by dateTime ascending.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.BodyBean;

import java.util.List;

@Dao
public interface BodyDao {

    @Insert
    long insert(BodyBean Info);

    @Delete
    void del(BodyBean Info);

    /**
     * @param info
     * @return 0为更新失败
     * int  gen = squadDao.upDate(i);
     * 0 更新失败  gen>0 更新完成
     */
    @Update
    int upDate(BodyBean info);

    @Query("SELECT * FROM BodyBean WHERE id=:id")
    BodyBean selectId(long id);

    /**
     * Returns a single bean, so only one row comes back even when several rows share this
     * dateTime.
     */
    @Query("SELECT * FROM BodyBean WHERE dateTime=:dateTime")
    BodyBean selectByDate(long dateTime);



    @Query("SELECT * FROM BodyBean  ORDER BY dateTime ASC")
    List<BodyBean> select();

    //其他更新保存的字段用 @ColumnInfo(name = "age") 注解

}
