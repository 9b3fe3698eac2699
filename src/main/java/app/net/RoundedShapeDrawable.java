package app.net;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.shape.ShapeModel;
import app.shape.ShapeState;

public final class RoundedShapeDrawable extends ShapeState {
    public final RectF bounds;

    @Override
    public final Drawable newDrawable() {
        // Each call returns a new drawable tied to this state.
        FocusChangeListener drawable = new FocusChangeListener(this);
        drawable.shape = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RoundedShapeDrawable(ShapeModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }

    public RoundedShapeDrawable(RoundedShapeDrawable other) {
        super(other);
        // The copy keeps the same RectF object, so a change to bounds through one instance is seen
        // by the other.
        this.bounds = other.bounds;
    }
}
