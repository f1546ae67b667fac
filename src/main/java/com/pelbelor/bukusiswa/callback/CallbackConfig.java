/*
 * Gson target of the config JSON, one field per top-level key. labels starts empty, so a reply
 * without that key gives an empty list.
 */
package com.pelbelor.bukusiswa.callback;

import com.pelbelor.bukusiswa.model.Ads;
import com.pelbelor.bukusiswa.model.App;
import com.pelbelor.bukusiswa.model.Blog;
import com.pelbelor.bukusiswa.model.Category;
import com.pelbelor.bukusiswa.model.Url;

import java.util.ArrayList;
import java.util.List;

public class CallbackConfig {
    public App app;
    public Url url;
    public Ads ads;
    public Blog blog;
    public List<Category> labels = new ArrayList<>();
}
