/*
 * Reacts to focus changes for several input screens. The clear-icon kind re-checks icon visibility
 * on every change, and the end-icon kind records focus and deactivates the handler when focus is
 * lost. The three barcode kinds act only when a field loses focus after an edit. They look the
 * text up, then show a message, report no match, apply a single match, or offer a choice among
 * several.
 */
package app.net;

import android.text.TextUtils;
import android.view.View;

import app.synetor.change.AddSynetorGoodFragment;
import app.synetor.change.ContactMenuHandler;
import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.SynetorScanFragment;
import app.synetor.change.FragmentActionHandler;
import app.synetor.change.TaskCallbackHandler;
import app.gs1.ActionResult;
import app.gs1.SingleChoiceDialog;

import com.norlanix.WareInfo;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.List;

/**
 * Focus counterpart of ClickDispatcher. The kind selects the branch, and target must match that
 * branch's cast. Kinds 0, 1, 3 and 4 have cases; any other value falls to the default branch, which
 * expects a SynetorScanFragment.
 */
public final class FocusDispatcher implements android.view.View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean z) {
        switch (kind) {
            case 1: {
                // The focus flag is set before notifyEndIconChanged runs. When focus is lost, the
                // handler is also switched off through setActive(false) and its active field.
                final ClickHandler clickHandler = (ClickHandler) target;
                clickHandler.focused = z;
                clickHandler.notifyEndIconChanged();
                if (!z) {
                    clickHandler.setActive(false);
                    clickHandler.active = false;
                }
                break;
            }
            case 3: {
                final AddSynetorGoodFragment addSynetorGoodFragment = (AddSynetorGoodFragment) target;
                // Gaining focus does nothing; the lookup runs only when focus is lost.
                if (z) {
                    break;
                }

                final TextInputEditTextWMS inputEditTextWMS = (TextInputEditTextWMS) addSynetorGoodFragment.binding.first;
                // The changed flag is read and cleared together, so a later loss of focus with no
                // new edit finds it false and stops.
                boolean wasChanged = inputEditTextWMS.wasChanged;
                inputEditTextWMS.wasChanged = false;
                // Blank text is skipped, and so is text that handleBarcodeInput reports as handled
                // by returning true.
                if (!wasChanged || inputEditTextWMS.isBlank() || ((TextInputEditTextWMS) addSynetorGoodFragment.binding.first).handleBarcodeInput()) {
                    break;
                }

                final String string = Objects.toString(((TextInputEditTextWMS) addSynetorGoodFragment.binding.first).getText(), "");
                if (!TextUtils.isEmpty(string)) {
                    // createDialog yields either a message or a list of wares. A message clears
                    // the field, gives it focus back and shows the message. An empty list clears
                    // the field and shows a message built with the typed text. One ware is applied
                    // at once, and two or more open a choice dialog whose handler receives the
                    // pick.
                    final ActionResult barcode =
                            addSynetorGoodFragment.state
                                    .createDialog(string);
                    if (barcode.message.isPresent()) {
                        ((TextInputEditTextWMS) addSynetorGoodFragment.binding.first).clear();
                        ((TextInputEditTextWMS) addSynetorGoodFragment.binding.first).requestFocus();
                        androidx.activity.result.c.showInfoDialog(barcode.getMessage(), addSynetorGoodFragment.getContext());
                    }

                    else {
                        final List infos = (List) barcode.getValue();
                        if (infos.isEmpty()) {
                            ((TextInputEditTextWMS) addSynetorGoodFragment.binding.first).clear();
                            androidx.activity.result.c.showMessage(2131886223, addSynetorGoodFragment.getContext(), string);
                            break;
                        }

                        if (infos.size() == 1) {
                            addSynetorGoodFragment.onWareSelected((WareInfo) infos.get(0));
                            break;
                        }

                        SingleChoiceDialog.showWithTitleRes(2131886699, infos, null, new FragmentActionHandler(addSynetorGoodFragment), addSynetorGoodFragment.getContext());
                        break;
                    }
                }
                break;
            }
            default: {
                final SynetorScanFragment item = (SynetorScanFragment) target;
                if (z) {
                    break;
                }

                // Same lookup on loss of focus as kind 3, reading the scan fragment's input. A
                // single match goes to onGoodScanned, and several go to a choice handled by a
                // ContactMenuHandler of kind 0.
                final TextInputEditTextWMS textInputEditTextWMS2 = item.binding.input;
                boolean wasChanged2 = textInputEditTextWMS2.wasChanged;
                textInputEditTextWMS2.wasChanged = false;
                if (!wasChanged2 || textInputEditTextWMS2.isBlank() || item.binding.input.handleBarcodeInput()) {
                    break;
                }

                final String string2 = Objects.toString(item.binding.input.getText(), "");
                if (!TextUtils.isEmpty(string2)) {
                    final ActionResult barcode2 =
                            item.scanner
                                    .createDialog(string2);
                    if (barcode2.message.isPresent()) {
                        item.binding.input.clear();
                        item.binding.input.requestFocus();
                        androidx.activity.result.c.showInfoDialog(barcode2.getMessage(), item.getContext());
                    }

                    else {
                        final List value = (List) barcode2.getValue();
                        if (value.isEmpty()) {
                            item.binding.input.clear();
                            androidx.activity.result.c.showMessage(2131886223, item.getContext(), string2);
                            break;
                        }

                        if (value.size() == 1) {
                            item.onGoodScanned((WareInfo) value.get(0));
                            break;
                        }

                        SingleChoiceDialog.showWithTitleRes(2131886699, value, null, new ContactMenuHandler(item, 0), item.getContext());
                        break;
                    }
                }
                break;
            }
            case 0: {
                // Registered on both the text field and the end icon, so moving focus between them
                // re-evaluates the icon. The icon stays shown while either view holds focus and
                // text is present.
                final ClearEndIconDelegate clearEndIconDelegate = (ClearEndIconDelegate) target;
                boolean endIconChangeListener = clearEndIconDelegate.shouldShowClearIcon();
                clearEndIconDelegate.animateToState(endIconChangeListener);
                break;
            }
            case 4: {
                final SynetorChangeFragment2 synetorChangeFragment2 = (SynetorChangeFragment2) target;
                if (z) {
                    break;
                }

                // Same flow for the good field of SynetorChangeFragment2, written with early
                // breaks instead of nesting. A single match goes to applyWareChange, and several
                // go to a TaskCallbackHandler of kind 1.
                final TextInputEditTextWMS input = (TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText;

                boolean wasChanged3 = input.wasChanged;
                input.wasChanged = false;
                if (!wasChanged3 || input.isBlank() || ((TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText).handleBarcodeInput()) {
                    break;
                }

                Object obj4 = ((TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText).getText();
                final String string3 = Objects.toString(obj4, "");
                // Objects.toString turns null text into an empty string, which stops the flow
                // here.
                if (TextUtils.isEmpty(string3)) {
                    break;
                }

                final ActionResult barcodeRes =
                        synetorChangeFragment2.viewModel
                                .createDialog(string3);
                if (barcodeRes.message.isPresent()) {
                    ((TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText).clear();
                    ((TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText).requestFocus();
                    androidx.activity.result.c.showInfoDialog(barcodeRes.getMessage(), synetorChangeFragment2.getContext());
                    break;
                }

                List wares = (List) barcodeRes.getValue();
                if (wares.isEmpty()) {
                    ((TextInputEditTextWMS) synetorChangeFragment2.binding.goodEditText).clear();
                    androidx.activity.result.c.showMessage(2131886223, synetorChangeFragment2.getContext(), string3);
                    break;
                }

                if (wares.size() == 1) {
                    synetorChangeFragment2.applyWareChange((WareInfo) wares.get(0));
                    break;
                }

                SingleChoiceDialog.showWithTitleRes(2131886699, wares, null, new TaskCallbackHandler(synetorChangeFragment2, 1), synetorChangeFragment2.getContext());
            }
        }
    }

}
