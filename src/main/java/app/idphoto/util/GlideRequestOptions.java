package app.idphoto.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import c.d.a.o.m;
import c.d.a.o.o.j_2;
import c.d.a.o.p.b.n;
import c.d.a.s.d_2;

/**
 * Each override casts its result back to GlideRequestOptions. If a parent call ever returns an
 * instance of another type, chaining fails with ClassCastException.
 */
public final class GlideRequestOptions extends d_2 implements Cloneable {

    @SafeVarargs
    @CheckResult
    @Override
    @NonNull
    public final d_2 C(@NonNull m... transformations) {
        return (GlideRequestOptions) super.C(transformations);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 D(boolean flag) {
        return (GlideRequestOptions) super.D(flag);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull d_2 other) {
        // Does the same as a(), but is typed to return this subclass. GlideRequestManager.p uses
        // it to wrap options of other types.
        return (GlideRequestOptions) super.a(other);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 a(@NonNull d_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public d_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through d_5 rather than Object.clone, so clone() and d_5() produce copies the
        // same way.
        return (GlideRequestOptions) super.d_5();
    }

    @CheckResult
    @Override
    public d_2 d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 e(@NonNull Class type) {
        return (GlideRequestOptions) super.e(type);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 f(@NonNull j_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 g(@NonNull c.d.a.o.p.b.j_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 h(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 i() {
        return (GlideRequestOptions) super.i();
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 j(@NonNull c.d.a.o.b_2 format) {
        return (GlideRequestOptions) super.j(format);
    }

    @Override
    @NonNull
    public d_2 l() {
        // Sets the flag on this instance directly and returns it, without calling the parent or
        // making a copy.
        t = true;
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 m() {
        // Builds the result through p with j_2.b and a new g_2, not through the parent's m.
        return (GlideRequestOptions) p(c.d.a.o.p.b.j_2.b, new c.d.a.o.p.b.g_2());
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 o() {
        d_2 options = p(c.d.a.o.p.b.j_2.a, new n());
        // The flag is set on the instance returned by p, which need not be this one.
        options.y = true;
        return (GlideRequestOptions) options;
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 q(int width, int height) {
        return (GlideRequestOptions) super.q(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 r(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.r(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 s(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.s(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 t(@NonNull c.d.a.g_2 priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 v(@NonNull c.d.a.o.i_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 w(@NonNull c.d.a.o.g_2 signature) {
        return (GlideRequestOptions) super.w(signature);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 x(boolean skip) {
        return (GlideRequestOptions) super.x(skip);
    }

    @CheckResult
    @Override
    @NonNull
    public d_2 y(@NonNull m transformation) {
        // Routes through z with true, not through the parent's y.
        return (GlideRequestOptions) z(transformation, true);
    }

}
