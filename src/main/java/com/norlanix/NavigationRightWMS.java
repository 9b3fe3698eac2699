/*
 * Right navigation drawer view holding menu items, pending actions, handlers and the drawer, all
 * assigned from outside as public fields. Each setter changes one item's visibility or enablement,
 * then recomputes appGroup's visibility through updateGroupVisibility, so the group stays visible
 * exactly while some counted item is visible. An item field must be set before its setter is
 * called. Once appGroup is set, every counted item is read on each update.
 */
package com.norlanix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class NavigationRightWMS extends NavigationView {

    public NavigationRightWMS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Group entry whose visibility is derived from the items below; until it is assigned, the
     * setters change only their own item.
     */
    public MenuItem appGroup;
    public MenuItem finishItem;
    public MenuItem tempBCItem;
    public MenuItem tareItem;
    public MenuItem serialNumbersItem;
    public MenuItem findRestsItem;
    public MenuItem oversizeItem;
    public MenuItem skuInfoItem;
    public MenuItem barcodePrint;
    public MenuItem addWorkItem;
    public MenuItem addInventoryItem;
    public MenuItem suspendItem;

    /**
     * These five are shown or hidden as a block by setCommonVisible, except
     * recieveByContainerItem, which has its own setter.
     */
    public MenuItem commonItem1;
    public MenuItem commonItem4;
    public MenuItem newDocumentItem;
    public MenuItem commonItem5;
    public MenuItem recieveByContainerItem;

    /**
     * commonItem2 and commonItem3 also follow setCommonVisible, but unlike the block above they
     * count toward appGroup.
     */
    public MenuItem commonItem2;
    public MenuItem changeExecutorItem;
    public MenuItem commonItem3;
    public MenuItem taskPrintItem;
    public MenuItem orderInfoItem;
    public MenuItem skuReplaceItem;

    public Runnable pendingAction1;
    public Runnable pendingAction2;
    public Runnable pendingAction3;
    public Runnable pendingAction4;
    public Runnable pendingAction5;
    public Runnable pendingAction6;
    public Runnable pendingAction7;
    public Runnable pendingAction8;
    public Runnable pendingAction9;
    public Runnable pendingAction10;
    public Runnable pendingAction11;

    public NavigationRunnable menuHandler1;
    public NavigationRunnable menuHandler2;
    public NavigationRunnable menuHandler3;
    public NavigationRunnable menuHandler4;
    public NavigationRunnable menuHandler5;
    public NavigationRunnable menuHandler6;
    public NavigationRunnable menuHandler7;

    public OperationActionRunnable actionHelper1;
    public MovingActionRunnable actionHelper2;
    public OperationAction actionHelper3;

    public DeferredPostTask dialogHandler;

    public DrawerLayout drawerLayout;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Each setter follows the same pattern: change one item, then recompute the group; changing a
     * MenuItem directly would leave appGroup out of step.
     */
    public void setFinishVisible(boolean visible) {
        finishItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setTempBCVisible(boolean visible) {
        tempBCItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setTareVisible(boolean visible) {
        tareItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setSerialNumbersVisible(boolean visible) {
        serialNumbersItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setFindRestsVisible(boolean visible) {
        findRestsItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setOversizeVisible(boolean visible) {
        oversizeItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setSKUInfoVisible(boolean visible) {
        skuInfoItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setBarcodePrintVisible(boolean visible) {
        barcodePrint.setVisible(visible);
        updateGroupVisibility();
    }

    public void setAddWorkVisible(boolean visible) {
        addWorkItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setSuspendVisible(boolean visible) {
        // The global disableTaskSuspense setting overrides the caller: visible=true with
        // disableTaskSuspense=true leaves the item hidden, and visible=false hides it in any case.
        suspendItem.setVisible(visible && !AppState.getInstance().settings.disableTaskSuspense);
        updateGroupVisibility();
    }

    public void setReceiptByContainerItemVisible(boolean visible) {
        // recieveByContainerItem is not among the counted items, so showing it alone leaves
        // appGroup hidden.
        recieveByContainerItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setAddInventoryVisible(boolean visible) {
        addInventoryItem.setVisible(visible);
        updateGroupVisibility();
    }

    /**
     * Shows or hides six items together. Of these, only commonItem2 and commonItem3 count
     * toward appGroup visibility.
     */
    public void setCommonVisible(boolean visible) {
        // All six items change before the single group update, so the group is recomputed once,
        // from the final state.
        commonItem1.setVisible(visible);
        commonItem4.setVisible(visible);
        newDocumentItem.setVisible(visible);
        commonItem5.setVisible(visible);
        commonItem2.setVisible(visible);
        commonItem3.setVisible(visible);
        updateGroupVisibility();
    }

    /**
     * Enablement is not part of the group check, so the recompute here only picks up visibility
     * changes made elsewhere.
     */
    public void setTempBCEnabled(boolean enabled) {
        tempBCItem.setEnabled(enabled);
        updateGroupVisibility();
    }

    public void setChangeExecutorVisible(boolean visible) {
        changeExecutorItem.setVisible(visible);
        updateGroupVisibility();
    }

    /**
     * Takes a visibility flag like the other setters, even without the Visible suffix in its name.
     */
    public void setTaskPrint(boolean visible) {
        taskPrintItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setOrderInfoVisible(boolean visible) {
        orderInfoItem.setVisible(visible);
        updateGroupVisibility();
    }

    public void setProductReplacementVisible(boolean visible) {
        skuReplaceItem.setVisible(visible);
        updateGroupVisibility();
    }

    /**
     * appGroup is visible while at least one listed item is visible. suspendItem,
     * recieveByContainerItem, commonItem1, commonItem4, newDocumentItem and commonItem5 are not listed, so
     * they can never show the group on their own. This does nothing while appGroup is null; once
     * appGroup is set, every listed item field must be non-null.
     */
    public final void updateGroupVisibility() {
        if (appGroup == null) return;

        // The check is a plain OR. For example, with only orderInfoItem visible the group shows,
        // and setOrderInfoVisible(false) then hides the group again.
        appGroup.setVisible(
                finishItem.isVisible() || tempBCItem.isVisible() || tareItem.isVisible()
                        || serialNumbersItem.isVisible() || findRestsItem.isVisible()
                        || oversizeItem.isVisible() || skuInfoItem.isVisible()
                        || barcodePrint.isVisible() || addWorkItem.isVisible() || addInventoryItem.isVisible()
                        || skuInfoItem.isVisible() || barcodePrint.isVisible()
                        || addWorkItem.isVisible() || commonItem2.isVisible() || changeExecutorItem.isVisible()
                        || taskPrintItem.isVisible() || orderInfoItem.isVisible() || skuReplaceItem.isVisible()
                        || commonItem3.isVisible()
        );
    }

}
