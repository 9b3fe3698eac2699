/*
 * Routes clicks from many screens through one listener type. The kind fixed at construction
 * chooses a branch, and that branch casts target to the object it needs and acts on it. Several
 * branches toggle the single selected row of a list adapter, then enable or disable an action
 * depending on whether anything is still selected. Others open a navigation drawer, go back, reset
 * a quantity to zero, clear or unmask a text field, open a dialog, or hand the tapped row's item
 * to its screen. No state is kept beyond the two final fields.
 */
package app.net;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.priroto.ItemViewHolder;
import app.priroto.ResourceCallback;
import app.priroto.ResourceEntryFragment;
import app.adapters.BatchEditDialog;
import app.adapters.BatchPropertiesHolder;
import app.adapters.BatchPropertyController;
import app.adapters.LoadCallback;
import app.adapters.MultiTypeListAdapter;
import app.synetor.change.QuantityDialog;
import app.synetor.change.SubstitutionInfoDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.document.ui.ContainerAdapter;
import app.document.ui.ContainerViewHolder;
import app.document.ui.LineAdapter;
import app.document.ui.LineViewHolder;
import app.documents.CardViewHolder;
import app.documents.DocumentItemsFragment;
import app.documents.DocumentsListFragment;
import app.documents.OrderDialogFragment;
import app.documents.PortionTaskListFragment;
import app.documents.TaskItemViewHolder;
import app.documents.TaskViewHolder;
import app.gs1.DateUtils;
import app.gs1.SingleChoiceDialog;
import app.imageviewer.ImageViewerDialog;
import app.packaging.Refresher;
import app.picker.FormPresenter;
import app.picker.FragmentRef;
import app.picker.ItemListAdapter;
import app.picker.StockPickerDialog;
import app.relocation.HintInputFragment;
import app.relocation.InputFragment;
import app.relocation.RelocationFragment;
import app.search.SearchScreen;
import app.tasks.ConfirmListener;
import app.tasks2.DialogClickHandler;
import app.tasks2.ItemAdapter;
import app.tasks2.LocationViewHolder;
import app.tasks2.ViewBinder;
import app.ui.ItemHolder;
import app.ui.SuspendedTaskDialog;
import app.ui2.PhotoFragment;
import app.wms.view.Builder;
import app.wms.view.WmsController;

import com.norlanix.DocumentItem;
import com.norlanix.ItemUnitInfo;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.PortionTask2;
import com.norlanix.PropertyValue;
import com.norlanix.RouteTarget;
import com.norlanix.TaskResult2;
import com.norlanix.UserInfo;
import com.norlanix.WareBatch;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.core.view.GravityCompat;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick; a value without a case of its own runs the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a kind paired with the wrong object fails
     * with ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public ClickDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The default label sits among the cases, but Java tries every listed case first; kinds 0
        // to 28 all have cases, so only values outside that range reach the default.
        switch (kind) {
            case 15: {
                final String str = (String) target;
                // TextUtils.isEmpty treats null like an empty string, so neither opens a dialog.
                if (TextUtils.isEmpty(str)) {
                    break;
                }
                androidx.activity.result.c.showInfoDialog(str, view.getContext());
                break;
            }
            case 25: {
                DrawerLayout drawerLayout = (DrawerLayout) target;
                int i = AppBarLayoutWMS.NO_FLAGS;
                // Opens the drawer from the start edge, which is the left in left-to-right layouts
                // and the right in right-to-left ones.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case 12: {
                // Single-selection toggle. The old row is redrawn first so its highlight can go;
                // tapping the selected row then clears the selection to -1, while tapping another
                // row selects it and redraws it. For example, with row 2 selected, tapping row 2
                // leaves -1 and disables scanning, and tapping row 5 redraws rows 2 and 5 and
                // enables it.
                final ContainerViewHolder viewHolderRef = (ContainerViewHolder) target;
                ContainerAdapter adapter = viewHolderRef.adapter;
                int i2 = adapter.selectedPosition;
                adapter.notifyItemChanged(i2);
                int position = viewHolderRef.getAdapterPosition();
                if (i2 == position) {
                    adapter.selectedPosition = -1;
                } else {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }

                int selected = adapter.selectedPosition;
                // The adapter's callback host must be a WmsController whose holder is a
                // NewDocumentActivity. Scanning is allowed only while some row is selected.
                WmsController wmsController = (WmsController) adapter.primaryCallback.host;
                boolean z2 = selected >= 0;

                ((NewDocumentActivity) wmsController.holder).setScanEnabled(z2);
                break;
            }
            case 23: {
                final SubstitutionInfoDialog infoDialog = (SubstitutionInfoDialog) target;
                // The callback runs before the dialog is dismissed, so it still finds the dialog
                // open.
                infoDialog.callback.call();
                infoDialog.dialog.dismiss();
                break;
            }
            case 22: {
                final CardViewHolder cardViewHolder = (CardViewHolder) target;
                // getAdapterPosition returns -1 when the holder is no longer tied to a row, as
                // during a pending layout or after removal; such clicks are dropped.
                Builder builder = (Builder) cardViewHolder.adapter.items;
                int position = cardViewHolder.getAdapterPosition();
                if (position == -1) return;
                final DocumentsListFragment documentsListFragment = (DocumentsListFragment) builder.target;
                // The row position indexes the settings' description array directly, so list rows
                // must line up one to one with that array.
                DocumentItem description = documentsListFragment.settings.DocumentsDescription[position];
                AppCompatActivity hostActivity = (TasksListSynetorActivity) documentsListFragment.listener;
                Builder presenter = new Builder(28, hostActivity);
                Bundle bundle2 = new Bundle();
                // The chosen document goes into the arguments as the string from c.toJson under
                // the key CurrDoc. The dialog gets a Builder of kind 28, bound to the host
                // activity, as its presenter.
                bundle2.putString("CurrDoc", androidx.activity.result.c.toJson(description));
                OrderDialogFragment orderDialogFragment = new OrderDialogFragment();
                orderDialogFragment.presenter = presenter;
                orderDialogFragment.setArguments(bundle2);
                orderDialogFragment.show(hostActivity.getSupportFragmentManager(), "");
                break;
            }
            case 3: {
                final OperationContainerMovingSynetorActivity activity4 = (OperationContainerMovingSynetorActivity) target;
                // With nothing selected, a confirmation dialog is shown and a ConfirmListener of
                // kind 0 handles the answer; otherwise updateLayoutState(true) runs at once
                // without asking.
                if (activity4.presenter.selectedItems.size() == 0) {
                    ConfirmListener undoListener =
                            new ConfirmListener(activity4, 0);

                    Context context =
                            view.getContext();
                    androidx.activity.result.c.showConfirmDialog(
                            2131886390,
                            undoListener,
                            context);
                } else {
                    activity4.updateLayoutState(true);
                }
                break;
            }
            case 6: {
                final PriroToActivity activity2 = (PriroToActivity) target;
                activity2.drawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case 16: {
                final HintInputFragment hintInputFragment = (HintInputFragment) target;
                // Acts as the system Back action on the hosting activity; requireActivity throws
                // IllegalStateException if the fragment is detached.
                hintInputFragment.requireActivity().onBackPressed();
                break;
            }
            case 11: {
                // Same selection toggle as kind 12, here for a LineAdapter, with the same effect
                // on scanning.
                final LineViewHolder viewHolderRef2 = (LineViewHolder) target;
                LineAdapter adapter = viewHolderRef2.adapter;
                int i2 = adapter.selectedPosition;
                adapter.notifyItemChanged(i2);
                int position = viewHolderRef2.getAdapterPosition();
                if (i2 == position) {
                    adapter.selectedPosition = -1;
                } else {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }

                int selected = adapter.selectedPosition;
                WmsController wmsController = (WmsController) adapter.primaryCallback.host;
                boolean z2 = selected >= 0;

                ((NewDocumentActivity) wmsController.holder).setScanEnabled(z2);
                break;
            }
            case 27: {
                final app.picker.ItemViewHolder viewHolder =
                        (app.picker.ItemViewHolder) target;
                // Same toggle for the picker list. The stock picker dialog's primary and secondary
                // buttons are both enabled only while a row stays selected, so deselecting to -1
                // turns both off.
                ItemListAdapter adapter = viewHolder.owner;
                int i2 = adapter.selectedPosition;
                adapter.notifyItemChanged(i2);
                int position = viewHolder.getAdapterPosition();
                if (i2 == position) {
                    adapter.selectedPosition = -1;
                } else {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }

                int selectedIndex =
                        adapter.selectedPosition;
                FormPresenter presenter =
                        ((FragmentRef) adapter.fragment).fragment.presenter;

                boolean enabled =
                        selectedIndex >= 0;

                StockPickerDialog stockPickerDialog =
                        presenter.view;
                stockPickerDialog.binding.primaryButton.setEnabled(enabled);

                enabled =
                        selectedIndex >= 0;

                stockPickerDialog.binding.secondaryButton.setEnabled(enabled);
                break;
            }
            case 28: {
                final app.picker.CardViewHolder viewHolder2 =
                        (app.picker.CardViewHolder) target;
                // Same toggle, but the presenter's updateButtons receives the raw index, -1
                // included, and decides the buttons itself.
                ItemListAdapter adapter = viewHolder2.items;
                int i2 = adapter.selectedPosition;
                adapter.notifyItemChanged(i2);
                int position = viewHolder2.getAdapterPosition();
                if (i2 == position) {
                    adapter.selectedPosition = -1;
                } else {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }

                int selectedIndex =
                        adapter.selectedPosition;

                ((FragmentRef) adapter.fragment).fragment.presenter.updateButtons(selectedIndex);
                break;
            }
            case 17: {
                final InputFragment inputFragment = (InputFragment) target;
                inputFragment.requireActivity().onBackPressed();
                break;
            }
            case 13: {
                final app.synetor.QuantityDialog quantityDialog = (app.synetor.QuantityDialog) target;
                // Resets the weight or quantity to zero and writes that zero into the value view,
                // formatted with the pattern #.######, so the display matches the field.
                quantityDialog.weightOrQty = 0d;
                String format =
                        android.support.v4.media.session.a_2.p(0.0, "#.######");
                ((TextView) quantityDialog.binding.valueView).setText(format);
                break;
            }
            case 2: {
                // Toggles between masked and plain text. The caret offset is read before the swap
                // and set again afterwards so the caret stays in place; a negative offset means
                // there is no selection, and nothing is restored.
                final PasswordToggleHandler handler = (PasswordToggleHandler) target;
                TextView textView = handler.passwordField;
                if (textView == null) {
                    break;
                }

                int selectionEnd = textView.getSelectionEnd();
                textView = handler.passwordField;
                // A masked field is revealed by removing the transformation. Any other state,
                // plain or another transformation, gets the password mask.
                if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    handler.passwordField.setTransformationMethod(null);
                } else {
                    handler.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (selectionEnd >= 0) {
                    handler.passwordField.setSelection(selectionEnd);
                }

                // Runs after the transformation has changed, so the end icon is updated against
                // the new state.
                handler.notifyEndIconChanged();
                break;
            }
            case 4: {
                final AddInventoryActivity addInventoryActivity = (AddInventoryActivity) target;
                addInventoryActivity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case 9: {
                final BatchPropertiesHolder holder = (BatchPropertiesHolder) target;
                // Position 0 is not a batch row, so taps there or at -1 are ignored, and the batch
                // list is read at position - 1. For example, tapping row 3 loads the item at index
                // 2.
                int position = holder.getAdapterPosition();
                if (position <= 0) {
                    break;
                }

                final MultiTypeListAdapter adapter2 = holder.config;
                final LoadCallback cb = (LoadCallback) adapter2.rows;
                final WareBatch batch =
                        (WareBatch) ((ArrayList) adapter2.items).get(position - 1);
                BatchPropertyController controller = cb.owner;
                // The controller gets a new WareBatch built from the tapped one, not the list's
                // own object.
                controller.batch = new WareBatch(batch);
                final String serial = batch.series;
                BatchEditDialog editDialog = controller.dialog;
                ((TextInputEditTextWMS) editDialog.binding.contentView).setText(serial);
                // The shelf life is shown as two-digit day, two-digit month and four-digit year,
                // separated by dots.
                editDialog.setExpiryText(DateUtils.formatDate(batch.shelfLife, "dd.MM.yyyy"));
                editDialog.updateDateLabels(batch.typeDateShelfLife);
                // Each property fills its own view: a boolean value sets a switch, and any other
                // type writes its toString text. The view found for a boolean must therefore be a
                // SwitchCompat, and for the rest a TextView.
                for (PropertyValue property : batch.batchProperties) {
                    View propertyView = controller.findViewForProperty(property);
                    if (property.type == PropertyValue.ValueType.BOOLEAN) {
                        ((SwitchCompat) propertyView).setChecked((Boolean) property.getValue());
                        continue;
                    }
                    ((TextView) propertyView).setText(property.toString());
                }
                // Once every value is in place, focus moves to the next empty field.
                controller.focusNextEmptyField(false);
                break;
            }
            case 5: {
                // Same toggle for the location list. The add button of the inventory screen,
                // reached through the adapter's ErrorHandler, is enabled only while a row is
                // selected.
                final LocationViewHolder locationViewHolder = (LocationViewHolder) target;
                ItemAdapter adapter3 = locationViewHolder.adapter;
                int targetPos = adapter3.selectedPosition;
                adapter3.notifyItemChanged(targetPos);
                int i2 = locationViewHolder.getAdapterPosition();
                if (targetPos == i2) {
                    adapter3.selectedPosition = -1;
                } else {
                    adapter3.selectedPosition = i2;
                    adapter3.notifyItemChanged(i2);
                }

                ErrorHandler errorHandler = (ErrorHandler) adapter3.listener;
                // The cast chain needs the handler's target to be an AddInventoryActivity whose
                // presenter's third field is again an AddInventoryActivity; that activity's item
                // adapter is the one checked.
                AddInventoryActivity activity5 =
                        (AddInventoryActivity) ((AddInventoryActivity) errorHandler.target).presenter.third;
                boolean enabled = activity5.itemAdapter.selectedPosition >= 0;
                activity5.addButton.setEnabled(enabled);
                break;
            }
            case 7: {
                // Same toggle for the item list of PriroToActivity, here driving its commit
                // button.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                ItemAdapter adapter4 = itemViewHolder.adapter;
                int itemPosition = adapter4.selectedPosition;
                adapter4.notifyItemChanged(itemPosition);
                int i5 = itemViewHolder.getAdapterPosition();
                if (itemPosition == i5) {
                    adapter4.selectedPosition = -1;
                } else {
                    adapter4.selectedPosition = i5;
                    adapter4.notifyItemChanged(i5);
                }

                ErrorHandler errorHandler2 = (ErrorHandler) adapter4.listener;
                PriroToActivity priroToActivity2 =
                        ((PriroToActivity) errorHandler2.target).presenter.activity;
                boolean enabled = priroToActivity2.adapter.selectedPosition >= 0;
                priroToActivity2.commitButton.setEnabled(enabled);
                break;
            }
            case 8: {
                final ResourceEntryFragment resourceEntryFragment = (ResourceEntryFragment) target;
                // In collaborative mode the work type and destination come from the selected
                // setting; otherwise the separately selected work type is used with an empty
                // destination. Both paths add the same resource and quantity to the callback,
                // which must be a PriroToActivity, and then close the sheet.
                boolean bValue = resourceEntryFragment.isCollab;
                if (bValue) {
                    ResourceCallback priroToEntryFragment = resourceEntryFragment.callback;
                    UserInfo resource = resourceEntryFragment.selectedResource;
                    RouteTarget setting = resourceEntryFragment.selectedSetting;
                    ItemUnitInfo type = setting.type;
                    float quantityValue = resourceEntryFragment.quantity;

                    String dest = setting.dest;
                    PriroToActivity priroToActivity3 =
                            (PriroToActivity) priroToEntryFragment;
                    priroToActivity3.addWorkItem(resource, type, quantityValue, dest);
                } else {
                    ResourceCallback priroToEntryFragment = resourceEntryFragment.callback;
                    UserInfo resource2 = resourceEntryFragment.selectedResource;
                    ItemUnitInfo type2 = resourceEntryFragment.selectedWorkType;
                    float quantityValue = resourceEntryFragment.quantity;

                    PriroToActivity priroToActivity4 =
                            (PriroToActivity) priroToEntryFragment;
                    priroToActivity4.addWorkItem(resource2, type2, quantityValue, "");
                }

                Dialog dialog = resourceEntryFragment.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    boolean hideable = ((BottomSheetDialog) dialog).getBehavior().isHideable();
                }

                resourceEntryFragment.dismiss();
                break;
            }
            case 0: {
                final ClearEndIconDelegate clearEndIconDelegate = (ClearEndIconDelegate) target;
                // Does nothing until ClearEndIconDelegate.setEditText has attached a field. The
                // Editable is cleared in place, so the field keeps the same text object, and the
                // delegate is then told its end icon changed.
                EditText editText = clearEndIconDelegate.editText;
                if (editText == null) {
                    break;
                }

                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                clearEndIconDelegate.notifyEndIconChanged();
                break;
            }
            case 1: {
                final ClickHandler clickHandler = (ClickHandler) target;
                clickHandler.handleClick();
                break;
            }
            case 10: {
                final ItemHolder itemHolder = (ItemHolder) target;
                Builder builder = (Builder) itemHolder.adapter.listener;
                int position = itemHolder.getAdapterPosition();
                if (position == -1) return;
                SuspendedTaskDialog suspendedTaskDialog = (SuspendedTaskDialog) builder.target;
                // The tapped row indexes the dialog's own items list; the listener receives that
                // task before the dialog closes.
                TaskResult2 currentTask = (TaskResult2) suspendedTaskDialog.items.get(position);
                suspendedTaskDialog.listener.onSelect(currentTask);
                suspendedTaskDialog.dialog.dismiss();
                break;
            }
            case 14: {
                final RelocationFragment relocationFragment = (RelocationFragment) target;
                relocationFragment.requireActivity().onBackPressed();
                break;
            }
            case 26: {
                // A photo view with no drawable opens nothing. Otherwise the drawable goes into a
                // one-element immutable list, which is wrapped with a ListenerDispatcher of kind
                // 10 in a ViewBinder. The viewer is marked ready before its AlertDialog is shown.
                Drawable drawable = ((ImageView) ((PhotoFragment) target).binding.second).getDrawable();
                if (drawable == null) {
                    break;
                }

                Context context = view.getContext();
                List list = Collections.singletonList(drawable);
                ListenerDispatcher listenerDispatcher = new ListenerDispatcher(10);
                ViewBinder viewBinder = new ViewBinder(list, listenerDispatcher);

                ImageViewerDialog viewerDialog = new ImageViewerDialog(context, viewBinder);
                if (!list.isEmpty()) {
                    viewerDialog.ready = true;
                    ((AlertDialog) viewerDialog.dialog).show();
                    break;
                }

                Log.w(context.getString(2131886163), "Images list cannot be empty! Viewer ignored.");
                break;
            }
            default: {
                // Offers the controller's store in a single-choice dialog titled from a string
                // resource. It passes the controller's model and an ErrorHandler of kind 16 that
                // reports back to the same controller.
                final SearchScreen searchScreen = (SearchScreen) target;
                WmsController controller = searchScreen.controller;
                Context context = ((SearchScreen) controller.holder).requireContext();
                String message = context.getString(2131886338);
                SingleChoiceDialog.showSingleChoice(message, (ArrayList) controller.store, (UserInfo) controller.model, new ErrorHandler(16, controller), null, context);
                break;
            }
            case 18: {
                final Refresher controller2 = ((PackagingSynetorActivity) target).controller;
                // An empty package list asks for confirmation through a DialogClickHandler of kind
                // 8; a non-empty one refreshes straight away.
                if (controller2.items.size() == 0) {
                    DialogClickHandler undoListener =
                            new DialogClickHandler(8, controller2);
                    PackagingSynetorActivity packagingSynetorActivity =
                            (PackagingSynetorActivity) controller2.view;
                    androidx.activity.result.c.showConfirmDialog(
                            2131886384,
                            undoListener,
                            packagingSynetorActivity);
                } else {
                    controller2.refresh();
                }
                break;
            }
            case 19: {
                final RemainsActivity remainsActivity = (RemainsActivity) target;
                DrawerLayout layout =
                        (DrawerLayout) remainsActivity.binding.drawer;
                layout.openDrawer(GravityCompat.START);
                break;
            }
            case 20: {
                final TaskViewHolder taskViewHolder = (TaskViewHolder) target;
                // Opens the tapped portion task from the task list with false as the second
                // argument; kind 21 does the same from the document items list with true.
                final MultiTypeListAdapter adapter5 = taskViewHolder.adapter;
                Builder builder2 = (Builder) adapter5.owner;
                int position = taskViewHolder.getAdapterPosition();
                if (position == -1) return;
                // The position indexes the adapter's items list directly, with no header offset,
                // unlike kind 9.
                final PortionTask2 currentTask = (PortionTask2) ((ArrayList) adapter5.items).get(position);
                PortionTaskListFragment tasksFragment2 = (PortionTaskListFragment) builder2.target;
                ((TasksListSynetorActivity) tasksFragment2.listener).openPortionTask(currentTask, false);
                break;
            }
            case 21: {
                final TaskItemViewHolder taskItemViewHolder = (TaskItemViewHolder) target;
                final MultiTypeListAdapter adapter5 = taskItemViewHolder.adapter;
                Builder builder2 = (Builder) adapter5.owner;
                int position = taskItemViewHolder.getAdapterPosition();
                if (position == -1) return;
                final PortionTask2 currentTask = (PortionTask2) ((ArrayList) adapter5.items).get(position);
                DocumentItemsFragment tasksFragment2 = (DocumentItemsFragment) builder2.target;
                ((TasksListSynetorActivity) tasksFragment2.listener).openPortionTask(currentTask, true);
                break;
            }
            case 24: {
                final QuantityDialog quantityDialog = (QuantityDialog) target;
                // Resets the quantity and shows it with three decimals. The pattern %%.%df with 3
                // becomes %.3f, so zero shows as 0.000, or 0,000 in a locale whose decimal
                // separator is a comma, since String.format uses the default locale.
                quantityDialog.quantity = 0d;
                String precisionPattern = String.format("%%.%df",
                        Integer.valueOf(3));
                String valueStr = String.format(precisionPattern,
                        Double.valueOf(quantityDialog.quantity));
                ((TextView) quantityDialog.binding.valueView).setText(valueStr);
            }
        }
    }

}
