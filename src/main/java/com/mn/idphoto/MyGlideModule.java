package com.mn.idphoto;

import android.content.Context;
import android.support.annotation.NonNull;

import c.d.a.e_2;
import c.d.a.n.a.c_2;
import c.d.a.o.b_2;
import c.d.a.o.o.b0.g_2;
import c.d.a.o.o.b0.h_2;
import c.d.a.q.a_2;
import c.d.a.s.d_2;

import com.bumptech.glide.load.model.GlideUrl;

import h.r;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class MyGlideModule extends a_2 {

    @Override
    public void a(@NonNull Context context, @NonNull e_2 builder) {
        // 20 × 1024 × 1024 = 20,971,520 and 100 × 1024 × 1024 = 104,857,600.
        builder.e = new h_2(20*1024*1024);
        builder.h = new g_2(context, 100*1024*1024);
        builder.l = new d_2().j(b_2.PREFER_ARGB_8888);
    }

    /**
     * 对glide默认使用url情况下转成使用OkHttp
     */
    @Override
    public void b(Context context, c.d.a.d_2 glide, c.d.a.h_2 registry) {
        r okHttpClient;
        r.b_2 okHttpBuilder = new r.b_2();
        // Both builder timeouts are 20 seconds.
        okHttpBuilder.a(20L, TimeUnit.SECONDS);
        okHttpBuilder.b(20L, TimeUnit.SECONDS);
        okHttpClient = new r(okHttpBuilder);
        // Replaces the GlideUrl-to-InputStream loader, so URL loads go through the client built
        // above.
        registry.a.replace(GlideUrl.class, InputStream.class,
                new c_2.a_2(okHttpClient));
    }

    @Override
    public boolean c() {
        return false;
    }
}
