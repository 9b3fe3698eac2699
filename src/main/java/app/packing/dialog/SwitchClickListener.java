/*
 * Click handler for the packing dialog's switches and select buttons; the type picks the action.
 * Switch types (0 pallet, 1 group, 5 layer, 6 box) copy the switch's checked state into the
 * matching use flag of presenter.packing and enable or disable that row. They then either focus
 * the field or clear both the stored value and the text. Select types (2 group, 3 base, 4 pallet,
 * and the default for box) ask the presenter to choose a unit for that row's current ratio with a
 * fixed label.
 */
package app.packing.dialog;

import app.presenters.PackingPresenter;

import android.view.View;
import android.widget.TextView;

import com.norlanix.PackagingRatios;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchClickListener implements View.OnClickListener {

    public final int type;
    public final PackingDialogFragment fragment;

    public SwitchClickListener(PackingDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                PackingDialogFragment fragment = this.fragment;
                PackingPresenter presenter = fragment.presenter;
                // isChecked already holds the new state, because a CompoundButton toggles itself
                // before calling its click listener.
                boolean checked = ((SwitchMaterial) fragment.binding.switchPallet).isChecked();
                ((PackagingRatios) presenter.packing).usePallet = checked;
                // presenter.view is the same fragment this listener holds when the presenter came
                // from onCreateDialog. Both names then refer to one object.
                PackingDialogFragment dialog = (PackingDialogFragment) presenter.view;
                dialog.setPalletEnabled(checked);
                if (checked) {
                    ((TextInputEditTextWMS) dialog.binding.palletRatio).requestFocus();
                } else {
                    ((PackagingRatios) presenter.packing).pallet = null;
                    TextView field = (TextInputEditTextWMS) dialog.binding.palletRatio;
                    CharSequence empty = "";
                    "0".contentEquals(empty);
                    field.setText(empty);
                }
                return;
            }
            case 1: {
                PackingDialogFragment fragment = this.fragment;
                PackingPresenter presenter = fragment.presenter;
                boolean checked = ((SwitchMaterial) fragment.binding.switchGroup).isChecked();
                ((PackagingRatios) presenter.packing).useGroup = checked;
                PackingDialogFragment dialog = (PackingDialogFragment) presenter.view;
                dialog.setGroupEnabled(checked);
                if (checked) {
                    ((TextInputEditTextWMS) dialog.binding.groupRatio).requestFocus();
                } else {
                    ((PackagingRatios) presenter.packing).group = null;
                    TextView field = (TextInputEditTextWMS) dialog.binding.groupRatio;
                    CharSequence empty = "";
                    "0".contentEquals(empty);
                    field.setText(empty);
                }
                return;
            }
            case 2: {
                PackingPresenter presenter = this.fragment.presenter;
                // The group row passes its current ratio and a fixed label string to selectUnit.
                presenter.selectUnit(presenter.getGroupRatio(), "Блок");
                return;
            }
            case 3: {
                PackingPresenter presenter = this.fragment.presenter;
                // The base row passes null as its label, unlike the other select buttons.
                presenter.selectUnit(presenter.getBaseRatio(), null);
                return;
            }
            case 4: {
                PackingPresenter presenter = this.fragment.presenter;
                presenter.selectUnit(presenter.getPalletRatio(), "Паллета");
                return;
            }
            case 5: {
                PackingDialogFragment fragment = this.fragment;
                PackingPresenter presenter = fragment.presenter;
                boolean checked = ((SwitchMaterial) fragment.binding.switchLayer).isChecked();
                ((PackagingRatios) presenter.packing).useLayer = checked;
                PackingDialogFragment dialog = (PackingDialogFragment) presenter.view;
                dialog.setLayerEnabled(checked);
                if (checked) {
                    ((TextInputEditTextWMS) dialog.binding.layerRatio).requestFocus();
                } else {
                    ((PackagingRatios) presenter.packing).layer = 0.0;
                    TextView field = (TextInputEditTextWMS) dialog.binding.layerRatio;
                    CharSequence empty = "";
                    "0".contentEquals(empty);
                    field.setText(empty);
                }
                return;
            }
            case 6: {
                PackingDialogFragment fragment = this.fragment;
                PackingPresenter presenter = fragment.presenter;
                boolean checked = ((SwitchMaterial) fragment.binding.switchBox).isChecked();
                ((PackagingRatios) presenter.packing).useBox = checked;
                PackingDialogFragment dialog = (PackingDialogFragment) presenter.view;
                dialog.setBoxEnabled(checked);
                if (checked) {
                    ((TextInputEditTextWMS) dialog.binding.boxRatio).requestFocus();
                } else {
                    ((PackagingRatios) presenter.packing).box = null;
                    TextView field = (TextInputEditTextWMS) dialog.binding.boxRatio;
                    CharSequence empty = "";
                    "0".contentEquals(empty);
                    field.setText(empty);
                }
                return;
            }
            // Covers type 7, the box select button, and any other type value.
            default: {
                PackingPresenter presenter = this.fragment.presenter;
                presenter.selectUnit(presenter.getBoxRatio(), "Ящик");
                return;
            }
        }
    }
}
