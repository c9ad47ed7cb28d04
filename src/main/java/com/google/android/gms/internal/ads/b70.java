package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout stickers_whassap (StickersFragment): c root, d botones, e fab,
 * f fab_editor, g root again, h recycler_view. Splash's consent code builds one from six values
 * of its own, which it only keeps in the same fields.
 */
public final class b70 {
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public b70(RelativeLayout root, LinearLayout botones, FloatingActionButton fab,
               FloatingActionButton fabEditor, View rootView, RecyclerView recyclerView) {
        this.c = root;
        this.d = botones;
        this.e = fab;
        this.f = fabEditor;
        this.g = rootView;
        this.h = recyclerView;
    }

    public b70(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.h = sixth;
    }
}
