/*
 * Shows each label string as a chip inflated from item_label_chips. A tap reports the whole list
 * plus the tapped position, so the listener picks the label itself. The listener must be set
 * before any chip is tapped, because the click handler calls it without a null check.
 */
package com.pelbelor.bukusiswa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.bukusiswa.R;

import java.util.List;

/**
 * A chip per label.
 */
public class AdapterCategoryList extends RecyclerView.Adapter<AdapterCategoryList.ViewHolder> {

    /**
     * The list is held as given rather than copied, so later changes to the caller's list show up
     * after a notify.
     */
    private final List<String> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, List<String> obj, int position);
    }

    public AdapterCategoryList(Context context, List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtLabelName;

        ViewHolder(View view) {
            super(view);
            txtLabelName = view.findViewById(R.id.txt_label_name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_chips, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtLabelName.setText(items.get(position));
        // getAdapterPosition is read at tap time, so the index follows any moves made after
        // binding. Tapping child 1 of "Math,Science" reports Science.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, items, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
