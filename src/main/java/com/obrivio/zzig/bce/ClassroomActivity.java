package com.obrivio.zzig.bce;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.obrivio.zzig.bce.adapter.ClassRoomAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The classroom behind the home screen's door: a grid of seats, taken ones at random; an empty
 * seat starts a study plan.
 */
public class ClassroomActivity extends BaseActivity {
    private static final int SEAT_COUNT = 24;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 0 empty, 1 boy, 2 girl, drawn like the adapter's own tips.
        List<Integer> seats = new ArrayList<>();
        for (int i = 0; i < SEAT_COUNT; i++) {
            // Each seat is drawn on its own from 0 to 2, so any mix can come up, including all
            // empty or none empty.
            seats.add(new Random().nextInt(3));
        }
        RecyclerView rvContent = findViewById(R.id.rvContent);
        // The callback ignores the seat state it receives and always opens a new study plan.
        rvContent.setAdapter(new ClassRoomAdapter(this, seats, seatState -> startActivity(new Intent(this, CreatePlanActivity.class))));
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
