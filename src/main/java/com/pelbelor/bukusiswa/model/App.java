/*
 * Gson model of the config's app object. Only show_related_book is saved, by
 * AdsManager.saveConfig.
 */
package com.pelbelor.bukusiswa.model;

public class App {
    public boolean status;
    public int version;
    public String swipe_horizontal_reading_book;
    public String custom_label_list;
    public String show_related_book;
}
