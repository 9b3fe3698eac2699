/*
 * Login screen. onResume first obtains the phone-state permission, and below Android Q the storage
 * permission too, then reads the saved server address and starts an asynchronous server check
 * handled by MainActivityCallback. checkLicense sends device identifiers to GetLicenseData and
 * accepts the reply when one of two SHA-256 key checks passes. updateAuthOptionView then shows
 * either the barcode field or the user list with a password, as the server's auth option says.
 * authorize sends the credentials, copies the returned server settings into the shared AppState,
 * remembers the user, and opens the operation menu, first asking for a warehouse when the server
 * lists several.
 */
package com.norlanix;

import app.navigation.AppUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.core.content.ContextCompat;
import app.databinding.CargoItemBinding;
import app.gs1.SingleChoiceDialog;
import app.net.ListenerDispatcher;
import app.util.StringUtils;
import app.ui2.BaseActivity;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import java.util.Arrays;
import java.util.List;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Экран авторизации в приложении
 */
public class MainActivity extends BaseActivity {

  public static final int DEFAULT_POSITION = 0;
  public static final int DEFAULT_MODE = 0;
  public String deviceImei = "";
  public CargoItemBinding binding;
  public long lastBackPressTime; // Время последнего нажатия кнопки "Назад"
  public ActivityResultLauncher permissionLauncher;
  public String serialNumber = "";
  /**
   * Filled from the GetUserList reply in initUserSelection; it stays null until a reply with a
   * value arrives.
   */
  public UserInfo[] userList;
  /**
   * Set in updateAuthOptionView and read by initUserSelection to choose between barcode and
   * user/password input.
   */
  public LoginMode authOption;
  /**
   * The shared AppState instance, taken in onCreate; onResume, checkLicense and authorize all
   * write into it.
   */
  public AppState appSettings;
  /**
   * Sent to GetLicenseData inside DeviceInfo; this class only ever gives it the empty initial
   * value.
   */
  public String licenseInput = "";
  /**
   * Uid of the chosen user; authorize stores it as SAVED_USER after a successful login, and it is
   * reset to empty when no saved user is found.
   */
  public String userUid;

  /**
   * In barcode mode this only clears and focuses the barcode field. Otherwise it clears the
   * password, loads the user list from the server into the dropdown, and preselects the user saved
   * by the last successful login.
   */
  public final void initUserSelection() {
    if (this.authOption == LoginMode.BARCODE) {
      ((TextInputEditText) binding.barcodeField).setText("");
      ((TextInputEditText) binding.barcodeField).requestFocus();
    } else {
      ((TextInputEditText) binding.passwordField).setText("");
      // When the reply or its value is null, the earlier userList and the dropdown adapter are
      // left as they were.
      ArrayValueHolder2 response = (ArrayValueHolder2) androidx.activity.result.c.fetchOrShowError("GetUserList", "", ArrayValueHolder2.class, true, this);
      if (response != null && response.value != null) {
        this.userList = response.value;
        ((MaterialAutoCompleteTextView) binding.userDropdown).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, this.userList));
        ((MaterialAutoCompleteTextView) binding.userDropdown).setOnItemClickListener(new ItemClickListener(this, 2));
      }
      // Reads the uid that authorize writes under SAVED_USER in the "AUTH" preferences.
      String savedUserUid = getSharedPreferences("AUTH", Context.MODE_PRIVATE).getString("SAVED_USER", "");
      UserInfo item = null;
      if (!TextUtils.isEmpty(savedUserUid) && this.userList != null) {
        // Takes the first user accepted by the predicate built from the saved uid; with no list or
        // no saved uid, item stays null and the else branch runs.
        item = (UserInfo) Arrays.stream(this.userList).filter(new StringPredicate(savedUserUid, 2)).findFirst().orElse(null);
      }
      // With a saved user found, focus moves straight to the password field, since the user is
      // already filled in.
      if (item != null) {
        this.userUid = item.getUserUID();
        ((MaterialAutoCompleteTextView) binding.userDropdown).setText(item.getUserName(), false);
        ((TextInputEditText) binding.passwordField).requestFocus();
      } else {
        // Reset so no previous selection remains when no saved user matches.
        this.userUid = "";
        ((MaterialAutoCompleteTextView) binding.userDropdown).setText("");
        ((MaterialAutoCompleteTextView) binding.userDropdown).requestFocus();
      }
    }
  }

  /**
   * Calls AuthorizeOnBarcode or AuthorizeUser; the barcode field is cleared before the call either
   * way. A reply whose session exists and whose error is empty leads either to the nomember
   * dialog, when AccessCode is empty, or to a full login.
   */
  public final void authorize(LoginRequest request, boolean barcode) {
    String method = "AuthorizeUser";
    if (barcode) {
      method = "AuthorizeOnBarcode";

      ((TextInputEditText) binding.barcodeField).setText("");
    }
    new ResultWrapper();
    ResultWrapper response = (ResultWrapper) ApiClient.callServer(method, request, ResultWrapper.class, true, this);
    // A null reply ends the attempt and leaves the stored settings untouched.
    if (response == null) {
      return;
    }

    SessionInfo sessionInfo = response.getValue();
    // With a null session or a non-empty error, nothing further happens here.
    if (sessionInfo != null && response.error.isEmpty()) {
      if (TextUtils.isEmpty(sessionInfo.AccessCode)) {
        androidx.activity.result.c.showInfoDialog(getString(R.string.nomember, new Object[0]), this);
      } else {
        // AccessCode becomes userName in the shared state; onBackPressed sets it back to null when
        // the app is left.
        this.appSettings.userName = sessionInfo.AccessCode;
        this.appSettings.flagFirst = sessionInfo.ServerSettings.UseTemporaryBC;
        this.appSettings.flagSecond = sessionInfo.ServerSettings.addInventory;
        this.appSettings.useItemStatus = sessionInfo.ServerSettings.useItemStatus;
        this.appSettings.oversizeEnabled = sessionInfo.ServerSettings.UseBlockOversize;
        this.appSettings.pendingFlag = sessionInfo.ServerSettings.allowAddWork;
        this.appSettings.code = sessionInfo.ServerSettings.cellZ;
        this.appSettings.menuFlag = sessionInfo.ServerSettings.allowCollaboration;
        this.appSettings.useChoiseMech = sessionInfo.ServerSettings.UseChoiseMech;
        this.appSettings.packingEnabled = sessionInfo.ServerSettings.useItemPackings;
        this.appSettings.settings = sessionInfo.ServerSettings;
        this.appSettings.user = new UserInfo(sessionInfo.getUserUID(), sessionInfo.getUserName(), "");
        this.appSettings.simpleMode = sessionInfo.ServerSettings.useIssuanceOfTasks;
        this.appSettings.callViaServer = sessionInfo.ServerSettings.useSIPCallPhone;
        this.appSettings.autoOpenMovingContainer = sessionInfo.ServerSettings.autoOpenMovingConteiner;
        this.appSettings.barcodeContainsSpaces = sessionInfo.ServerSettings.barcodeContainsSpaces;
        this.appSettings.label = sessionInfo.ServerSettings.serialNumberForSkipInput;
        this.appSettings.useMinStoreUnit = sessionInfo.ServerSettings.substituteMinCoeffUnitStore;
        this.appSettings.loaded = sessionInfo.ServerSettings.disableOversizedInventoryTaking;
        // The user is remembered only after a successful login, so the next initUserSelection
        // preselects this user.
        getSharedPreferences("AUTH", Context.MODE_PRIVATE).edit().putString("SAVED_USER", this.userUid).apply();

        // Every login wipes all entries in the "works" preferences.
        getSharedPreferences("works", Context.MODE_PRIVATE).edit().clear().apply();

        // With more than one warehouse, a dialog preselecting the first one opens, and
        // MainActivityCallback case 5 receives the pick instead of the menu starting here. With a
        // null array or a single warehouse, the menu opens at once.
        if (sessionInfo.warehouses != null && sessionInfo.warehouses.length > 1) {
          List<NamedItem> warehouses = Arrays.asList(sessionInfo.warehouses);
          SingleChoiceDialog.showSingleChoice(getString(R.string.warehousechion), warehouses, sessionInfo.warehouses[0], new MainActivityCallback(this, 5), null, this);
          return;
        }
        startActivity(new Intent(this, MainOperationChoosingActivity.class));
      }
    }
  }

  /**
   * Without a valid license, the login button and all inputs are hidden. With one, the server's
   * auth option is fetched; a null reply falls back to LOGINPASSWORD, and a value that names no
   * LoginMode constant makes valueOf throw IllegalArgumentException.
   */
  public final void updateAuthOptionView(boolean isLicenseValid) {
    if (isLicenseValid) {
      ((Button) binding.loginButton).setVisibility(View.VISIBLE);
      StringValueItem authOptionResponse = (StringValueItem) androidx.activity.result.c.fetchOrShowError("GetUserAuthOption", new EmptyPlaceholder(), StringValueItem.class, true, this);
      this.authOption = authOptionResponse == null ? LoginMode.LOGINPASSWORD : LoginMode.valueOf(authOptionResponse.getValue());
      // Barcode mode shows only the barcode input; every other mode shows the user dropdown and
      // the password input.
      if (this.authOption == LoginMode.BARCODE) {
        ((MaterialAutoCompleteTextView) binding.userDropdown).setVisibility(View.GONE);
        ((TextInputLayout) binding.loginLayout).setVisibility(View.GONE);
        ((TextInputEditText) binding.passwordField).setVisibility(View.GONE);
        ((TextInputLayout) binding.passwordLayout).setVisibility(View.GONE);
        ((TextInputEditText) binding.barcodeField).setVisibility(View.VISIBLE);
        ((TextInputLayout) binding.barcodeLayout).setVisibility(View.VISIBLE);
      } else {
        ((MaterialAutoCompleteTextView) binding.userDropdown).setVisibility(View.VISIBLE);
        ((TextInputLayout) binding.loginLayout).setVisibility(View.VISIBLE);
        ((TextInputEditText) binding.passwordField).setVisibility(View.VISIBLE);
        ((TextInputLayout) binding.passwordLayout).setVisibility(View.VISIBLE);
        ((TextInputEditText) binding.barcodeField).setVisibility(View.GONE);
        ((TextInputLayout) binding.barcodeLayout).setVisibility(View.GONE);
      }
    } else {
      ((Button) binding.loginButton).setVisibility(View.GONE);
      ((TextInputEditText) binding.passwordField).setVisibility(View.GONE);
      ((TextInputEditText) binding.barcodeField).setVisibility(View.GONE);
      ((MaterialAutoCompleteTextView) binding.userDropdown).setVisibility(View.GONE);
      ((TextInputLayout) binding.loginLayout).setVisibility(View.GONE);
      ((TextInputLayout) binding.passwordLayout).setVisibility(View.GONE);
      ((TextInputLayout) binding.barcodeLayout).setVisibility(View.GONE);
    }
  }

  /**
   * Переопределение нажатия кнопки "Назад". При двойном нажатии - закрытие приложения.
   */
  @Override
  public final void onBackPressed() {
    // A second press within 2000 ms of the previous one clears the shared userName and leaves
    // normally. For example, presses at 10000 and 11500 exit, because 12000 > 11500, but presses
    // at 10000 and 12500 only show the toast.
    if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
      AppState.getInstance().userName = null;
      super.onBackPressed();
    } else {
      showFormattedToast(R.string.taptwice);
    }
    // Updated on every press, including the one that exits, so each press opens a fresh two-second
    // window.
    lastBackPressTime = System.currentTimeMillis();
  }

  @Override
  public final void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    // Each required child view is checked in turn, and missingId always holds the ID being
    // checked, so breaking out of the labelled block reports exactly the first view not found.
    View view = getLayoutInflater().inflate(2131492929, null, false);
    int missingId;
    // the first required view that is not found is reported below
    missing:
    {
      missingId = 2131296389;
      Button loginButton = (Button) AppUtils.findChildViewById(view, 2131296389);
      if (loginButton == null) {
        break missing;
      }
      missingId = 2131296725;
      TextInputEditText barcodeField = (TextInputEditText) AppUtils.findChildViewById(view, 2131296725);
      if (barcodeField == null) {
        break missing;
      }
      missingId = 2131296751;
      TextInputEditText passwordField = (TextInputEditText) AppUtils.findChildViewById(view, 2131296751);
      if (passwordField == null) {
        break missing;
      }
      missingId = 2131296843;
      if ((Guideline) AppUtils.findChildViewById(view, 2131296843) == null) {
        break missing;
      }
      missingId = 2131296844;
      if ((Guideline) AppUtils.findChildViewById(view, 2131296844) == null) {
        break missing;
      }
      missingId = 2131296845;
      if ((Guideline) AppUtils.findChildViewById(view, 2131296845) == null) {
        break missing;
      }
      missingId = 2131296846;
      if ((Guideline) AppUtils.findChildViewById(view, 2131296846) == null) {
        break missing;
      }
      missingId = 2131296869;
      ImageButton scanButton = (ImageButton) AppUtils.findChildViewById(view, 2131296869);
      if (scanButton == null) {
        break missing;
      }
      missingId = 2131296912;
      TextInputLayout barcodeLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296912);
      if (barcodeLayout == null) {
        break missing;
      }
      missingId = 2131296917;
      TextInputLayout passwordLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296917);
      if (passwordLayout == null) {
        break missing;
      }
      missingId = 2131296923;
      TextInputLayout loginLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296923);
      if (loginLayout == null) {
        break missing;
      }
      // optional views, not checked
      AppUtils.findChildViewById(view, 2131296933);
      // This result and the one before it are ignored; these two views are looked up but not
      // required.
      AppUtils.findChildViewById(view, 2131296946);
      missingId = 2131296953;
      if ((LinearLayout) AppUtils.findChildViewById(view, 2131296953) == null) {
        break missing;
      }
      missingId = 2131296954;
      if ((LinearLayout) AppUtils.findChildViewById(view, 2131296954) == null) {
        break missing;
      }
      missingId = 2131296955;
      if ((LinearLayout) AppUtils.findChildViewById(view, 2131296955) == null) {
        break missing;
      }
      missingId = 2131296956;
      if ((LinearLayout) AppUtils.findChildViewById(view, 2131296956) == null) {
        break missing;
      }
      missingId = 2131297239;
      MaterialAutoCompleteTextView userDropdown = (MaterialAutoCompleteTextView) AppUtils.findChildViewById(view, 2131297239);
      if (userDropdown == null) {
        break missing;
      }
      missingId = 2131297564;
      TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131297564);
      if (titleView == null) {
        break missing;
      }
      // Reached only when every required view was found; the inflated root is the ConstraintLayout
      // that the binding wraps.
      ConstraintLayout root = (ConstraintLayout) view;
      binding = new CargoItemBinding(root, loginButton, barcodeField, passwordField, scanButton, barcodeLayout, passwordLayout, loginLayout, userDropdown, titleView);
      setContentView(root);

      // Must be set here, before onResume writes companyName into it.
      appSettings = AppState.getInstance();

      permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ListenerDispatcher(13));
      ((Button) binding.loginButton).setOnClickListener(new MainActivityClickListener(this, 0));
      ((ImageButton) binding.scanButton).setOnClickListener(new MainActivityClickListener(this, 1));
      ((TextInputEditText) binding.barcodeField).setOnKeyListener(new InputKeyListener(this, 0));
      ((TextInputEditText) binding.passwordField).setOnKeyListener(new InputKeyListener(this, 1));
      // The title shows the app's version name.
      binding.titleView.setText(getString(R.string.id_main_title, App.instance.versionName));
      return;
    }
    // Only reached through break missing, with missingId naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Without phone-state permission, it requests it and returns, so nothing below runs on this
    // resume until the permission is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      this.permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
      return;
    }
    // Storage permission is requested only below Android Q (API 29).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      this.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      return;
    }
    // The server address saved under "URL"; when it is empty, the login controls are hidden and
    // urlnotfound is shown instead of contacting the server.
    String savedIp = getSharedPreferences("URL", Context.MODE_PRIVATE).getString("saved_text_uri", "");

    this.appSettings.companyName = savedIp != null ? savedIp : "";
    if (TextUtils.isEmpty(savedIp)) {
      updateAuthOptionView(false);
      showFormattedMessage(R.string.urlnotfound);
      return;
    }
    // Asynchronous check; MainActivityCallback cases 3 and 4, wrapped in CardBinding, handle the
    // outcome.
    App.getApiService().check(new EmptyPlaceholder()).enqueue(new CardBinding(new MainActivityCallback(this, 3), 9, new MainActivityCallback(this, 4)));
  }

  /**
   * Reads three values stored under the key "" in three separate preference files, copies them
   * into appSettings, and sends them with the IMEI, serial number and licenseInput to
   * GetLicenseData.
   */
  public final void checkLicense() {
    String savedInventoryNumber = getSharedPreferences("INVENTORY_NUMBER", Context.MODE_PRIVATE).getString("", "");
    this.appSettings.counterpartyUid = savedInventoryNumber;

    String typeNumber = getSharedPreferences("DEVICE_NUMBER", Context.MODE_PRIVATE).getString("", "");
    this.appSettings.workType = typeNumber;

    String licenseMode = getSharedPreferences("LICENSE_NUMBER", Context.MODE_PRIVATE).getString("", "");
    this.appSettings.pathCode = licenseMode;

    DeviceInfo request = new DeviceInfo(this.deviceImei, this.serialNumber, this.licenseInput, savedInventoryNumber, typeNumber, licenseMode);
    new LicenseResponse();
    LicenseResponse resultResp = (LicenseResponse) androidx.activity.result.c.fetchOrShowError("GetLicenseData", request, LicenseResponse.class, true, this);
    boolean licenseValid = false;
    if (resultResp != null) {
      // First key: built by StringUtils.buildKey from "Make", the IMEI and "IT", with
      // ContractNumber and "Easy" appended, then hashed with sha256Hex.
      String serverLicenseKeyCheck = androidx.activity.result.c.sha256Hex(StringUtils.buildKey("Make", this.deviceImei, "IT").append(resultResp.value.ContractNumber).append("Easy").toString());
      // Second key: the trimmed license mode and trimmed connection string placed between "Make"
      // and "IT", followed by ContractNumber and "Easy", then hashed.
      String offlineKeyCheck = androidx.activity.result.c.sha256Hex("Make" + licenseMode.trim() + resultResp.value.ConnectionStringDB.trim() + "IT" + resultResp.value.ContractNumber + "Easy");
      // Valid when the first key equals LicenseKey, or when the second equals
      // LicenseKeyLicenseNumber and either the IMEI or the serial number matches this device. For
      // example, a differing IMEI with a matching serial still passes the second check.
      licenseValid = serverLicenseKeyCheck.equals(resultResp.value.LicenseKey) || (offlineKeyCheck.equals(resultResp.value.LicenseKeyLicenseNumber) && (resultResp.value.IMEI.equals(this.deviceImei) || resultResp.value.SerialNumber.equals(this.serialNumber)));
    }
    // License mode "ZSU" continues even when no key matched or no reply came.
    if (!licenseValid && !licenseMode.equals("ZSU")) {
      updateAuthOptionView(false);
      showFormattedMessage(R.string.licensenotcorrect);
      return;
    }
    // When the debuggable bit of the application flags is set, the auto-update check is skipped
    // and the login controls are shown directly.
    boolean debuggable = (getApplicationInfo().flags & 2) != 0;
    if (debuggable) {
      updateAuthOptionView(true);
      initUserSelection();
      android.support.v4.media.session.a_2.I(this);
      return;
    }
    // Otherwise, the app version is checked on the server, and MainActivityCallback cases 1 and 2
    // handle the result.
    App.getApiService().checkAutoUpdate(new VersionInfo(App.instance.versionName)).enqueue(new CardBinding(new MainActivityCallback(this, 1), 9, new MainActivityCallback(this, 2)));
  }
}
