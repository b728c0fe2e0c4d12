package app.homegrid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;
import android.view.View;

import androidx.transition.Transition;

import com.google.android.gms.ads.internal.overlay.zzt;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import dragview.DragItemRef;
import dragview.DragItemView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Objects;

import polaris.downloader.view.draggrid.DragGridView;
import progress.ColorCyclingDelegate;

/* Animator listener whose callbacks are routed by {@code type} to the matching target. */
public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    /**
     * Selects which callbacks act and what target is cast to. Target must be of the class the type
     * expects, or the cast throws ClassCastException.
     */
    public final int type;

    public final Object target;

    public AnimatorDispatchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Only type 2 handles cancel. It re-enables both controls so a cancelled animation cannot
        // leave them disabled. Android also calls onAnimationEnd after a cancel, which enables
        // them a second time and does no harm.
        switch (this.type) {
            case 2:
                zzt zztVar = (zzt) this.target;
                zztVar.setEnabled(true);
                zztVar.c.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            // Pairs with start case 0, so swapping is blocked only while the animation runs.
            case 0:
                ((DragGridView) this.target).allowSwap = true;
                return;
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The sheet settles into state 5 first. It relayouts only if the weakly held view
                // is still alive.
                sideSheetBehavior.a(5);
                Reference weakReference2 = sideSheetBehavior.s;
                if (weakReference2 == null || weakReference2.get() == null) {
                    return;
                }
                ((View) sideSheetBehavior.s.get()).requestLayout();
                return;
            case 2:
                zzt zztVar = (zzt) this.target;
                zztVar.setEnabled(true);
                zztVar.c.setEnabled(true);
                return;
            case 3:
                StateListAnimator stateListAnimator = (StateListAnimator) this.target;
                // Clears the field only if this animator is still the current one. An older
                // animator that ends after a newer one started must not clear the newer one.
                if (stateListAnimator.c == animator) {
                    stateListAnimator.c = null;
                    return;
                }
                return;
            case 4:
                com.google.android.material.textfield.i iVar = (com.google.android.material.textfield.i) this.target;
                iVar.q();
                iVar.r.start();
                return;
            case 5:
                ((ExpandableTransformationBehavior) this.target).d = null;
                return;
            case 6:
                ((HideBottomViewOnScrollBehavior) this.target).k = null;
                return;
            case 7:
                // The view is held weakly. If it has been collected, there is nothing to reset.
                DragItemView dragItemView = (DragItemView) ((DragItemRef) this.target).viewRef.get();
                if (dragItemView != null) {
                    // Move the touch point off-screen and reset the drag state
                    PointF pointF = dragItemView.touchPoint;
                    pointF.x = -1000.0f;
                    pointF.y = -1000.0f;
                    dragItemView.touchState = 4;
                    dragItemView.updateDragState(false);
                    // Lets the parent intercept touches again once the drag animation is over.
                    dragItemView.getParent().requestDisallowInterceptTouchEvent(false);
                    dragItemView.invalidate();
                    return;
                }
                return;
            case 8:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                bottomSheetBehavior.l(5);
                Reference weakReference = bottomSheetBehavior.Y;
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                ((View) bottomSheetBehavior.Y.get()).requestLayout();
                return;
            case 9:
                ((Transition) this.target).h();
                // Detaches after the first end so a reused animator does not call h() again.
                animator.removeListener(this);
                return;
            case 10:
                animation.ListenerHost listenerHost = (animation.ListenerHost) this.target;
                // Iterates a copy so a listener that removes itself during the callback cannot
                // cause a ConcurrentModificationException.
                ArrayList arrayList = new ArrayList(listenerHost.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((animation.StateListener) arrayList.get(i)).onAnimationEnd(listenerHost);
                }
                return;
            case 11:
                ((CircularRevealWidget) this.target).destroyCircularRevealCache();
                return;
            case 12:
                MaterialBottomContainerBackHelper materialBottomContainerBackHelper = (MaterialBottomContainerBackHelper) this.target;
                // Returns the container to rest: no offset and zero back progress.
                materialBottomContainerBackHelper.b.setTranslationY(0.0f);
                materialBottomContainerBackHelper.updateBackProgress(0.0f);
                return;
            case 13:
                View view = (View) this.target;
                // Type 13 is the only type that tolerates a null target.
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Only type 14 reacts to repeats. Every other type ignores them.
        super.onAnimationRepeat(animator);
        switch (this.type) {
            case 14:
                ColorCyclingDelegate delegate = (ColorCyclingDelegate) this.target;
                // Advances cyclically. With 3 colors, index 2 wraps to 0. An empty color array
                // throws ArithmeticException here.
                delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.indicatorColors.length;
                delegate.colorDirty = true;
                return;
            default:
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                ((DragGridView) this.target).allowSwap = false;
                return;
            case 2:
                zzt zztVar = (zzt) this.target;
                zztVar.setEnabled(false);
                zztVar.c.setEnabled(false);
                return;
            case 10:
                animation.ListenerHost listenerHost = (animation.ListenerHost) this.target;
                ArrayList arrayList = new ArrayList(listenerHost.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((animation.StateListener) arrayList.get(i)).onAnimationStart(listenerHost);
                }
                return;
            case 11:
                ((CircularRevealWidget) this.target).buildCircularRevealCache();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Shortcut for type 2 that rejects a null target now, not at the first callback.
     */
    public AnimatorDispatchListener(zzt zztVar) {
        this.type = 2;
        Objects.requireNonNull(zztVar);
        this.target = zztVar;
    }
}
