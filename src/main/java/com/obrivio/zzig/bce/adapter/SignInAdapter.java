/*
 * Shows a fixed six-day sign-in reward list in a RecyclerView. Each row takes its day label and
 * reward label from two parallel arrays by position. Each row is also styled from the current
 * signCount: an icon chosen by whether the position is even or odd, a mask and received icon on
 * rows up to signCount, and an overlay on rows beyond signCount + 1.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrivio.zzig.bce.R;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> {

    /**
     * The two arrays are read at the same index, and the row count comes from date, so rewardType
     * must have at least as many entries as date.
     */
    private final String[] date = {"第一天","第二天","第三天", "第四天", "第五天","第六天"};
    private final String[] rewardType = {"1张自习券","1天会员", "10张自习券","7天会员", "20张自习券", "15天会员"};
    /**
     * Starts at 0, which marks the first row as received; negative values mark no row as received.
     */
    private int signCount;

    /**
     * Only stores the value. Rows already bound keep their old state until the caller refreshes
     * the adapter.
     */
    public void setSignCount(int signCount){
        this.signCount = signCount;
    }

    @NonNull
    @Override
    public SignInAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignInAdapter.ViewHolder holder, int position) {
        holder.tvDate.setText(date[position]);
        holder.tvRewardType.setText(rewardType[position]);
        // Rows at positions 0, 2 and 4 get the coupon icon above the reward text; rows 1, 3 and 5
        // get the VIP icon.
        if ((position % 2) == 0 ) {
            holder.tvRewardType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_reward_coupon, 0, 0);
        } else {
            holder.tvRewardType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_reward_vip, 0, 0);
        }
        // Example with signCount = 2: rows 0 to 2 show the mask and received icon, and rows 3 to 5
        // hide them.
        if (position > signCount || signCount < 0) {
            holder.viewMask.setVisibility(View.GONE);
            holder.ivCouponReceived.setVisibility(View.GONE);
        } else {
            holder.viewMask.setVisibility(View.VISIBLE);
            holder.ivCouponReceived.setVisibility(View.VISIBLE);
        }
        // Example with signCount = 2: rows 0 to 3 hide the overlay, and rows 4 and 5 show it. Row
        // 3 is therefore the one row with neither the received mask nor the overlay.
        holder.flMask.setVisibility(position <= signCount + 1 ? View.GONE : View.VISIBLE);
    }



    @Override
    public int getItemCount() {
        return date.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvRewardType)
        TextView tvRewardType;
        @BindView(R.id.viewMask)
        View viewMask;
        @BindView(R.id.ivCouponReceived)
        ImageView ivCouponReceived;
        @BindView(R.id.flMask)
        FrameLayout flMask;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so every field is set before
         * onBindViewHolder runs.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
