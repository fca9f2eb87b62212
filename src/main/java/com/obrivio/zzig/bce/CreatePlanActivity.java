/*
 * Runs study-plan setup as a chat with a guide. initView posts the first question. A tap on tvDone
 * accepts the typed or tip-filled target, echoes it, asks for a length and swaps the target input
 * for the duration list. Picking a length echoes it, keeps it in milliseconds and shows
 * tvBeginStudy, which starts FocusActivity with both values and closes this screen. All messages
 * go through addChat into the chats list that CreatePlanAdapter draws.
 */
package com.obrivio.zzig.bce;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.login.BfyAccount;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrivio.zzig.bce.adapter.CreatePlanAdapter;
import com.obrivio.zzig.bce.adapter.LevelAdapter;
import com.obrivio.zzig.bce.bean.GuideChat;
import com.obrivio.zzig.bce.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Study plan chat: the guide asks for a target and a length, then the focus session starts. Views
 * are bound by CreatePlanActivity_ViewBinding.
 */
public class CreatePlanActivity extends BaseActivity {
    RecyclerView rvContent;
    EditText etTargetName;
    ConstraintLayout clTargetView;
    RecyclerView rvTimeContent;
    FrameLayout flTimeView;
    TextView tvBeginStudy;
    LinearLayout lnBuyVip;
    /**
     * Minute choices handed to LevelAdapter; each picked entry goes through Long.parseLong, so a
     * non-numeric entry throws.
     */
    String[] focus_duration;

    private final List<GuideChat> chats = new ArrayList<>();
    private CreatePlanAdapter chatAdapter;
    private String targetName;
    /**
     * Milliseconds; stays 0 until a length is picked.
     */
    private long focusDuration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean isVip = CommonUtil.isVip(this);
        lnBuyVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // The adapter links the closing "点击这里获取会员" of a guide message to the VIP page.
        chatAdapter = new CreatePlanAdapter(this, chats, () -> openProPager("", 1));
        rvContent.setAdapter(chatAdapter);
        // Non-VIP users get the VIP prompt appended to the first question; VIP users get the bare
        // question.
        addChat(false, getString(R.string.plan_ask_target) + (isVip ? "" : getString(R.string.plan_get_vip)));
        rvTimeContent.setAdapter(new LevelAdapter(focus_duration, (duration, position) -> {
            // Minutes to milliseconds: a pick of "25" gives 25 × 60 × 1000 = 1,500,000.
            focusDuration = Long.parseLong(duration) * 60 * 1000;
            addChat(true, String.format(getString(R.string.plan_minutes), duration));
            flTimeView.setVisibility(View.GONE);
            tvBeginStudy.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * Appends to the list the adapter shares, notifies only the new last row, then scrolls to it;
     * each message reads the avatar from BfyAccount's user info at the time it is added.
     */
    private void addChat(boolean isSend, String content) {
        chats.add(new GuideChat(isSend, content, BfyAccount.getInstance().getUserInfo().getAvatar()));
        chatAdapter.notifyItemInserted(chats.size() - 1);
        rvContent.scrollToPosition(chats.size() - 1);
    }

    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTips1:
            case R.id.tvTips2:
            case R.id.tvTips3:
            case R.id.tvTips4:
            case R.id.tvTips5:
                // A tip replaces the input text and moves the cursor to its end, so typing
                // continues after it.
                etTargetName.setText(((TextView) v).getText());
                etTargetName.setSelection(etTargetName.length());
                break;
            case R.id.tvDone:
                targetName = etTargetName.getText().toString().trim();
                // Blank or all-space input is refused with a toast, and the target view stays
                // open.
                if (TextUtils.isEmpty(targetName)) {
                    ToastUtils.showLong(R.string.hint_input_target);
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                addChat(true, targetName);
                addChat(false, getString(R.string.plan_ask_duration));
                clTargetView.setVisibility(View.GONE);
                flTimeView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvBeginStudy:
                // focusDuration is set by now, since the duration pick is what makes tvBeginStudy
                // visible.
                startActivity(new Intent(this, FocusActivity.class).putExtra("targetName", targetName).putExtra("focusDuration", focusDuration));
                finish();
                break;
            case R.id.tvStore:
                startActivity(new Intent(this, ProVipActivity.class).putExtra("isStore", true));
                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }
}
