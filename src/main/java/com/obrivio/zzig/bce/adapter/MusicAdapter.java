/*
 * Shows a choice of music entries, each with a title from music_type, an icon from a fixed list
 * and a highlighted border on the selected entry. Tapping an entry only reports its position; the
 * highlight moves only after setMusicType is called and the rows are rebound. Entries after the
 * first three carry an ad badge unless BFYMethod.isReviewState() is true or that entry's stored
 * unlock flag is set.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.obrivio.zzig.bce.R;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    /**
     * Icons by position; music_type may have at most six entries, or onBindViewHolder indexes past
     * this array.
     */
    private int[] resource =
            {
                    R.mipmap.ic_music_none,
                    R.mipmap.ic_music_1,
                    R.mipmap.ic_music_2,
                    R.mipmap.ic_music_3,
                    R.mipmap.ic_music_4,
                    R.mipmap.ic_music_5
            };

    private String[] music_type;
    private OnSelectItemListener onSelectItemListener;
    /**
     * Position of the selected entry; a value outside 0 to count-1 highlights no entry.
     */
    private int musicType;

    public MusicAdapter(int musicType, String[] music_type, OnSelectItemListener onSelectItemListener) {
        this.music_type = music_type;
        this.musicType = musicType;
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Does not refresh any rows itself; call a notify method afterwards so the new highlight is
     * drawn.
     */
    public void setMusicType(int type) {
        musicType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvMusicTitle.setText(music_type[position]);
        holder.ivMusicType.setImageResource(resource[position]);
        if (musicType == position) {
            holder.clRootView.setBackgroundResource(R.drawable.shape_bg_yellow_corner_border_3);
        } else {
            holder.clRootView.setBackgroundResource(R.drawable.shape_bg_white_black_border);
        }
        holder.clRootView.setOnClickListener(view -> {
            onSelectItemListener.onSelectItem(position);
        });

        // Badge rule: the badge is hidden for positions 0 to 2 and in review state. Positions 3, 4
        // and 5 map to the SPUtils flags isUnlockMusic1, isUnlockMusic2 and isUnlockMusic3; for
        // example, position 4 hides its badge once isUnlockMusic2 is true.
        if (BFYMethod.isReviewState() || position <= 2) {
            holder.ivWatchAd.setVisibility(View.GONE);
        }else {
            holder.ivWatchAd.setVisibility(View.VISIBLE);
            boolean isUnlockMusic1 = SPUtils.getInstance().getBoolean("isUnlockMusic1", false);
            boolean isUnlockMusic2 = SPUtils.getInstance().getBoolean("isUnlockMusic2", false);
            boolean isUnlockMusic3 = SPUtils.getInstance().getBoolean("isUnlockMusic3", false);

            // Positions above 5 keep the VISIBLE badge set just before.
            switch (position) {
                case 3:
                    holder.ivWatchAd.setVisibility(isUnlockMusic1 ? View.GONE : View.VISIBLE);
                    break;
                case 4:
                    holder.ivWatchAd.setVisibility(isUnlockMusic2 ? View.GONE : View.VISIBLE);
                    break;
                case 5:
                    holder.ivWatchAd.setVisibility(isUnlockMusic3 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return music_type.length;
    }


    /**
     * Receives the tapped entry's position, the same index used for music_type and the icon list.
     */
    public interface OnSelectItemListener {
        void onSelectItem(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivMusicType)
        ImageView ivMusicType;
        @BindView(R.id.clRootView)
        ConstraintLayout clRootView;
        @BindView(R.id.tvMusicTitle)
        TextView tvMusicTitle;
        @BindView(R.id.ivWatchAd)
        ImageView ivWatchAd;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
