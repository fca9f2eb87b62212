/*
 * Lists every saved focus session, newest first, from the default Realm. It passes the live query
 * results to FocusRecordAdapter and shows an empty label when there are none. The Realm instance
 * stays open while the screen is alive and is closed in onDestroy.
 */
package com.obrivio.zzig.bce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrivio.zzig.bce.adapter.FocusRecordAdapter;
import com.obrivio.zzig.bce.bean.FocusResult;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class FocusRecordActivity extends BaseActivity {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private Realm realm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // Sorting by focusDate descending puts the most recent session at the top.
        RealmResults<FocusResult> all = realm.where(FocusResult.class).sort("focusDate", Sort.DESCENDING).findAll();

        rvContent.setAdapter(new FocusRecordAdapter(this, all));

        // Emptiness is checked once at setup, so the label does not change afterwards while the
        // screen is open.
        if (all.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivPageBack})
    protected void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list reads its results while the screen shows, so the instance is closed only here.
        if (realm != null) {
            realm.close();
        }
    }
}
