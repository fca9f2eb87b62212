/*
 * Shows one tappable row per string in the given array and reports the tapped string with its
 * index to a listener. The array is used as given, so its length sets the row count and its order
 * sets the positions.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrivio.zzig.bce.R;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private String[] resourceLevel;
    private OnSelectLevelListener onSelectLevelListener;

    public LevelAdapter(String[] level, OnSelectLevelListener onSelectLevelListener) {
        resourceLevel = level;
        this.onSelectLevelListener = onSelectLevelListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLevel.setText(resourceLevel[position]);
        // The listener must be non-null. The click reports the position captured at bind time; for
        // example, tapping the third row passes resourceLevel[2] and 2.
        holder.tvLevel.setOnClickListener(view -> {
            onSelectLevelListener.onSelectLevel(resourceLevel[position],position);
        });
    }

    @Override
    public int getItemCount() {
        return resourceLevel.length;
    }


    /**
     * Gets the chosen label and its index in the array.
     */
    public interface OnSelectLevelListener {
        void onSelectLevel(String result,int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLevel)
        TextView tvLevel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
