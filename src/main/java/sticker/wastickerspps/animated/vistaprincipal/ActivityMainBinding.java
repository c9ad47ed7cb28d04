package sticker.wastickerspps.animated.vistaprincipal;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the main screen (layout activity_main): a root, b banner container, c button
 * bar, d share, e featured strip, f menu, g pager, h premium button, i tabs, j title, k version.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout a;
    public final FrameLayout b;
    public final LinearLayout c;
    public final LottieAnimationView d;
    public final RecyclerView e;
    public final LottieAnimationView f;
    public final ViewPager g;
    public final LottieAnimationView h;
    public final TabLayout i;
    public final TextView j;
    public final TextView k;

    public ActivityMainBinding(CoordinatorLayout a, FrameLayout b, LinearLayout c, LottieAnimationView d, RecyclerView e,
               LottieAnimationView f, ViewPager g, LottieAnimationView h, TabLayout i, TextView j, TextView k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
