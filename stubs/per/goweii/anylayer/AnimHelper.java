// Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer): the fade and slide-from-bottom
// animators the app asks for.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimHelper {
    private static final long DURATION = 250L;

    private AnimHelper() {
    }

    public static Animator createAlphaInAnim(View target) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animator createAlphaOutAnim(View target) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animator createBottomInAnim(View target) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationY", distance(target), 0f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animator createBottomOutAnim(View target) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationY",
                target.getTranslationY(), distance(target));
        anim.setDuration(DURATION);
        return anim;
    }

    /** The view's height; before layout, the nearest laid-out parent's height (else 0). */
    private static float distance(View target) {
        View v = target;
        while (v != null) {
            if (v.getHeight() > 0) {
                return v.getHeight();
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return 0f;
    }
}
