// Stand-in for HighLight (zhy.com.highlight, not served by any registry): only the members this app calls.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide overlay: a dimmed layer over the activity's content showing a tip layout next to each anchor
 * view. The anchors are not cut out of the dim layer.
 */
public class HighLight {

    public interface OnLayoutCallback {
        /** The activity's content has been laid out, so anchors have their places. */
        void onLayouted();
    }

    public interface OnClickCallback {
        void onClick();
    }

    /** Places a tip layout relative to its anchor's rectangle (in the overlay's coordinates). */
    public interface OnPosCallback {
        void getPos(RectF anchor, FrameLayout.LayoutParams tipParams);
    }

    /** Shape of the lit area around an anchor. */
    public interface LightShape {
    }

    private static final int DIM_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<View> anchors = new ArrayList<>();
    private final List<Integer> tipLayouts = new ArrayList<>();
    private final List<OnPosCallback> positions = new ArrayList<>();
    private OnClickCallback clickCallback;
    private FrameLayout overlay;

    public HighLight(Context context) {
        this.activity = (Activity) context;
    }

    /**
     * Ignored, as if false (the only value the app passes): a click on the overlay only reports to the
     * click callback, and only remove() takes the overlay away.
     */
    public HighLight autoRemove(boolean autoRemove) {
        return this;
    }

    public HighLight setOnLayoutCallback(OnLayoutCallback callback) {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight addHighLight(View anchor, int tipLayoutId, OnPosCallback position, LightShape shape) {
        anchors.add(anchor);
        tipLayouts.add(tipLayoutId);
        positions.add(position);
        return this;
    }

    /** Adds the overlay; called once per HighLight (the app shows each one once). */
    public HighLight show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(DIM_COLOR);
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        for (int i = 0; i < anchors.size(); i++) {
            View anchor = anchors.get(i);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            float left = location[0] - origin[0];
            float top = location[1] - origin[1];
            RectF rect = new RectF(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            View tip = LayoutInflater.from(activity).inflate(tipLayouts.get(i), overlay, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tip.getLayoutParams());
            positions.get(i).getPos(rect, params);
            overlay.addView(tip, params);
        }
        overlay.setOnClickListener(v -> clickCallback.onClick());
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
        return this;
    }
}
