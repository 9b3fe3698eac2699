/*
 * Holds the shared state of one relocation session and the steps that move through it.
 * selectPortionTask checks the chosen task and then calls selectCurrentOperation, which fills
 * currentGroup, currentLine, currentIndex and settings from operationData. After that it shows
 * either the finish screen or the product screen built by openQuantityDialog. The listeners read
 * and change qtyFact, scannedLocation and mode on this same object.
 */
package app.relocation;

import app.adapters.CargoSpaceAdapter;
import app.adapters.FilterPredicate;
import app.priroto.RowFilter;
import app.dynamite.ModuleLoader;
import app.movement.task.DocUidPredicate;
import app.movement.task.MovementPredicate;
import app.ui.IndexConsumer;
import app.ui.OperationFilter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.norlanix.BaseUnit;
import com.norlanix.Location;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTask2;
import com.norlanix.TaskData2;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;

import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class OperationRelocationState {
	public final OperationRelocationSynetorActivity activity;
	public final Context context;
	public Boolean autoMode;
	public BaseUnit user;
	/**
	 * Starts as true so that the first data load selects a group automatically.
	 * OperationDataCallback clears it.
	 */
	public boolean needsInitialSelect;
	public TaskData2 operationData;
	public OperationSettings settings;
	public WareLine currentLine;
	public List<PortionTask2> currentGroup;
	public PortionTask2 currentPortionTask;
	public String mode;
	public String scannedLocation;
	public int currentIndex;
	/**
	 * Holds the entered quantity. openQuantityDialog prefills it, the plus and minus buttons keep
	 * it between 0 and the group total, and RelocationSubmitConsumer draws it down task by task.
	 */
	public double qtyFact;
	public String opId;
	public String counterpartId;
	public int docNum;
	public String zoneBarcode;
	public boolean onlyAssigned;

	public OperationRelocationState(
		final OperationRelocationSynetorActivity activity,
		final ModuleLoader loader
	) {
		this.autoMode = Boolean.FALSE;
		this.activity = activity;
		this.context = activity;
		this.needsInitialSelect = true;
	}

	/**
	 * Picks the destination hint text. With substitution off, or with a group whose type is null,
	 * the hint names currentLine.location_to_bc. With neither a group nor a zone it is a fixed
	 * text, and with only a zone it names the zone. Otherwise the group's type picks the text,
	 * filled with the group alone or with the group and the zone. For example, a ROW group with no
	 * zone gets the one-argument ROW text.
	 */
	public final String getSubstitutionHint() {
		final OperationSettings settings = this.settings;
		if (!settings.substitute_destination_location) {
			return this.context.getString(2131886723, this.currentLine.location_to_bc);
		}
		final Location allowedGroupOfLocationsForSubstitution = settings.allowedGroupOfLocationsForSubstitution;
		if (allowedGroupOfLocationsForSubstitution == null && settings.allowedZoneForSubstitution == null) {
			return this.context.getString(2131886719);
		}
		if (allowedGroupOfLocationsForSubstitution == null) {
			return this.context.getString(2131886735, settings.allowedZoneForSubstitution);
		}
		final Location.LocationType type = allowedGroupOfLocationsForSubstitution.type;
		if (type == null) {
			return this.context.getString(2131886723, this.currentLine.location_to_bc);
		}
		if (settings.allowedZoneForSubstitution == null) {
			switch (type) {
				case ZONE: {
					final Context context = this.context;
					return context.getString(2131886731, this.settings.allowedGroupOfLocationsForSubstitution);
				}
				case ROW: {
					final Context context2 = this.context;
					return context2.getString(2131886729, this.settings.allowedGroupOfLocationsForSubstitution);
				}
				case RACK: {
					final Context context3 = this.context;
					return context3.getString(2131886727, this.settings.allowedGroupOfLocationsForSubstitution);
				}
				case LEVEL: {
					final Context context4 = this.context;
					return context4.getString(2131886725, this.settings.allowedGroupOfLocationsForSubstitution);
				}
				// Types other than the four named ones use the same resource as the fallback, but
				// filled with the group.
				default: {
					final Context context5 = this.context;
					return context5.getString(2131886723, this.settings.allowedGroupOfLocationsForSubstitution);
				}
			}
		} else {
			switch (type) {
				case ZONE: {
					final Context context6 = this.context;
					return context6.getString(2131886732, this.settings.allowedGroupOfLocationsForSubstitution, this.settings.allowedZoneForSubstitution);
				}
				case ROW: {
					final Context context7 = this.context;
					return context7.getString(2131886730, this.settings.allowedGroupOfLocationsForSubstitution, this.settings.allowedZoneForSubstitution);
				}
				case RACK: {
					final Context context8 = this.context;
					return context8.getString(2131886728, this.settings.allowedGroupOfLocationsForSubstitution, this.settings.allowedZoneForSubstitution);
				}
				case LEVEL: {
					final Context context9 = this.context;
					return context9.getString(2131886726, this.settings.allowedGroupOfLocationsForSubstitution, this.settings.allowedZoneForSubstitution);
				}
				default: {
					final Context context10 = this.context;
					return context10.getString(2131886724, this.settings.allowedGroupOfLocationsForSubstitution, this.settings.allowedZoneForSubstitution);
				}
			}
		}
	}

	/**
	 * Passes each operation line to OperationRequestConsumer, together with the tasks that pass
	 * RowFilter(6), the barcode and one shared list. That list is sized to the line count and
	 * wrapped as synchronized.
	 */
	public final void loadOperations(final String barcode) {
		final List currentTasks = Collections.synchronizedList(new ArrayList(operationData.OperationData.length));
		final List portionTask = (List) operationData.portionTask.stream().filter(new RowFilter(6)).collect(Collectors.toList());
		Stream.of(operationData.OperationData).forEach(new OperationRequestConsumer(this, portionTask, barcode, currentTasks));
	}

	/**
	 * The filtered and sorted task list must be non-empty, because its first task is read when no
	 * task passes ItemFilter mode 1. In that case currentPortionTask is replaced by the group
	 * entry with the same uidPortionTask and goodUid, and requireNonNull throws when no such entry
	 * exists.
	 */
	public final void selectCurrentOperation() {
		final List tasks = (List) this.operationData.portionTask.stream().filter(new RowFilter(8)).sorted(Comparator.comparing(new CargoSpaceAdapter(11))).collect(Collectors.toList());
		if (tasks.stream().noneMatch(new ItemFilter(this, 1))) {
			final String uidPortionTask = ((PortionTask2) tasks.get(0)).uidPortionTask;
			final String goodUid = ((PortionTask2) tasks.get(0)).goodUid;
			final MovementPredicate movementPredicate = new MovementPredicate(uidPortionTask, 2, goodUid);
			final PortionTask2 orElse = (PortionTask2) this.operationData.portionTaskGroup.stream().filter(movementPredicate).findAny().orElse(null);
			Objects.requireNonNull(orElse);
			this.currentPortionTask = orElse;
		}
		// groupingBy collects into a hash map, so the group taken is the first in that map's
		// order, not in the sort order. If no task passes ItemFilter mode 2, next() throws
		// NoSuchElementException.
		final Map.Entry entry = (Map.Entry) ((Map) tasks.stream().filter(new ItemFilter(this, 2)).collect(Collectors.groupingBy(new CargoSpaceAdapter(12)))).entrySet().iterator().next();
		final List list = (List) entry.getValue();
		this.currentGroup = list;
		final Set set = (Set) list.stream().flatMap(new CargoSpaceAdapter(13)).collect(Collectors.toSet());
		// -1 marks "no line found". A line must pass both the set filter and
		// OperationLinePredicate, and if the index is still -1 afterwards the method throws.
		this.currentIndex = -1;
		IntStream.range(0, this.operationData.OperationData.length)
				.filter(new OperationFilter(this, 1, set))
				.filter(new OperationLinePredicate(this))
				.findAny()
				.ifPresent(new IndexConsumer(1, this));
		if (this.currentIndex == -1) {
			throw new NullPointerException("Cannot set current operation line");
		}
		final WareLine line = this.operationData.OperationData[this.currentIndex];
		this.currentLine = line;
		final OperationSettings[] allSettings = this.operationData.Settings;
		int currIndex;
		OperationSettings op;
		// A settings_id past the end of Settings falls back to default settings. With three
		// entries, id 3 gets a new OperationSettings.
		if (allSettings.length > (currIndex = line.settings_id))
			op = allSettings[currIndex];
		else
			op = new OperationSettings();
		this.settings = op;
		final List<PortionTask2> list2 = this.currentGroup;
		final String[] split = this.currentLine.record_uid.split(";");
		final List asList = Arrays.asList(split);
		// This edits currentGroup in place, keeping only the tasks tied to the chosen line's record
		// uids.
		list2.removeIf(new DocUidPredicate(1, asList));
	}

	public final void showToast(final String message) {
		final Context context = this.context;
		androidx.activity.result.c.showInfoDialog(message, context);
	}

	/**
	 * Builds the product screen for the current line and task. It reads currentLine, currentGroup,
	 * settings and currentPortionTask, so selectCurrentOperation must run first.
	 */
	public final void openQuantityDialog() {
		String location_from_bc;
		if (this.settings.showProductCategoryInsteadOfLocation) {
			location_from_bc = this.currentLine.category;
		} else {
			location_from_bc = this.currentLine.location_from_bc;
		}
		final String container_from = this.currentLine.container_from;
		final boolean weightMode = this.currentPortionTask.type != WareInfo.WareKind.PIECE;
		final String mode = "ПеремещениеПереносногоКонтейнера";
		final boolean equals = Objects.equals(this.mode, mode);
		String hint;
		boolean containerMode;
		// In the portable container mode the hint is the destination location. In any other mode
		// it is the tare barcode, or the tare name when the barcode is empty, and container mode
		// is on.
		if (equals) {
			hint = this.currentLine.location_to_bc;
			containerMode = false;
		} else {
			String location_to_bc = this.currentLine.container_Tare_bc;
			final boolean empty = TextUtils.isEmpty(location_to_bc);
			if (empty) {
				location_to_bc = this.currentLine.name_Tare;
			}
			hint = location_to_bc;
			containerMode = true;
		}
		final DoubleValueSelector selector = new DoubleValueSelector(0);
		final double qtyPlan = this.currentGroup.stream().mapToDouble(selector).sum();
		final OperationSettings settings = this.settings;
		// The plan is prefilled only when autofill_plan_qty is set, or for piece goods when
		// autofill_qty_piece_goods is set. Piece goods planned at 12 with only the piece flag
		// start at 12, while weighed goods with only that flag start at 0.
		if (!settings.autofill_plan_qty && (weightMode || !settings.autofill_qty_piece_goods)) {
			this.qtyFact = 0.0;
		} else {
			this.qtyFact = qtyPlan;
		}
		final String barcode = (String) Stream.of(this.operationData.BarcodeData).filter(new ItemFilter(this, 0)).findAny().map(new CargoSpaceAdapter(10)).orElse("");
		String product;
		// good_code "A1" with barcode "B2" gives "A1 / B2". With no barcode, only the code is
		// shown.
		if (TextUtils.isEmpty(barcode)) {
			product = this.currentLine.good_code;
		} else {
			StringBuilder sb = new StringBuilder();
			product = this.currentLine.good_code;
			sb.append(product);
			sb.append(" / ");
			sb.append(barcode);
			product = sb.toString();
		}
		final PortionTask2 currentPortionTask = this.currentPortionTask;
		final String goodUid = currentPortionTask.goodUid;
		final String goodName = currentPortionTask.goodName;
		final double qtyFact = this.qtyFact;
		final String tableComment = this.currentLine.table_comment;
		final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
		// Once the activity has saved its state, committing would throw, so no screen is shown
		// here. qtyFact has already been set above.
		if (supportFragmentManager.isStateSaved()) {
			return;
		}
		final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		final FrameLayout container = (FrameLayout) this.activity.binding.content;
		final int containerId = container.getId();
		Bundle bundle = new Bundle();
		bundle.putString("productUid", goodUid);
		bundle.putString("locationName", location_from_bc);
		bundle.putString("productName", goodName);
		bundle.putString("productDesc", product);
		bundle.putString("containerName", container_from);
		bundle.putDouble("qtyPlan", qtyPlan);
		bundle.putDouble("qtyFact", qtyFact);
		bundle.putBoolean("weightMode", weightMode);
		bundle.putBoolean("containerMode", containerMode);
		bundle.putString("hint", hint);
		bundle.putString("commentClient", tableComment);
		final Fragment instance = new ProductDetailFragment();
		instance.setArguments(bundle);
		transaction.replace(containerId, instance, ProductDetailFragment.class.getCanonicalName());
		// The back stack entry lets action 0's onBackPressed return to the previous screen.
		transaction.addToBackStack(ProductDetailFragment.class.getCanonicalName());
		transaction.commit();
		// Runs the commit at once, so the fragment is attached when this method returns.
		supportFragmentManager.executePendingTransactions();
	}

	public final void showErrorMessage() {
		final Context context = this.context;
		androidx.activity.result.c.showToast(context, context.getString(2131886316, new Object[0]));
	}

	/**
	 * Returns quietly when no task in operationData.portionTask matches under FilterPredicate mode
	 * 4. selectCurrentOperation must come before the branch because it sets settings, and it may
	 * replace currentPortionTask.
	 */
	public final void selectPortionTask(final PortionTask2 portionTask) {
		if (operationData.portionTask.stream().noneMatch(new FilterPredicate( 4, portionTask))) {
			return;
		}
		currentPortionTask = portionTask;
		selectCurrentOperation();
		if (settings.useTransportsUnits) {
			activity.showFinishFragment();
		} else {
			openQuantityDialog();
		}
	}
}
