/*
 * Configures the app's Glide instance: a memory cache and a disk cache with fixed sizes, ARGB_8888
 * decoding by default (4 bytes per pixel), and an OkHttp client with 20-second connect and read
 * timeouts for URL loads.
 */
package com.mn.idphoto;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class MyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The memory LRU holds 20*1024*1024 = 20,971,520 bytes. The disk cache below holds
        // 100*1024*1024 = 104,857,600 bytes in the app's internal cache directory.
        builder.setMemoryCache(new LruResourceCache(20*1024*1024));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100*1024*1024));
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * 对glide默认使用url情况下转成使用OkHttp
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(20L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpBuilder.build();
        // replace, rather than append, makes every GlideUrl-to-InputStream load go through this
        // client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older-style modules.
        return false;
    }
}
