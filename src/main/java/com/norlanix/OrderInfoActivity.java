/*
 * Screen that shows a counterparty contact's name and a list of its phone numbers. onCreate
 * inflates the layout, checks that the list and title views exist and wraps them in a
 * WmsController. It then sets up the toolbar with a navigation click handler and reads the contact
 * as JSON from the counterpartyContact extra. Missing views stop creation with a
 * NullPointerException naming the absent id.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemAdapter;
import app.tasks2.ViewBinder;
import com.norlanix.view.AppBarLayoutWMS;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.wms.view.WmsController;
import app.ui2.BaseActivity;
import app.navigation.AppUtils;

import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;
    public WmsController binding;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492946, null, false);
        DrawerLayout layout = (DrawerLayout) view;
        // id of the view looked up last, reported when it is missing
        int id = 2131297162;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, 2131297162);
        if (recyclerView != null) {
            // id is advanced before each lookup, so the message names whichever view was missing.
            id = 2131297517;
            TextView textView = (TextView) AppUtils.findChildViewById(view, 2131297517);
            if (textView != null) {
                binding = new WmsController(layout, layout, recyclerView, textView);
                setContentView(layout);

                ViewBinder toolbarBinder = ViewBinder.bindCollapsingLayout((DrawerLayout) binding.holder);
                DrawerLayout drawer = (DrawerLayout) binding.store;
                ((AppBarLayoutWMS) toolbarBinder.first).setupToolbar(drawer, 0, false);
                ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(14, this);
                Toolbar toolbar = (MaterialToolbar) toolbarBinder.second;
                toolbar.setNavigationOnClickListener(clickDispatcher);
                toolbar.setTitle(getString(R.string.phone_set));

                // The contact must be present in the extra, because its fields are read
                // immediately.
                OwnedName contact = (OwnedName) androidx.activity.result.c.loadTypedValue(OwnedName.class,
                        getIntent().getStringExtra("counterpartyContact"));
                ((TextView) binding.extra).setText((contact.isEmpty() ? contact.owner.toString() : contact.toString()));
                // Phones come from the contact, falling back to the owner's list when the contact
                // has none.
                List<String> list = !contact.phones.isEmpty() ? contact.phones : contact.owner.phones;
                OperationPresenter clickListener = new OperationPresenter(6, this);
                ((RecyclerView) binding.model).setLayoutManager(new LinearLayoutManager(this));
                RecyclerView listView = (RecyclerView) binding.model;
                // Divider lines separate the rows of the vertical phone list.
                listView.addItemDecoration(new DividerItemDecoration(listView.getContext(), LinearLayoutManager.VERTICAL));
                ((RecyclerView) binding.model).setAdapter(new ItemAdapter(list, clickListener, 1));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
