/*
 * Holds the views of a screen rooted in a DrawerLayout: a BottomNavigationView, two FrameLayouts
 * and a toolbar view. A subclass supplies them from its mapped slots, and they are stored
 * unchanged in public final fields, with no handler or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBaseBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final FrameLayout flRootFull;

    @NonNull
    public final View layoutToolbar;

    /**
     * The parameters match the fields one to one and in declaration order.
     */
    public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigationView, DrawerLayout drawerLayout, FrameLayout flRoot, FrameLayout flRootFull, View layoutToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.drawerLayout = drawerLayout;
        this.flRoot = flRoot;
        this.flRootFull = flRootFull;
        this.layoutToolbar = layoutToolbar;
    }
}
