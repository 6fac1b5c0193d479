// Stand-in for PhotoView (com.bm.library, not served by any registry): only the members this app calls.
package com.bm.library;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView showing the whole picture. No pinch zoom is offered here: enable() only keeps the switch.
 */
public class PhotoView extends ImageView {

    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void enable() {
        zoomEnabled = true;
    }
}
