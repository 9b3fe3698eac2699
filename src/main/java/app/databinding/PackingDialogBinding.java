/*
 * Holds the packing dialog's views for five packing levels. Each level has a ratio input with its
 * layout and an on/off switch. Base, box, group and pallet also have a unit button, while the
 * layer level has none.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The packing dialog: for each packing level (base unit, box, group, layer, pallet) its ratio,
 * the switch that turns it on, and the button that picks its unit.
 */
public final class PackingDialogBinding {
    public final View root;
    /**
     * Each ratio input is paired with the layout that wraps it, which is held in the next field.
     */
    public final TextInputEditTextWMS baseRatio;
    public final TextInputLayout baseRatioLayout;
    public final TextInputEditTextWMS boxRatio;
    public final TextInputLayout boxRatioLayout;
    public final TextInputEditTextWMS groupRatio;
    public final TextInputLayout groupRatioLayout;
    public final TextInputEditTextWMS layerRatio;
    public final TextInputLayout layerRatioLayout;
    public final TextInputEditTextWMS palletRatio;
    public final TextInputLayout palletRatioLayout;
    /**
     * There is no layer select button, so code that loops over the levels must handle the layer
     * level on its own when picking units.
     */
    public final ImageButton baseSelect;
    public final ImageButton boxSelect;
    public final ImageButton groupSelect;
    public final ImageButton palletSelect;
    /**
     * There is one switch per level, layer included, matching the five ratio inputs.
     */
    public final SwitchMaterial switchBase;
    public final SwitchMaterial switchBox;
    public final SwitchMaterial switchGroup;
    public final SwitchMaterial switchLayer;
    public final SwitchMaterial switchPallet;

    /**
     * Arguments come as ratio and layout pairs by level, then the four unit buttons, then the five
     * switches. Each group shares one type, so a swap within a group compiles but wires one level
     * to another level's view.
     */
    public PackingDialogBinding(View root, TextInputEditTextWMS baseRatio, TextInputLayout baseRatioLayout, TextInputEditTextWMS boxRatio,
                                TextInputLayout boxRatioLayout, TextInputEditTextWMS groupRatio, TextInputLayout groupRatioLayout,
                                TextInputEditTextWMS layerRatio, TextInputLayout layerRatioLayout, TextInputEditTextWMS palletRatio,
                                TextInputLayout palletRatioLayout, ImageButton baseSelect, ImageButton boxSelect, ImageButton groupSelect,
                                ImageButton palletSelect, SwitchMaterial switchBase, SwitchMaterial switchBox, SwitchMaterial switchGroup,
                                SwitchMaterial switchLayer, SwitchMaterial switchPallet) {
        this.root = root;
        this.baseRatio = baseRatio;
        this.baseRatioLayout = baseRatioLayout;
        this.boxRatio = boxRatio;
        this.boxRatioLayout = boxRatioLayout;
        this.groupRatio = groupRatio;
        this.groupRatioLayout = groupRatioLayout;
        this.layerRatio = layerRatio;
        this.layerRatioLayout = layerRatioLayout;
        this.palletRatio = palletRatio;
        this.palletRatioLayout = palletRatioLayout;
        this.baseSelect = baseSelect;
        this.boxSelect = boxSelect;
        this.groupSelect = groupSelect;
        this.palletSelect = palletSelect;
        this.switchBase = switchBase;
        this.switchBox = switchBox;
        this.switchGroup = switchGroup;
        this.switchLayer = switchLayer;
        this.switchPallet = switchPallet;
    }
}
