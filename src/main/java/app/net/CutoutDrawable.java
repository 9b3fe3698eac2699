/*
 * MaterialShapeDrawable that draws its shape everywhere except a rectangle taken from the bounds
 * of another drawable's state.
 */
package app.net;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Shape of an outlined field with a gap cut out of it, where the floating label sits. The gap is
 * the bounds of the state in shape; empty bounds draw the whole shape.
 */
public final class CutoutDrawable extends MaterialShapeDrawable {
    public RoundedShapeDrawable shape;

    public CutoutDrawable(RoundedShapeDrawable shape) {
        super(shape.shapeAppearanceModel);
        this.shape = shape;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shape.bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        // Saving and restoring the canvas around drawing keeps the cut from affecting later
        // drawing on that canvas.
        canvas.save();
        // clipOutRect exists only from API 26; older releases get the same clip from clipRect with
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(shape.bounds);
        } else {
            canvas.clipRect(shape.bounds, Region.Op.DIFFERENCE);
        }
        super.draw(canvas);
        canvas.restore();
    }
}
