/*
 * Kotlin function object that the image viewer calls with a page index. It only records the latest
 * index in position and returns Unit, keeping owner for whoever reads the position later.
 */
package units;

import app.imageviewer.ImageViewerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told by the image viewer which page is shown; keeps that page's position.
 */
public final class OnUnitSavedListener implements Function1<Integer, Unit> {
    public final ImageViewerDialog owner;
    public int position;

    public OnUnitSavedListener(ImageViewerDialog owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer position) {
        // The Integer is auto-unboxed into the int field, and each call overwrites the previous
        // position.
        this.position = position;
        return Unit.INSTANCE;
    }
}
