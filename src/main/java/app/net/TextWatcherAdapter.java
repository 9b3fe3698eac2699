/*
 * A single TextWatcher serves several screens. watcherKind, fixed at construction, decides how the
 * untyped watcherTarget is cast and which field on it is updated as the user types. Kinds 0 to 4
 * and 8 react in afterTextChanged, kinds 5 to 7 and the SearchView default react in onTextChanged,
 * and beforeTextChanged takes no action for any kind. userQuery and oldQueryText persist between
 * calls, so the SearchView branch can tell a real query change from a repeated one.
 */
package app.net;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import app.priroto.ResourceEntryFragment;
import app.search.SearchScreen;
import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import com.norlanix.Inventory;
import com.norlanix.MeasureDialog;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.OperationCrossTransitMoving;
import com.norlanix.QuantityDialogFragment;
import com.norlanix.UserInfo;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

public final class TextWatcherAdapter implements TextWatcher {
    /**
     * Must match the target's type; a mismatched pair throws ClassCastException on the first
     * keystroke.
     */
    public final int watcherKind;
    public final Object watcherTarget;
    public CharSequence userQuery;
    /**
     * Last query text seen by the SearchView branch; it starts null, so the first change always
     * counts as new.
     */
    public String oldQueryText;

    public TextWatcherAdapter(int kind, Object target) {
        this.watcherKind = kind;
        this.watcherTarget = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.watcherKind;
        Object obj = this.watcherTarget;
        switch (i) {
            case 0:
                TextInputLayout textInputLayout = (TextInputLayout) obj;
                // t always runs first. n runs only with the counter enabled, u only when flag s is set.
                textInputLayout.refreshDrawableState();
                if (textInputLayout.isCounterEnabled()) {
                    // Switching the counter off and back on makes it set up again against the
                    // current text.
                    textInputLayout.setCounterEnabled(false); textInputLayout.setCounterEnabled(true);
                }
                if (!TextUtils.isEmpty(textInputLayout.getPlaceholderText())) {
                    // Placeholder text is reapplied unchanged so its display is recomputed for the
                    // new content.
                    textInputLayout.setPlaceholderText(textInputLayout.getPlaceholderText());
                    return;
                }
                return;
            case 1:
                String trim = editable.toString().trim();
                // Blank input gives 0. Otherwise the value is rounded to two decimals, e.g.
                // "3.14159" gives 314.159, rounded to 314, then 3.14. Text that does not parse,
                // such as "abc" or a lone "." or "-" while typing, also gives 0.
                float round = Math.round((float) androidx.activity.result.c.parseDoubleOrZero(trim) * 100.0f) / 100.0f;
                ResourceEntryFragment resourceEntryFragment = (ResourceEntryFragment) obj;
                // Quantity is stored before updateSaveButton runs so the button reflects the new
                // value.
                resourceEntryFragment.quantity = round;
                resourceEntryFragment.updateSaveButton();
                return;
            case 2:
                TextInputEditTextWMS textInputEditTextWMS = (TextInputEditTextWMS) obj;
                // Changes made while ignoreTextChanges is set do not mark the field as changed.
                if (!textInputEditTextWMS.ignoreTextChanges) {
                    textInputEditTextWMS.wasChanged = true;
                }
                return;
            case 3:
                // Only truly empty text resets the user to a UserInfo of three empty strings;
                // spaces alone do not.
                if (editable.toString().equals("")) {
                    ((SearchScreen) obj).controller.setUser(new UserInfo("", "", ""));
                    return;
                }
                return;
            case 4:
                MeasureDialog measureDialog = (MeasureDialog) obj;
                // Reads the input view rather than the editable. With measureKoef 2.5 and input
                // "4", minQuantity becomes 4 and maxQuantity becomes 10; unparsable text makes
                // both 0.
                double parsedQuantity = androidx.activity.result.c.parseDoubleOrZero(measureDialog.quantityInput.getText().toString());
                measureDialog.minQuantity = parsedQuantity;
                measureDialog.maxQuantity = measureDialog.measureKoef * parsedQuantity;
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                String input = editable.toString();
                Long l = null;
                // Blank input or input that is not a whole number yields null. For example, "2.5"
                // gives null, while "007" gives 7.
                if (input != null && !input.trim().isEmpty()) {
                    try {
                        l = Long.valueOf(Long.parseLong(input));
                    } catch (NumberFormatException unused) {
                    }
                }
                QuantityDialogFragment quantityDialogFragment = (QuantityDialogFragment) obj;
                quantityDialogFragment.qty = l;
                boolean z = false;
                // OK is enabled when there is no units list or a unit is chosen, the quantity is
                // positive, and either maxQty is 0 or round((qty − 1) × ratio) < maxQty. For
                // example, with ratio 12 and maxQty 30, a quantity of 3 gives 24 and is allowed,
                // while 4 gives 36 and is not. Without units the ratio is 1, so 30 passes and 31
                // fails.
                if ((quantityDialogFragment.units == null || quantityDialogFragment.unit != null) && l != null && l.longValue() > 0 && (quantityDialogFragment.maxQty == 0 || Math.round((quantityDialogFragment.qty.longValue() - 1) * (quantityDialogFragment.units == null ? 1.0d : quantityDialogFragment.unit.ratio)) < quantityDialogFragment.maxQty)) {
                    z = true;
                }
                // -1 is DialogInterface.BUTTON_POSITIVE.
                quantityDialogFragment.alertDialog.getButton(-1).setEnabled(z);
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int kind = this.watcherKind;
        Object obj = this.watcherTarget;
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.watcherKind;
        Object obj = this.watcherTarget;
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                ((Inventory) obj).dataChanged = Boolean.TRUE;
                return;
            case 6:
                ((OperationCellContainerControl) obj).pendingFlag = Boolean.TRUE;
                return;
            case 7:
                ((OperationCrossTransitMoving) obj).searchPending = Boolean.TRUE;
                return;
            case 8:
                return;
            default:
                // Every kind outside 0 to 8 lands here and expects a SearchView target.
                SearchView searchView = (SearchView) obj;
                CharSequence text = searchView.getQuery();
                this.userQuery = text;
                boolean isEmpty = TextUtils.isEmpty(text);
                searchView.setSubmitButtonEnabled(searchView.isSubmitButtonEnabled());
                int visibility = 8;
                // The voice button stays visible only if it already was, the view is expanded and
                // the query is empty; in that case the go button is hidden.
                if (searchView.findViewById(androidx.appcompat.R.id.search_voice_btn).getVisibility() == 0 && !searchView.isIconified() && isEmpty) {
                    searchView.findViewById(androidx.appcompat.R.id.search_go_btn).setVisibility(8);
                    visibility = 0;
                }
                searchView.findViewById(androidx.appcompat.R.id.search_voice_btn).setVisibility(visibility);
                searchView.setSubmitButtonEnabled(searchView.isSubmitButtonEnabled());
                searchView.setSubmitButtonEnabled(searchView.isSubmitButtonEnabled());
                // The listener is consulted only when the text differs from the last call, and the
                // cast requires the context to be a MainOperationChoosingActivity.
                if (searchView.getContext() instanceof OnQueryTextListener && !TextUtils.equals(charSequence, this.oldQueryText)) {
                    OnQueryTextListener searchQueryListener = (OnQueryTextListener) searchView.getContext();
                    String charSequence2 = charSequence.toString();
                    MainOperationChoosingActivity mainOperationChoosingActivity = (MainOperationChoosingActivity) searchQueryListener;
                    String str = mainOperationChoosingActivity.searchQuery;
                    // A resync runs only when the query goes from non-empty to empty. For example,
                    // "abc" to "" stores "" and calls startSync, while typing new text leaves
                    // searchQuery alone.
                    if (!str.isEmpty() && charSequence2.isEmpty()) {
                        mainOperationChoosingActivity.searchQuery = charSequence2;
                        mainOperationChoosingActivity.startSync();
                    }
                }
                // Recorded after the comparison, so the next call compares against this text.
                this.oldQueryText = charSequence.toString();
                return;
        }
    }

    private final void afterInventoryTextChanged(Editable editable) {}

    private final void afterCellContainerTextChanged(Editable editable) {}

    private final void afterCrossTransitTextChanged(Editable editable) {}

    private final void afterSearchViewTextChanged(Editable editable) {}

    private final void beforeInputLayoutTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeResourceEntryTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeEditTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeSearchScreenTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeMeasureDialogTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeInventoryTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeCellContainerTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeCrossTransitTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeQuantityDialogTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void beforeSearchViewTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onInputLayoutTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onResourceEntryTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onEditTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onSearchScreenTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onMeasureDialogTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}

    private final void onQuantityDialogTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {}
}
