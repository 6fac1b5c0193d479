// Stand-in for HighLight (zhy.com.highlight, not served by any registry): only the members this app calls.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

import zhy.com.highlight.HighLight;

/**
 * The tip goes just below its anchor, aligned with the anchor's left edge.
 */
public class OnBottomPosCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(RectF anchor, FrameLayout.LayoutParams tipParams) {
        tipParams.leftMargin = (int) anchor.left;
        tipParams.topMargin = (int) anchor.bottom;
    }
}
