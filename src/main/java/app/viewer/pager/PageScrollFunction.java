/*
 * A Kotlin function reference bound to a receiver and used as a callback for one of two view
 * methods. The invoke overloads carry the bodies inline. The two-argument form fades the image
 * viewer's background and overlay as a swipe moves, and the one-argument form records whether the
 * pager is idle. getName, getOwner and getSignature answer by kind, so equality, hashing and
 * toString describe the referenced method.
 */
package app.viewer.pager;

import kotlin.Unit;

import android.view.View;

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;
import com.stfalcon.imageviewer.viewer.view.ImageViewerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound function reference. kind 0 targets onPageScrollStateChanged on a MultiTouchViewPager; any
 * other kind targets handleSwipeViewMove on an ImageViewerView receiver.
 */
public final class PageScrollFunction extends FunctionReference implements Function1, Function2 {
    public final int kind;
    /**
     * Kept alongside the arity passed to super so that equals can compare it directly.
     */
    public final int arity;
    /**
     * Always 0 here, but still compared in equals.
     */
    public final int flags;

    public PageScrollFunction(int arity, int kind, Object receiver) {
        super(arity, receiver);
        this.kind = kind;
        this.arity = arity;
        this.flags = 0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        int intValue = ((Number) obj2).intValue();
        ImageViewerView receiver = (ImageViewerView) this.receiver;
        receiver.getClass();
        // Alpha falls linearly with the swipe distance: an offset of 200 with a second argument of
        // 400 gives 1 − 200 × (1/400) / 4 = 0.875.
        float abs = 1.0f - (Math.abs(floatValue) * ((1.0f / intValue) / 4.0f));
        receiver.backgroundView.setAlpha(abs);
        View view = receiver.overlayView;
        // The overlay is optional; when it is absent, only the background is faded.
        if (view != null) {
            view.setAlpha(abs);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        MultiTouchViewPager multiTouchViewPager = (MultiTouchViewPager) this.receiver;
        multiTouchViewPager.getClass();
        // Scroll state 0 is idle; any other state marks the pager as not idle.
        multiTouchViewPager.isIdle = intValue == 0;
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        switch (this.kind){
            case 0:
                return "onPageScrollStateChanged";
            default:
                return "handleSwipeViewMove";
        }
    }

    @Override
    public final KDeclarationContainer getOwner() {
        switch (this.kind){
            case 0:
                return Reflection.getOrCreateKotlinClass(MultiTouchViewPager.class);
            default:
                return Reflection.getOrCreateKotlinClass(ImageViewerView.class);
        }
    }

    @Override
    public final String getSignature() {
        switch (this.kind){
            case 0:
                return "onPageScrollStateChanged(I)V";
            default:
                return "handleSwipeViewMove(FI)V";
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PageScrollFunction) {
            PageScrollFunction other = (PageScrollFunction) o;
            // Two references are equal when they name the same method with the same signature,
            // flags, arity, receiver and owner.
            return getName().equals(other.getName()) && getSignature().equals(other.getSignature())
                    && flags == other.flags && arity == other.arity
                    && Intrinsics.areEqual(this.receiver, other.receiver) && Intrinsics.areEqual(getOwner(), other.getOwner());
        }
        if (o instanceof PageScrollFunction) {
            KCallable reflected = getReflected();
            return o.equals(reflected);
        }
        return false;
    }

    protected final KCallable computeReflected() {
        // The KCallable built here is what getReflected returns for toString.
        return Reflection.function(this);
    }

    @Override
    public final int hashCode() {
        // The hash combines owner, name and signature but not the receiver, so references that are
        // equal always get equal hashes.
        int ownerHash = getOwner() == null ? 0 : getOwner().hashCode() * 31;
        int nameHash = (getName().hashCode() + ownerHash) * 31;
        return getSignature().hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        KCallable reflected = getReflected();
        // A reflected callable other than this object describes itself; otherwise a fixed text is
        // built from the name.
        if (reflected != this) {
            return reflected.toString();
        }
        // getName returns only the two method names, so the "function" wording is the one used.
        return "<init>".equals(getName()) ? "constructor (Kotlin reflection is not available)"
                : "function " + getName() + " (Kotlin reflection is not available)";
    }
}
