/*
 * Reacts to spinner and drop-down selections on several screens, with the mode choosing which
 * target type the stored object is cast to. Most branches read a measure ratio from the selected
 * item and clear the quantity re-entry field only when that ratio changes. Others reload a transit
 * document, save the screen orientation, or pass the position on to a popup list or a search
 * field. The target must match the mode, because each branch casts it without checking.
 */
package app.cargo.ui;

import app.document.ui.DocumentFragment;
import app.document.ui.DocumentState;
import app.wms.view.WmsController;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.norlanix.DocumentSummary;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.OperationControl;
import com.norlanix.OperationCrossTransitMoving;
import com.norlanix.OperationMoving;
import com.norlanix.RelocationActivity;
import com.norlanix.SettingsActivity;
import com.norlanix.Tare;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;

import java.util.ArrayList;

import androidx.appcompat.widget.ListPopupWindow;
import android.widget.ListView;

public final class CargoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;

    /**
     * Held as Object because its type depends on mode, from activities to a ListPopupWindow or
     * SearchView.
     */
    public final Object target;

    public CargoItemSelectedListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int y, long l) {
        switch (mode) {
            case 0:
                InfoAboutCargoPlaceActivity activity =
                        (InfoAboutCargoPlaceActivity) this.target;
                WmsController navigator = activity.navigator;
                // y indexes navigator.store directly, so the spinner must list the tares in the
                // same order.
                navigator.applyTare((Tare) ((ArrayList) navigator.store).get(y));
                // After the tare is applied, focus moves to the first empty input, or to the
                // commit button if none is empty.
                androidx.activity.result.c.focusFirstEmptyOrButton(activity.editTexts, activity.commitButton, false);
                break;
            case 1:
                // The selected measure text is parsed into a number and stored as the document
                // state's totalQty, with no change check.
                DocumentFragment df = (DocumentFragment) this.target;
                WmsController documentNavigator = df.presenter;
                double quantity = androidx.activity.result.c.parseDoubleOrZero(((Spinner) df.binding.measureSpinner).getSelectedItem().toString());
                ((DocumentState) documentNavigator.model).totalQty = quantity;
                break;
            case 2:
                OperationCellContainerControl ce = (OperationCellContainerControl) this.target;
                double selectedQuantityMeasure = androidx.activity.result.c.parseDoubleOrZero(ce.quantitySpinner.getSelectedItem().toString());
                // Only a real change of ratio clears the re-entry field, so reselecting the same
                // measure keeps the typed quantity.
                if (selectedQuantityMeasure != ce.measureKoef) {
                    ce.measureKoef = selectedQuantityMeasure;
                    ce.qtyInput.setText("");//сброс поля повторного ввода
                    androidx.activity.result.c.focusFirstEmptyOrButton(ce.editTexts, ce.confirmButton, false);
                }
                break;
            case 3:
                OperationControl control = (OperationControl) this.target;
                // The comparison uses Double.equals, so an unchanged numeric ratio is a no-op and
                // the description is not redrawn.
                Double q2 = control.selectedRatio();
                if (!q2.equals(control.measureKoef)) {
                    control.measureKoef = q2;
                    control.qtyInput.setText("");//сброс поля повторного ввода
                    control.updateDescription();
                    control.focusFirstEmptyOrButton(false);
                }
                break;
            case 4:
                OperationCrossTransitMoving sd = (OperationCrossTransitMoving) this.target;
                // The spinner's tag holds the last position handled here. If Android reports
                // position 2 twice, the first call stores 2 and the second finds the tag parses to
                // 2 and skips reloading.
                Object selected = sd.docTitleSpinner.getTag();
                if (selected == null || androidx.activity.result.c.parseIntOrZero(selected.toString()) != y) {
                    final String tag = (String) sd.docTitleSpinner.getSelectedItem();
                    if (tag != null) {
                        DocumentSummary[] byTag = sd.transitData.DocumentsDescription;
                        DocumentSummary get = null;
                        // Linear search for the first summary whose doc_title, as a string, equals
                        // the selected item text.
                        for (DocumentSummary sdi : byTag) {
                            if (String.valueOf(sdi.doc_title).equals(tag)) {
                                get = sdi;
                                break;
                            }
                        }
                        // Operations are reloaded only when the matched document differs by
                        // doc_uid from the current line, or when no line is loaded yet.
                        if (get != null)
                            if (sd.currentLine == null || !sd.currentLine.doc_uid.equals(get.doc_uid))
                                sd.loadOperations(get);
                    }
                    // The tag is updated even when no summary matched, so the same position is not
                    // searched again.
                    sd.docTitleSpinner.setTag(Integer.valueOf(y));
                }
                break;
            case 5:
                OperationMoving moving = (OperationMoving) this.target;
                Double movingMeasure = moving.getSelectedRatio();
                if (!movingMeasure.equals(moving.quantityMeasure)) {
                    moving.quantityMeasure = movingMeasure;
                    moving.quantityInput.setText("");//сброс поля повторного ввода
                    // The remaining info is refreshed before focus moves, so it reflects the new
                    // measure.
                    moving.updateRemainingInfo();
                    moving.focusFirstEmptyOrButton(false);
                }
                break;
            case 6:
                RelocationActivity relocation = (RelocationActivity) this.target;
                double relocationMeasure = androidx.activity.result.c.parseDoubleOrZero(relocation.measureSpinner.getSelectedItem().toString());
                if (relocationMeasure != relocation.measureKoef) {
                    relocation.measureKoef = relocationMeasure;
                    relocation.quantityEdit.setText("");//сброс поля повторного ввода
                    // The info is refreshed and focus returns to the ware input, unlike the other
                    // branches, which focus the first empty field.
                    relocation.refreshInfo();
                    relocation.focusWareInput();
                }
                break;
            case 7:
                SettingsActivity activity1 = (SettingsActivity) target;
                // The spinner position itself is saved as the orientation value; apply() writes it
                // to the "ORIENTATION" preferences asynchronously.
                activity1.selectedOrientation = y;
                activity1.preferences = activity1.getSharedPreferences("ORIENTATION", 0);
                SharedPreferences.Editor editor = activity1.preferences.edit();
                editor.putInt("", activity1.selectedOrientation);
                editor.apply();
                break;
            case 8:
                // Position -1 is skipped, and the selection is set only when the popup's list view
                // already exists.
                if (y != -1) {
                    ListView dropDownList = ((ListPopupWindow) target).getListView();
                    if (dropDownList != null) {
                        ((ListPopupWindow) target).setSelection(y);
                    }
                }
                break;
            default:
                ((android.widget.AutoCompleteTextView) ((SearchView) target).findViewById(androidx.appcompat.R.id.search_src_text)).setListSelection(y);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
