/*
 * Serves as several callbacks for the operation-choosing activity. The type code given at
 * construction picks what accept and onResult do; the menu and navigation handlers ignore it.
 * onResult of type 0 unwraps a lookup result and hands any value to a type-3 instance. That
 * instance's accept, given a location of type 1, picks the first matching operation and submits it
 * through IndexConsumer. Other onResult types pass the result to handleResultWithFallback with a
 * type-2 instance, whose accept stores a list and shows or hides the secondary button by its size.
 */
package app.ui;

import androidx.appcompat.widget.Toolbar;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.norlanix.AppState;
import com.norlanix.ConsolidateContainer;
import com.norlanix.ControlCargoSpace;
import com.norlanix.CreateCargoSpace;
import com.norlanix.Location;
import com.norlanix.OperationPalletizing;
import com.norlanix.OperationPresenter;
import com.norlanix.OversizeActivity;
import com.norlanix.RelocationActivity;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.remains.RemainsActivity;

import app.dialogs.ContextClickListener;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;

import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.material.navigation.NavigationView;

public final class MainOperationCallback implements ResultCallback, ObjectListener, Toolbar.OnMenuItemClickListener, NavigationView.OnNavigationItemSelectedListener {
    public final int type;
    public final MainOperationChoosingActivity activity;

    public MainOperationCallback(MainOperationChoosingActivity mainOperationChoosingActivity, int i) {
        this.type = i;
        this.activity = mainOperationChoosingActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Type 2 expects a List. Every other type, including the type 3 built in onResult, expects
        // a Location.
        switch (this.type) {
            case 2:
                MainOperationChoosingActivity mainOperationChoosingActivity3 = this.activity;
                mainOperationChoosingActivity3.items = (List) obj;
                // An empty list hides both the secondary button and its icon (GONE), and any items
                // make both visible. The list is kept in items either way.
                if (mainOperationChoosingActivity3.items.size() > 0) {
                    mainOperationChoosingActivity3.secondaryButton.setVisibility(0);
                    mainOperationChoosingActivity3.secondaryIcon.setVisibility(0);
                    return;
                } else {
                    mainOperationChoosingActivity3.secondaryButton.setVisibility(8);
                    mainOperationChoosingActivity3.secondaryIcon.setVisibility(8);
                    return;
                }
            default:
                MainOperationChoosingActivity mainOperationChoosingActivity = this.activity;
                Location location = (Location) obj;
                // Only a location with locType 1 leads to a selection; any other location leaves
                // the current operation unchanged.
                if (location.locType == 1) {
                    // Select the first operation that moves goods or a portable container
                    ArrayList<String> names = new ArrayList<>(2);
                    names.add("ПеремещениеПереносногоКонтейнера");
                    names.add("ПеремещениеТовара");
                    List unmodifiableList = Collections.unmodifiableList(names);
                    // Indexes run over the whole operations array, and OperationFilter type 0
                    // keeps those whose operation is in the two-name list. Only the lowest match
                    // is used: if entries 2 and 5 match, entry 2 is submitted. With no match,
                    // nothing happens.
                    IntStream.range(0, mainOperationChoosingActivity.operations.length)
                            .filter(new OperationFilter(mainOperationChoosingActivity, 0, unmodifiableList))
                            .findFirst()
                            .ifPresent(new IndexConsumer(0, mainOperationChoosingActivity));
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainOperationChoosingActivity mainOperationChoosingActivity = this.activity;
        // The first menu id is reported as handled without doing anything. The second opens the
        // drawer. Any other item returns false so it can be handled elsewhere.
        int itemId = menuItem.getItemId();
        if (itemId == 2131296334) {
            return true;
        }
        if (itemId == 2131296333) {
            mainOperationChoosingActivity.drawerLayout.openDrawer(8388613);
            return true;
        }
        return false;
    }

    @Override
    public final void onResult(ActionResult actionResult) {
        MainOperationChoosingActivity mainOperationChoosingActivity = this.activity;
        switch (this.type) {
            case 0:
                MainOperationCallback callback = new MainOperationCallback(mainOperationChoosingActivity, 3);
                // A present value goes to the type-3 accept above. A flagged result may show one
                // error dialog. In the remaining case nothing is shown.
                if (actionResult.value.isPresent()) {
                    callback.accept(actionResult.getValue());
                } else if (actionResult.isFlagged()) {
                    // The error dialog appears only while userName is set. It is cleared first,
                    // so later errors stay silent until userName is set again.
                    if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                        AppState.getInstance().userName = null;
                        // Confirming the dialog runs a ContextClickListener of type 1 on this
                        // activity.
                        androidx.activity.result.c.showMessageDialog(actionResult.getMessage(), mainOperationChoosingActivity, new ContextClickListener(mainOperationChoosingActivity, 1));
                    }
                } else {
                    actionResult.getMessage();
                }
                return;
            default:
                // A fresh type-2 callback is created for each result, and the activity is passed
                // in as well.
                actionResult.handleResultWithFallback(new MainOperationCallback(mainOperationChoosingActivity, 2), mainOperationChoosingActivity);
                return;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainOperationChoosingActivity mainOperationChoosingActivity = this.activity;
        Intent intent = null;
        // Each known drawer item maps to one screen or one action. Screen items only set intent,
        // which is started after the chain. The filter, refresh and new-document items act
        // directly and leave intent null.
        int itemId = menuItem.getItemId();
        if (itemId != 2131297143) {
            if (itemId != 2131296557) {
                if (itemId != 2131296584) {
                    if (itemId != 2131296579) {
                        if (itemId != 2131297093) {
                            if (itemId != 2131296342) {
                                if (itemId != 2131296341) {
                                    if (itemId != 2131297091) {
                                        if (itemId != 2131296815) {
                                            if (itemId != 2131296340) {
                                                if (itemId != 2131296797) {
                                                    if (itemId == 2131297085) {
                                                        // The filter switch is flipped first and the sync
                                                        // started afterwards, so the sync runs with the new
                                                        // switch state.
                                                        mainOperationChoosingActivity.filterSwitch.toggle();
                                                        mainOperationChoosingActivity.startSync();
                                                    } else {
                                                        // Other items are the user drawer's (mechanism,
                                                        // tasks, statistics), handled as that drawer's
                                                        // presenter handles them; unknown ones leave it open.
                                                        return new OperationPresenter(2, mainOperationChoosingActivity.navigationHelper).onNavigationItemSelected(menuItem);
                                                    }
                                                } else {
                                                    intent = new Intent(mainOperationChoosingActivity, RemainsActivity.class);
                                                }
                                            } else {
                                                mainOperationChoosingActivity.startActivity(new Intent(mainOperationChoosingActivity, NewDocumentActivity.class));
                                            }
                                        } else {
                                            mainOperationChoosingActivity.refreshData();
                                        }
                                    } else {
                                        intent = new Intent(mainOperationChoosingActivity, OversizeActivity.class);
                                    }
                                } else {
                                    intent = new Intent(mainOperationChoosingActivity, AddInventoryActivity.class);
                                }
                            } else {
                                intent = new Intent(mainOperationChoosingActivity, PriroToActivity.class);
                            }
                        } else {
                            intent = new Intent(mainOperationChoosingActivity, OperationPalletizing.class);
                        }
                    } else {
                        intent = new Intent(mainOperationChoosingActivity, ControlCargoSpace.class);
                    }
                } else {
                    intent = new Intent(mainOperationChoosingActivity, CreateCargoSpace.class);
                }
            } else {
                intent = new Intent(mainOperationChoosingActivity, ConsolidateContainer.class);
            }
        } else {
            intent = new Intent(mainOperationChoosingActivity, RelocationActivity.class);
        }
        // The intent stays null for items that already acted, so no screen is started twice.
        if (intent != null) {
            mainOperationChoosingActivity.startActivity(intent);
        }
        // For every item handled in this chain the drawers are closed and true is returned.
        mainOperationChoosingActivity.drawerLayout.closeDrawers();
        return true;
    }
}
