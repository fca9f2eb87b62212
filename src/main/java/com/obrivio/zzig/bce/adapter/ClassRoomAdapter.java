/*
 * Shows one item per seat, using state codes from the caller, and gives each seat a randomly
 * chosen activity and minutes tip. A tip appears only for the last tapped occupied seat. The
 * constructor draws one activity and one duration per seat up front, so a seat's tip stays the
 * same across rebinds. onBindViewHolder picks the seat image from the code and builds the coloured
 * tip text. Tapping an occupied seat makes its tip the visible one; tapping an empty seat hides
 * all tips and reports the seat to the callback. Both paths refresh every row with
 * notifyDataSetChanged().
 */
package com.obrivio.zzig.bce.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrivio.zzig.bce.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClassRoomAdapter extends RecyclerView.Adapter<ClassRoomAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Seat state codes, one per item: 0 is an empty seat, and 1 and 2 select the two occupied seat
     * images.
     */
    private List<Integer> seats;

    /**
     * Parallel to seats: index i holds the activity and minutes shown in seat i's tip. Both lists
     * are filled only in the constructor, so they hold as many entries as seats had at that time.
     */
    private List<String> actionTypes = new ArrayList<>();
    private List<String> actionTimes = new ArrayList<>();
    private String[] actionTypeTems = {"背单词", "数学", "做计划", "论文", "复习", "听音乐", "四级听力", "英语", "作文"};
    /**
     * Durations run from 15 to 120 in steps of 15.
     */
    private String[] actionTimeTems = {"15", "30", "45", "60", "75", "90", "105", "120"};
    private OnSelectCallback onSelectCallback;
    //当前点击后需要显示提示语的idx
    private int currentShowTipPostion = -1;

    public ClassRoomAdapter(Context context, List<Integer> seats, OnSelectCallback onSelectCallback) {
        mContext = context;
        this.seats = seats;
        // Each seat gets an independent random pick from both pools; for example, 3 seats yield 3
        // activities and 3 durations.
        for (int i = 0; i < seats.size(); i++) {
            actionTypes.add(actionTypeTems[new Random().nextInt(actionTypeTems.length)]);
            actionTimes.add(actionTimeTems[new Random().nextInt(actionTimeTems.length)]);
        }
        this.onSelectCallback = onSelectCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classroom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only codes 0, 1 and 2 set an image; any other code leaves the image the recycled holder
        // already had.
        switch (seats.get(position)) {
            case 0:
                holder.ivSeatState.setImageResource(R.mipmap.ic_empty_seat);
                break;
            case 1:
                holder.ivSeatState.setImageResource(R.mipmap.ic_boy_seat);
                break;
            case 2:
                holder.ivSeatState.setImageResource(R.mipmap.ic_girl_seat);
                break;
        }

        // The tip is the activity, a space, then the minutes with a suffix, and only the minutes
        // part is coloured; for example, "30" and its suffix are drawn in time_color after the
        // plain activity text.
        SpannableStringBuilder minutesText = new SpannableStringBuilder(actionTimes.get(position) + "分钟");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.time_color));
        minutesText.setSpan(colorSpan, 0, minutesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(actionTypes.get(position) + " ");
        spannableStringBuilder.append(minutesText);
        Log.i("weibo", "onBindViewHolder: " + spannableStringBuilder);
        holder.tvTips.setText(spannableStringBuilder);

        //设置可见
        holder.tvTips.setVisibility(position == currentShowTipPostion ? View.VISIBLE : View.INVISIBLE);

        // The lambda captures the bind-time position; each branch calls notifyDataSetChanged(), so
        // every row is rebound and gets a fresh listener. On an occupied seat, this becomes the
        // one seat whose tip is shown, replacing any earlier one.
        holder.ivSeatState.setOnClickListener(view -> {
            if (seats.get(position) != 0) {
                currentShowTipPostion = position;
                notifyDataSetChanged();
                return;
            }
            // On an empty seat, clear the shown tip and pass the state code, which is 0 here, to
            // the callback, which must be non-null.
            currentShowTipPostion = -1;
            onSelectCallback.onSelectSeat(seats.get(position));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSeatState)
        ImageView ivSeatState;
        @BindView(R.id.tvTips)
        TextView tvTips;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the state code of a tapped empty seat; with the click logic above, that code is
     * always 0.
     */
    public interface OnSelectCallback {
        void onSelectSeat(int seatState);
    }
}
