/*
 * Binds the views of layouts that share one shape, so code written for any of those screens reads
 * the views under its own names. Each constructor takes the views in layout order and stores each
 * one under every name used for that place. Fields whose names the chosen constructor does not
 * assign stay null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one screen or list row, shared by several layouts of the same shape. The views are
 * passed in layout order; each field name is the name one of the screens uses for the view at
 * that place, so the fields of one place all hold the same view.
 */
public final class CargoItemBinding {
    public View root, rootLayout, drawerLayout, card;
    public View loginButton, actionButton, confirmButton, clearButton, layout, batchLayout, descriptionText;
    public View barcodeField, barcodeInput, secondOptionText, scanButton, columnsGuideline, containerText;
    public View passwordField, passwordInput, secondOptionDetail, documentText, splitGuideline, seriesText;
    public View thirdOptionText, backButton, countView, shelfLifeText;
    public View barcodeLayout, thirdOptionDetail, counterpartText, coefCountView, cargoPlacesText;
    public View passwordLayout, fourthOptionText, inputField, quantityText;
    public TextView nameView;
    public View loginLayout, fourthOptionDetail, carrierText, gateInputLayout, seriesView, secondaryQuantityText;
    public View userDropdown, firstOptionText, shelfLifeView, actionText;
    public TextView routeSheetDescription, titleView;
    public View firstOptionDetail, dateText;

    /**
     * Ten-view form: place 0 is root alone, and titleView is place 9 cast to TextView, so that
     * view must be a TextView or construction throws ClassCastException. rootLayout, card,
     * nameView and the other names that only the nine-view form sets stay null.
     */
    public CargoItemBinding(View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, View v9) {
        root = v0;
        loginButton = actionButton = confirmButton = v1;
        barcodeField = barcodeInput = secondOptionText = v2;
        passwordField = passwordInput = secondOptionDetail = counterpartText = v3;
        scanButton = thirdOptionText = v4;
        barcodeLayout = thirdOptionDetail = carrierText = v5;
        passwordLayout = fourthOptionText = v6;
        loginLayout = fourthOptionDetail = dateText = v7;
        userDropdown = firstOptionText = v8;
        firstOptionDetail = documentText = v9;
        titleView = (TextView) v9;
    }

    /**
     * Nine-view form: place 0 fills all four root names, place 6 is also nameView, and place 8 is
     * both titleView and routeSheetDescription, so those views must be TextViews. loginButton,
     * passwordField and the other names that only the ten-view form sets stay null.
     */
    public CargoItemBinding(View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8) {
        root = rootLayout = drawerLayout = card = v0;
        clearButton = layout = batchLayout = descriptionText = v1;
        scanButton = columnsGuideline = containerText = v2;
        actionButton = splitGuideline = seriesText = v3;
        backButton = countView = shelfLifeText = v4;
        coefCountView = cargoPlacesText = v5;
        barcodeInput = inputField = quantityText = v6;
        nameView = (TextView) v6;
        barcodeLayout = gateInputLayout = seriesView = secondaryQuantityText = v7;
        shelfLifeView = actionText = v8;
        titleView = (TextView) v8;
        routeSheetDescription = (TextView) v8;
    }
}
