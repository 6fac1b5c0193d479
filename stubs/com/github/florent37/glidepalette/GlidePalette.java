// Stand-in for GlidePalette (com.github.florent37.glidepalette, not served by any registry): only the members this app calls.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Glide listener that colours views from the loaded image. No palette is computed: every target gets
 * the image's average colour, whatever profile and swatch are asked for.
 */
public class GlidePalette implements RequestListener<Drawable> {

    private final List<View> backgroundTargets = new ArrayList<>();

    private GlidePalette() {
    }

    /** @param url the loaded image's address (the image itself comes to onResourceReady) */
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    public GlidePalette use(int paletteProfile) {
        return this;
    }

    public GlidePalette intoBackground(View view) {
        backgroundTargets.add(view);
        return this;
    }

    public GlidePalette intoBackground(View view, int swatch) {
        return intoBackground(view);
    }

    public GlidePalette crossfade(boolean crossfade) {
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            int color = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
            for (View view : backgroundTargets) {
                view.setBackgroundColor(color);
            }
        }
        return false;
    }
}
