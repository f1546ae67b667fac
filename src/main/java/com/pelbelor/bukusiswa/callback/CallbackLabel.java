/*
 * Gson target of getLabel. The category list starts empty, so a feed without categories yields an
 * empty list, not null.
 */
package com.pelbelor.bukusiswa.callback;

import com.pelbelor.bukusiswa.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The blog's JSON feed, which lists its labels as feed.category[].term.
 */
public class CallbackLabel {
    public Feed feed;

    public static class Feed {
        public List<Category> category = new ArrayList<>();
    }
}
