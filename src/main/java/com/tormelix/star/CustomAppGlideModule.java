/*
 * Glide app module that turns off reading Glide modules declared in the AndroidManifest.
 */
package com.tormelix.star;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 自定义AppGlideModule
 */

public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
