/*
 * An action mode that shows its title, subtitle and custom view on an ActionBarContextView and
 * owns a menu built on that view's context. Menu events come back through a and b and are passed
 * on to the callback g. Finishing through c reaches g only once.
 */
package k;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode shown in an {@link ActionBarContextView}, backed by its own menu.
 */
public final class d_2 extends a_2 implements androidx.appcompat.view.menu.f.a_2 {
    /**
     * Held weakly so the mode does not keep a custom view alive; d returns null once the view is
     * collected.
     */
    public WeakReference<View> h;
    /**
     * Set by the first call to c, so later calls return early and g.d runs once.
     */
    public boolean i;
    public final Context e;
    public final ActionBarContextView f;
    public final a_2.a_3 g;
    public final androidx.appcompat.view.menu.f j;

    public d_2(Context context, ActionBarContextView contextView, a_2.a_3 callback) {
        e = context;
        f = contextView;
        g = callback;
        androidx.appcompat.view.menu.f menu = new androidx.appcompat.view.menu.f(contextView.getContext());
        menu.l = 1;
        j = menu;
        // Registering this as the menu's e routes menu events to a and b below.
        j.e = this;
    }

    @Override
    public final boolean a(androidx.appcompat.view.menu.f menu, MenuItem item) {
        return g.a(this, item);
    }

    @Override
    public final void b(androidx.appcompat.view.menu.f menu) {
        // i hands the menu to g.b before the presenter is told, and a null presenter is skipped.
        i();
        androidx.appcompat.widget.c_2 presenter = f.f;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public final void c() {
        if (i) {
            return;
        }
        i = true;
        g.d(this);
    }

    @Override
    public final View d() {
        WeakReference<View> customView = h;
        return customView != null ? customView.get() : null;
    }

    @Override
    public final androidx.appcompat.view.menu.f e() {
        return j;
    }

    @Override
    public final MenuInflater f() {
        // A new inflater is built on each call, on the context view's context.
        return new f(f.getContext());
    }

    @Override
    public final CharSequence g() {
        return f.getSubtitle();
    }

    @Override
    public final CharSequence h() {
        return f.getTitle();
    }

    @Override
    public final void i() {
        androidx.appcompat.view.menu.f menu = j;
        g.b(this, menu);
    }

    @Override
    public final boolean j() {
        return f.u;
    }

    @Override
    public final void k(View view) {
        f.setCustomView(view);
        // Passing null clears the reference, so d then returns null.
        h = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void l(int resId) {
        m(e.getString(resId));
    }

    @Override
    public final void m(CharSequence subtitle) {
        f.setSubtitle(subtitle);
    }

    @Override
    public final void n(int resId) {
        o(e.getString(resId));
    }

    @Override
    public final void o(CharSequence title) {
        f.setTitle(title);
    }

    @Override
    public final void p(boolean titleOptional) {
        d = titleOptional;
        f.setTitleOptional(titleOptional);
    }
}
