/*
 * A RelativeLayout that emits floating music-note images: each startFly call adds a new ImageView
 * pinned bottom-centre, then runs five animations in parallel that drift it left, wobble it
 * vertically, grow it, rock it and fade it over mDuration milliseconds. When the combined
 * animation ends, that note is removed again. Several notes can be in flight at once, since each
 * call creates its own view and animator set.
 */
package com.obrivio.zzig.bce.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.obrivio.zzig.bce.R;

public class FlyMusicView extends RelativeLayout {
    /**
     * Width in pixels, used for the layout params and as the base for the random vertical swing
     * amplitude.
     */
    private int defaultWidth = 200;//默认宽度
    /**
     * Milliseconds shared by every animation, so all five finish together.
     */
    private long mDuration = 3000;


    public FlyMusicView(Context context) {
        super(context);
        initFrameLayout();
    }

    public FlyMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameLayout();
    }

    private void initFrameLayout() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * 创建一个ImageView
     *
     * @return ImageView
     */
    private ImageView createNoteView() {
        ImageView noteView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        noteView.setLayoutParams(params);
        // Integer division gives 0 while zero or one other note is in flight, e.g. with 3 children
        // num is 1 and the second image is used.
        int num = getChildCount() / 2;
        noteView.setImageResource(num == 0 ? R.mipmap.ic_music_note_1 : R.mipmap.ic_music_note_2);
        return noteView;
    }

    /**
     * 开始飘动
     */
    public void startFly() {


        final ImageView noteView = createNoteView();
        // The note must be a child before the animators run, since they act on its properties
        // within this layout.
        addView(noteView);
        AnimatorSet set = new AnimatorSet();
        //xy方向的动画与透明度同时执行
        set.play(createTranslationX(noteView)).with(createTranslationY(noteView)).with(createScale(noteView)).with(createRotation(noteView)).with(createAlpha(noteView));
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The alpha animation ends at 0.1, not 0, so removing the view is what makes the
                // note finally disappear.
                removeView(noteView);
            }
        });

    }


    private Animator createTranslationX(View view) {
        // Moves left by a third of the screen width, e.g. 1080 px gives -360 px.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, -ScreenUtils.getScreenWidth() / 3f);
        translationX.setDuration(mDuration);
        translationX.setInterpolator(new AccelerateInterpolator());
        return translationX;
    }

    private Animator createTranslationY(View view) {
        // The amplitude is a random value in [0, 50) px, as 200 × random / 4.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, (float) (defaultWidth * Math.random() / 4f));
        translationY.setDuration(mDuration);
        // The cycle interpolator swings the offset back and forth around the start a random 0 to 3
        // times.
        translationY.setInterpolator(new CycleInterpolator((float) (Math.random() * 3)));
        return translationY;
    }

    private Animator createScale(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        AnimatorSet scale = new AnimatorSet();
        // The set's duration and interpolator are applied to both scale animators so they stay in
        // step.
        scale.setDuration(mDuration);
        scale.setInterpolator(new AccelerateInterpolator());
        scale.play(scaleX).with(scaleY);
        return scale;
    }

    private Animator createAlpha(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        alpha.setDuration(mDuration);
        alpha.setInterpolator(new AccelerateInterpolator());
        return alpha;
    }

    /**
     * 初始化旋转动画
     *
     * @param view imgview
     */
    private Animator createRotation(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, (float) (Math.random() * 25));
        rotation.setDuration(mDuration);
        // Rocks the note between plus and minus a random angle under 25 degrees, up to 6 cycles.
        rotation.setInterpolator(new CycleInterpolator((float) (Math.random() * 6)));
        return rotation;
    }


}
