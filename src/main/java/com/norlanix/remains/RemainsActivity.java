/*
 * Remains screen: it looks up stock remains for a ware, a location or a CheckPBL check and shows
 * them in a ListView with a mode-specific header and adapter and a footer of quantity totals.
 * onCreate checks the required views and wires the toolbar, drawer, barcode input and switch. It
 * then reads barcode, ware JSON and remains_mode from the intent and calls search when a barcode
 * or ware is present. search resolves the barcode into a ware or location, sets mode and calls
 * loadRemains. loadRemains fetches the data, shows a toast and finishes the activity on an error
 * message, and otherwise rebuilds the list and the description card. mode, ware, locationInfo,
 * barcode and location are shared fields that these methods read and rewrite in that sequence.
 */
package com.norlanix.remains;

import app.tasks2.ViewBinder;

import app.dialogs.ServerApi;

import adapter.LocationAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.RemainsAdapter;
import adapter.RemainsActionHandler;
import adapter.RemainsClickListener;

import app.gs1.ActionResult;
import app.gs1.SingleChoiceDialog;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import app.adapters.FunctionMapper;

import app.databinding.ToolbarBinder;

import app.cargo.ui.CargoCheckListener;

import app.net.ClickDispatcher;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.CargoItem;
import com.norlanix.R;
import com.norlanix.WareInfo;
import com.norlanix.RemainsType;
import com.norlanix.PackingHolder;
import com.norlanix.RemainsDescriptions;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.Location;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.NavigationDrawerController;
import com.norlanix.NavigationDrawerHelper;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;
import java.util.stream.Collectors;

import bindings.ActivityBinding;

public class RemainsActivity extends BaseActivity {

    /**
     * Holds the same DrawerLayout as both rootLayout and drawerLayout; built in onCreate.
     */
    public ActivityBinding binding;
    public String barcode;
    /**
     * Set from the intent's ware JSON or from a single barcode match; when non-null, search skips
     * the barcode lookup entirely.
     */
    public WareInfo ware;
    /**
     * Filled only by search's location lookups and cleared at the start of each barcode search;
     * loadRemains passes it to reportRemains and uses it in the LocationRemains description.
     */
    public Location locationInfo;
    public List<CargoItem> remains;
    public List documentDescriptions;
    /**
     * Passed unchanged into ServerApi.reportRemains.
     */
    public boolean strictMatch;
    /**
     * Starts as the remains_mode extra or Empty; search may promote Empty to ItemRemains or
     * LocationRemains, and both switches in loadRemains select on it.
     */
    public RemainsType mode;
    /**
     * Prefix of the LocationRemains description; search resets it to empty and loadRemains may set
     * it from the first remain.
     */
    public String location;
    /**
     * Kept between loads so the next loadRemains can remove the previous header and footer before
     * adding new ones.
     */
    public View headerView;
    public View footerView;

    public final void loadRemains() {
        ActionResult res;

        // CheckPBL goes through c.fetchOrShowError with an EmptyPlaceholder, while every other
        // mode calls reportRemains; both paths end in an ActionResult holding either a message or
        // a value.
        if(mode == RemainsType.CheckPBL){
            PackingHolder dr = (PackingHolder) c.fetchOrShowError("CheckPBL", new EmptyPlaceholder(), PackingHolder.class,true, this);
            // A null reply becomes a fixed network-error message and a non-empty error string
            // becomes the message; only a reply whose error is empty yields its value.
            if(dr != null && TextUtils.isEmpty(dr.getError())){
                res = ActionResult.ofValue(dr.value);
            } else {
                res = ActionResult.ofMessage(dr == null ? "ERROR: network error" : dr.getError());
            }
        }else {
            res = ServerApi.reportRemains(ware, locationInfo, strictMatch, this);
        }
        // Any message ends the screen: it is shown as a toast and the activity finishes without
        // touching the list.
        if (res.message.isPresent()) {
            showToast(res.getMessage());
            finish();
        } else {
            remains = ((RemainsDescriptions) res.getValue()).remains();
            documentDescriptions = ((RemainsDescriptions) res.getValue()).documentDescriptions();
            // The old header and footer are removed before new ones are added, so repeated
            // searches don't stack them; on the first load both fields are null and nothing is
            // removed.
            if (headerView != null && ((ListView) binding.remainsList).getHeaderViewsCount() > 0) {
                ((ListView) binding.remainsList).removeHeaderView(headerView);
            }
            if (footerView != null && ((ListView) binding.remainsList).getFooterViewsCount() > 0) {
                ((ListView) binding.remainsList).removeFooterView(footerView);
            }
            // A new footer is inflated on every load.
            footerView = getLayoutInflater().inflate(R.layout.remains_item_footer, null, false);
            BaseAdapter adapter = null;
            double qtyTotal = 0;
            double qtyUsualTotal = 0;
            double qtyMinUnitTotal = 0;
            String measureName = "";

            // Rows with a non-empty QtyMinUnit add qtyMinStoreUnit to the min-unit total and set
            // measureName, so the last such row supplies the name; other rows add Qty to the usual
            // total, and every row adds Qty to qtyTotal.
            for (CargoItem i : remains) {
                if (!i.QtyMinUnit.equals("")) {
                    qtyMinUnitTotal += i.qtyMinStoreUnit;
                    measureName = i.measureNameMinStoreUnit;
                } else {
                    qtyUsualTotal += i.Qty;
                }
                qtyTotal += i.Qty;
            }

            TextView qtyValue = footerView.findViewById(R.id.qtyValue);
            // For example, rows with Qty 2 (no min unit) and Qty 3 (min unit, qtyMinStoreUnit 30,
            // measure m) give "5 / 30.0 (m) / 2.0". Only qtyTotal goes through DecimalFormat, so
            // the other two print as raw doubles, and the usual part is dropped when it is zero or
            // equals qtyTotal.
            String qtyStr = (qtyMinUnitTotal > 0) ? " / " + qtyMinUnitTotal + " (" + measureName + ")" : "";
            String qtyUsualStr = (qtyUsualTotal > 0 && qtyUsualTotal != qtyTotal) ? " / " + qtyUsualTotal : "";
            qtyValue.setText(new DecimalFormat("#.###").format(qtyTotal) + qtyStr + qtyUsualStr);

            // здесь происходит выбор темплейта для текущего вида остатков
            switch (mode) {
                case ItemRemains:
                    headerView = getLayoutInflater().inflate(R.layout.remains_item_header, (ListView) binding.remainsList, false);
                    adapter = new RemainsAdapter(this, remains);
                    break;
                case LocationRemains:
                    headerView = getLayoutInflater().inflate(R.layout.remains_location_header, (ListView) binding.remainsList, false);
                    adapter = new LocationAdapter(this, remains);
                    // For a location with locType 1, the first remain's Location becomes the
                    // description prefix; with no remains, location keeps the empty value search
                    // gave it.
                    if (locationInfo != null && locationInfo.locType == 1) {
                        if (remains.size() > 0)
                            location = remains.get(0).Location;
                    }
                    break;
                case CheckPBL:
                    headerView = getLayoutInflater().inflate(R.layout.remains_multi_header, (ListView) binding.remainsList, false);
                    adapter = new MultiTypeAdapter(this, remains);
                    break;
            }
            ((ListView) binding.remainsList).addHeaderView(headerView, null, false);
            ((ListView) binding.remainsList).addFooterView(footerView, null, false);
            ((ListView) binding.remainsList).setAdapter(adapter);

            // The second switch sets up the card. ItemRemains and LocationRemains show the barcode
            // panel and card, put the barcode back into the input and fill the description, while
            // CheckPBL hides both.
            switch (mode) {
                case ItemRemains: {
                    ((LinearLayout) binding.barcodePanel).setVisibility(View.VISIBLE);
                    ((MaterialCardView) ((ViewBinder) binding.cardBinding).third).setVisibility(View.VISIBLE);
                    ((TextInputEditTextWMS) binding.barcodeInput).setText(barcode);
                    showDescriptions(ware.getDesc(), documentDescriptions);
                    ((TextView) ((ViewBinder) binding.cardBinding).second).setText(R.string.remains_select_ware);
                }
                break;
                case LocationRemains: {
                    ((LinearLayout) binding.barcodePanel).setVisibility(View.VISIBLE);
                    ((MaterialCardView) ((ViewBinder) binding.cardBinding).third).setVisibility(View.VISIBLE);
                    ((TextInputEditTextWMS) binding.barcodeInput).setText(barcode);
                    // With location P and locationInfo text Q the card reads "P / Q"; with an
                    // empty location only Q is shown.
                    showDescriptions((!location.isEmpty() ? location + " / " : "") + locationInfo.toString(), documentDescriptions);
                    ((TextView) ((ViewBinder) binding.cardBinding).second).setText(R.string.remains_location);
                }
                break;
                case CheckPBL: {
                    ((LinearLayout) binding.barcodePanel).setVisibility(View.GONE);
                    ((MaterialCardView) ((ViewBinder) binding.cardBinding).third).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public final void showDescriptions(CharSequence desc, List documentDescriptions) {
        // Document descriptions, if any, are mapped through FunctionMapper(15), joined with ", "
        // and appended on a new line in italics, so two entries a and b give desc, a line break,
        // then "a, b". SPAN_EXCLUSIVE_EXCLUSIVE keeps the italics from spreading to text inserted
        // at either edge.
        SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
        if (!documentDescriptions.isEmpty()) {
            String allDescriptions = (String) documentDescriptions.stream()
                    .map(new FunctionMapper(15))
                    .collect(Collectors.joining(", "));

            ssb.append('\n').append(allDescriptions, new StyleSpan(Typeface.ITALIC), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) ((ViewBinder) binding.cardBinding).first).setText(ssb);
    }


    @Override
    public final void onBackPressed() {
        // If either drawer is open, Back closes the drawers and keeps the activity; otherwise the
        // normal Back handling runs.
        if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.START) ||
                ((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.END) ) {

            ((DrawerLayout) binding.drawerLayout).closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is the DrawerLayout used as the content view.
        View view = getLayoutInflater().inflate(2131492950, null, false);
        // id reported when a required view is missing
        int missingId = 2131296363;
        // missingId names the lookup being attempted; any required lookup that returns null falls
        // through to the throw at the end.
        TextInputEditTextWMS barcodeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296363);
        if (barcodeInput != null) {
            missingId = 2131296599;
            View cardView = AppUtils.findChildViewById(view, 2131296599);
            if (cardView != null) {
                // The card child is wrapped in a ViewBinder whose first, second and third views
                // are later filled or hidden by loadRemains and showDescriptions.
                ViewBinder cardBinding = ViewBinder.bindTwoTextViews(cardView);
                DrawerLayout drawerLayout = (DrawerLayout) view;
                if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296683) != null) {
                    LinearLayout barcodePanel = (LinearLayout) AppUtils.findChildViewById(view, 2131296891);
                    if (barcodePanel != null) {
                        ListView remainsList = (ListView) AppUtils.findChildViewById(view, 2131297144);
                        if (remainsList != null) {
                            SwitchMaterial optionSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, 2131297269);
                            if (optionSwitch != null) {
                                // drawerLayout is passed twice, as root and as drawer, so the
                                // toolbar binder and the drawer helpers act on the same view.
                                binding = new ActivityBinding(drawerLayout, barcodeInput, cardBinding, drawerLayout, barcodePanel, remainsList, optionSwitch);
                                setContentView(drawerLayout);

                                ToolbarBinder toolbarBinder = ToolbarBinder.bind((DrawerLayout) binding.rootLayout);
                                Toolbar toolbar = toolbarBinder.toolbar;

                                toolbar.setOnMenuItemClickListener(new RemainsActionHandler(this));
                                toolbar.setNavigationOnClickListener(new ClickDispatcher(19, this));

                                toolbar.setTitle(R.string.title_remains);
                                new NavigationDrawerController(this, (DrawerLayout) binding.drawerLayout, toolbar)
                                        .bindNavigationView();

                                NavigationDrawerHelper drawerHelper = new NavigationDrawerHelper(this, (DrawerLayout) binding.drawerLayout, toolbar);
                                // Both action slots, their listeners and pendingAction 6 are
                                // assigned after scheduleMultiTask and before configureNavigation
                                // is called.
                                drawerHelper.scheduleMultiTask();
                                drawerHelper.slot7Visible = true;
                                drawerHelper.seventhAction = new RemainsClickListener(this, 0);
                                drawerHelper.slot6Visible = true;
                                drawerHelper.sixthAction = new RemainsClickListener(this, 1);
                                drawerHelper.pendingAction = 6;
                                drawerHelper.configureNavigation();
                                final Intent intent = this.getIntent();
                                // barcode may be null; location starts empty so the
                                // LocationRemains description never concatenates a null prefix.
                                barcode = intent.getStringExtra("barcode");
                                location = "";
                                final String wareStr = intent.getStringExtra("ware");
                                // The ware JSON is parsed only when present and non-empty;
                                // otherwise ware stays null and search relies on the barcode.
                                if (!TextUtils.isEmpty(wareStr)) {
                                    ware = (WareInfo) c.loadTypedValue(WareInfo.class, wareStr);
                                }
                                mode = (RemainsType) intent.getSerializableExtra("remains_mode");
                                // A missing remains_mode extra yields null, which becomes Empty
                                // and leaves search to choose between ware and location.
                                if (mode == null) {
                                    mode = RemainsType.Empty;
                                }
                                ((TextInputEditTextWMS) binding.barcodeInput).setOnEnterListener(new RemainsActionHandler(this));

                                ((SwitchMaterial) binding.optionSwitch).setOnCheckedChangeListener(new CargoCheckListener(this, 1));

                                // Searches at once when the intent supplied either input;
                                // otherwise the screen waits for Enter on the barcode field.
                                if (barcode != null || ware != null) {
                                    search();
                                }
                                ((TextInputEditTextWMS) binding.barcodeInput).requestFocus();
                                return;
                            }
                            missingId = 2131297269;
                        } else {
                            missingId = 2131297144;
                        }
                    } else {
                        missingId = 2131296891;
                    }
                } else {
                    missingId = 2131296683;
                }
            }
        }
        // Reached only after a required lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void search() {
        // Resets the location prefix; a known ware takes priority over the barcode, skips all
        // lookups and turns Empty into ItemRemains.
        location = "";
        if (ware != null) {
            if (mode == RemainsType.Empty) {
                mode = RemainsType.ItemRemains;
            }
            loadRemains();
            return;
        }
        // With no ware and a null or empty barcode, the search does nothing.
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // Cleared so a previous location isn't carried into an ItemRemains request.
        locationInfo = null;
        // CheckPBL matches neither this test nor the LocationRemains one below, so a barcode
        // search in that mode makes no request.
        if (mode == RemainsType.ItemRemains || mode == RemainsType.Empty) {
            // Any present result fixes mode to ItemRemains. Exactly one ware loads the remains,
            // more than one (for example 3) opens a single-choice dialog whose choice goes to
            // RemainsActionHandler, and an empty list does nothing.
            ActionResult res = ServerApi.getWareByBarcode(barcode, this);
            if (res.value.isPresent()) {
                List<WareInfo> wares = (List<WareInfo>) res.getValue();
                mode = RemainsType.ItemRemains;
                if (wares.size() == 1) {
                    ware = wares.get(0);
                    loadRemains();
                } else if (wares.size() > 1) {
                    SingleChoiceDialog.showSingleChoice(getString(R.string.remains_select_ware), wares, null,
                            new RemainsActionHandler(this), null, this);
                }
            } else if (mode == RemainsType.Empty) {
                // Only in Empty mode does a ware lookup with no value fall back to a location
                // lookup; if that finds a location, mode becomes LocationRemains before loading.
                locationInfo = ServerApi.fetchLocationByBarcode(barcode, false, this);
                if (locationInfo != null) {
                    mode = RemainsType.LocationRemains;
                    loadRemains();
                }
            }
        } else if (mode == RemainsType.LocationRemains) {
            locationInfo = ServerApi.fetchLocationByBarcode(barcode, false, this);
            loadRemains();
        }
    }
}
