/*
 * Handles clicks for many views through one listener class. The constructor stores a behaviour
 * number and a target object, and onClick casts the target to the type that number expects and
 * acts on it. Depending on the number, the click presses back, steps a pager back or finishes its
 * activity, opens an image viewer, drives a calendar or date picker, relays dialog button
 * messages, or closes a bottom sheet, action handle or toolbar action view. Any unlisted number
 * treats the click as a navigation-menu item selection. A target whose type does not match the
 * number makes the cast throw ClassCastException.
 */
package app.synetor;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.NavigationMenuItemView;

import app.net.ListenerDispatcher;
import app.documents.DocumentItemsFragment;
import app.documents.ReloadFragment;
import app.synetor.change.AddSynetorGoodFragment;
import app.synetor.change.SynetorChangeFragment;
import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.SynetorScanFragment;
import app.imageviewer.ImageViewerDialog;
import app.picker.ImageViewHolder;
import app.tasks2.ViewBinder;

import dialogs.DialogButtonController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.view.menu.MenuItemImpl;

import modes.ActionHandle;

import navmenu.ItemAdapter;
import navmenu.ItemPresenter;


/**
 * One instance carries one behaviour: onClick reads kind and target on every click and never
 * changes them.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Cast in onClick to the type the kind demands, so a mismatch throws ClassCastException on the
     * first click, not at construction.
     */
    public final Object target;
    // Selects which click behaviour is applied to the target
    public final int kind;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        Object target = this.target;

        // Kinds 0, 1, 3, 4 and 5 only forward the click to the host activity's onBackPressed.
        switch (kind) {
            case 0:
                ((OperationMovingSynetorFragment) target).getActivity().onBackPressed();
                break;
            case 1:
                 ((DocumentItemsFragment) target).getActivity().onBackPressed();
                 break;
            case 2:
                ReloadFragment fragment = (ReloadFragment) target;

                 // Acts as a paged back step. On page 0 the activity is finished; on any other
                 // page the pager jumps straight to page 0, so page 2 goes to 0 rather than to 1.
                 if (fragment.currentPage == 0) {
                     try {
                         fragment.requireActivity().finish();
                     } catch (ClassCastException e) {
                         // The new exception carries this listener's toString as its message, and
                         // the caught exception is not attached as its cause.
                         throw new ClassCastException(toString());
                     }
                 } else {
                     ((ViewPager2) fragment.binding.viewPager).setCurrentItem(0);
                 }
                break;
            case 3:
                ((SynetorScanFragment) target).getActivity().onBackPressed();
                break;
            case 4:
                ((AddSynetorGoodFragment) target).getActivity().onBackPressed();
                break;
            case 5:
                ((SynetorChangeFragment2) target).getActivity().onBackPressed();
                break;
            case 6:
                ((SynetorChangeFragment) target).getActivity().finishActivity(17733);
                break;
            case 7:

                ImageViewHolder viewHolder = (ImageViewHolder) target;
                Drawable drawable = viewHolder.image.getDrawable();

                // If the image has no drawable yet, the click does nothing.
                if(drawable != null) {
                    Context context = v.getContext();
                    Object[] objs = new Object[]{drawable};
                    // The viewer receives an unmodifiable one-element list holding the drawable
                    // currently shown by the holder.
                    List<Object> list = Collections.unmodifiableList(new ArrayList(Arrays.asList(objs)));
                    ListenerDispatcher handler = new ListenerDispatcher( 10);
                    ViewBinder imageLoader = new ViewBinder(list, handler);
                    ImageViewerDialog viewer = new ImageViewerDialog(context, imageLoader);
                    if (!list.isEmpty()) {
                        viewer.ready = true;
                        ((AlertDialog) viewer.dialog).show();
                    } else {
                        Log.w(context.getString(2131886163), "Images list cannot be empty! Viewer ignored.");
                    }
                }

                break;
            case 8:
                MaterialCalendar dialog1 = (MaterialCalendar) target;

                // The visibility of the year-selector frame picks the branch, and both branches
                // end in a programmatic click on the month navigation toggle. requireView throws
                // IllegalStateException if the calendar fragment has no view.
                switch (dialog1.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_year_selector_frame).getVisibility() == View.VISIBLE ? 2 : 1) {

                    case 2:
                        dialog1.requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick();
                        break;
                    case 1:
                        dialog1.requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick();
                        break;
                    default:
                        break;
                }

                break;
            case 9:
               MaterialDatePicker dialog0 = (MaterialDatePicker) target;
               Button button = (Button) v;
               // The clicked view must be a Button, because it is cast before the picker is
               // dismissed.
               dialog0.dismiss();
               break;
            case 10:
                DialogButtonController dialog = (DialogButtonController) target;
                Message m = null;
                // The clicked view is matched by identity against the three buttons, and a button
                // without a message sends nothing. Message.obtain(Message) sends a copy, so the
                // stored message stays available for the next click.
                if (v == dialog.firstButton && dialog.firstMessage != null) {
                    m = Message.obtain(dialog.firstMessage);
                } else if (v == dialog.secondButton && dialog.secondMessage != null) {
                    m = Message.obtain(dialog.secondMessage);
                } else if (v == dialog.thirdButton && dialog.thirdMessage != null) {
                    m = Message.obtain(dialog.thirdMessage);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // Notify the handler after any button message has been sent
                dialog.handler.obtainMessage(1, dialog.host)
                        .sendToTarget();
                break;
            case 11:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = (com.google.android.material.bottomsheet.BottomSheetDialog) target;

                // The sheet's own touch-outside handler cancels the dialog only while it is
                // cancelable, showing and set by the theme to close on an outside touch.
                dialog2.findViewById(com.norlanix.R.id.touch_outside).performClick();
                break;
            case 12:
                ((ActionHandle) target).close();
                break;

            case 13:
                Toolbar toolbar = (Toolbar) target;
                // Without an expanded action view there is nothing to collapse.
                toolbar.collapseActionView();
                break;
            default:
                // Every kind outside 0 to 13, negative values included, lands here and treats v as
                // a navigation menu item view.
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                ItemPresenter navigationMenuPresenter = (ItemPresenter) target;
                boolean result = true;

                {
                    // blockUpdates stays true from before the item action until after the
                    // selection, and is reset whatever the action returns.
                    ItemAdapter adapter = navigationMenuPresenter.adapter;
                    if (adapter != null) {
                        adapter.blockUpdates = true;
                    }
                }

                MenuItemImpl itemData = itemView.getItemData();
                // performItemAction with flag 0 returns whether the menu handled the item.
                result = navigationMenuPresenter.menu.performItemAction(itemData, 0);

                boolean close = true;

                // Only a checkable item whose action was handled becomes selected and triggers a
                // refresh. A plain non-checkable item runs its action but leaves the selection and
                // the presenter unchanged.
                if (itemData != null && itemData.isCheckable() && result) {
                    navigationMenuPresenter.adapter.select(itemData);
                } else {
                    close = false;
                }

                {
                    ItemAdapter adapter = navigationMenuPresenter.adapter;
                    if (adapter != null) {
                        adapter.blockUpdates = false;
                    }
                }

                if (close) {
                    navigationMenuPresenter.refresh();
                }
        }
    }
}
