/*
 * Groups the views of one dialog: its root, a close button and three content views, plus an int
 * kind, so that code filling the dialog reaches them through one object.
 */
package app.layouts;

import android.view.View;

/**
 * The replacement info dialog: close button and the three texts it shows.
 */
public final class InfoDialogBinding {
    public final View root;
    public final View closeButton;
    public final View communicationMethodView;
    public final View substitutionView;
    public final View reserveView;
    public final int kind;

    /**
     * Every reference is stored as given, and none is checked for null.
     */
    public InfoDialogBinding(View root, View closeButton, View communicationMethodView, View substitutionView, View reserveView, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.communicationMethodView = communicationMethodView;
        this.substitutionView = substitutionView;
        this.reserveView = reserveView;
        this.kind = kind;
    }
}
