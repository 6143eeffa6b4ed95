package app.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class GlideImageLoader implements c.s.a.e.a_2 {
    public GlideImageLoader() {
    }

    @Override
    public void a(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        // a and b pass resize and placeholder as the two int arguments of q, with HIGH given to t.
        c.d.a.d_2.f(context).n(uri).a((new c.d.a.s.d_2()).q(resize, placeholder).t(c.d.a.g_2.HIGH).i()).e(imageView);
    }

    @Override
    public void b(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        c.d.a.d_2.f(context).l().f(uri).a((new c.d.a.s.d_2()).q(resize, placeholder).t(c.d.a.g_2.HIGH).i()).e(imageView);
    }

    @Override
    public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // c and d build the same request: resize goes to both q arguments and the Drawable goes to
        // s.
        c.d.a.d_2.f(context).j().f(uri).a((new c.d.a.s.d_2()).q(resize, resize).s(placeholder).c()).e(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c.d.a.d_2.f(context).j().f(uri).a((new c.d.a.s.d_2()).q(resize, resize).s(placeholder).c()).e(imageView);
    }
}
