// Stand-in for PhotoView (com.bm.library, not served by any registry): only the members this app calls.
package com.bm.library;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView showing the whole picture (ImageView's default FIT_CENTER). No pinch zoom is offered here:
 * enable() does nothing.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
    }
}
