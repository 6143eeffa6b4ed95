package app.idphoto.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import c.d.a.j_2;
import c.d.a.p.l;

public class GlideRequestManager extends j_2 {

    public GlideRequestManager(@NonNull c.d.a.d_2 glide, @NonNull c.d.a.p.h_2 lifecycle,
                               @NonNull l treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 i(@NonNull Class resourceClass) {
        // Every typed request starts here, building a GlideRequestBuilder from fields a and b.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 n(@Nullable Uri uri) {
        // On a GlideRequestBuilder, f returns the same instance, so ignoring its result loses
        // nothing.
        c.d.a.i_2 builder = k();
        builder.f(uri);
        return (GlideRequestBuilder) builder;
    }

    @NonNull
    @CheckResult
    @Override
    public c.d.a.i_2 o(@Nullable String string) {
        c.d.a.i_2 builder = k();
        builder.h(string);
        return (GlideRequestBuilder) builder;
    }

    @Override
    public void p(@NonNull c.d.a.s.d_2 toAdd) {
        // The parent always receives GlideRequestOptions. Options of any other type are copied
        // onto a fresh instance through apply.
        if (toAdd instanceof GlideRequestOptions) {
            super.p(toAdd);
        } else {
            super.p(new GlideRequestOptions().apply(toAdd));
        }
    }
}
