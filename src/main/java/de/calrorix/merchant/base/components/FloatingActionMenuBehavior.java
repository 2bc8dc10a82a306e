/*
 * Lets a FloatingActionMenu in a CoordinatorLayout react to snackbars. It moves the menu up by the
 * part of the snackbar that is in view and resets it when the snackbar is removed.
 */
package de.calrorix.merchant.base.components;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

/**
 * Moves a floating action menu up while a snackbar shows below it, and back down when it leaves.
 */
public class FloatingActionMenuBehavior extends CoordinatorLayout.Behavior<FloatingActionMenu> {

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FloatingActionMenu child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull FloatingActionMenu child, @NonNull View dependency) {
        // Shifts the menu up by the snackbar height minus its slide offset. A 144 px snackbar
        // fully shown gives -144, and one still 144 px below gives 0. min keeps the menu from
        // moving below its own place.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull FloatingActionMenu child, @NonNull View dependency) {
        // Puts the menu back where it was, whatever its last shift was.
        child.setTranslationY(0);
    }
}
