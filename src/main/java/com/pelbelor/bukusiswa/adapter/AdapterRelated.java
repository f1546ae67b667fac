/*
 * Lists related posts as book tiles, each showing the post's title and a cover taken from the
 * first img in the post's HTML, loaded through Glide. insertData appends a page of posts and
 * announces only the new rows to the RecyclerView. A tap sends the post and its current position
 * to the listener, which must be set first because the click does not check for null.
 */
package com.pelbelor.bukusiswa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.model.Post;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import java.util.List;

/**
 * A book per post: its title, and its cover from the content's first img.
 */
public class AdapterRelated extends RecyclerView.Adapter<AdapterRelated.ViewHolder> {

    private final Context context;
    private final List<Post> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Post obj, int position);
    }

    public AdapterRelated(Context context, RecyclerView view, List<Post> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With 2 items and 3 new posts, start is 2 and rows 2 to 4 are announced as inserted. The list
     * passed to the constructor must allow addAll.
     */
    public void insertData(List<Post> posts) {
        int start = items.size();
        items.addAll(posts);
        notifyItemRangeInserted(start, posts.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView bookTitle;
        final ImageView bookImage;

        ViewHolder(View view) {
            super(view);
            bookTitle = view.findViewById(R.id.book_title);
            bookImage = view.findViewById(R.id.book_image);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Post post = items.get(position);
        holder.bookTitle.setText(post.title);
        // The HTML is parsed again on every bind, so a long content costs work each time a row
        // scrolls into view.
        Elements images = Jsoup.parse(post.content).select("img");
        // A cover loads only when some img carries a src. Spaces in the first img's src become
        // %20, so "book one.jpg" is requested as "book%20one.jpg". The transparent placeholder
        // shows until the image arrives, and the disk cache keeps both the source and the result.
        if (images.hasAttr("src")) {
            Glide.with(context)
                    .load(images.get(0).attr("src").replace(" ", "%20"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .into(holder.bookImage);
        }
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, post, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
