/*
 * Declares the Room operations on the memories table: inserting, deleting and updating a
 * CommonBean and looking one up by id. It also lists all rows, rows in a category, rows of a
 * category at one exact dateTime, or rows within a dateTime range with or without a category, each
 * list sorted by dateTime ascending.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.CommonBean;

import java.util.List;

@Dao
public interface CommonDao {

    @Insert
    long insert(CommonBean Info);

    @Delete
    void del(CommonBean Info);

    /**
     * @param info
     * @return 0为更新失败
     * int  gen = squadDao.upDate(i);
     * 0 更新失败  gen>0 更新完成
     */
    @Update
    int upDate(CommonBean info);

    @Query("SELECT * FROM memories WHERE id=:id")
    CommonBean selectId(long id);

    /**
     * The category is compared with =, so a null category matches no row.
     */
    @Query("SELECT * FROM memories WHERE memory_category=:category ORDER BY dateTime ASC")
    List<CommonBean> selectByCategory(String category);

    @Query("SELECT * FROM memories WHERE dateTime=:dateTime and memory_category=:category ORDER BY dateTime ASC")
    List<CommonBean> selectTime(long dateTime, String category);

    @Query("SELECT * FROM memories  ORDER BY dateTime ASC")
    List<CommonBean> select();

    /**
     * Both bounds are inclusive, e.g. 100 to 200 keeps rows at 100 and at 200; a start after the
     * end returns an empty list.
     */
    @Query("SELECT * FROM memories WHERE dateTime>=:startTime and dateTime<=:endTime  ORDER BY dateTime ASC")
    List<CommonBean> selectTimeSpace(long startTime, long endTime);

    @Query("SELECT * FROM memories WHERE dateTime>=:startTime and dateTime<=:endTime and memory_category=:category ORDER BY dateTime ASC")
    List<CommonBean> selectTimeSpaceByCategory(long startTime, long endTime,String category);



    //其他更新保存的字段用 @ColumnInfo(name = "age") 注解

}
