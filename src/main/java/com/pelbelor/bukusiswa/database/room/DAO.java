/*
 * Raw SQL on the bookmark table. INSERT OR REPLACE means saving the same id again overwrites the
 * row. getBookmark returns null when no row matches, which the bookmark test checks after a
 * delete.
 */
package com.pelbelor.bukusiswa.database.room;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface DAO {

    @Query("INSERT OR REPLACE INTO bookmark (id, title, content, labels, page, saved_date) VALUES (:id, :title, :content, :labels, :page, :savedDate)")
    void insertBookmark(String id, String title, String content, String labels, int page, long savedDate);

    @Query("DELETE FROM bookmark WHERE id = :id")
    void deleteBookmark(String id);

    @Query("SELECT * FROM bookmark WHERE id = :id")
    Bookmark getBookmark(String id);
}
