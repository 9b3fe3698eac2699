/*
 * Handles clicks on one card of the operation list. Both modes take the card's adapter position
 * and make that entry of the activity's operations the current one. Type 0 then submits the
 * document at once. Any other type only marks the list as selected and extends or shrinks the add
 * button by the operation's deny_choose_doc flag.
 */
package app.ui;

import android.view.View;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final OperationViewHolder holder;

    public ItemClickListener(OperationViewHolder operationViewHolder, int i) {
        this.type = i;
        this.holder = operationViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OperationViewHolder operationViewHolder = this.holder;
                OperationSelectListener operationSelectListener = operationViewHolder.adapter.listener;
                int c = operationViewHolder.getAdapterPosition();
                // getAdapterPosition gives -1 when the holder is not bound to a position, for
                // example while it is being removed. A click then does nothing, which keeps the
                // array lookup in range.
                if (c == -1) {
                    return;
                }
                MainOperationChoosingActivity mainOperationChoosingActivity = operationSelectListener.activity;
                mainOperationChoosingActivity.currentOperation = mainOperationChoosingActivity.operations[c];
                mainOperationChoosingActivity.setRefreshingState(false);
                // Refreshing is switched off before submitting, and the current operation is
                // already set when submitDocument runs.
                mainOperationChoosingActivity.submitDocument();
                return;
            default:
                OperationViewHolder operationViewHolder2 = this.holder;
                int c2 = operationViewHolder2.getAdapterPosition();
                if (c2 != -1) {
                    MainOperationChoosingActivity mainOperationChoosingActivity2 = operationViewHolder2.adapter.listener.activity;
                    mainOperationChoosingActivity2.currentOperation = mainOperationChoosingActivity2.operations[c2];
                    mainOperationChoosingActivity2.recyclerView.setSelected(true);
                    // An operation that denies choosing a document gets a shrunk add button; any
                    // other gets it extended.
                    if (!mainOperationChoosingActivity2.currentOperation.deny_choose_doc) {
                        mainOperationChoosingActivity2.addButton.extend();
                        return;
                    } else {
                        mainOperationChoosingActivity2.addButton.shrink();
                        return;
                    }
                }
                return;
        }
    }
}
