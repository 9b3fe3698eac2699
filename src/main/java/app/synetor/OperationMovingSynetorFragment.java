/*
 * Shows one moving operation of a task and gathers the goods and container input and the actual
 * quantity for it. onAttach keeps the host as a KeyListener2, onCreate builds an
 * OperationMovingController from the fragment arguments and the app-wide task JSON, and
 * onCreateView binds the layout, fills it through bindItem, wires the listeners and opens the
 * controller's scan database. The controller holds this fragment in its activity field, and
 * onActivityResult goes through that field to refresh the quantity, clear input and move focus
 * after serial numbers are reloaded from the scan database. The static resumed flag is shared by
 * every instance and limits refocusing to the span between onStart and onStop. onDestroy empties
 * and closes the scan database and hands the task data back to the host, so onCreateView must have
 * run before it.
 */
package app.synetor;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.ClickHandler;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.util.StringUtils;

import app.gs1.DateUtils;
import app.dynamite.DialogUtils;
import app.dynamite.ModuleLoader;
import app.navigation.AppUtils;
import app.net.TouchHandler;
import app.ui2.FragmentPageAdapter;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.R;
import com.norlanix.WmsDatabaseHelper;
import com.norlanix.WareLine;
import com.norlanix.TaskData2;
import com.norlanix.OperationSettings;
import com.norlanix.GoodItem;
import com.norlanix.PortionTask2;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.ItemKind;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class OperationMovingSynetorFragment extends Fragment {
    /**
     * View holder built at the end of onCreateView from the inflated layout; every other method
     * that touches views reads them through it.
     */
    public ClickHandler binding;
    /**
     * The goods field and then the container field, in that order, set in onCreateView and handed
     * to the focus helper by updateButtons and onCreateView.
     */
    public EditText[] editTexts;
    /**
     * Host activity, set in onAttach; onDestroy also casts it to TasksListSynetorActivity.
     */
    public KeyListener2 listener;
    /**
     * Controller created in onCreate; it owns the task data, the current portion and line, the
     * settings, the actual quantity qtyFact and the scan database helper.
     */
    public OperationMovingController model;
    /**
     * Page adapter for the child fragments, replaced with a new one on every bindItem call.
     */
    public FragmentPageAdapter adapter;
    /**
     * Static, so one flag serves all instances: true after any instance's onStart, false after any
     * instance's onStop.
     */
    public static boolean resumed;

    @Override
    public final void onDestroy() {
        // Releases the scan database and hands the task data back to the host activity.
        OperationMovingController model = OperationMovingSynetorFragment.this.model;
        // The scan tables are emptied before the helper is closed. scanHelper is only created in
        // onCreateView, so this relies on the view having been built.
        WmsDatabaseHelper.clearTables(model.scanHelper);
        model.scanHelper.close();
        KeyListener2 listener = OperationMovingSynetorFragment.this.listener;
        TaskData2 taskData = OperationMovingSynetorFragment.this.model.taskData;
        // The host is cast to TasksListSynetorActivity. Any other KeyListener2 host throws
        // ClassCastException here.
        TasksListSynetorActivity tasksListSynetorActivity = (TasksListSynetorActivity) listener;
        // Runs before super.onDestroy, while the fragment is still attached to the host.
        tasksListSynetorActivity.showOperations(taskData);
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared here so that updateButtons stops moving focus while the fragment is not visible.
        resumed = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set here so that updateButtons may move focus from now on.
        resumed = true;
    }

    public final void hideKeyboard() {
        // Uses the window token of the fragment's root view; the flag value 0 passes no extra hide
        // options.
        View currentFocus = getView().getRootView();
        if (currentFocus != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public final void updateButtons() {
        // Focus is only moved while resumed is true, so calls that come in while stopped leave
        // focus alone.
        if (resumed) {
            // Passes both input fields and the OK button to the focus helper; the false argument
            // is the same one onCreateView passes.
            androidx.activity.result.c.focusFirstEmptyOrButton(this.editTexts, this.binding.okButton, false);
        }
    }

    public final void clearInput() {
        // Only the goods field is cleared; the container field keeps its text.
        this.binding.goodsEdit.setText("");
    }

    /**
     * Fills every part of the screen for one ware line. The toolbar title is the source place,
     * then the category, then the operation name in brackets on its own line.
     */
    public final void bindItem(WareLine wareLine, PortionTask2 portionTask, OperationSettings operationSettings) {
        // With no transport units the place is built from location_from and, when present,
        // container_from; otherwise from location_from and transportUnitsFrom.
        if (wareLine.transportUnitsFrom.isEmpty()) {
            // An empty container_from adds nothing to the place, so no trailing " / " separator
            // appears.
            String str = wareLine.container_from.equals("") ? "" : " / " + wareLine.container_from;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String buildLocation = StringUtils.buildLocation(new StringBuilder(), wareLine.location_from, str);
            spannableStringBuilder.append(StringUtils.joinParts("", buildLocation, " / ").append(wareLine.category).append("\n(").append(wareLine.operationNameTSD).append(")").toString());
            // For a line outside the trade hall the place text at the start of the title is
            // colored, from index 0 to the length of the place string only, so the category and
            // operation name stay plain.
            if (!wareLine.trade_hall) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-65536), 0, buildLocation.length(), 33);
            }
            this.binding.toolbar.setTitle(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            // Example with string values: location_from "A-01" and transportUnitsFrom "TU5" give
            // "A-01 / TU5", so the colored span covers 10 characters.
            String str2 = wareLine.location_from + " / " + wareLine.transportUnitsFrom;
            spannableStringBuilder2.append(StringUtils.joinParts("", str2, " / ").append(wareLine.category).append("\n(").append(wareLine.operationNameTSD).append(")").toString());
            if (!wareLine.trade_hall) {
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(-65536), 0, str2.length(), 33);
            }
            this.binding.toolbar.setTitle(spannableStringBuilder2);
        }
        // Double.toString shows the raw value, e.g. 12.5 as "12.5" and 12 as "12.0".
        this.binding.priceText.setText(Double.toString(wareLine.price));
        this.binding.goodNameText.setText(wareLine.good_name);
        // Barcode from the task data, falling back to the controller's own list.
        String goodUid = wareLine.good_uid;
        String barcode = "";
        // Takes the first task barcode whose good_uid matches; later duplicates are ignored.
        for (GoodItem goodItem : this.model.taskData.BarcodeData) {
            if (goodItem.good_uid.equals(goodUid)) {
                barcode = goodItem.good_barcode;
                break;
            }
        }
        // The controller's own barcodeData list is searched only when the task data gave no
        // barcode or an empty one. Example: good "G1" missing from the task data but present in
        // barcodeData shows that barcode; missing from both, the code text ends in " / ".
        if (barcode.isEmpty()) {
            GoodItem[] extraBarcodes = this.model.barcodeData;
            if (extraBarcodes.length > 0) {
                for (GoodItem goodItem : extraBarcodes) {
                    if (goodItem.good_uid.equals(goodUid)) {
                        barcode = goodItem.good_barcode;
                        break;
                    }
                }
            }
        }
        this.binding.goodCodeText.setText(wareLine.good_code + " / " + barcode);
        this.binding.tableCommentEdit.setText(wareLine.table_comment);
        updateComment();
        // Piece goods show the full/half buttons, the piece counter and frame; any other kind
        // shows the weight button and weight plan instead. Visibility 0 is VISIBLE and 8 is GONE.
        if (wareLine.type == ItemKind.PIECE) {
            this.binding.fullButton.setVisibility(0);
            this.binding.halfButton.setVisibility(0);
            this.binding.pieceCountText.setVisibility(0);
            this.binding.weightCountButton.setVisibility(8);
            this.binding.pieceFrame.setVisibility(0);
            this.binding.weightPlanText.setVisibility(8);
            // The inner format builds the pattern "%.0f", so record_count is shown without
            // decimals: 12.0 becomes "12" and 2.5 becomes "3", as Formatter rounds half up.
            this.binding.piecePlanText.setText(String.format(String.format("%%.%df", Integer.valueOf(0)), wareLine.record_count));
        } else {
            this.binding.fullButton.setVisibility(8);
            this.binding.halfButton.setVisibility(8);
            this.binding.pieceCountText.setVisibility(8);
            this.binding.weightCountButton.setVisibility(0);
            this.binding.pieceFrame.setVisibility(8);
            this.binding.weightPlanText.setVisibility(0);
            // When DateUtils.isValidDate accepts the portion's dateProcessing, the line's
            // record_count is shown as the plan; otherwise the portion's qtyPlan. Either way a "/"
            // follows, e.g. qtyPlan 2.5 gives "2.5/".
            if (DateUtils.isValidDate(portionTask.dateProcessing)) {
                this.binding.weightPlanText.setText(Double.toString(wareLine.record_count.doubleValue()) + "/");
            } else {
                this.binding.weightPlanText.setText(Double.toString(portionTask.qtyPlan) + "/");
            }
        }
        // The container hint names the portion's container, or its tare when the container is
        // empty. Example: container "" and tare "T12" give the hint text followed by " T12", with
        // "T12" as placeholder.
        if (!portionTask.container.isEmpty()) {
            this.binding.containerLayout.setHint(getContext().getString(R.string.hint_container) + " " + portionTask.container);
            this.binding.containerLayout.setPlaceholderText(portionTask.container);
        } else {
            this.binding.containerLayout.setHint(getContext().getString(R.string.hint_container) + " " + portionTask.tare);
            this.binding.containerLayout.setPlaceholderText(portionTask.tare);
        }
        // The icon shows whether the portion is a thermal container.
        if (portionTask.termoContainer) {
            Resources resources = getResources();
            this.binding.containerIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.cold, null));
        } else {
            Resources resources = getResources();
            this.binding.containerIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_warningbox2, null));
        }
        // Each scan field and the OK button is shown only when its synetor setting is on. A
        // hidden field still stays in editTexts.
        this.binding.goodsLayout.setVisibility(operationSettings.synetorScanGoods ? 0 : 8);
        this.binding.containerLayout.setVisibility(operationSettings.synetorScanContainer ? 0 : 8);
        this.binding.okButton.setVisibility(!operationSettings.synetorCommitButton ? 8 : 0);
        // Both input fields start empty for each new line, whatever was typed for the previous
        // one.
        this.binding.goodsEdit.setText("");
        this.binding.containerEdit.setText("");
        this.adapter = new FragmentPageAdapter(getChildFragmentManager(), getLifecycle());
        // Passes the line's good_uid, a photo observer for this line and an action handler with
        // index 5 to the dialog helper.
        DialogUtils.showGoodDialog(wareLine.good_uid, new PhotoGalleryObserver(OperationMovingSynetorFragment.this, wareLine), new FragmentActionHandler(OperationMovingSynetorFragment.this, 5));
        // The actual quantity comes from the controller, not the line, so a quantity already
        // counted stays on screen after rebinding.
        OperationMovingSynetorFragment.this.updateQuantity(OperationMovingSynetorFragment.this.model.qtyFact, wareLine.type);
        OperationMovingSynetorFragment.this.updateButtons();
    }

    /**
     * The comment button shows the portion's processing comment, or the enter_comment prompt when
     * that comment is empty.
     */
    public final void updateComment() {
        if (!this.model.portionTask.commentProcessing.isEmpty()) {
            this.binding.commentButton.setText(this.model.portionTask.commentProcessing);
        } else {
            this.binding.commentButton.setText(R.string.enter_comment);
        }
    }

    /**
     * Shows the actual quantity in the form the goods kind needs, then lets the controller refresh
     * its quantity icon.
     */
    public final void updateQuantity(double d, ItemKind itemKind) {
        if (itemKind == ItemKind.PIECE) {
            // The cast drops the fraction toward zero: 3.9 shows "3" and -0.5 shows "0".
            this.binding.pieceCountText.setText(Integer.toString((int) d));
        } else {
            // Non-piece goods pass the quantity and the "#.##" pattern to a_2.p for the weight
            // button text.
            this.binding.weightCountButton.setText(android.support.v4.media.session.a_2.p(d, "#.##"));
        }
        this.model.updateQuantityIcon();
    }

    public final void showMessage(String str) {
        // Hands the text and the fragment's context to the info dialog helper.
        androidx.activity.result.c.showInfoDialog(str, getContext());
    }

    /** Sounds the error tone of a rejected scan. */
    public final void signalError() {
        // The generator is created on the first error only and reused afterwards; it plays on the
        // notification stream at volume 100.
        if (errorTone == null) {
            errorTone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        }
        // Plays the negative-acknowledge tone for 300 milliseconds.
        errorTone.startTone(ToneGenerator.TONE_PROP_NACK, 300);
    }

    /**
     * Null until the first signalError call.
     */
    private ToneGenerator errorTone;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 101 is handled; other request codes only reach the superclass.
        if (i == 101) {
            OperationMovingController operationMovingController = this.model;
            // This is the fragment stored in the controller in onCreate, so the calls below
            // normally reach this same instance.
            OperationMovingSynetorFragment operationMovingPrototypeFragment = operationMovingController.activity;
            // RESULT_OK (-1) with a result intent: the scanned serial numbers are read back from
            // the scan database instead of from the intent.
            if (i2 == -1 && intent != null) {
                // A new list replaces the old one, so serials from earlier sessions are not
                // counted twice.
                operationMovingController.scannedSerials = new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(operationMovingController.scanHelper, operationMovingController.scannedSerials, "serialNumberData");
                ArrayList serialsToUpdate = new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(operationMovingController.scanHelper, serialsToUpdate, "serialNumberDataToUpdate");
                // The actual quantity is recomputed from the reloaded serials, and the screen and
                // icon are refreshed to match.
                operationMovingController.qtyFact = androidx.activity.result.c.sumResultQty(operationMovingController.scannedSerials);
                operationMovingPrototypeFragment.updateQuantity(operationMovingController.qtyFact, operationMovingController.operation.type);
                operationMovingController.updateQuantityIcon();
                OperationSettings operationSettings = operationMovingController.settings;
                // Without a commit button, or with no scan fields to fill, the move is confirmed right away.
                if (operationSettings.synetorCommitButton && (operationSettings.synetorScanGoods || operationSettings.synetorScanContainer)) {
                    operationMovingPrototypeFragment.clearInput();
                    operationMovingPrototypeFragment.updateButtons();
                    return;
                }
                operationMovingController.confirmMove();
                operationMovingPrototypeFragment.clearInput();
                operationMovingPrototypeFragment.updateButtons();
            } else if (i2 == 0) {
                operationMovingController.qtyFact = 0.0d;
                operationMovingPrototypeFragment.updateQuantity(operationMovingController.qtyFact, operationMovingController.operation.type);
                operationMovingController.updateQuantityIcon();
                operationMovingPrototypeFragment.clearInput();
                operationMovingPrototypeFragment.updateButtons();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement KeyListener2; otherwise attaching fails with a new
            // ClassCastException whose message names the host context.
            this.listener = (KeyListener2) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context.toString() + " должен реализовывать интерфейс OperationMovingSynetorInterface");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The controller receives a ModuleLoader built with 10 as its api.
        ModuleLoader nPEval = new ModuleLoader(10);
        OperationMovingController operationMovingController = new OperationMovingController();
        // The serial lists and serialFromBarcode start empty, so later code finds non-null lists
        // and text before any scan.
        operationMovingController.scannedSerials = new ArrayList<>();
        operationMovingController.serialsToUpdate = new ArrayList<>();
        operationMovingController.serialNumberList = new ArrayList<>();
        operationMovingController.serialFromBarcode = "";
        // Links the controller back to this fragment; onActivityResult and the opened-goods code
        // below use this link.
        operationMovingController.activity = this;
        operationMovingController.api = nPEval;
        this.model = operationMovingController;
        BaseBundle bundle2 = getArguments();
        // Without arguments no task or portion is loaded into the controller.
        if (bundle2 != null) {
            // The task data comes from the app-wide JSON on App.instance, not from the arguments;
            // only the portion travels in the bundle under "PortionTaskStr".
            TaskData2 taskData2 = (TaskData2) androidx.activity.result.c.loadTypedValue(TaskData2.class, App.instance.taskDataJson);
            PortionTask2 portionTask = (PortionTask2) androidx.activity.result.c.loadTypedValue(PortionTask2.class, bundle2.getString("PortionTaskStr"));
            bundle2.getBoolean("selectionByDoc");
            // Whether the portion was picked from a list is passed on to setCurrentPortion; the
            // operation index always starts at 0.
            boolean z3 = bundle2.getBoolean("selectedFromList");
            OperationMovingController operationMovingController2 = this.model;
            operationMovingController2.taskData = taskData2;
            operationMovingController2.operationIndex = 0;
            operationMovingController2.setCurrentPortion(portionTask, z3);
            PortionTask2 portionTask2 = operationMovingController2.portionTask;
            if (portionTask2 != null) {
                String str = portionTask2.goodUid;
                // A good is added to the opened list only once, and only while the controller is
                // not finished.
                if (!operationMovingController2.finished && !operationMovingController2.isGoodOpened(str)) {
                    ArrayList loadOpenedGoods = operationMovingController2.loadOpenedGoods();
                    loadOpenedGoods.add(str);
                    // The whole list is written back as JSON to the private "ALREADY_OPENED"
                    // preferences; apply() stores it without waiting for the write.
                    operationMovingController2.activity.getContext().getSharedPreferences("ALREADY_OPENED", 0).edit().putString("SAVED_TEXT_ALREADY_OPENED", androidx.activity.result.c.toJson(loadOpenedGoods)).apply();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates without a parent; the root is returned at the end as the fragment's view.
        View inflate = getLayoutInflater().inflate(R.layout.layout_new_operation_moving_synetor, (ViewGroup) null, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception at the end names exactly that view.
        int i = R.id.PagerPhotosLeftRight;
        ViewPager2 viewPager22 = (ViewPager2) AppUtils.findChildViewById(inflate, R.id.PagerPhotosLeftRight);
        if (viewPager22 != null) {
            i = R.id.btnBack;
            Button button4 = (Button) AppUtils.findChildViewById(inflate, R.id.btnBack);
            if (button4 != null) {
                i = R.id.btnClear;
                Button button5 = (Button) AppUtils.findChildViewById(inflate, R.id.btnClear);
                if (button5 != null) {
                    i = R.id.btnFull;
                    Button button6 = (Button) AppUtils.findChildViewById(inflate, R.id.btnFull);
                    if (button6 != null) {
                        i = R.id.btnHalf;
                        Button button7 = (Button) AppUtils.findChildViewById(inflate, R.id.btnHalf);
                        if (button7 != null) {
                            i = R.id.btnOk;
                            Button button8 = (Button) AppUtils.findChildViewById(inflate, R.id.btnOk);
                            if (button8 != null) {
                                i = R.id.constraintLayout;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findChildViewById(inflate, R.id.constraintLayout);
                                if (constraintLayout2 != null) {
                                    i = R.id.editTextCount;
                                    TextInputEditTextWMS textInputEditTextWMS4 = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, R.id.editTextCount);
                                    if (textInputEditTextWMS4 != null) {
                                        i = R.id.editTextPacks;
                                        TextInputEditTextWMS textInputEditTextWMS5 = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, R.id.editTextPacks);
                                        if (textInputEditTextWMS5 != null) {
                                            i = R.id.editTextPieces;
                                            TextInputEditTextWMS textInputEditTextWMS6 = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, R.id.editTextPieces);
                                            if (textInputEditTextWMS6 != null) {
                                                i = R.id.flCount;
                                                FrameLayout frameLayout3 = (FrameLayout) AppUtils.findChildViewById(inflate, R.id.flCount);
                                                if (frameLayout3 != null) {
                                                    // The guideline lookup is not checked, so its
                                                    // absence does not stop the view from being built.
                                                    Guideline guideline2 = (Guideline) AppUtils.findChildViewById(inflate, R.id.guideline);
                                                    i = R.id.layoutEnterCount;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) AppUtils.findChildViewById(inflate, R.id.layoutEnterCount);
                                                    if (textInputLayout3 != null) {
                                                        i = R.id.layoutEnterPacks;
                                                        TextInputLayout textInputLayout4 = (TextInputLayout) AppUtils.findChildViewById(inflate, R.id.layoutEnterPacks);
                                                        if (textInputLayout4 != null) {
                                                            i = R.id.layoutEnterPieces;
                                                            TextInputLayout textInputLayout5 = (TextInputLayout) AppUtils.findChildViewById(inflate, R.id.layoutEnterPieces);
                                                            if (textInputLayout5 != null) {
                                                                i = R.id.leftArrowOperationComment;
                                                                ImageView imageView3 = (ImageView) AppUtils.findChildViewById(inflate, R.id.leftArrowOperationComment);
                                                                if (imageView3 != null) {
                                                                    i = R.id.leftArrowOperationComment2;
                                                                    ImageView imageView4 = (ImageView) AppUtils.findChildViewById(inflate, R.id.leftArrowOperationComment2);
                                                                    if (imageView4 != null) {
                                                                        i = R.id.linearLayout12;
                                                                        FrameLayout frameLayout4 = (FrameLayout) AppUtils.findChildViewById(inflate, R.id.linearLayout12);
                                                                        if (frameLayout4 != null) {
                                                                            i = R.id.textGoodCash;
                                                                            TextView textView9 = (TextView) AppUtils.findChildViewById(inflate, R.id.textGoodCash);
                                                                            if (textView9 != null) {
                                                                                i = R.id.textviewSa;
                                                                                TextView textView10 = (TextView) AppUtils.findChildViewById(inflate, R.id.textviewSa);
                                                                                if (textView10 != null) {
                                                                                    i = R.id.tlContent;
                                                                                    TabLayout tabLayout2 = (TabLayout) AppUtils.findChildViewById(inflate, R.id.tlContent);
                                                                                    if (tabLayout2 != null) {
                                                                                        i = R.id.toolbarMoving;
                                                                                        Toolbar toolbar2 = (Toolbar) AppUtils.findChildViewById(inflate, R.id.toolbarMoving);
                                                                                        if (toolbar2 != null) {
                                                                                            i = R.id.txt_count_boxes_from;
                                                                                            TextView textView11 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_count_boxes_from);
                                                                                            if (textView11 != null) {
                                                                                                i = R.id.txt_count_boxes_target;
                                                                                                TextView textView12 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_count_boxes_target);
                                                                                                if (textView12 != null) {
                                                                                                    i = R.id.txt_operation_name;
                                                                                                    TextView textView13 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_operation_name);
                                                                                                    if (textView13 != null) {
                                                                                                        i = R.id.txt_place_from;
                                                                                                        TextView textView14 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_place_from);
                                                                                                        if (textView14 != null) {
                                                                                                            i = R.id.txt_place_to;
                                                                                                            TextView textView15 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_place_to);
                                                                                                            if (textView15 != null) {
                                                                                                                i = R.id.txt_to_place_count;
                                                                                                                TextView textView16 = (TextView) AppUtils.findChildViewById(inflate, R.id.txt_to_place_count);
                                                                                                                if (textView16 != null) {
                                                                                                                    // Only reached when every checked view was found;
                                                                                                                    // some of the found views are not passed to the
                                                                                                                    // binding.
                                                                                                                    this.binding = new ClickHandler((ConstraintLayout) inflate, viewPager22, button4, button5, button6, button7, button8, textInputEditTextWMS4, textInputEditTextWMS5, textInputEditTextWMS6, frameLayout3, textInputLayout4, textInputLayout5, imageView3, imageView4, tabLayout2, toolbar2, textView11, textView12, textView13, textView14, textView15, textView16);
                                                                                                                    final OperationMovingController operationMovingController = this.model;
                                                                                                                    final WareLine operationItem2 = operationMovingController.operation;
                                                                                                                    // bindItem runs only when the controller already
                                                                                                                    // holds an operation line; otherwise the screen
                                                                                                                    // keeps its layout defaults.
                                                                                                                    if (operationItem2 != null) {
                                                                                                                        bindItem(operationItem2, operationMovingController.portionTask, operationMovingController.settings);
                                                                                                                    }
                                                                                                                    // The same listener classes serve several controls
                                                                                                                    // and are told apart by the int given to each.
                                                                                                                    this.binding.halfButton.setOnClickListener(new QuantityClickListener(this, 0));
                                                                                                                    this.binding.fullButton.setOnClickListener(new QuantityClickListener(this, 1));
                                                                                                                    this.binding.commentButton.setOnClickListener(new QuantityClickListener(this, 2));
                                                                                                                    this.binding.weightCountButton.setOnClickListener(new QuantityClickListener(this, 3));
                                                                                                                    // The goods and container fields react to keys
                                                                                                                    // through KeyEnterListener, with 0 for goods and 1
                                                                                                                    // for container.
                                                                                                                    this.binding.goodsEdit.setOnKeyListener(new KeyEnterListener(this, 0));
                                                                                                                    this.binding.containerEdit.setOnKeyListener(new KeyEnterListener(this, 1));
                                                                                                                    this.binding.okButton.setOnClickListener(new QuantityClickListener(this, 4));
                                                                                                                    this.binding.tableCommentEdit.setOnTouchListener(new TouchHandler(1, this));
                                                                                                                    this.binding.toolbar.setNavigationIcon(R.drawable.ic_back);
                                                                                                                    this.binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(0, this));
                                                                                                                    this.binding.toolbar.inflateMenu(R.menu.operation_item_menu_synetor);
                                                                                                                    // The first menu item appears only when the document
                                                                                                                    // has a comment; the fourth item is always hidden.
                                                                                                                    this.binding.toolbar.getMenu().getItem(0).setVisible(!operationMovingController.getDocumentComment().isEmpty());
                                                                                                                    this.binding.toolbar.getMenu().getItem(3).setVisible(false);
                                                                                                                    this.binding.toolbar.setOnMenuItemClickListener(new FragmentActionHandler(this, 0));
                                                                                                                    ClickHandler moveItemBinding = OperationMovingSynetorFragment.this.binding;
                                                                                                                    // Set after bindItem, so the updateButtons call
                                                                                                                    // inside bindItem sees the fields only on later
                                                                                                                    // binds.
                                                                                                                    this.editTexts = new EditText[]{moveItemBinding.goodsEdit, moveItemBinding.containerEdit};
                                                                                                                    // Controller state is set up after the views exist,
                                                                                                                    // because updateQuantityIcon and the scan database
                                                                                                                    // both need this fragment's view or context.
                                                                                                                    operationMovingController.updateQuantityIcon();
                                                                                                                    operationMovingController.appState = AppState.getInstance();
                                                                                                                    operationMovingController.finished = false;
                                                                                                                    // The scan database helper is opened here and its
                                                                                                                    // tables created; onDestroy clears and closes it.
                                                                                                                    operationMovingController.scanHelper = new WmsDatabaseHelper(operationMovingController.activity.getContext());
                                                                                                                    WmsDatabaseHelper.createTables(operationMovingController.scanHelper);
                                                                                                                    operationMovingController.serialSession = false;
                                                                                                                    // Sets the first focus directly, without the resumed
                                                                                                                    // check that updateButtons makes.
                                                                                                                    androidx.activity.result.c.focusFirstEmptyOrButton(this.editTexts, this.binding.okButton, false);
                                                                                                                    return this.binding.root;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any checked view is missing from the layout; getResourceName turns the
        // stored id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
