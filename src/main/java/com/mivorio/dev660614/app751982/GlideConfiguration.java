package com.mivorio.dev660614.app751982;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Decodes images in 32-bit ARGB instead of the library's lower-memory default.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
