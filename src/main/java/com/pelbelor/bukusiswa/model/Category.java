/*
 * One label; Gson fills term from a config label or a feed category.
 */
package com.pelbelor.bukusiswa.model;

public class Category {
    public String term;
}
