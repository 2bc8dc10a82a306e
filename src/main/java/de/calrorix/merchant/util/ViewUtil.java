/*
 * Small view helpers: one attaches a coordinator behavior to a floating action menu, one
 * highlights the selected card only on two-pane layouts, and one inflates a divider row.
 */
package de.calrorix.merchant.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionMenu;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.FloatingActionMenuBehavior;

public class ViewUtil {

    public static void addFloatingActionMenuBehaviour(FloatingActionMenu actionButtonsMenu) {
        addBehavior(actionButtonsMenu, new FloatingActionMenuBehavior());
    }

    /**
     * The cast requires the view to sit directly inside a CoordinatorLayout; any other parent's
     * layout params throw ClassCastException. Setting a behavior replaces any one set before.
     */
    private static void addBehavior(View floatingActionButton, CoordinatorLayout.Behavior fabBehavior) {
        CoordinatorLayout.LayoutParams coordinatorLayoutParams =
                (CoordinatorLayout.LayoutParams) floatingActionButton.getLayoutParams();
        coordinatorLayoutParams.setBehavior(fabBehavior);
    }

    /**
     * On single-pane layouts it returns early and leaves the foreground untouched. On two panes
     * the matching card gets a turquoise overlay at alpha 30 of 255 (about 12% opacity), and any
     * other card has its overlay cleared. currentId must be non-null; a null selectedId clears the
     * overlay.
     */
    public static void setAsSelected(CardView cardView,
                                     String currentId,
                                     String selectedId) {
        if(!TabletUtil.hasTwoPanes(cardView.getContext())) {
            return;
        }
        if (currentId.equals(selectedId)) {
            Drawable selected = new ColorDrawable(ContextCompat.getColor(cardView.getContext(),
                    R.color.turquoise));

            selected.setAlpha(30);

            cardView.setForeground(selected);
        } else {
            cardView.setForeground(null);
        }
    }

    public static View createDividerView(ViewGroup container) {
        // attachToRoot is false, so the divider gets layout params from the container but is not
        // added; the caller must add it.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.divider, container, false);
    }
}
