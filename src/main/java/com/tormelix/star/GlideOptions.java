package com.tormelix.star;

import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义Glide请求参数. GlideRequests stores its default options as this type; it adds nothing to
 * RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
