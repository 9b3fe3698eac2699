/*
 * Handles clicks on the three buttons of the document screen, with `code` choosing the action. 0
 * adds a product line, 1 removes the selected pending-receipt row, and any other value copies the
 * selected return's lines into the pending receipts. Every branch reaches `DocumentState` and
 * `NewDocumentActivity` through the fragment's `presenter`, so the fragment must already be
 * attached.
 */
package app.document.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.ProductBatch;
import com.norlanix.newDocument.NewDocumentActivity;

import app.wms.view.WmsController;

import java.util.Objects;

import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; `DocumentFragment` passes 0 for the add button, 1 for remove
     * and 2 for fill.
     */
    public final int code;
    public final DocumentFragment fragment;

    public ButtonClickListener(DocumentFragment documentFragment1, int i) {
        this.code = i;
        this.fragment = documentFragment1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                WmsController controller = this.fragment.presenter;
                DocumentState model = (DocumentState) controller.model;

                // With no product chosen nothing is added; the user is sent back to the first
                // editor instead.
                if (model.product == null) {
                    ((NewDocumentActivity) controller.holder).focusFirstEditor();
                    return;
                }
                // A weight of exactly 0 means none was confirmed with Enter, so the weight field's
                // current text is read. A typed but unconfirmed weight is therefore still used.
                if (model.totalWeight == 0.0d) {
                    model.totalWeight = ((NewDocumentActivity) controller.holder).getFragmentTwo().binding.weightInput.getDouble();
                }
                controller.addProductLine();
                return;
            case 1:
                WmsController wmsController2 = this.fragment.presenter;
                NewDocumentActivity newDocumentActivity2 = (NewDocumentActivity) wmsController2.holder;
                // Scanning is turned off before any removal, even when no row ends up removed.
                newDocumentActivity2.setScanEnabled(false);
                LineAdapter lineAdapter = (LineAdapter) ((RecyclerView) newDocumentActivity2.getFragmentTwo().binding.recyclerView).getAdapter();
                Objects.requireNonNull(lineAdapter);
                // -1 means no row is selected, so nothing is removed. The index comes from the
                // list shown in fragment two and is applied to `pendingReceipts`, so both must
                // hold the same rows in the same order.
                if (lineAdapter.selectedPosition >= 0) {
                    DocumentState documentState2 = (DocumentState) wmsController2.model;
                    List list = documentState2.pendingReceipts;
                    Objects.requireNonNull(list);
                    list.remove(lineAdapter.selectedPosition);
                    // Rebinding the list redraws fragment two after the removal.
                    newDocumentActivity2.bindSecondList(documentState2.pendingReceipts);
                    return;
                }
                return;
            default:
                WmsController wmsController4 = this.fragment.presenter;
                DocumentState documentState4 = (DocumentState) wmsController4.model;
                if (documentState4.selectedReturn != null && documentState4.selectedReturn.lines != null) {
                    // A non-empty `pendingReceipts` blocks a second fill: an info dialog is shown
                    // and nothing is copied.
                    if (documentState4.pendingReceipts != null && documentState4.pendingReceipts.size() > 0) {
                        androidx.activity.result.c.showInfoDialog("Таблицю по товару вже заповнено", (Context) wmsController4.extra);
                        return;
                    }
                    // Runs before the loop, which then appends to `pendingReceipts`.
                    wmsController4.ensureLists();
                    for (ProductBatch productBatch : documentState4.selectedReturn.lines) {
                        // A new `ProductBatch` is built from each return line rather than adding
                        // the return's own objects.
                        documentState4.pendingReceipts.add(new ProductBatch(productBatch));
                    }
                    ((NewDocumentActivity) wmsController4.holder).bindSecondList(documentState4.pendingReceipts);
                    return;
                }
                return;
        }
    }
}
