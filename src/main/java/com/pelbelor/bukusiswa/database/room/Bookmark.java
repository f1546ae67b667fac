/*
 * Row of the bookmark table, keyed by post id. id starts as an empty string, so the non-null
 * primary key holds even before it is assigned.
 */
package com.pelbelor.bukusiswa.database.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bookmark")
public class Bookmark {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String content;
    public String labels;
    public int page;
    public long saved_date;
}
