/*
 * Shape state that carries a bounds rectangle alongside the shape model and produces
 * CutoutDrawable instances that point back at it. The copy constructor shares the same RectF
 * object instead of copying it.
 */
package app.net;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;
import app.shape.ShapeState;

public final class RoundedShapeDrawable extends ShapeState {
    public final RectF bounds;

    @Override
    public final Drawable newDrawable() {
        CutoutDrawable drawable = new CutoutDrawable(this);
        drawable.shape = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RoundedShapeDrawable(ShapeAppearanceModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }

    public RoundedShapeDrawable(RoundedShapeDrawable other) {
        super(other);
        this.bounds = other.bounds;
    }
}
