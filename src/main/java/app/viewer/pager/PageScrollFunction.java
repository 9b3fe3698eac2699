package app.viewer.pager;

import Z2.h_2;

import android.view.View;

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

import k3.l_2;
import k3.p_2;

import l3.e_2;
import kotlin.jvm.internal.Intrinsics;
import l3.i_2;

import p3.c;

/**
 * Bound function reference. kind 0 targets onPageScrollStateChanged on a MultiTouchViewPager; any
 * other kind targets handleSwipeViewMove on a W2.c receiver.
 */
public final class PageScrollFunction extends l3.b_2 implements l_2, p_2, e_2, p3.a_2 {
    public final int kind;
    public final int arity;
    public final int flags;

    /**
     * Note the parameter order (arity, kind, receiver). flags is always 0.
     */
    public PageScrollFunction(int arity, int kind, Object receiver) {
        super(receiver, null, null, null, false);
        this.kind = kind;
        this.arity = arity;
        this.flags = 0;
    }

    @Override
    public Object e(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        int intValue = ((Number) obj2).intValue();
        W2.c receiver = (W2.c) this.b;
        receiver.getClass();
        // Alpha falls linearly and reaches 0 at |offset| = 4 * intValue. With offset 100 and
        // intValue 200: 1 - 100 * (1/200/4) = 1 - 0.125 = 0.875.
        float abs = 1.0f - (Math.abs(floatValue) * ((1.0f / intValue) / 4.0f));
        receiver.h.setAlpha(abs);
        View view = receiver.f_2;
        // The second view is optional and fades only when present.
        if (view != null) {
            view.setAlpha(abs);
        }
        return h_2.a;
    }

    @Override
    public Object f(Object obj) {
        int intValue = ((Number) obj).intValue();
        MultiTouchViewPager multiTouchViewPager = (MultiTouchViewPager) this.b;
        int pagerState = MultiTouchViewPager.f0;
        multiTouchViewPager.getClass();
        // c0 is true only for state 0 and false for every other state.
        multiTouchViewPager.c0 = intValue == 0;
        return h_2.a;
    }

    @Override
    public final String b() {
        switch (this.kind){
            case 0:
                return "onPageScrollStateChanged";
            default:
                return "handleSwipeViewMove";
        }
    }

    @Override
    public final c c() {
        switch (this.kind){
            case 0:
                return i_2.a(MultiTouchViewPager.class);
            default:
                return i_2.a(W2.c.class);
        }
    }

    @Override
    public final String d() {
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
            // Two references are equal only when name, signature, flags, arity, receiver and owner
            // class all match.
            return b().equals(other.b()) && d().equals(other.d()) && flags == other.flags && arity == other.arity
                    && Intrinsics.areEqual(this.b, other.b) && Intrinsics.areEqual(c(), other.c());
        }
        if (o instanceof PageScrollFunction) {
            p3.a_2 reflected = a;
            if (reflected == null) {
                g();
                a = this;
                reflected = this;
            }
            return o.equals(reflected);
        }
        return false;
    }

    public final p3.a_2 g() {
        i_2.a.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        // Uses only the owner, name and signature, all of which equals also compares, so equal
        // references hash alike.
        int ownerHash = c() == null ? 0 : c().hashCode() * 31;
        int nameHash = (b().hashCode() + ownerHash) * 31;
        return d().hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        p3.a_2 reflected = a;
        if (reflected == null) {
            g();
            a = this;
            reflected = this;
        }
        if (reflected != this) {
            return reflected.toString();
        }
        // Both branches report that Kotlin reflection is unavailable; "<init>" names a
        // constructor.
        return "<init>".equals(b()) ? "constructor (Kotlin reflection is not available)"
                : "function " + b() + " (Kotlin reflection is not available)";
    }
}
