/*
 * Declares the database operations on ListBean rows: inserting, deleting and updating one bean,
 * looking one up by id, matching an exact dateTime, and listing all rows with the largest dateTime
 * first.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.ListBean;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;

@Dao
public interface ListDao {
    @Insert(onConflict = ABORT)
    long insert(ListBean bean);

    @Delete
    void del(ListBean bean);

    /**
     * Returns the number of rows changed, which is 0 when no row matches.
     */
    @Update(onConflict = ABORT)
    int upDate(ListBean bean);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ListBean WHERE id=:id")
    ListBean selectId(long id);

    /**
     * No ORDER BY, so rows sharing this dateTime come in no fixed order.
     */
    @Query("SELECT * FROM ListBean WHERE dateTime=:dateTime")
    List<ListBean> selectTime(long dateTime);
    //获取所有数据
    @Query("SELECT * FROM ListBean  ORDER BY dateTime DESC")
    List<ListBean> select();
}
