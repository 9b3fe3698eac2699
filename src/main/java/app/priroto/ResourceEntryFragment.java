/*
 * A bottom sheet that records a resource against either a setting, in collaborative mode, or a
 * work type with a quantity. onCreateView reads the resource list and the matching choice list
 * from the arguments. It wires dropdown and Enter-key listeners that write selectedResource,
 * selectedSetting or selectedWorkType back into this fragment and then call updateUnitLabel and
 * updateSaveButton. The host activity must be both a ResourceCallback and a BaseActivity, and save
 * clicks go to a ClickDispatcher in mode 8.
 */
package app.priroto;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.gs1.DecimalDigitsFilter;
import app.net.ClickDispatcher;
import app.net.TextWatcherAdapter;
import app.ui2.BaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.ItemUnitInfo;
import com.norlanix.R;
import com.norlanix.RouteTarget;
import com.norlanix.UserInfo;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class ResourceEntryFragment extends BottomSheetDialogFragment {
	/**
	 * Chooses between settings with no quantity (true) and work types with a required quantity
	 * (false); read from the "isCollab" argument, false by default.
	 */
	public boolean isCollab;
	public UserInfo selectedResource;
	public ItemUnitInfo selectedWorkType;
	public RouteTarget selectedSetting;
	/**
	 * Must be above zero to enable saving unless isCollab is set.
	 */
	public float quantity;
	public AutoCompleteTextView resourceInput;
	public TextView unitLabel;
	public Button saveButton;

	public ArrayList resources;
	public ResourceCallback callback;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Both casts throw ClassCastException if the host does not implement ResourceCallback or
		// is not a BaseActivity.
		callback = (ResourceCallback) context;
		BaseActivity activity = (BaseActivity) context;
		// Keeps the soft keyboard hidden while the sheet is open.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_resource_entry, group, false);
		Bundle args = getArguments();
		// Without arguments the bare layout is returned, and the views, lists and listeners stay
		// unset.
		if (args == null)
			return view;
		else {
			resources = args.getParcelableArrayList("resources");
			isCollab = args.getBoolean("isCollab", false);
			ArrayList settings = args.getParcelableArrayList("settings");
			ArrayList workTypes = args.getParcelableArrayList("workTypes");
			// Requires resources plus the list for the current mode, settings when collaborative
			// and work types otherwise; if either is missing, the view is returned unwired.
			if (resources != null && (isCollab && settings != null || !isCollab && workTypes != null)) {
				Context context = requireActivity().getApplicationContext();
				TextView qtyInput = (TextView) view.findViewById(R.id.quantity);
				AutoCompleteTextView typeInput = (AutoCompleteTextView) view.findViewById(R.id.typeCode);
				unitLabel = (TextView) view.findViewById(R.id.unit);
				resourceInput = (AutoCompleteTextView) view.findViewById(R.id.resourceInput);
				resourceInput.setAdapter(new ArrayAdapter(context, R.layout.app_simple_dropdown_item_1line, resources));
				// typeInput is handed over as the view to focus once a resource is chosen, by
				// click or by barcode.
				resourceInput.setOnItemClickListener(new ItemSelectListener(this, typeInput, 0));
				resourceInput.setOnKeyListener(new EnterKeyListener(this, typeInput, 0));
				ArrayList<RouteTarget> currentSettings = new ArrayList<>();
				if (isCollab && settings != null) {
					// Collaborative work offers only secondary and joint settings
					Iterator<RouteTarget> iterator = settings.iterator();
					while (iterator.hasNext()) {
						RouteTarget setting = iterator.next();
						if ("Второстепенная".equals(setting.dest) || "Совместная".equals(setting.dest))
							currentSettings.add(setting);
					}
					// Only the filtered settings feed the dropdown, the click listener and the
					// type-code key matching.
					typeInput.setAdapter(new ArrayAdapter<>(context, R.layout.app_simple_dropdown_item_1line, currentSettings));
					typeInput.setOnItemClickListener(new ItemSelectListener(this, currentSettings, 1));
					typeInput.setOnKeyListener(new TypeCodeKeyListener(this, typeInput, currentSettings, 0));
				} else if (workTypes != null) {
					typeInput.setAdapter(new ArrayAdapter<>(context, R.layout.app_simple_dropdown_item_1line, workTypes));
					typeInput.setOnItemClickListener(new WorkTypeItemListener(this, workTypes, qtyInput));
					typeInput.setOnKeyListener(new WorkTypeKeyListener(this, typeInput, workTypes, qtyInput));
				}

				if (this.isCollab) {
					((TextInputLayout) view.findViewById(R.id.quantityLayout)).setVisibility(View.GONE);
				} else {
					// The quantity field gets a DecimalDigitsFilter and a TextWatcherAdapter in
					// mode 1 bound to this fragment.
					qtyInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(4, 2)});
					qtyInput.addTextChangedListener(new TextWatcherAdapter(1, this));
				}

				saveButton = (Button) view.findViewById(R.id.save);
				saveButton.setOnClickListener(new ClickDispatcher(8, this));
				// Opens the sheet fully expanded; requireDialog throws if the fragment is not
				// shown as a dialog.
				requireDialog().setOnShowListener(new BottomSheetShowListener(0));
				return view;
			} else {
				return view;
			}
		}
	}

	/**
	 * Saving needs a resource, plus a work type or setting, plus a positive quantity unless
	 * collaborative. Example: not collaborative, resource and work type chosen, quantity 0 gives
	 * disabled; quantity 1.5 gives enabled.
	 */
	public final void updateSaveButton() {
		saveButton.setEnabled(selectedResource != null
				&& (selectedWorkType != null || selectedSetting != null)
				&& (quantity > 0 || isCollab));
	}

	/**
	 * Collaborative mode shows the selected setting's type unit, or blank when it has no type;
	 * otherwise it shows the work type's unit. Callers invoke this right after setting the
	 * matching selection, because the other selection may still be null.
	 */
	public final void updateUnitLabel() {
		unitLabel.setText(
				isCollab
						? selectedSetting.type == null ? "" : selectedSetting.type.getUnit()
						: selectedWorkType.getUnit());
	}
}
