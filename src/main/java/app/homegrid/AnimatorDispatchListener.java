/*
 * Runs one of fifteen behaviours, chosen by the integer type, when an animation starts, ends,
 * repeats or is cancelled. The type and target are fixed at construction, and each callback
 * switches on the type and casts the target to the class that case expects. Types a callback does
 * not handle fall through to the adapter's empty default. Several cases act on Material library
 * classes whose members are package-private, so they read fields, write fields and invoke methods
 * by name through the reflective helpers at the end. A failed lookup there becomes an
 * IllegalStateException thrown from inside the animation callback.
 */
package app.homegrid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;
import android.view.View;

import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.gms.ads.internal.overlay.zzt;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import badge.DragItemRef;
import badge.DragItemView;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import polaris.downloader.view.draggrid.DragGridView;

/* Animator listener whose callbacks are routed by {@code type} to the matching target. */
public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    /**
     * Selects the case run by each callback; the target must be an instance of the class that case
     * casts to, or the callback throws ClassCastException.
     */
    public final int type;

    public final Object target;

    /**
     * Nothing checks that type and target match; of all the cases, only 13 tolerates a null
     * target.
     */
    public AnimatorDispatchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Only type 2 reacts to a cancel, re-enabling both the zzt and its c member just as
        // onAnimationEnd does, so a cancelled run leaves them in the same state as a completed
        // one.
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
            // Paired with onAnimationStart, which clears allowSwap, so the grid refuses swaps
            // while the animation runs.
            case 0:
                ((DragGridView) this.target).allowSwap = true;
                return;
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Forces state 5 through the package-private setter, then relayouts only if the
                // weak viewRef is present and still holds a view.
                call(sideSheetBehavior, "setStateInternal", 5);
                Reference weakReference2 = (Reference) get(sideSheetBehavior, "viewRef");
                if (weakReference2 == null || weakReference2.get() == null) {
                    return;
                }
                ((View) weakReference2.get()).requestLayout();
                return;
            case 2:
                zzt zztVar = (zzt) this.target;
                zztVar.setEnabled(true);
                zztVar.c.setEnabled(true);
                return;
            case 3:
                StateListAnimator stateListAnimator = (StateListAnimator) this.target;
                // Compared by identity, so a newer animator that has since replaced
                // runningAnimator is left in place.
                if (get(stateListAnimator, "runningAnimator") == animator) {
                    set(stateListAnimator, "runningAnimator", null);
                    return;
                }
                return;
            case 4:
                // Material's DropdownMenuEndIconDelegate, a package-private class.
                Object iVar = this.target;
                // Chains a second animation: the icon state is refreshed first, then the animator
                // stored in fadeInAnim is started.
                call(iVar, "refreshIconState");
                ((Animator) get(iVar, "fadeInAnim")).start();
                return;
            case 5:
                set((ExpandableTransformationBehavior) this.target, "currentAnimation", null);
                return;
            case 6:
                set((HideBottomViewOnScrollBehavior) this.target, "currentAnimator", null);
                return;
            case 7:
                // The view is read through a weak reference on each end, so nothing happens if it
                // has already been cleared.
                DragItemView dragItemView = (DragItemView) ((DragItemRef) this.target).viewRef.get();
                if (dragItemView != null) {
                    // Move the touch point off-screen and reset the drag state
                    PointF pointF = dragItemView.touchPoint;
                    pointF.x = -1000.0f;
                    pointF.y = -1000.0f;
                    dragItemView.touchState = 4;
                    dragItemView.updateDragState(false);
                    // Hands touch interception back to the parent, then redraws with the touch
                    // point parked at -1000, -1000.
                    dragItemView.getParent().requestDisallowInterceptTouchEvent(false);
                    dragItemView.invalidate();
                    return;
                }
                return;
            case 8:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                call(bottomSheetBehavior, "setStateInternal", 5);
                Reference weakReference = (Reference) get(bottomSheetBehavior, "viewRef");
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                ((View) weakReference.get()).requestLayout();
                return;
            case 9:
                call((Transition) this.target, "end");
                // Detaches after the first end so a reused animator does not call end() again.
                animator.removeListener(this);
                return;
            case 10:
                AnimatedVectorDrawableCompat listenerHost = (AnimatedVectorDrawableCompat) this.target;
                // Iterates a copy, so a callback that adds or removes callbacks during dispatch
                // changes the real list without disturbing this loop.
                ArrayList arrayList = new ArrayList((List) get(listenerHost, "mAnimationCallbacks"));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationEnd(listenerHost);
                }
                return;
            case 11:
                ((CircularRevealWidget) this.target).destroyCircularRevealCache();
                return;
            case 12:
                MaterialBottomContainerBackHelper materialBottomContainerBackHelper = (MaterialBottomContainerBackHelper) this.target;
                ((View) get(materialBottomContainerBackHelper, "view")).setTranslationY(0.0f);
                materialBottomContainerBackHelper.updateBackProgress(0.0f);
                return;
            case 13:
                View view = (View) this.target;
                if (view != null) {
                    // 0 is View.VISIBLE.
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
        // The adapter's callback runs first for every type; only type 14 does more.
        super.onAnimationRepeat(animator);
        switch (this.type) {
            case 14:
                // Material's LinearIndeterminateDisjointAnimatorDelegate, a package-private class.
                Object delegate = this.target;
                set(delegate, "indicatorColorIndex", ((Integer) get(delegate, "indicatorColorIndex") + 1) % ((BaseProgressIndicatorSpec) get(delegate, "baseSpec")).indicatorColors.length);
                set(delegate, "dirtyColors", true);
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
                AnimatedVectorDrawableCompat listenerHost = (AnimatedVectorDrawableCompat) this.target;
                ArrayList arrayList = new ArrayList((List) get(listenerHost, "mAnimationCallbacks"));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationStart(listenerHost);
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
     * Fixes the type at 2, and requireNonNull makes a null argument fail here rather than in the
     * first callback.
     */
    public AnimatorDispatchListener(zzt zztVar) {
        this.type = 2;
        Objects.requireNonNull(zztVar);
        this.target = zztVar;
    }

    // The library cases reach members their classes keep to their own package (no public API does the same).
    private static Field field(Object target, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared by that exact class, so the loop climbs from
        // the runtime class through each superclass; the nearest declaration wins, and
        // setAccessible opens private and package-private fields.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /**
     * Wraps reflective failures in an unchecked exception, so the switch cases need no try blocks.
     */
    private static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Field.set unwraps boxed values for primitive fields, e.g. Boolean true for dirtyColors or
     * Integer for indicatorColorIndex.
     */
    private static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches only on name and parameter count, taking the first such method found from the
     * runtime class upward.
     */
    private static void call(Object target, String name, int... args) {
        try {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        // Supports zero or one argument: e.g. call(behavior, "setStateInternal",
                        // 5) passes one boxed Integer 5, which reflection unboxes for an int
                        // parameter.
                        m.invoke(target, args.length == 0 ? new Object[0] : new Object[]{args[0]});
                        return;
                    }
                }
            }
            // Converted to IllegalStateException by the catch below, which also wraps any
            // InvocationTargetException thrown by the invoked method.
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
