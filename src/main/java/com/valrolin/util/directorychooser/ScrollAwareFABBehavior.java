/*
 * Coordinator-layout behavior that hides the floating button when vertical scrolling moves content
 * forward and shows it again when scrolling moves back. When a VisibilityListener is set, the
 * listener receives the show and hide requests instead of the button's own animations.
 */
package com.valrolin.util.directorychooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    private ScrollAwareFABBehavior.VisibilityListener listener;

    public ScrollAwareFABBehavior() {
    }

    /**
     * Signature used when the behavior is named in a layout; both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attr) {
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed scroll counts: dyConsumed 12 on a visible button hides it, dyConsumed -12
        // on a hidden one shows it, and 0 changes nothing.
        if(dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            if(listener == null) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // Keep the button INVISIBLE rather than GONE so it still gets scroll callbacks.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                listener.onHide(child);
            }
        } else if(dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            if(listener == null) {
                child.show();
            } else {
                listener.onShow(child);
            }
        }
    }



    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // Only a pure vertical axis is claimed here; returning false would stop the nested-scroll
        // calls above.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    public void setListener(ScrollAwareFABBehavior.VisibilityListener listener) {
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onShow(View v);
        void onHide(View v);
    }

}
