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
 * View binding of the main screen (layout activity_main), one field per view id: the root, the
 * banner container, the button bar, share, the featured strip, menu, the pager, the premium
 * button, the tabs, title and version.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adViewContainer;
    public final LinearLayout botonera;
    public final LottieAnimationView compartir;
    public final RecyclerView especiales;
    public final LottieAnimationView menu;
    public final ViewPager pager;
    public final LottieAnimationView subcriciones;
    public final TabLayout tabLayout;
    public final TextView title;
    public final TextView version;

    public ActivityMainBinding(CoordinatorLayout root, FrameLayout adViewContainer, LinearLayout botonera,
               LottieAnimationView compartir, RecyclerView especiales, LottieAnimationView menu, ViewPager pager,
               LottieAnimationView subcriciones, TabLayout tabLayout, TextView title, TextView version) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.botonera = botonera;
        this.compartir = compartir;
        this.especiales = especiales;
        this.menu = menu;
        this.pager = pager;
        this.subcriciones = subcriciones;
        this.tabLayout = tabLayout;
        this.title = title;
        this.version = version;
    }
}
