/*
 * Renders a scripted chat as a list, showing each GuideChat as a sent or a received bubble by
 * toggling two containers in the same item layout. Sent items show their text and load the avatar
 * from avatarPath, with a fallback icon. Received items are plain text unless their content
 * contains one of two marker phrases. In that case a bold, underlined link covers the message's
 * tail, and tapping it calls GetProCallback. The list is kept by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.obrivio.zzig.bce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrivio.zzig.bce.R;
import com.obrivio.zzig.bce.bean.GuideChat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CreatePlanAdapter extends RecyclerView.Adapter<CreatePlanAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Messages in display order; element i is row i.
     */
    private List<GuideChat> result;
    private GetProCallback getProCallback;

    public CreatePlanAdapter(Context context, List<GuideChat> result, GetProCallback getProCallback) {
        mContext = context;
        this.result = result;
        this.getProCallback = getProCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_plan, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This local shadows the list field, which is why the list is read through this.result.
        GuideChat result = this.result.get(position);
        // Both containers are set on every bind because a holder can be recycled between sent and
        // received rows; skipping one would leave a stale bubble visible.
        if (result.isSend) {
            holder.lnSendState.setVisibility(View.VISIBLE);
            holder.lnReceiveState.setVisibility(View.GONE);

            holder.tvSendContent.setText(result.content);
            // Glide ties the request to the item view's context and shows ic_launcher_round when
            // the path fails to load.
            Glide.with(holder.itemView.getContext())
                    .load(result.avatarPath)
                    .error(R.mipmap.ic_launcher_round)
                    .into(holder.ivSendAvatar);
        } else {
            holder.lnSendState.setVisibility(View.GONE);
            holder.lnReceiveState.setVisibility(View.VISIBLE);

            // The link covers the last 8 characters of the content. For example, a 20-character
            // message gets a span over indices 12 to 20. Content shorter than 8 characters would
            // give a negative start, which setSpan rejects.
            if (result.content.contains("点击这里获取")) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // getProCallback may be null; a tap then does nothing.
                        if (getProCallback != null) {
                            getProCallback.onClick();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link styling first; the following lines then
                        // override the typeface and colour, keep the underline and drop any
                        // shadow.
                        super.updateDrawState(ds);
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.link));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                };

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result.content);
                spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - 8, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without
                // it, the link is drawn but cannot be tapped.
                holder.tvReceiveContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tvReceiveContent.setText(spannableStringBuilder);
            }else if (result.content.contains("看一段广告")) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (getProCallback != null) {
                            getProCallback.onClick();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.link));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                };

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result.content);
                spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - 9, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvReceiveContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tvReceiveContent.setText(spannableStringBuilder);
            } else {
                holder.tvReceiveContent.setText(result.content);
            }
        }
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivReceiveAvatar)
        CircleImageView ivReceiveAvatar;
        @BindView(R.id.tvReceiveContent)
        TextView tvReceiveContent;
        @BindView(R.id.lnReceiveState)
        LinearLayout lnReceiveState;
        @BindView(R.id.tvSendContent)
        TextView tvSendContent;
        @BindView(R.id.ivSendAvatar)
        CircleImageView ivSendAvatar;
        @BindView(R.id.lnSendState)
        LinearLayout lnSendState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with no arguments when either kind of link in a received message is tapped.
     */
    public interface GetProCallback {
        void onClick();
    }
}
