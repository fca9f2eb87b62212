// Stand-in for AnyLayer (per.goweii.anylayer): a dimmed full-screen layer with inflated content,
// added over an activity's content; only the builder members the app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    private static final String TAG = "AnyLayer";

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = -1;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim contentAnim;
    private final List<IDataBinder> binders = new ArrayList<>();
    private final List<ClickBinding> clicks = new ArrayList<>();
    private final List<LayerManager.OnVisibleChangeListener> visibleListeners = new ArrayList<>();
    private final List<LayerManager.OnLayerDismissListener> dismissListeners = new ArrayList<>();

    private FrameLayout layerView;
    private View contentView;
    private Animator runningAnim;
    private boolean shown;

    private static final class ClickBinding {
        final int id;
        final OnLayerClickListener listener;
        final boolean dismiss;

        ClickBinding(int id, OnLayerClickListener listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        Activity activity = c instanceof Activity ? (Activity) c : null;
        if (activity == null) {
            activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        }
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        if (binder != null) {
            binders.add(binder);
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int id) {
        return onClickToDismiss(id, null);
    }

    public AnyLayer onClickToDismiss(int id, OnLayerClickListener listener) {
        clicks.add(new ClickBinding(id, listener, true));
        return this;
    }

    public AnyLayer onClick(int id, OnLayerClickListener listener) {
        clicks.add(new ClickBinding(id, listener, false));
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        if (listener != null) {
            visibleListeners.add(listener);
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        if (listener != null) {
            dismissListeners.add(listener);
        }
        return this;
    }

    public boolean isShow() {
        return shown;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public AnyLayer show() {
        if (shown) {
            return this;
        }
        if (activity == null || activity.getWindow() == null) {
            Log.w(TAG, "show(): no activity window to show the layer in");
            return this;
        }
        final FrameLayout root = new LayerRoot(activity);
        root.setBackgroundColor(backgroundColor);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        // A tap on the background (outside the content, which consumes its own taps).
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shown && cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });

        View content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != -1) {
            params.gravity = gravity;
        } else if (params.gravity == -1) {
            params.gravity = Gravity.CENTER;
        }
        content.setClickable(true);
        root.addView(content, params);
        layerView = root;
        contentView = content;

        for (final ClickBinding b : clicks) {
            View v = content.findViewById(b.id);
            if (v == null) {
                continue;
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!shown) {
                        return;
                    }
                    if (b.dismiss) {
                        dismiss();
                    }
                    if (b.listener != null) {
                        b.listener.onClick(AnyLayer.this, view);
                    }
                }
            });
        }
        for (IDataBinder binder : binders) {
            binder.bind(this);
        }

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        if (!root.hasFocus()) {
            root.requestFocus();
        }
        Animator in = contentAnim == null ? null : contentAnim.inAnim(content);
        if (in != null) {
            runningAnim = in;
            in.start();
        }
        for (LayerManager.OnVisibleChangeListener l : new ArrayList<>(visibleListeners)) {
            l.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        for (LayerManager.OnLayerDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissing(this);
        }
        if (runningAnim != null) {
            runningAnim.cancel();
            runningAnim = null;
        }
        final View root = layerView;
        Animator out = contentAnim == null || contentView == null ? null : contentAnim.outAnim(contentView);
        if (out == null) {
            removeLayer(root);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            private boolean done;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!done) {
                    done = true;
                    if (runningAnim == animation) {
                        runningAnim = null;
                    }
                    removeLayer(root);
                }
            }
        });
        runningAnim = out;
        out.start();
    }

    private void removeLayer(View root) {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        for (LayerManager.OnLayerDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissed(this);
        }
        for (LayerManager.OnVisibleChangeListener l : new ArrayList<>(visibleListeners)) {
            l.onDismiss(this);
        }
    }

    /** Back key: consumed while shown; dismisses on release when cancelable. */
    private boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !shown) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
            dismiss();
        }
        return true;
    }

    /**
     * The layer root: it takes the back key while the layer shows, also when a child holds focus.
     */
    private final class LayerRoot extends FrameLayout {
        LayerRoot(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (onBackKey(event.getKeyCode(), event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
