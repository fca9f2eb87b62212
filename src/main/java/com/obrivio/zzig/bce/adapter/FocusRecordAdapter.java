/*
 * Lists saved focus sessions straight from a Realm query result, one row per FocusResult, showing
 * its target, its duration in whole minutes and its date text. The adapter reads the results on
 * every bind and every getItemCount(), so rows follow the live RealmResults. The adapter still has
 * to be notified before the list redraws after a change.
 */
package com.obrivio.zzig.bce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.obrivio.zzig.bce.R;
import com.obrivio.zzig.bce.bean.FocusResult;

import io.realm.RealmResults;

public class FocusRecordAdapter extends RecyclerView.Adapter<FocusRecordAdapter.ViewHolder> {

    private Context context;
    //数据库
    private RealmResults<FocusResult> results;

    public FocusRecordAdapter(Context context, RealmResults<FocusResult> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus_record, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FocusResult focusResult = results.get(position);
        // A null element is skipped, leaving whatever text the recycled holder showed last.
        if (focusResult != null) {
            holder.tvFocusTarget.setText(focusResult.focusTarget);
            // focusDuration is in milliseconds, and the integer divisions truncate to whole
            // minutes; for example, 125000 ms shows as 2min after the duration label.
            holder.tvFocusDuration.setText(String.format("%s%s", context.getString(R.string.focus_duration), String.format("%smin", focusResult.focusDuration / 1000L / 60L)));
            // focusDate is treated as milliseconds since the epoch and formatted with the given
            // pattern after the date label.
            holder.tvFocusDate.setText(String.format("%s%s", context.getString(R.string.focus_date), TimeUtils.millis2String(focusResult.focusDate, "yyyy年MM月dd日 HH:mm")));
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFocusTarget)
        TextView tvFocusTarget;
        @BindView(R.id.tvFocusDuration)
        TextView tvFocusDuration;
        @BindView(R.id.tvFocusDate)
        TextView tvFocusDate;
        @BindView(R.id.clRootView)
        ConstraintLayout clRootView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
