/*
 * Abstract constant state holding a ShapeAppearanceModel; the copy constructor shares the other
 * state's model object rather than copying it.
 */
package app.shape;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Constant state of a shape drawable: the shape it draws, shared by the drawables made from it.
 */
public abstract class ShapeState extends Drawable.ConstantState {
    public ShapeAppearanceModel shapeAppearanceModel;

    public ShapeState(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public ShapeState(ShapeState other) {
        this.shapeAppearanceModel = other.shapeAppearanceModel;
    }

    @Override
    public int getChangingConfigurations() {
        // 0 means no configuration change affects this state.
        return 0;
    }
}
