/*
 * Shows a dialog for editing a ware's packaging or barcode entries and for attaching camera
 * photos. The dialog is an AlertDialog wrapped around an inflated layout. newInstance stores the
 * ware, location and flags in the arguments, onAttach captures the host activity, and
 * onCreateDialog then binds every view, creates the FormPresenter, copies the arguments into it,
 * requests the ware parameters and wires the controls to ActionClickListener. The presenter
 * reaches the views through its view field, while this dialog forwards cancel events and camera
 * results back to the presenter. packingMode, taken from AppState, decides whether the packaging
 * list or the barcode list is visible. onDestroyView nulls binding and activity, so methods that
 * touch views must not run after it.
 */
package app.picker;

import androidx.appcompat.app.AlertDialog;
import com.norlanix.CardBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.wms.view.WmsController;

import app.adapters.DialogShowListener;

import databinding.StockPickerBinding;

import app.navigation.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gs1.DecimalDigitsFilter;
import app.tasks2.DialogDismissListener;
import app.tasks2.ViewBinder;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.Location;
import com.norlanix.OperationCallbacks;
import com.norlanix.WareInfo;
import com.norlanix.WareUidHolder;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ActivityHost;

import android.media.ExifInterface;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;




import androidx.recyclerview.widget.DividerItemDecoration;

public class StockPickerDialog extends ActivityHost {
    /**
     * Set in onCreateDialog and cleared in onDestroyView. isMainUnitChecked, setProgressVisible,
     * onActivityResult and both list-setup methods read it, and they throw NullPointerException
     * when it is null.
     */
    public StockPickerBinding binding;
    public FormPresenter presenter;
    /**
     * Set in onAttach and used as the context for inflating the layout, building the dialog,
     * toasts and message dialogs. It is null after onDestroyView.
     */
    public AppCompatActivity activity;
    /**
     * Kept only in memory and not in the arguments Bundle, so if the system recreates the fragment
     * through its no-argument constructor, both listeners are null.
     */
    public OperationCallbacks pickedListener;
    /**
     * Passed to presenter.operation in onCreateDialog, while pickedListener is passed to
     * DialogShowListener instead.
     */
    public OperationCallbacks readyListener;
    /**
     * Assigned by setupItemList (mode 0, packaging rows) and setupBarcodeList (mode 1, barcode
     * rows). ActionClickListener's delete branch reads the selected row from the adapter that
     * matches packingMode.
     */
    public ItemListAdapter itemAdapter;
    public ItemListAdapter barcodeAdapter;

    /**
     * z is stored as allowTypeShelfLifeChanges and z2 as allowUnfilledWdParameters. Ware and
     * location are stored as strings produced by toJson, and onCreateDialog reads them back with
     * loadTypedValue.
     */
    public static StockPickerDialog newInstance(WareInfo wareInfo, Location location, boolean z, boolean z2, OperationCallbacks operationCallbacks, OperationCallbacks operationCallbacks2) {
        Bundle bundle = new Bundle();
        bundle.putString("ware", androidx.activity.result.c.toJson(wareInfo));
        bundle.putString("location", androidx.activity.result.c.toJson(location));
        bundle.putBoolean("allowTypeShelfLifeChanges", z);
        // Stored as true on every call, so the false default read into forceEnabled only applies
        // when the arguments lack this key.
        bundle.putBoolean("setAnyway", true);
        bundle.putBoolean("allowUnfilledWdParameters", z2);
        StockPickerDialog stockPickerDialog = new StockPickerDialog();
        stockPickerDialog.pickedListener = operationCallbacks;
        stockPickerDialog.readyListener = operationCallbacks2;
        stockPickerDialog.setArguments(bundle);
        return stockPickerDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding and the activity with the view. Anything that calls into this
        // dialog later has to cope with both being null.
        this.binding = null;
        this.activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws NullPointerException at once if there is no dialog, before getWindow is called on
        // it.
        Objects.requireNonNull(dialog);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is LayoutParams.MATCH_PARENT, so the dialog window is stretched to the full width.
        // This is done in onStart, when the dialog and its window exist.
        attributes.width = -1;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * binding and presenter must already be set, which means onCreateDialog must have run. Each
     * call builds a new mode 1 adapter over the given list and replaces the one the RecyclerView
     * showed before.
     */
    public void setupBarcodeList(List list) {
        this.barcodeAdapter = new ItemListAdapter(list, new FragmentRef(this), this.presenter, 1);
        RecyclerView recyclerView = (RecyclerView) this.binding.barcodeList;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) this.binding.barcodeList).addItemDecoration(new DividerItemDecoration(((RecyclerView) this.binding.barcodeList).getContext(), LinearLayoutManager.VERTICAL));
        ((RecyclerView) this.binding.barcodeList).setAdapter(this.barcodeAdapter);
    }

    /**
     * Works the same way as setupBarcodeList, but for the packaging list with a mode 0 adapter.
     * The delete branch later reads itemAdapter's selectedPosition.
     */
    public void setupItemList(List list) {
        this.itemAdapter = new ItemListAdapter(list, new FragmentRef(this), this.presenter, 0);
        RecyclerView recyclerView = (RecyclerView) this.binding.itemsList;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) this.binding.itemsList).addItemDecoration(new DividerItemDecoration(((RecyclerView) this.binding.itemsList).getContext(), LinearLayoutManager.VERTICAL));
        ((RecyclerView) this.binding.itemsList).setAdapter(this.itemAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        // Uses activity as the inflation context, which onAttach sets before onCreateDialog runs.
        View inflate = LayoutInflater.from(this.activity).inflate(2131493029, null, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first view that is missing.
        int i = 2131296409;
        Button button = (Button) AppUtils.findChildViewById(inflate, 2131296409);
        if (button != null) {
            i = 2131296589;
            View findChildViewById = AppUtils.findChildViewById(inflate, 2131296589);
            if (findChildViewById != null) {
                // Child layouts are wrapped in ViewBinder or WmsController, and later code reaches
                // their views through fields such as first, second and store.
                ViewBinder bindMaterialCard = ViewBinder.bindMaterialCard(findChildViewById);
                i = 2131296590;
                View findChildViewById2 = AppUtils.findChildViewById(inflate, 2131296590);
                if (findChildViewById2 != null) {
                    WmsController bind = WmsController.bind(findChildViewById2);
                    i = 2131296784;
                    TextInputEditTextWMS textInputEditTextWMS = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, 2131296784);
                    if (textInputEditTextWMS != null) {
                        i = 2131296785;
                        TextInputLayout textInputLayout = (TextInputLayout) AppUtils.findChildViewById(inflate, 2131296785);
                        if (textInputLayout != null) {
                            i = 2131296832;
                            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, 2131296832);
                            if (linearLayout != null) {
                                i = 2131296859;
                                ImageButton imageButton = (ImageButton) AppUtils.findChildViewById(inflate, 2131296859);
                                if (imageButton != null) {
                                    i = 2131296864;
                                    ImageButton imageButton2 = (ImageButton) AppUtils.findChildViewById(inflate, 2131296864);
                                    if (imageButton2 != null) {
                                        i = 2131296868;
                                        ImageButton imageButton3 = (ImageButton) AppUtils.findChildViewById(inflate, 2131296868);
                                        if (imageButton3 != null) {
                                            i = 2131296918;
                                            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(inflate, 2131296918);
                                            if (frameLayout != null) {
                                                i = 2131296971;
                                                LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, 2131296971);
                                                if (linearLayout2 != null) {
                                                    i = 2131296984;
                                                    LinearLayout linearLayout3 = (LinearLayout) AppUtils.findChildViewById(inflate, 2131296984);
                                                    if (linearLayout3 != null) {
                                                        i = 2131297069;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) AppUtils.findChildViewById(inflate, 2131297069);
                                                        if (nestedScrollView != null) {
                                                            i = 2131297102;
                                                            ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(inflate, 2131297102);
                                                            if (progressBar != null) {
                                                                i = 2131297165;
                                                                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, 2131297165);
                                                                if (recyclerView != null) {
                                                                    i = 2131297166;
                                                                    RecyclerView recyclerView2 = (RecyclerView) AppUtils.findChildViewById(inflate, 2131297166);
                                                                    if (recyclerView2 != null) {
                                                                        i = 2131297275;
                                                                        SwitchMaterial switchMaterial = (SwitchMaterial) AppUtils.findChildViewById(inflate, 2131297275);
                                                                        if (switchMaterial != null) {
                                                                            i = 2131297462;
                                                                            TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(inflate, 2131297462);
                                                                            if (tabLayout != null) {
                                                                                i = 2131297519;
                                                                                TextView textView = (TextView) AppUtils.findChildViewById(inflate, 2131297519);
                                                                                if (textView != null) {
                                                                                    i = 2131297520;
                                                                                    TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, 2131297520);
                                                                                    if (textView2 != null) {
                                                                                        i = 2131297554;
                                                                                        TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, 2131297554);
                                                                                        if (textView3 != null) {
                                                                                            i = 2131297555;
                                                                                            TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, 2131297555);
                                                                                            if (textView4 != null) {
                                                                                                i = 2131297565;
                                                                                                View findChildViewById3 = AppUtils.findChildViewById(inflate, 2131297565);
                                                                                                if (findChildViewById3 != null) {
                                                                                                    ViewBinder bindTwoTextViews = ViewBinder.bindTwoTextViews(findChildViewById3);
                                                                                                    i = 2131297589;
                                                                                                    ViewPager2 viewPager2 = (ViewPager2) AppUtils.findChildViewById(inflate, 2131297589);
                                                                                                    if (viewPager2 != null) {
                                                                                                        // Reached only when every lookup returned a view;
                                                                                                        // any null falls through to the exception at the
                                                                                                        // end.
                                                                                                        this.binding = new StockPickerBinding((ConstraintLayout) inflate, button, bindMaterialCard, bind, textInputEditTextWMS, imageButton, imageButton2, imageButton3, frameLayout, progressBar, recyclerView, recyclerView2, switchMaterial, tabLayout, textView, textView2, textView3, textView4, bindTwoTextViews, viewPager2);
                                                                                                        // The presenter is created after the binding because
                                                                                                        // the setup below reaches the views through
                                                                                                        // presenter.view.
                                                                                                        FormPresenter newPresenter = new FormPresenter(this, new ActivityHost(19));
                                                                                                        this.presenter = newPresenter;
                                                                                                        // packingMode comes from the global AppState when
                                                                                                        // the dialog is created, not from the arguments, and
                                                                                                        // it decides which list and which card are shown
                                                                                                        // below.
                                                                                                        newPresenter.packingMode = AppState.getInstance().packingEnabled;
                                                                                                        StockPickerDialog stockPickerDialog = newPresenter.view;
                                                                                                        BaseBundle bundle2 = stockPickerDialog.getArguments();
                                                                                                        Objects.requireNonNull(bundle2);
                                                                                                        // Reads back the strings newInstance stored. A
                                                                                                        // missing ware leaves settings null, which the
                                                                                                        // branch below handles.
                                                                                                        newPresenter.settings = (WareInfo) androidx.activity.result.c.loadTypedValue(WareInfo.class, bundle2.getString("ware"));
                                                                                                        newPresenter.unitSystem = (Location) androidx.activity.result.c.loadTypedValue(Location.class, bundle2.getString("location"));
                                                                                                        // The booleans default to false if their keys are
                                                                                                        // absent; newInstance writes all three keys.
                                                                                                        newPresenter.manualShelfLife = bundle2.getBoolean("allowTypeShelfLifeChanges", false);
                                                                                                        newPresenter.forceEnabled = bundle2.getBoolean("setAnyway", false);
                                                                                                        newPresenter.skipValidation = bundle2.getBoolean("allowUnfilledWdParameters", false);
                                                                                                        // Without a ware this shows a toast, calls
                                                                                                        // dismiss() and sends no request.
                                                                                                        // List and card visibility keep their inflated
                                                                                                        // defaults, and the button listeners below are still
                                                                                                        // attached.
                                                                                                        if (newPresenter.settings == null) {
                                                                                                            stockPickerDialog.showToast(2131886316);
                                                                                                            stockPickerDialog.dismiss();
                                                                                                        } else {
                                                                                                            // Header: the ware description goes into the first
                                                                                                            // text view, and the second text view is hidden.
                                                                                                            String obj = newPresenter.settings.getDesc().toString();
                                                                                                            TextView textView5 = (TextView) ((ViewBinder) stockPickerDialog.binding.headerGroup).second;
                                                                                                            int i2 = 8;
                                                                                                            textView5.setVisibility(8);
                                                                                                            ((TextView) ((ViewBinder) stockPickerDialog.binding.headerGroup).first).setText(WareInfo.getDesc(obj));
                                                                                                            // Loading is switched on before the parameters
                                                                                                            // request is made.
                                                                                                            newPresenter.setLoading(true);
                                                                                                            String str = newPresenter.settings.WareUID;
                                                                                                            // ResultHandler code 24 handles a loaded response
                                                                                                            // and code 1 handles a failure. Both are built on
                                                                                                            // the presenter.
                                                                                                            ResultHandler onLoaded = new ResultHandler(newPresenter, 24);
                                                                                                            ResultHandler onFailed = new ResultHandler(newPresenter, 1);
                                                                                                            newPresenter.dataSource.getClass();
                                                                                                            // An empty or null WareUID fails at once through
                                                                                                            // onFailed with a fixed message, and no request is
                                                                                                            // sent.
                                                                                                            if (TextUtils.isEmpty(str)) {
                                                                                                                onFailed.show2("Invalid input parameters");
                                                                                                            } else {
                                                                                                                // enqueue returns without waiting, so the visibility
                                                                                                                // setup below runs before any response arrives.
                                                                                                                App.getApi().getWareParameters(new WareUidHolder(str)).enqueue(new CardBinding(onLoaded, 9, onFailed));
                                                                                                            }
                                                                                                            // Packing mode shows itemsList and the summary card
                                                                                                            // and hides barcodeList and the store card;
                                                                                                            // otherwise it is the reverse. 8 is View.GONE and 0
                                                                                                            // is View.VISIBLE.
                                                                                                            boolean z = newPresenter.packingMode;
                                                                                                            ((RecyclerView) stockPickerDialog.binding.barcodeList).setVisibility(z ? 8 : 0);
                                                                                                            ((MaterialCardView) ((WmsController) stockPickerDialog.binding.cardBlock).store).setVisibility(z ? 8 : 0);
                                                                                                            boolean z2 = newPresenter.packingMode;
                                                                                                            ((RecyclerView) stockPickerDialog.binding.itemsList).setVisibility(z2 ? 0 : 8);
                                                                                                            MaterialCardView materialCardView = (MaterialCardView) ((ViewBinder) stockPickerDialog.binding.summaryCard).second;
                                                                                                            if (z2) {
                                                                                                                i2 = 0;
                                                                                                            }
                                                                                                            materialCardView.setVisibility(i2);
                                                                                                            // Add and delete start disabled, and this code does
                                                                                                            // not enable them.
                                                                                                            stockPickerDialog.binding.addButton.setEnabled(false);
                                                                                                            stockPickerDialog.binding.deleteButton.setEnabled(false);
                                                                                                        }
                                                                                                        // The filter and all the click listeners below are
                                                                                                        // attached on both branches, including when the ware
                                                                                                        // is missing.
                                                                                                        this.binding.barcodeInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(5, 0)});
                                                                                                        ((Button) this.binding.cameraButton).setOnClickListener(new ActionClickListener(this, 0));
                                                                                                        this.binding.pickButton.setOnClickListener(new ActionClickListener(this, 1));
                                                                                                        this.binding.addButton.setOnClickListener(new ActionClickListener(this, 2));
                                                                                                        this.binding.deleteButton.setOnClickListener(new ActionClickListener(this, 3));
                                                                                                        ((TextView) this.binding.firstText).setOnClickListener(new ActionClickListener(this, 4));
                                                                                                        ((TextView) this.binding.secondText).setOnClickListener(new ActionClickListener(this, 5));
                                                                                                        this.binding.leftButton.setOnClickListener(new ActionClickListener(this, 6));
                                                                                                        this.binding.rightButton.setOnClickListener(new ActionClickListener(this, 7));
                                                                                                        FormPresenter formPresenter = this.presenter;
                                                                                                        Context context = this.activity;
                                                                                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, 0);
                                                                                                        alertDialogBuilder.setView(this.binding.root);
                                                                                                        // pickedListener reaches the presenter only through
                                                                                                        // DialogShowListener when the dialog is shown, while
                                                                                                        // readyListener is stored in presenter.operation
                                                                                                        // right away.
                                                                                                        OperationCallbacks onPickedListener = this.pickedListener;
                                                                                                        formPresenter.operation = this.readyListener;
                                                                                                        alertDialogBuilder.setTitle(2131886571);
                                                                                                        alertDialogBuilder.setCancelable(true);
                                                                                                        // The positive and negative buttons both use
                                                                                                        // DialogDismissListener with the same code.
                                                                                                        alertDialogBuilder.setPositiveButton(2131886769, new DialogDismissListener(6));
                                                                                                        alertDialogBuilder.setNegativeButton(2131886487, new DialogDismissListener(6));
                                                                                                        AlertDialog create = alertDialogBuilder.create();
                                                                                                        // The show listener gets the created AlertDialog,
                                                                                                        // the presenter and pickedListener. An AlertDialog's
                                                                                                        // buttons can only be fetched once it has been
                                                                                                        // shown.
                                                                                                        create.setOnShowListener(new DialogShowListener(formPresenter, create, onPickedListener, 3));
                                                                                                        return create;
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
        // getResourceName turns id i into a readable resource name for the message, so the failure
        // names the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public boolean isMainUnitChecked() {
        // Reports the current state of the switch; the pick branch passes it to the editor
        // dialogs.
        return this.binding.mainUnitSwitch.isChecked();
    }

    /**
     * Shows the progress layout for true and hides it (GONE) for false.
     */
    public void setProgressVisible(boolean z) {
        ((FrameLayout) this.binding.progressLayout).setVisibility(z ? 0 : 8);
    }

    /**
     * Empty or null messages are ignored, so callers can pass a missing message without checking
     * it first.
     */
    public void showMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        androidx.activity.result.c.showInfoDialog(str, this.activity);
    }

    public void showToast(int i) {
        // Duration 1 is Toast.LENGTH_LONG. The activity must not be null here, so this only works
        // between onAttach and onDestroyView.
        Toast.makeText(this.activity, i, 1).show();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The dialog is cancelable, so back or an outside tap ends up here and asks the presenter
        // to focus the invalid field.
        this.presenter.focusInvalidField();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 — Activity.RESULT_OK
        if (resultCode == -1) {
            FormPresenter formPresenter = this.presenter;
            // The pager's adapter must be a PhotoPagerAdapter, because its photos list is appended
            // to below.
            PhotoPagerAdapter adapter = (PhotoPagerAdapter) ((ViewPager2) this.binding.photoPager).getAdapter();
            // Only request 301, the capture started by ActionClickListener, is handled; any other
            // request code does nothing further.
            if (requestCode == 301) {
                Uri photoUri = formPresenter.photoUri;
                StockPickerDialog view = formPresenter.view;
                Context context = view.requireContext();
                Bitmap bitmap;
                decode: {
                    int orientation;
                    try {
                        // Loads the full image from the Uri the camera wrote to, then reopens the
                        // same Uri to read the EXIF orientation tag.
                        bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), photoUri);
                        InputStream stream = context.getContentResolver().openInputStream(photoUri);
                        // With no stream, orientation stays 0 and the rotation step is skipped. A
                        // missing or non-numeric tag gives 1, which maps to 0 degrees below.
                        if (stream == null) {
                            orientation = 0;
                        } else {
                            ExifInterface exifReader = new ExifInterface(stream);
                            String attribute = exifReader.getAttribute("Orientation");
                            if (attribute != null) {
                                try {
                                    orientation = Integer.parseInt(attribute);
                                } catch (NumberFormatException e) {
                                    orientation = 1;
                                }
                            } else {
                                orientation = 1;
                            }
                        }
                    } catch (IOException e) {
                        // Any IOException leaves bitmap null and jumps past the rotation, so the
                        // failure message below is shown.
                        e.printStackTrace();
                        bitmap = null;
                        break decode;
                    }
                    // Поворот снимка по EXIF-ориентации
                    if (orientation != 0) {
                        // EXIF values map to clockwise rotations: 6 gives 90, 3 gives 180, 8 gives
                        // 270 and any other value gives 0. For example, a 4000x3000 image tagged 6
                        // becomes 3000x4000.
                        int degrees = orientation == 6 ? 90 : orientation == 3 ? 180 : orientation == 8 ? 270 : 0;
                        Matrix matrix = new Matrix();
                        matrix.preRotate(degrees);
                        // Builds a new rotated bitmap from the whole source; the true argument
                        // turns on filtering while it is transformed.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                }
                if (bitmap == null) {
                    androidx.activity.result.c.showMessage(2131886312, view.activity);
                } else {
                    // The bitmap and its Uri are appended together, so each photo added here sits
                    // at the same index in both lists.
                    adapter.photos.add(bitmap);
                    adapter.notifyDataSetChanged();
                    formPresenter.photoUris.add(formPresenter.photoUri);
                    int lastIndex = adapter.photos.size() - 1;
                    ((ViewPager2) view.binding.photoPager).setCurrentItem(lastIndex);
                    // Shows the progress layout once the photo has been added.
                    view.setProgressVisible(true);
                }
            } else {
                formPresenter.getClass();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (AppCompatActivity) context;
    }
}
