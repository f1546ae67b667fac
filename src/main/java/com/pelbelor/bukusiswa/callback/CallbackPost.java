/*
 * Gson target of getRelatedPosts. items stays empty when the reply has none.
 */
package com.pelbelor.bukusiswa.callback;

import com.pelbelor.bukusiswa.model.Post;

import java.util.ArrayList;
import java.util.List;

public class CallbackPost {
    public List<Post> items = new ArrayList<>();
}
