/*
 * A single BaseAdapter serves fourteen row kinds. Each constructor fixes a viewType number and
 * stores the data set, which is a List, an ArrayList or a typed array depending on the
 * constructor. Every callback switches on viewType and casts items to the type that constructor
 * stored, so viewType and the runtime type of items must always agree. getView reuses a recycled
 * row when one is passed in and inflates that type's layout only otherwise. It then rebinds every
 * field from the item at the given position. Type 13, the default branch, also keeps an
 * InputHolder in the row tag so its editable quantity field can be rebound.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.BaseActivity;

import com.norlanix.BarcodeTitle;
import com.norlanix.CargoItem;
import com.norlanix.CargoItem2;
import com.norlanix.ConsolidateContainer;
import com.norlanix.ContainerInfo5;
import com.norlanix.ContainerLoad;
import com.norlanix.DocumentItem;
import com.norlanix.InputHolder;
import com.norlanix.Inventory;
import com.norlanix.InventoryLocation;
import com.norlanix.LoadRow;
import com.norlanix.Location;
import com.norlanix.LocationPercentComment;
import com.norlanix.OperationCrossTransitMoving;
import com.norlanix.OperationDelivery;
import com.norlanix.OperationMoving;
import com.norlanix.OversizeActivity;
import com.norlanix.QtyFocusChangeListener;
import com.norlanix.R;
import com.norlanix.RouteSheet;
import com.norlanix.TareActivity;
import com.norlanix.TareInfo3;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.norlanix.remains.RemainsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Callers choose the row kind only through the constructor overload. The two Inventory overloads,
 * for example, differ only in taking an array (type 3) or an ArrayList (type 4).
 */
public final class MultiTypeAdapter extends BaseAdapter {

	// Selects which data set and row layout this adapter serves
	public final int viewType;
	/**
	 * Holds either a List or an array, and its runtime type is set by whichever constructor ran.
	 * It is declared as Object, so every access below must cast it according to viewType.
	 */
	public Object items;
	public final Context context;

	/**
	 * Type 0 uses a List of CargoItem shown with list_item_remains. The list is kept by reference,
	 * so changes made to it later appear after notifyDataSetChanged.
	 */
	public MultiTypeAdapter(RemainsActivity context, List items) {
		this.viewType = 0;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	/**
	 * Type 11 uses an ArrayList of LocationPercentComment. Like most constructors here, it assigns
	 * items only when the argument is non-null.
	 */
	public MultiTypeAdapter(BaseActivity context, ArrayList items) {
		this.viewType = 11;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	/**
	 * Type 3 uses an InventoryLocation array, and each row shows only the location name.
	 */
	public MultiTypeAdapter(Inventory context, InventoryLocation[] items) {
		this.viewType = 3;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(OperationDelivery context,
							RouteSheet[] items) {
		this.viewType = 12;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(ConsolidateContainer context,
                            ArrayList items) {
		this.viewType = 1;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(Inventory context, ArrayList items) {
		this.viewType = 4;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	/**
	 * Types 7, 5, 6 and 8 accept any Context, because their getView branches inflate from
	 * this.context without casting it to an activity class.
	 */
	public MultiTypeAdapter(Context context, BarcodeTitle[] items) {
		this.viewType = 7;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(Context context, ContainerLoad[] items) {
		this.viewType = 5;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(Context context, LoadRow[] items) {
		this.viewType = 6;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(OperationCrossTransitMoving context,
							CargoItem2[] items) {
		this.viewType = 9;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(OperationMoving context,
                            DocumentItem[] items) {
		this.viewType = 2;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	public MultiTypeAdapter(Context context, WareLine[] items) {
		this.viewType = 8;
		if (items != null)
			this.items = items;
		this.context = context;
	}

	/**
	 * Type 10 creates its own empty ArrayList of Location. Rows are added by whoever holds the
	 * items field, and clear() and isEmpty() rely on it being an ArrayList.
	 */
	public MultiTypeAdapter(OversizeActivity context) {
		this.viewType = 10;
		this.items = new ArrayList<Location>();
		this.context = context;
	}

	/**
	 * Type 13 assigns items even when it is null, and it calls notifyDataSetChanged straight away
	 * instead of waiting for a later change.
	 */
	public MultiTypeAdapter(TareActivity context, ArrayList items) {
		this.viewType = 13;
		this.context = context;
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * Requires items to be an ArrayList, as types 1, 4, 10, 11 and 13 supply. Array-backed types
	 * fail the cast. Observers are notified only when at least one element was actually removed.
	 */
	public void clear() {
		ArrayList arrayList = (ArrayList) this.items;
		if (!arrayList.isEmpty()) {
			arrayList.clear();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		// Case numbers mirror the constructors, and type 13 reaches the default branch.
		// List-backed types report size() and array-backed types report length.
		switch (this.viewType) {
			case 0:
				return ((List) this.items).size();
			case 1:
				return ((ArrayList) this.items).size();
			case 2:
				return ((DocumentItem[]) this.items).length;
			case 3:
				return ((InventoryLocation[]) this.items).length;
			case 4:
				return ((ArrayList) this.items).size();
			case 5:
				return ((ContainerLoad[]) this.items).length;
			case 6:
				return ((LoadRow[]) this.items).length;
			case 7:
				return ((BarcodeTitle[]) this.items).length;
			case 8:
				return ((WareLine[]) this.items).length;
			case 9:
				return ((CargoItem2[]) this.items).length;
			case 10:
				return ((ArrayList) this.items).size();
			case 11:
				return ((ArrayList) this.items).size();
			case 12:
				return ((RouteSheet[]) this.items).length;
			default:
				return ((ArrayList) this.items).size();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object getItem(int idx) {
		// The generic casts are unchecked, so a wrongly typed element only fails later, when the
		// caller or getView uses it.
		switch (this.viewType) {
			case 0:
				return ((List<CargoItem>) this.items).get(idx);
			case 1:
				return ((ArrayList<ContainerInfo5>) this.items).get(idx);
			case 2:
				return ((DocumentItem[]) this.items)[idx];
			case 3:
				return ((InventoryLocation[]) this.items)[idx];
			case 4:
				return ((ArrayList<WareInfo>) this.items).get(idx);
			case 5:
				return ((ContainerLoad[]) this.items)[idx];
			case 6:
				return ((LoadRow[]) this.items)[idx];
			case 7:
				return ((BarcodeTitle[]) this.items)[idx];
			case 8:
				return ((WareLine[]) this.items)[idx];
			case 9:
				return ((CargoItem2[]) this.items)[idx];
			case 10:
				return ((ArrayList<Location>) this.items).get(idx);
			case 11:
				return ((ArrayList<LocationPercentComment>) this.items).get(idx);
			case 12:
				return ((RouteSheet[]) this.items)[idx];
			default:
				return ((ArrayList) this.items).get(idx);
		}
	}

	@Override
	public final long getItemId(int idx) {
		// Every branch returns the position itself, so ids are not stable across insertions or
		// removals, and hasStableIds keeps the BaseAdapter default.
		switch (this.viewType) {
			case 0:
				return idx;
			case 1:
				return idx;
			case 2:
				return idx;
			case 3:
				return idx;
			case 4:
				return idx;
			case 5:
				return idx;
			case 6:
				return idx;
			case 7:
				return idx;
			case 8:
				return idx;
			case 9:
				return idx;
			case 10:
				return idx;
			case 11:
				return idx;
			case 12:
				return idx;
			default:
				return idx;
		}
	}

	@Override
	public final View getView(int idx, View convertView, ViewGroup parent) {

		// In each branch the layout is inflated only when convertView is null. All fields are then
		// set on every call, because a recycled row still shows the previous item's values.
		switch (this.viewType) {
			case 0:
				// The context is cast to the activity class its constructor required. This cast
				// would fail if the field held a different Context.
				LayoutInflater inflater = LayoutInflater.from((RemainsActivity) this.context);
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_item_remains, parent, false);
				}
				TextView textWareName = (TextView) convertView.findViewById(R.id.textView8);
				TextView textCellName = (TextView) convertView.findViewById(R.id.textView13);
				TextView textQty = (TextView) convertView.findViewById(R.id.textView12);
				List<CargoItem> cargoItems = ((List<CargoItem>) this.items);

				CargoItem cargoItem = cargoItems.get(idx);

				// Replaces the first newline with "</b><br>" and the remaining ones with "<br>"
				// before HTML parsing. For example, "Bolt\nM6\nzinc" becomes
				// "Bolt</b><br>M6<br>zinc".
				textWareName.setText(Html.fromHtml(cargoItem.WareName.replaceFirst("\n", "</b><br>").replace("\n", "<br>")));
				textCellName.setText(cargoItem.Location);
				// The quantity is converted to double and passed to a_2.p together with the
				// pattern "#.######". The same pattern is used for MeasureMultiplier and Percent
				// below.
				textQty.setText(android.support.v4.media.session.a_2.p(cargoItem.Qty.doubleValue(), "#.######"));
				break;
			case 1:
				LayoutInflater inflater1 = LayoutInflater.from((ConsolidateContainer) this.context);
				if (convertView == null) {
					convertView = inflater1.inflate(R.layout.list_item_consolidate, parent, false);
				}
				TextView containerName = (TextView) convertView.findViewById(R.id.textView2);
				TextView countWares = (TextView) convertView.findViewById(R.id.textView29);
				ArrayList<ContainerInfo5> containerInfo5s = ((ArrayList<ContainerInfo5>) this.items);
				containerName.setText(containerInfo5s.get(idx).Source);
				countWares.setText(String.valueOf(containerInfo5s.get(idx).Description));
				break;
			case 2:
				LayoutInflater inflater2 = LayoutInflater.from((OperationMoving) this.context);
				if (convertView == null) {
					convertView = inflater2.inflate(R.layout.list_item_document, parent, false);
				}
				TextView docNum = (TextView) convertView.findViewById(R.id.textView4);
				TextView docTitle = (TextView) convertView.findViewById(R.id.textView5);
				TextView contractor = (TextView) convertView.findViewById(R.id.textView6);
				DocumentItem[] documents = ((DocumentItem[]) this.items);
				DocumentItem documentItem = documents[idx];

				docNum.setText(documentItem.doc_num);
				docTitle.setText(documentItem.doc_title);
				// The counterparty field must be non-null, because toString is called on it
				// directly.
				contractor.setText(documentItem.counterparty.toString());
				break;
			case 3:
				LayoutInflater inflater3 = LayoutInflater.from((Inventory) this.context);
				if (convertView == null) {
					convertView = inflater3.inflate(R.layout.list_item_location_inventory, parent, false);
				}
				TextView textCellName1 = (TextView) convertView.findViewById(R.id.textView13);
				InventoryLocation[] locations = ((InventoryLocation[]) this.items);
				InventoryLocation inventoryLocation = locations[idx];

				textCellName1.setText(inventoryLocation.LocName);
				break;
			case 4:
				LayoutInflater inflater4 = LayoutInflater.from((Inventory) this.context);
				if (convertView == null) {
					convertView = inflater4.inflate(R.layout.list_item_wareunit_inventory, parent, false);
				}
				TextView wareDescr = (TextView) convertView.findViewById(R.id.textView17);
				TextView measureMultiplier = (TextView) convertView.findViewById(R.id.textView15);
				ArrayList<WareInfo> arrayList = ((ArrayList<WareInfo>) this.items);
				wareDescr.setText(arrayList.get(idx).getDesc());
				measureMultiplier.setText(android.support.v4.media.session.a_2.p(arrayList.get(idx).MeasureMultiplier.doubleValue(), "#.######"));
				break;
			case 5:
				// Types 5 to 8 inflate from the stored Context without an activity cast.
				LayoutInflater inflater5 = LayoutInflater.from(this.context);
				if (convertView == null) {
					convertView = inflater5.inflate(R.layout.list_item_transport, parent, false);
				}
				TextView txtPriority = (TextView) convertView.findViewById(R.id.priority);
				TextView txtDocNumber = (TextView) convertView.findViewById(R.id.documentNumber);
				TextView txtContainer = (TextView) convertView.findViewById(R.id.containerInfo);
				TextView txtTransport = (TextView) convertView.findViewById(R.id.transportInfo);
				TextView txtQtyLoaded = (TextView) convertView.findViewById(R.id.qtyLoaded);
				TextView txtQtyNotLoaded = (TextView) convertView.findViewById(R.id.qtyNotLoaded);

				Locale locale = Locale.US;
				ContainerLoad[] containerLoads = ((ContainerLoad[]) this.items);
				ContainerLoad containerLoad = containerLoads[idx];

				// Concatenating with "" passes a String to setText. If these fields are numeric,
				// passing them directly would pick the setText(int) overload, which expects a
				// string resource id.
				txtPriority.setText("" + containerLoad.priority);
				txtDocNumber.setText(containerLoad.waybillNumber);
				txtContainer.setText(containerLoad.ContainerName);
				txtTransport.setText(containerLoad.transportUnitName);
				txtQtyLoaded.setText("" + containerLoad.loaded);
				txtQtyNotLoaded.setText("" + containerLoad.notLoaded);
				break;
			case 6:
				LayoutInflater inflater6 = LayoutInflater.from(this.context);
				if (convertView == null) {
					convertView = inflater6.inflate(R.layout.list_item_load, parent, false);
				}
				// This layout reuses the ids priority and counterpartyName, and the second one
				// shows the client rather than a document number.
				TextView unInum = (TextView) convertView.findViewById(R.id.priority);
				TextView docNumber = (TextView) convertView.findViewById(R.id.counterpartyName);
				TextView qtyLoad = (TextView) convertView.findViewById(R.id.qtyLoaded);
				TextView qtyNotLoad = (TextView) convertView.findViewById(R.id.qtyNotLoaded);
				Locale l = Locale.US;
				LoadRow[] loadRows = ((LoadRow[]) this.items);
				LoadRow loadRow = loadRows[idx];
				unInum.setText("" + loadRow.priority);
				docNumber.setText(loadRow.client);
				qtyLoad.setText("" + loadRow.loaded);
				qtyNotLoad.setText("" + loadRow.notLoaded);
				break;
			case 7:
				LayoutInflater inflater7 = LayoutInflater.from(this.context);
				if (convertView == null) {
					convertView = inflater7.inflate(R.layout.list_item_barcode_checkoperation, parent, false);
				}
				TextView txt_title = (TextView) convertView.findViewById(R.id.textView5);
				TextView txt_value = (TextView) convertView.findViewById(R.id.textView24);
				BarcodeTitle[] barcodeTitles = ((BarcodeTitle[]) this.items);
				BarcodeTitle barcodeTitle = barcodeTitles[idx];
				txt_title.setText(barcodeTitle.title);
				txt_value.setText(barcodeTitle.bc);
				break;
			case 8:
				Context context1 = this.context;
				LayoutInflater inflater8 = LayoutInflater.from(context1);
				if (convertView == null) {
					// Rows of type 8 use the spinner_item_selected layout. The text comes from
					// WareLine.getDescription, which receives the adapter's context.
					convertView = inflater8.inflate(R.layout.spinner_item_selected, parent, false);
				}
				TextView txtSelected = (TextView) convertView.findViewById(R.id.idTextViewSelected);
				WareLine[] wareLines = ((WareLine[]) this.items);
				WareLine wareLine = (WareLine) wareLines[idx];

				txtSelected.setText(wareLine.getDescription(context1));
				break;
			case 9:
				LayoutInflater inflater9 = LayoutInflater.from((OperationCrossTransitMoving) this.context);
				if (convertView == null) {
					convertView = inflater9.inflate(R.layout.list_item_cargo_tt, parent, false);
				}
				TextView txtCargoNumber = (TextView) convertView.findViewById(2131297354);
				TextView txtSupplier = (TextView) convertView.findViewById(2131297410);
				TextView txtReceiver = (TextView) convertView.findViewById(R.id.textView6);
				TextView txtCounterpartyDocNumber = (TextView) convertView.findViewById(R.id.textView25);
				CargoItem2[] cargoItem2s = ((CargoItem2[]) this.items);
				CargoItem2 cargoItem2 = cargoItem2s[idx];

				txtCargoNumber.setText(cargoItem2.cargo_barcode);
				txtSupplier.setText(cargoItem2.supplier);
				txtReceiver.setText(cargoItem2.counterpart);
				txtCounterpartyDocNumber.setText(cargoItem2.counterpart_doc_number);
				break;
			case 10:
				LayoutInflater inflater10 = LayoutInflater.from((OversizeActivity) this.context);
				if (convertView == null) {
					convertView = inflater10.inflate(R.layout.list_item_oversize, parent, false);
				}
				TextView txtLocation = (TextView) convertView.findViewById(R.id.textView7);
				ArrayList<Location> locations1 = ((ArrayList<Location>) this.items);
				Location location = locations1.get(idx);
				// The row text is the Location's own toString output.
				txtLocation.setText(location.toString());
				break;
			case 11:
				LayoutInflater inflater11 = LayoutInflater.from((BaseActivity) this.context);
				if (convertView == null) {
					convertView = inflater11.inflate(R.layout.list_item_incoming_load_execute_diff, parent, false);
				}
				TextView textLocation = (TextView) convertView.findViewById(2131297416);
				TextView textPercent = (TextView) convertView.findViewById(R.id.textView19);
				TextView textComment = (TextView) convertView.findViewById(R.id.textView16);
				ArrayList<LocationPercentComment> locationPercentComments = ((ArrayList<LocationPercentComment>) this.items);
				LocationPercentComment locationPercentComment = locationPercentComments.get(idx);

				textLocation.setText(locationPercentComment.Location);
				textPercent.setText(android.support.v4.media.session.a_2.p(locationPercentComment.Percent.doubleValue(), "#.######"));
				textComment.setText(locationPercentComment.Comment);
				break;
			case 12:
				LayoutInflater inflater12 = LayoutInflater.from((OperationDelivery) this.context);
				if (convertView == null) {
					convertView = inflater12.inflate(R.layout.list_item_delivery, parent, false);
				}
				TextView txtRouteSheet = (TextView) convertView.findViewById(R.id.textView5);
				TextView txtRoute = (TextView) convertView.findViewById(R.id.textView11);
				TextView txtDriver = (TextView) convertView.findViewById(2131297373);
				TextView txtTransUnit = (TextView) convertView.findViewById(2131297413);
				TextView cargoQty = (TextView) convertView.findViewById(R.id.textView22);
				TextView txtDirection = (TextView) convertView.findViewById(R.id.textView18);
				TextView shippingDate = (TextView) convertView.findViewById(R.id.textView26);
				TextView txtCellDest = (TextView) convertView.findViewById(R.id.textView34);
				// This local array shadows the items field for the rest of the branch.
				RouteSheet[] items = (RouteSheet[]) this.items;
				RouteSheet routeSheet = items[idx];

				txtRouteSheet.setText(routeSheet.title);
				txtRoute.setText(routeSheet.route);
				txtDriver.setText(routeSheet.driver);
				txtTransUnit.setText(routeSheet.vehicle);
				cargoQty.setText(routeSheet.cargo_qty);
				txtDirection.setText(routeSheet.direction);
				shippingDate.setText(routeSheet.shipping_date);
				txtCellDest.setText(routeSheet.cellout);
				break;
			// Type 13 stores an InputHolder in the row tag when it first inflates the row, so a
			// recycled row gets its EditText back from getTag without another lookup.
			default:
				LayoutInflater inflater13 = LayoutInflater.from((TareActivity) this.context);
				InputHolder holder = null;
				if (convertView == null) {
					convertView = inflater13.inflate(R.layout.list_item_tareinfo, parent, false);
					holder = new InputHolder();
					holder.editText = (EditText) convertView.findViewById(R.id.idTare);
					convertView.setTag(holder);
				} else
					holder = (InputHolder) convertView.getTag();

				Locale l1 = Locale.US;
				ArrayList<TareInfo3> items1 = (ArrayList<TareInfo3>) this.items;
				TareInfo3 tareInfo3 = items1.get(idx);

				holder.editText.setText("" + tareInfo3.Qty);
				// The EditText's view id is set to the row position each time the row is bound. A
				// recycled field therefore takes the id of the row it currently shows.
				holder.editText.setId(idx);

				TextView textTareName = (TextView) convertView.findViewById(2131297411);
				TextView textMaxQty = (TextView) convertView.findViewById(2131297402);

				textTareName.setText(tareInfo3.TareName);
				textMaxQty.setText("" + tareInfo3.RestQty);
				// A new QtyFocusChangeListener is attached on every bind, replacing the previous
				// one. It receives this adapter and the holder whose EditText it is attached to.
				holder.editText.setOnFocusChangeListener(new QtyFocusChangeListener(this, holder));
				break;
		}
		return convertView;
	}

	@Override
	public boolean isEmpty() {
		// Type 10 asks its list directly. All other types use the BaseAdapter default, which
		// reports empty when getCount() returns 0.
		switch (this.viewType) {
			case 10:
				return ((ArrayList) this.items).isEmpty();
			default:
				return super.isEmpty();
		}

	}

}
