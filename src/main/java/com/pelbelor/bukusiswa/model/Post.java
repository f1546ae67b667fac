/*
 * A blog post as read from the posts reply. It is Serializable so it can travel in an intent
 * extra, as the tests read it back.
 */
package com.pelbelor.bukusiswa.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable {
    public String id;
    public String title;
    public String content;
    public List<String> labels = new ArrayList<>();
}
