/*
 * Gathers the visibility flags and click handlers for the right-hand navigation menu, then applies
 * them all to a NavigationRightWMS view in one pass. The schedule and set methods each switch on
 * one slot, store its handler and remember that slot in pendingAction, so setPendingFlag can then
 * override the visibility of just that slot. configureNavigation must run after those calls: it
 * reads the flags and copies the handler references at that moment, then hides the item for the
 * activity already on screen and, when a toolbar is present, wires item selection.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui2.BaseActivity;
import com.norlanix.newDocument.NewDocumentActivity;

public final class NavigationDrawerHelper {
    public final BaseActivity activity;
    public final DrawerLayout drawerLayout;
    /**
     * May be null; configureNavigation then skips the menu group lookup and the item-selected
     * listener.
     */
    public final Toolbar toolbar;

    // слот, к которому относится последний вызов setPendingFlag
    public int pendingAction;

    // "слоты" навигационного меню
    public boolean slot1Visible;     // "Завершить"
    /**
     * slot9Visible drives the whole group of common-operation items, some of which are further
     * filtered by settings or by the current activity.
     */
    public boolean slot2Visible;     // "Временный код"
    public boolean slot3Visible;     // "РТУ"
    public boolean slot4Visible;     // "Ввод серий"
    public boolean slot5Visible;     // "Поиск остатков"
    public boolean slot6Visible;     // "Информация о товаре"
    public boolean slot7Visible;     // "Печать ШК"
    public boolean slot8Visible;     // "Добавить работу"
    public boolean slot9Visible;     // общие операции (замена ячейки, консолидация и др.)
    public boolean slot10Visible;    // "Инвентаризация"
    public boolean slot11Visible;    // "Переназначить исполнителя"
    public boolean slot12Visible;    // "Печать заданий"
    public boolean slot13Visible;    // "Информация о заказе"
    public boolean slot14Visible;    // "Замена номенклатуры"
    public boolean slot18Visible;    // "Оверсайз"

    // назначения для слотов меню
    public Runnable primaryAction;
    /**
     * Handlers handed to the view by configureNavigation; those not assigned by the methods below
     * stay null unless written directly, and null is passed on as is.
     */
    public Runnable secondaryAction;
    public Runnable thirdAction;
    public Runnable fourthAction;
    public Runnable fifthAction;
    public Runnable sixthAction;
    public Runnable seventhAction;
    public NavigationRunnable taskOne;
    public NavigationRunnable taskTwo;
    public NavigationRunnable taskThree;
    public NavigationRunnable taskFour;
    public NavigationRunnable taskFive;
    public DeferredPostTask taskSix;
    public NavigationRunnable taskEight;
    public Runnable ninthAction;
    public Runnable tenthAction;
    public OperationActionRunnable navigationItemAction;
    public MovingActionRunnable oversizeAction;
    public NavigationRunnable taskSeven;
    public Runnable eleventhAction;
    public OperationAction menuAction;

    public NavigationDrawerHelper(BaseActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    public final NavigationRightWMS configureNavigation() {
        // The layout must hold a NavigationRightWMS under navRightView, or the cast fails.
        NavigationRightWMS navigationView = (NavigationRightWMS) activity.findViewById(R.id.navRightView);

        // MenuItem references are cached on the view before any visibility is set; a menu ID
        // missing from the menu would leave null and fail at the setVisible calls below.
        navigationView.finishItem = navigationView.getMenu().findItem(R.id.mi_finish);
        navigationView.tempBCItem = navigationView.getMenu().findItem(R.id.mi_temp_bc);
        navigationView.tareItem = navigationView.getMenu().findItem(R.id.mi_tare);
        navigationView.serialNumbersItem = navigationView.getMenu().findItem(R.id.mi_serial_numbers);
        navigationView.findRestsItem = navigationView.getMenu().findItem(R.id.mi_find_rests);
        navigationView.skuInfoItem = navigationView.getMenu().findItem(R.id.mi_sku_info);
        navigationView.barcodePrint = navigationView.getMenu().findItem(R.id.barcode_print_item);
        navigationView.addWorkItem = navigationView.getMenu().findItem(R.id.add_work);
        navigationView.addInventoryItem = navigationView.getMenu().findItem(R.id.add_inventory);
        navigationView.commonItem1 = navigationView.getMenu().findItem(R.id.mi_container_substitute);
        navigationView.commonItem2 = navigationView.getMenu().findItem(R.id.mi_consolidate_containers);
        navigationView.commonItem3 = navigationView.getMenu().findItem(R.id.mi_create_warehouse_space);
        navigationView.commonItem4 = navigationView.getMenu().findItem(R.id.freeze_containers);
        navigationView.oversizeItem = navigationView.getMenu().findItem(R.id.mi_oversize);
        navigationView.commonItem5 = navigationView.getMenu().findItem(R.id.mi_stopped);
        navigationView.changeExecutorItem = navigationView.getMenu().findItem(R.id.change_executor);
        navigationView.taskPrintItem = navigationView.getMenu().findItem(R.id.print_tasks);
        navigationView.orderInfoItem = navigationView.getMenu().findItem(R.id.orderInfo);
        navigationView.skuReplaceItem = navigationView.getMenu().findItem(R.id.mi_item_replacement);
        navigationView.newDocumentItem = navigationView.getMenu().findItem(R.id.mi_new_document);
        navigationView.suspendItem = navigationView.getMenu().findItem(R.id.suspend_item);
        navigationView.recieveByContainerItem = navigationView.getMenu().findItem(R.id.mi_receipt_by_container);

        // Visibility comes from the slot flags as they are now, and flags changed later have no
        // effect until configureNavigation runs again.
        navigationView.finishItem.setVisible(slot1Visible);
        navigationView.tempBCItem.setVisible(slot2Visible);
        navigationView.tareItem.setVisible(slot3Visible);
        navigationView.serialNumbersItem.setVisible(slot4Visible);
        navigationView.findRestsItem.setVisible(slot5Visible);
        navigationView.oversizeItem.setVisible(slot18Visible);
        navigationView.skuInfoItem.setVisible(slot6Visible);
        navigationView.barcodePrint.setVisible(slot7Visible);
        navigationView.addWorkItem.setVisible(slot8Visible);
        navigationView.addInventoryItem.setVisible(slot10Visible);
        // The container-substitute item needs both slot 9 and the PermissionReplacementCell
        // setting; for example, slot9Visible true with the permission false hides only this item
        // of the group.
        navigationView.commonItem1.setVisible(slot9Visible && AppState.getInstance().settings.PermissionReplacementCell);
        navigationView.commonItem2.setVisible(slot9Visible);
        navigationView.commonItem3.setVisible(slot9Visible);
        navigationView.commonItem4.setVisible(slot9Visible);
        navigationView.newDocumentItem.setVisible(slot9Visible);
        navigationView.commonItem5.setVisible(slot9Visible);
        navigationView.changeExecutorItem.setVisible(slot11Visible);
        navigationView.taskPrintItem.setVisible(slot12Visible);
        navigationView.orderInfoItem.setVisible(slot13Visible);
        navigationView.skuReplaceItem.setVisible(slot14Visible);
        // Suspend is shown with slot 9 unless disableTaskSuspense is set.
        navigationView.suspendItem.setVisible(slot9Visible && !AppState.getInstance().settings.disableTaskSuspense);
        navigationView.recieveByContainerItem.setVisible(slot9Visible);

        // Resolves the activity that owns the view's context; null skips the hiding step below.
        androidx.appcompat.app.AppCompatActivity act = androidx.activity.result.c.findComponentActivity(navigationView.getContext());

        // пункт меню, ведущий на текущий экран, скрывается
        if (act != null) {
            // Runs after the flag-based pass and so overrides it: at most one item is hidden, the
            // one for the activity type already on screen, and the first matching type wins.
            if (act instanceof RelocationActivity) {
                navigationView.commonItem1.setVisible(false);
            } else if (act instanceof ConsolidateContainer) {
                navigationView.commonItem2.setVisible(false);
            } else if (act instanceof CreateCargoSpace) {
                navigationView.commonItem3.setVisible(false);
            } else if (act instanceof OperationPalletizing) {
                navigationView.commonItem4.setVisible(false);
            } else if (act instanceof OversizeActivity) {
                navigationView.oversizeItem.setVisible(false);
            } else if (act instanceof NewDocumentActivity) {
                navigationView.newDocumentItem.setVisible(false);
            }
        }

        // The pairing is not positional: fifthAction goes to pendingAction4, cancelAction to
        // pendingAction5 and fourthAction to pendingAction8.
        navigationView.pendingAction1 = primaryAction;
        navigationView.pendingAction2 = secondaryAction;
        navigationView.pendingAction3 = thirdAction;
        navigationView.pendingAction4 = fifthAction;
        navigationView.pendingAction5 = cancelAction;
        navigationView.pendingAction6 = sixthAction;
        navigationView.pendingAction7 = seventhAction;

        navigationView.pendingAction8 = fourthAction;

        navigationView.menuHandler1 = taskOne;
        navigationView.menuHandler2 = taskTwo;
        navigationView.menuHandler3 = taskThree;
        navigationView.menuHandler4 = taskFour;
        navigationView.menuHandler5 = taskFive;
        // taskSix is the only DeferredPostTask field and becomes the view's dialogHandler.
        navigationView.dialogHandler = taskSix;
        navigationView.menuHandler6 = taskEight;
        navigationView.pendingAction9 = ninthAction;
        navigationView.pendingAction10 = tenthAction;
        navigationView.actionHelper1 = navigationItemAction;
        navigationView.actionHelper2 = oversizeAction;
        navigationView.menuHandler7 = taskSeven;
        navigationView.pendingAction11 = eleventhAction;
        navigationView.actionHelper3 = menuAction;

        navigationView.drawerLayout = drawerLayout;

        if (toolbar != null) {
            // The toolbar's complex_menu_item is handed to the view before updateGroupVisibility,
            // which runs only in this branch.
            navigationView.appGroup = toolbar.getMenu().findItem(R.id.complex_menu_item);

            // Selection handling is wired only when a toolbar exists; without one the items still
            // get their visibility, but no listener is set here.
            navigationView.setNavigationItemSelectedListener(new OperationPresenter(3, navigationView));

            navigationView.updateGroupVisibility();
        }

        return navigationView;
    }

    // ----- вспомогательные методы блока ----------------------------------------------------------

    public final void scheduleFirstTask() {
        // Turns on slot 10 and installs NavigationRunnable mode 0 as taskOne, which
        // configureNavigation passes on as menuHandler1.
        slot10Visible = true;
        taskOne = new NavigationRunnable(this, 0);

        pendingAction = 10;
    }

    public final void scheduleSecondTask() {
        // Slot 8, with NavigationRunnable mode 6 stored in fourthAction, which configureNavigation
        // sends to pendingAction8.
        slot8Visible = true;
        fourthAction = new NavigationRunnable(this, 6);

        pendingAction = 8;
    }

    public final void scheduleMultiTask() {
        // Enables the common-operations group and fills six handlers with NavigationRunnable modes
        // 1, 2, 3, 4, 8 and 5.
        slot9Visible = true;
        taskTwo = new NavigationRunnable(this, 1);
        taskThree = new NavigationRunnable(this, 2);
        taskFour = new NavigationRunnable(this, 3);
        taskFive = new NavigationRunnable(this, 4);
        taskEight = new NavigationRunnable(this, 8);
        taskSeven = new NavigationRunnable(this, 5);

        pendingAction = 9;
    }

    /**
     * Shows slot 5 and stores the caller's runnable, which reaches the view as pendingAction5.
     */
    public final void setCancelAction(Runnable action) {
        slot5Visible = true;
        cancelAction = action;

        pendingAction = 5;
    }

    public Runnable cancelAction;

    public final void setPrimaryAction(Runnable action) {
        // Slot 1, with the given runnable passed to the view as pendingAction1.
        slot1Visible = true;
        primaryAction = action;

        pendingAction = 1;
    }

    public final void setSecondaryAction(Runnable action) {
        // Slot 3; the runnable is kept in thirdAction and reaches the view as pendingAction3.
        slot3Visible = true;
        thirdAction = action;

        pendingAction = 3;
    }

    /**
     * Overrides the visibility of whichever slot the latest schedule or set call recorded.
     * Example: setPrimaryAction(r) then setPendingFlag(false) leaves primaryAction set but
     * slot1Visible false, so the finish item stays hidden. Before any such call pendingAction is 0
     * and this does nothing.
     */
    public final void setPendingFlag(boolean isVisible) {
        // Cases 2, 4, 6, 7, 11 to 14 and 18 apply only if pendingAction is written directly, since
        // no method here records those slots.
        switch (pendingAction) {
            case 1:
                slot1Visible = isVisible;
                break;

            case 2:
                slot2Visible = isVisible;
                break;

            case 3:
                slot3Visible = isVisible;
                break;

            case 4:
                slot4Visible = isVisible;
                break;

            case 5:
                slot5Visible = isVisible;
                break;

            case 6:
                slot6Visible = isVisible;
                break;

            case 7:
                slot7Visible = isVisible;
                break;

            case 8:
                slot8Visible = isVisible;
                break;

            case 9:
                slot9Visible = isVisible;
                break;

            case 10:
                slot10Visible = isVisible;
                break;

            case 11:
                slot11Visible = isVisible;
                break;

            case 12:
                slot12Visible = isVisible;
                break;

            case 13:
                slot13Visible = isVisible;
                break;

            case 14:
                slot14Visible = isVisible;
                break;

            case 18:
                slot18Visible = isVisible;
                break;

            // Values with no slot, such as 0 or 15, change nothing.
            default:
                break;
        }
    }
}
