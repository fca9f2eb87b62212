/*
 * Gives every RecyclerView item the same fixed margin on all four sides.
 */
package com.obrivio.zzig.bce.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int size;
    public SpacesItemDecoration(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets its own margin, so two neighbouring items end up 2 × size apart.
        outRect.left = size;
        outRect.right = size;
        outRect.bottom = size;
        outRect.top = size;
    }
}
