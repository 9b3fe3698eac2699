/*
 * Runs a cross-transit warehouse screen with two layouts, chosen by comparing the "op" intent
 * extra with two fixed operation names: a receiving layout with supplier, quantity and a
 * document-title spinner, and a layout that shows from/to locations. onCreate binds views and
 * listeners, then loadOperations calls GetOperationsCrossTransit, stores the reply in transitData
 * and picks a line through selectLine, which draws it with showLineDetails. A scanned barcode goes
 * from handleCargoBarcodeInput to findCargoByBarcode, which searches transitData and may reload it
 * from the server when bigData is set. transitData, currentLine and bigData are shared by these
 * methods, and a load must succeed before any line is shown.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.a_2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adapter.MultiTypeAdapter;
import app.ui2.BaseActivity;
import base.WareKeyBase;
import app.cargo.ui.CargoItemSelectedListener;
import app.net.TextWatcherAdapter;

import java.util.ArrayList;

public class OperationCrossTransitMoving extends BaseActivity {
	
	public static final int INITIAL_INDEX = 0;
	
	/**
	 * Taken from AppState.getInstance() in onCreate; only its menuFlag, pendingFlag and flagSecond
	 * are read, to configure the navigation drawer.
	 */
	public AppState fu;
	
	/**
	 * Read from the "op" extra; it sets isReceiving and isMoving and is sent, together with docUid
	 * and counterpartId, in every GetOperationsCrossTransit request.
	 */
	public String Operation;
	
	public String docUid;
	
	public String counterpartId;
	
	/**
	 * Both stay false when "op" matches neither name; onCreate then builds the non-receiving
	 * layout, and showLineDetails shows locations as plain text.
	 */
	public Boolean isReceiving;
	public Boolean isMoving;
	
	/**
	 * Digit string from the "available_PS" extra: "0000" hides partialButton, and onCreateDialog
	 * reads the first three digits, so it needs at least three characters.
	 */
	public String availablePs;
	
	public EditText[] editFields;
	
	/**
	 * Index into transitData.BarcodeDataCrossTransit; loadOperations resets it to INITIAL_INDEX
	 * before it looks for a matching document.
	 */
	public Integer selectedIndex;
	
	/**
	 * Holds the value of the last successful GetOperationsCrossTransit reply; every line lookup,
	 * the list dialog and showLineDetails read from it.
	 */
	public TransitData transitData;
	
	public CargoItem2 currentLine;
	
	/**
	 * findCargoByBarcode runs from handleCargoBarcodeInput only while this is true, and the flag
	 * is cleared after each search.
	 */
	public Boolean searchPending;
	
	/**
	 * Distinct document titles that back the spinner adapter; loadOperations adds new titles but
	 * never clears the list, so titles from earlier loads stay.
	 */
	public ArrayList docTitles;
	
	/**
	 * Copied from big_data of the first line on each load; while true, the three action buttons
	 * are disabled and an unknown barcode triggers a server reload.
	 */
	public Boolean bigData;
	
	public EditText locationFromInput;
	public EditText cargoBarcodeInput;
	public EditText targetInput;
	
	public TextView cargoInfoText;
	public TextView locationFromText;
	public TextView locationToText;
	
	public LinearLayout receiveLayout;
	public LinearLayout moveLayout;
	
	public TextView supplierText;
	
	public Spinner docTitleSpinner;
	
	public TextView quantityText;
	
	public ImageButton secondActionButton;
	public ImageButton firstActionButton;
	public ImageButton thirdActionButton;
	
	public Button confirmButton;
	public Button partialButton;
	
	public DrawerLayout drawerLayout;
	public NavigationLeftWMS navigationMenu;
	public ImageButton helpButton;
	
	/**
	 * Click listener for the line list in dialog 2.
	 */
	public final DialogChoiceListener odslinkovatalebo = new DialogChoiceListener(this, 2);
	
	public final void findCargoByBarcode() {
		String cargoBarcode = cargoBarcodeInput.getText().toString();
		if (cargoBarcode.isEmpty()) {
			return;
		}

		/*
		 * Cargos you can act on
		 */
		String normalizedBarcode = c.normalizeBarcode(cargoBarcode, false);
		// Lines are deduplicated by cargo_uid. For example, three lines with the scanned barcode,
		// two of them sharing a uid, give two candidates.
		ArrayList<CargoItem2> localCargoData = new ArrayList<>();
		ArrayList<String> localCargoUids = new ArrayList<>();
		// A line matches when its cargo_barcode equals either the raw text or the value returned
		// by c.normalizeBarcode.
		for (int i = 0; i < transitData.BarcodeDataCrossTransit.length; i++) {
			if (transitData.BarcodeDataCrossTransit[i].cargo_barcode.equals(cargoBarcode)
					|| transitData.BarcodeDataCrossTransit[i].cargo_barcode.equals(normalizedBarcode)) {
				CargoItem2 cargoData = transitData.BarcodeDataCrossTransit[i];
				if (!localCargoUids.contains(cargoData.cargo_uid)) {
					localCargoUids.add(cargoData.cargo_uid);
					localCargoData.add(cargoData);
				}
			}
		}

		/*
		 * No match: reload the operations and search again.
		 */
		if (localCargoData.isEmpty()) {
			// Set only when a reload produced lines and the nested search ran; that search shows
			// its own unknown-barcode dialog, so the outer call must not show a second one.
			boolean refreshed = false;
			if (bigData) {
				OperationDocRef cargoSearch = new OperationDocRef(
						Operation, docUid, counterpartId);

				ValueHolder3 getResponse = new ValueHolder3();
				getResponse = (ValueHolder3) ApiClient.callServerByInstance("GetOperationsCrossTransit", cargoSearch, getResponse, this);
				if (getResponse != null) {
					if ((getResponse.value == null) || (!getResponse.error.isEmpty())) {
						c.showInfoDialog(getResponse.error, this);
					} else {
						// bigData is cleared for the nested findCargoByBarcode call so that a
						// second miss cannot start another server fetch. It is restored
						// afterwards.
						bigData = Boolean.FALSE;
						TransitData value = getResponse.value;
						// A reply with no lines leaves the old transitData in place, and refreshed
						// stays false.
						if (value.BarcodeDataCrossTransit.length > 0) {
							transitData = value;
							findCargoByBarcode();
							refreshed = true;
						}
						bigData = Boolean.TRUE;
					}
				}
			}

			if (!refreshed) {
				cargoBarcodeInput.setText("");
				c.showInfoDialog(getString(R.string.unknown_barcode, cargoBarcode), this);
			}
			return;
		}

		CargoItem2 cargoData;

		// Exactly one candidate is taken directly; two or more open dialog 1 and clear the barcode
		// field.
		if (localCargoData.size() == 1) {
			cargoData = localCargoData.get(0);
		} else {
			showDialog(1);
			cargoData = null;
		}

		if (cargoData == null) {
			cargoBarcodeInput.setText("");
		} else if (!(currentLine.cargo_uid.equals(cargoData.cargo_uid))) {
			currentLine = cargoData;
			showLineDetails(isMoving);
		}

		// Focus moves on in every outcome that reaches this point.
		c.focusFirstEmptyOrButton(editFields, confirmButton, false);
	}
	
	/**
	 * index must be valid for BarcodeDataCrossTransit. navigationMenu is still null during the
	 * first load from onCreate, so the menu refresh is skipped there.
	 */
	public final void selectLine(int index, boolean hideLocationFrom) {
		currentLine = transitData.BarcodeDataCrossTransit[index];
		showLineDetails(hideLocationFrom);
		if (navigationMenu != null) {
			navigationMenu.refreshMenu();
		}
		a_2.k0(helpButton, null);
		c.focusFirstEmptyOrButton(editFields, confirmButton, false);
	}
	
	/**
	 * With hideLocationFrom set, only the destination is shown. In receiving mode, the line's
	 * document summary fills the supplier, quantity and spinner. Otherwise both locations are
	 * shown as text.
	 */
	public final void showLineDetails(boolean hideLocationFrom) {
		String s = getString(R.string.line_details,
				currentLine.cargo_barcode,
				currentLine.counterpart,
				currentLine.counterpart_doc_number,
				currentLine.weight.toString(),
				currentLine.capacity.toString());
		
		cargoInfoText.setText(s);
		
		if (hideLocationFrom) {
			locationFromText.setText("");
			locationToText.setText(currentLine.location_to);
		} else {
			if (isReceiving) {
				String docUid = currentLine.doc_uid;
				
				DocumentSummary docSummary = null;
				
				for (DocumentSummary doc : transitData.DocumentsDescription) {
					// The summary uid is compared in its String.valueOf form against the line's
					// doc_uid string, and the first match wins.
					if (String.valueOf(doc.doc_uid).equals(docUid)) {
						docSummary = doc;
						break;
					}
				}
				
				supplierText.setText(docSummary.supplier);
				
				String quantity = getString(R.string.quantity,
						docSummary.cargo_qty,
						docSummary.cargo_qty_all,
						docSummary.doc_weight.toString(),
						docSummary.doc_weight_all.toString(),
						docSummary.doc_capacity.toString(),
						docSummary.doc_capacity_all.toString());
				
				quantityText.setText(quantity);
				
				int position = docTitles.indexOf(docSummary.doc_title);
				// The spinner is moved only when the title is among docTitles.
				if (position >= 0) {
					docTitleSpinner.setSelection(position);
				}
				
				// An empty location_from leaves whatever the user has already typed in
				// locationFromInput.
				if (!currentLine.location_from.isEmpty()) {
					locationFromInput.setText(currentLine.location_from);
				}
			} else {
				locationFromText.setText(currentLine.location_from);
				locationToText.setText(currentLine.location_to);
			}
			
		}
	}
	
	public final Boolean loadOperations(DocumentSummary docSummary) {
		
		OperationDocRef parameters = new OperationDocRef(Operation, docUid, counterpartId);
		
		ValueHolder3 response = new ValueHolder3();
		
		response = (ValueHolder3) ApiClient.callServer("GetOperationsCrossTransit", parameters, ValueHolder3.class, true, this);
		
		if (response == null) {
			return false;
		}
		
		if ((response.value == null) || (!response.error.isEmpty())) {
			c.showInfoDialog(response.error, this);
			return false;
		}
		
		// bigData and the button states change only when lines exist; an empty reply finishes the
		// activity below.
		if (response.value.BarcodeDataCrossTransit.length > 0) {
			bigData = response.value.BarcodeDataCrossTransit[0].big_data;
			
			thirdActionButton.setEnabled(!bigData);
			
			firstActionButton.setEnabled(!bigData);
			
			secondActionButton.setEnabled(!bigData);
			
		}
		
		transitData = response.value;
		
		if (transitData.BarcodeDataCrossTransit.length == 0) {
			finish();
			return false;
		}
		
		selectedIndex = INITIAL_INDEX;
		
		if (transitData.DocumentsDescription != null) {
			for (DocumentSummary docSummary1 : transitData.DocumentsDescription) {
				if (!docTitles.contains(docSummary1.doc_title)) {
					docTitles.add(docSummary1.doc_title);
				}
			}
		}
		
		if (docSummary != null) {
			int index = 0;
			for (CargoItem2 docCargoData : transitData.BarcodeDataCrossTransit) {
				if (docCargoData.doc_uid.equals(docSummary.doc_uid)) {
					selectedIndex = index;
					break;
				}
				index++;
			}
		}
		
		boolean hideLocationFrom = false;
		
		// In moving mode, a barcode already in the field hides the source location in the display.
		if (isMoving) {
			if (!WareKeyBase.isEmpty(cargoBarcodeInput)) {
				hideLocationFrom = true;
			}
		}
		
		selectLine(selectedIndex, hideLocationFrom);
		
		return true;
	}
	
	/**
	 * Calls method with request through c.fetchOrShowError. A null result changes nothing but
	 * focus. A zero CountLeftCQty means the cargo is done: the screen closes for a route-grouped
	 * list whose last line this was, and otherwise it clears the barcode and reloads. Any other
	 * count shows an error naming the request class.
	 */
	public final void checkRemainingQty(Object request, String method) {
		ValueHolder vh2 = new ValueHolder();
		vh2 = (ValueHolder) c.fetchOrShowError(method, request, ValueHolder.class, true, this);
		if (vh2 != null) {
			if ((vh2.value).CountLeftCQty == 0.0) {
				if (transitData.groupByRouteList && (transitData.BarcodeDataCrossTransit.length == 1)) {
					finish();
					return;
				}
				cargoBarcodeInput.setText("");
				// When the reload fails, focus is not moved, and the activity may already be
				// finishing.
				if (!loadOperations(null)) {
					return;
				}
			} else {
				c.showInfoDialog(getString(R.string.cannot_call_fun, request.getClass().getSimpleName(), vh2.error), this);
			}
		}
		c.focusFirstEmptyOrButton(editFields, confirmButton, false);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data leaves the screen unchanged.
		if (data == null) {
			return;
		}
		// The "currLineAnswer" extra is parsed into a CargoItem2 before the list is reloaded.
		String answer = data.getStringExtra("currLineAnswer");
		currentLine = (CargoItem2) c.loadTypedValue(CargoItem2.class, answer);
		loadOperations(null);
	}
	
	@Override
	public final void onBackPressed() {
		// An open drawer on either side is closed first, and only a second back press leaves the
		// activity.
		if (drawerLayout != null && (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END))) {
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_moving_2_screen);
		
		fu = AppState.getInstance();
		
		locationFromInput = findViewById(R.id.pallet_number_input);
		cargoBarcodeInput = findViewById(R.id.Rinput);
		targetInput = findViewById(R.id.code_input);
		
		locationFromText = findViewById(R.id.location_from_text);
		locationToText = findViewById(R.id.location_to_text);
		
		cargoInfoText = findViewById(R.id.barcode_text);
		
		secondActionButton = findViewById(R.id.work_doc_btn);
		firstActionButton = findViewById(R.id.work_item_btn);
		thirdActionButton = findViewById(R.id.problem_btn);
		
		confirmButton = findViewById(R.id.add_btn);
		partialButton = findViewById(R.id.cancel_btn);
		
		supplierText = findViewById(R.id.supplier_text);
		quantityText = findViewById(R.id.cargo_qty_text);
		docTitleSpinner = findViewById(R.id.doc_title_spinner);
		
		moveLayout = findViewById(R.id.genericMovingEditLayout);
		receiveLayout = findViewById(R.id.genericMovingTwoEditsLayout);
		
		Intent intent = getIntent();
		
		Operation = intent.getStringExtra("op");
		
		isReceiving = "ПриемКроссТранзит".equals(Operation);
		isMoving = "ПеремещениеКроссТранзит".equals(Operation);
		
		availablePs = intent.getStringExtra("available_PS");
		
		// The partial button is visible unless every flag in availablePs is zero.
		partialButton.setVisibility("0000".equals(availablePs) ? View.GONE : View.VISIBLE);
		
		docUid = intent.getStringExtra("DocUID");
		
		counterpartId = intent.getStringExtra("counterpart_id");
		
		docTitles = new ArrayList<>();
		
		cargoBarcodeInput.setOnFocusChangeListener(new FocusChangeListener2(this,2));
		cargoBarcodeInput.setOnKeyListener(new CrossTransitKeyListener(this,2));
		
		
		cargoBarcodeInput.addTextChangedListener(new TextWatcherAdapter(7, this));
		
		locationFromInput.setOnFocusChangeListener(new FocusChangeListener2(this,0));
		locationFromInput.setOnKeyListener(new CrossTransitKeyListener(this,0));
		
		targetInput.setOnFocusChangeListener(new FocusChangeListener2(this,1));
		targetInput.setOnKeyListener(new CrossTransitKeyListener(this,1));
		
		confirmButton.setOnClickListener(new CrossTransitClickListener(this,0));
		partialButton.setOnClickListener(new CrossTransitClickListener(this,1));
		firstActionButton.setOnClickListener(new CrossTransitClickListener(this,2));
		secondActionButton.setOnClickListener(new CrossTransitClickListener(this,3));
		thirdActionButton.setOnClickListener(new CrossTransitClickListener(this,4));
		
		// Receiving mode shows the two-edit layout and enables the source input. Any other
		// operation hides the source input, enables targetInput and hides the partial button
		// whatever availablePs says.
		if (isReceiving) {
			locationFromInput.setEnabled(true);
			locationFromInput.setTypeface(null, Typeface.NORMAL);
			
			receiveLayout.setVisibility(View.VISIBLE);
			moveLayout.setVisibility(View.INVISIBLE);
		} else {
			locationFromInput.setVisibility(View.INVISIBLE);
			
			targetInput.setEnabled(true);
			targetInput.setTypeface(null, Typeface.NORMAL);
			
			receiveLayout.setVisibility(View.GONE);
			
			partialButton.setVisibility(View.INVISIBLE);
		}
		
		// The order of editFields is passed to c.focusFirstEmptyOrButton on every state change and must stay the same
		// everywhere.
		editFields = new EditText[]{locationFromInput, cargoBarcodeInput, targetInput};
		
		selectedIndex = INITIAL_INDEX;
		
		// Fields are cleared before the first load so that focusing and the empty-barcode check in
		// loadOperations see empty inputs.
		cargoBarcodeInput.setText("");
		cargoInfoText.setText("");
		locationFromInput.setText("");
		locationToText.setText("");
		locationFromText.setText("");
		
		c.focusFirstEmptyOrButton(editFields, confirmButton, false);
		
		// selectLine tints the help button, so it is bound before the first load.
		helpButton = findViewById(R.id.help);
		// When the first load fails, the spinner, toolbar and drawers are never set up.
		if (!loadOperations(null)) {
			return;
		}
		
		// The adapter is built after the first load, so docTitles already holds that load's
		// titles.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, docTitles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		docTitleSpinner.setAdapter(adapter);
		
		docTitleSpinner.setPrompt("Supplier order");
		docTitleSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(4,this));
		
		drawerLayout = findViewById(R.id.drawer_layout);
		Toolbar toolbar = findViewById(R.id.SearchOperationToolbar);
		toolbar.setOnMenuItemClickListener(new CrossTransitMenuHandler(this));
		
		toolbar.setNavigationOnClickListener(new CrossTransitClickListener(this,5));
		
		helpButton = findViewById(R.id.help);
		Handler handler = new Handler();
		// The same deferred task is used by the help button and by the navigation drawer's pending
		// action.
		DeferredPostTask helpTask = new DeferredPostTask(this, 6, handler);
		helpButton.setOnClickListener(new ViewClickDispatcher(10, helpTask));
		
		// The menu returned by bindNavigationView becomes navigationMenu, which selectLine and
		// onResume refresh.
		NavigationDrawerController navigationBuilder = new NavigationDrawerController(this, drawerLayout, toolbar);
		navigationBuilder.setPendingAction(helpTask, new CrossTransitMenuHandler(this));
		navigationBuilder.setMenuFlag(fu.menuFlag);
		navigationMenu = navigationBuilder.bindNavigationView();
		
		NavigationDrawerHelper navigationHelper = new NavigationDrawerHelper(this, drawerLayout, toolbar);
		navigationHelper.setCancelAction(new CrossTransitRunnable(this,1));
		navigationHelper.scheduleSecondTask();
		navigationHelper.setPendingFlag(fu.pendingFlag);
		navigationHelper.scheduleFirstTask();
		navigationHelper.setPendingFlag(fu.flagSecond);
		navigationHelper.scheduleMultiTask();
		navigationHelper.configureNavigation();
		
	}
	
	@Override
	public final Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
			case 1:
				break;
			case 2:
				// Dialog 2 lists every line of transitData, and taps go to odslinkovatalebo.
				builder.setAdapter(
						new MultiTypeAdapter(this, transitData.BarcodeDataCrossTransit),
						odslinkovatalebo);
				break;
			case 3:
				LayoutInflater inflater = LayoutInflater.from(this);
				final View fragmentContainer = inflater.inflate(R.layout.fragment_defect, null);
				
				builder.setView(fragmentContainer);
				builder.setTitle("");
				
				final RadioButton b1 = fragmentContainer.findViewById(R.id.radioBadPacking);
				final RadioButton b2 = fragmentContainer.findViewById(R.id.radioPartial);
				final RadioButton b3 = fragmentContainer.findViewById(R.id.radioRefuse);
				final LinearLayout otherLayout = fragmentContainer.findViewById(R.id.otherTrevogaKod);
				
				otherLayout.setVisibility(View.INVISIBLE);
				
				// Each digit of available_PS enables one problem option
				boolean allow1 = Character.getNumericValue(availablePs.charAt(0)) > 0;
				boolean allow2 = Character.getNumericValue(availablePs.charAt(1)) > 0;
				boolean allow3 = Character.getNumericValue(availablePs.charAt(2)) > 0;
				
				b1.setVisibility(allow1 ? View.VISIBLE : View.GONE);
				b2.setVisibility(allow2 ? View.VISIBLE : View.GONE);
				b3.setVisibility(allow3 ? View.VISIBLE : View.GONE);
				
				builder.setCancelable(true);
				// The positive button receives all three radio buttons, hidden ones included.
				builder.setPositiveButton("OK", new ProblemDialogListener(this,b1,b2,b3));
				
				break;
			default:
				// Unknown ids return null, so no dialog is built.
				return null;
		}
		return builder.create();
	}
	
	@Override
	public final void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Removing the dialog after each preparation makes the next showDialog build it again, so
		// the line list and problem options reflect the current transitData and availablePs.
		removeDialog(id);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		if (navigationMenu != null) {
			// The menu is refreshed on each return to the screen, as selectLine does after a line
			// change.
			navigationMenu.refreshMenu();
		}
		
		a_2.k0(helpButton, null);
	}
	
	/** Trims whitespace from the scanned barcode and runs the pending cargo search. */
	public final void handleCargoBarcodeInput() {
		String textBeforeTrim = cargoBarcodeInput.getText().toString();
		
		// Skip processing if the barcode string is empty.
		if (textBeforeTrim.isEmpty()) {
			return;
		}
		
		// Trim invisible whitespace, such as newline or carriage returns, from the barcode string.
		if (!textBeforeTrim.equals(textBeforeTrim.trim())) {
			// Setting the trimmed text changes the field again before the search reads it.
			cargoBarcodeInput.setText(textBeforeTrim.trim());
		}
		
		// Proceed with cargo barcode processing if a flag is active.
		if (searchPending) {
			findCargoByBarcode();
			// The flag is cleared after the search, so further text changes do not search again
			// until it is set.
			searchPending = Boolean.FALSE;
		}
	}
	
}
