/*
 * Settings screen that loads stored values into its views and wires buttons, switches and spinners
 * to listeners. It also offers a reset that clears preferences while keeping chosen values. Values
 * live in separate private SharedPreferences files: URL under saved_text_uri, then inventory
 * number, device number, license number and orientation. Language codes are kept in LANG and the
 * scanner icon flag in BARCODE_SCANNER. The preferences field is pointed at each file in turn, so
 * after onCreate it refers to ORIENTATION. onClearPreferencesClick captures the language indexes
 * and the performance flag before clearing and writes them back afterwards.
 */
package com.norlanix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.cargo.ui.CargoItemSelectedListener;
import app.dynamite.DialogUtils;
import app.ui2.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public SharedPreferences preferences;
    /**
     * Starts at DEFAULT_VALUE, which is 0.
     */
    public Integer selectedOrientation = DEFAULT_VALUE;
    public TextInputEditText phoneInput;
    /**
     * AppState singleton whose trimmed companyName is what a reset stores as the URL.
     */
    public AppState urlStore;
    public TextView inventoryNumberView;
    public TextView deviceNumberView;
    public TextView licenseNumberView;
    public Spinner languageSpinner;
    public Spinner messageLanguageSpinner;

    @Override
    public final void onCreate(Bundle bundle) {
        // Initialize UI and attach event listeners

        super.onCreate(bundle);
        // The layout must be set before any findViewById call, or the lookups find no views.
        setContentView(2131492951);

        urlStore = AppState.getInstance();

        phoneInput = findViewById(2131296647);

        Button btnLangChange = findViewById(2131296452);
        Button btnClearData = findViewById(2131296456);
        Button saveMobileBtn = findViewById(2131296457);

        inventoryNumberView = findViewById(2131296686);
        deviceNumberView = findViewById(2131296674);

        // Device info 
        TextView imeiTextView = findViewById(2131297381);
        TextView serialNumberTextView = findViewById(2131297404);
        TextView modelNumberTextView = findViewById(2131297390);
        licenseNumberView = findViewById(2131296689);


        // Load stored settings
        this.preferences = getSharedPreferences("URL", Context.MODE_PRIVATE);
        // An unset URL shows as an empty field.
        Object storedUrl = this.preferences.getString("saved_text_uri", "");
        this.phoneInput.setText((CharSequence) storedUrl);
        // Each number file is read with the same key that onClearPreferencesClick writes, so these
        // values survive a reset.
        this.preferences = getSharedPreferences("INVENTORY_NUMBER", Context.MODE_PRIVATE);
        this.inventoryNumberView.setText(this.preferences.getString("", ""));
        this.preferences = getSharedPreferences("DEVICE_NUMBER", Context.MODE_PRIVATE);
        this.deviceNumberView.setText(this.preferences.getString("", ""));
        this.preferences = getSharedPreferences("LICENSE_NUMBER", Context.MODE_PRIVATE);
        this.licenseNumberView.setText(this.preferences.getString("", ""));

        Button btnClearJson = findViewById(2131296387);
        SwitchCompat switchCompat = findViewById(2131297274);
        App appInstance = App.instance;
        // btnClearJson starts enabled only when collectPerfData is true, and the switch mirrors
        // the same flag.
        boolean isCollectEnabled = appInstance.collectPerfData;
        btnClearJson.setEnabled(isCollectEnabled);
        switchCompat.setChecked(isCollectEnabled);
        // Toggle performance data collection
        switchCompat.setOnCheckedChangeListener(new ButtonToggleListener(btnClearJson, appInstance));
        btnClearJson.setOnClickListener(new ActionClickListener(this, 2, appInstance));

        // Barcode scanner settings
        SwitchCompat showIconSwitch = findViewById(2131297266);
        // Read from the application-wide BARCODE_SCANNER file, defaulting to false when the key is
        // absent.
        boolean showIcon = App.instance.getSharedPreferences("BARCODE_SCANNER", Context.MODE_PRIVATE)
                .getBoolean("BARCODE_SCANNER_SHOW_ICON", false);
        showIconSwitch.setChecked(showIcon);
        showIconSwitch.setOnCheckedChangeListener(new BarcodeIconToggleListener());

        // Show device info
        Intent intent = getIntent();
        // Device details come from the launching Intent. A missing extra passes null into the
        // format.
        String imei = intent.getStringExtra("IMEINumber");
        String serial = intent.getStringExtra("SerialNumber");
        String model = intent.getStringExtra("Model");
        imeiTextView.setText(getString(2131886271, imei));
        serialNumberTextView.setText(getString(2131886272, serial));
        modelNumberTextView.setText(getString(2131886273, model));
        btnClearData.setOnClickListener(new SettingsClickListener(this, 0));
        btnLangChange.setOnClickListener(new SettingsClickListener(this, 1));
        // ActionClickListener kind 3 also receives the save button itself.
        saveMobileBtn.setOnClickListener(new ActionClickListener(this, 3, saveMobileBtn));


        // Language selection spinner
        int lang = DialogUtils.getLanguageIndex(this, android.support.v4.media.session.a_2.B(this));
        languageSpinner = findViewById(2131297230);
        ArrayAdapter languageAdapter = ArrayAdapter.createFromResource(
                this,
                2130903042,
                android.R.layout.simple_spinner_item);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setSelection(lang);
        // The listener gets the starting index and kind 0, while the message spinner below uses
        // kind 1 with its own index.
        languageSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, lang, 0));

        // Message language spinner
        int msg_lang = DialogUtils.getLanguageIndex(this, android.support.v4.media.session.a_2.C(this));
        messageLanguageSpinner = findViewById(2131297231);
        ArrayAdapter messageLanguageAdapter = ArrayAdapter.createFromResource(this,
                2130903042, android.R.layout.simple_spinner_item);
        messageLanguageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        messageLanguageSpinner.setAdapter(messageLanguageAdapter);
        messageLanguageSpinner.setSelection(msg_lang);
        messageLanguageSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, msg_lang, 1));

        // Orientation spinner
        this.preferences = getSharedPreferences("ORIENTATION", Context.MODE_PRIVATE);
        // Stored orientation index, read with DEFAULT_VALUE (0) when nothing is saved.
        int orientationDefault = this.preferences.getInt("", DEFAULT_VALUE);
        Spinner orientationSpinner = findViewById(2131297232);
        String[] orientationOptions = getResources().getStringArray(2130903044);
        ArrayAdapter orientationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, orientationOptions);
        orientationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orientationSpinner.setAdapter(orientationAdapter);
        orientationSpinner.setSelection(orientationDefault);
        // CargoItemSelectedListener kind 7 handles orientation changes. The label's
        // ViewClickDispatcher kind 17 is bound to the spinner.
        orientationSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(7, this));
        ((TextView) findViewById(2131297446)).setOnClickListener(new ViewClickDispatcher(17, (View)
                orientationSpinner));

    }

    public void onClearPreferencesClick(View view) {
        // The pressed view is disabled first, so it cannot be pressed again while this screen
        // stays open.
        view.setEnabled(false);
        // Captured before any clearing so the choices made on this screen can be written back
        // afterwards.
        int selectedLayoutIndexMain = DialogUtils.getLanguageIndex(this, android.support.v4.media.session.a_2.B(this));
        int selectedLayoutIndexWMS = DialogUtils.getLanguageIndex(this, android.support.v4.media.session.a_2.C(this));
        boolean collectPerfData = App.instance.collectPerfData;
        // The default preferences and ALREADY_OPENED files are emptied completely. The named files
        // below are overwritten, not cleared.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().apply();
        getApplicationContext().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE).edit().clear().apply();
        // The URL is rewritten from urlStore.companyName, trimmed, not from the phoneInput field.
        getSharedPreferences("URL", Context.MODE_PRIVATE).edit().putString("saved_text_uri", urlStore.companyName.trim()).apply();
        getSharedPreferences("INVENTORY_NUMBER", Context.MODE_PRIVATE).edit().putString("", inventoryNumberView.getText().toString()).apply();
        getSharedPreferences("DEVICE_NUMBER", Context.MODE_PRIVATE).edit().putString("", deviceNumberView.getText().toString()).apply();
        getSharedPreferences("LICENSE_NUMBER", Context.MODE_PRIVATE).edit().putString("", licenseNumberView.getText().toString()).apply();

        Context context = view.getContext();
        // Both languages take their code from the same array resource, so index 2 stores the third
        // code. Each index must lie within that array or the lookup throws.
        String[] locale1 = context.getResources().getStringArray(2130903043); // language code array
        String code = locale1[selectedLayoutIndexMain];
        context.getSharedPreferences("LANG", Context.MODE_PRIVATE).edit().putString("saved_lang", code).apply(); // save language code

        Context context_WMS = getApplicationContext();
        String[] locale2 = context_WMS.getResources().getStringArray(2130903043); // language code array
        String code_WMS = locale2[selectedLayoutIndexWMS];
        context_WMS.getSharedPreferences("LANG", Context.MODE_PRIVATE).edit().putString("saved_msg_lang", code_WMS).apply(); // save language code


        // Restores the performance flag captured before clearing.
        App.instance.setCollectPerfData(collectPerfData);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, 2131886332, 1).show();
    }


    public void onTextViewLangClick(View view) {
        // Lets a tap on the label open the language list.
        languageSpinner.performClick();
    }

    public void onTextViewMsgLangClick(View view) {
        messageLanguageSpinner.performClick();
    }
}
