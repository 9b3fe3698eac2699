/*
 * One callback object serves several asynchronous flows of MainActivity, with mode choosing the
 * branch in show2 and onResult. accept2 switches the warehouse on the server and opens the
 * operation-choosing screen. When onResult's default branch cannot read hardware identifiers, it
 * builds a second instance with mode 0 and hands it to the shared DeviceIdProvider; the generated
 * id then reaches handle, which fills the missing ids and posts an ActionRunnable to the UI
 * thread.
 */
package com.norlanix;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import app.deviceid.DeviceIdOptions;
import app.deviceid.DeviceIdProvider;
import app.deviceid.DeviceIdResult;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.functions.ValueHandler;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.navigation.AppUtils;
import app.tasks.DispatchTask;
import app.tasks2.ViewBinder;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.concurrent.ExecutorService;

public final class MainActivityCallback implements ValueHandler, ResultCallback, MessageSink, ObjectConsumer {

    /**
     * show2 treats 2 specially and onResult treats 1 specially; every other value takes their
     * default branches, and accept2 and handle ignore it.
     */
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Every mode turns the auth option view off and toasts str; modes other than 2 also show the
     * KeyInfo string.
     */
    @Override
    public void show2(String str) {

        switch (this.mode) {
            case 2:
                activity.updateAuthOptionView(false);
                activity.showToast(str);
                break;
            default:
                activity.updateAuthOptionView(false);
                activity.showToast(str);
                activity.showFormattedMessage(R.string.KeyInfo);

        }
    }

    /**
     * Receives the chosen warehouse item: ChangeWarehouse is called with its UID first, then the
     * item is stored as appSettings.settingsHolder and MainOperationChoosingActivity is started.
     */
    @Override
    public void accept2(Object obj) {
        NamedItem namedItem = (NamedItem) obj;
        MainActivity mainActivity = this.activity;
        WarehouseRequest warehouseRequest = new WarehouseRequest(namedItem.getUID());
        new FalseResult();
        ApiClient.callServer("ChangeWarehouse", warehouseRequest, FalseResult.class, true, mainActivity);
        Intent intent = new Intent(mainActivity, MainOperationChoosingActivity.class);
        mainActivity.appSettings.settingsHolder = namedItem;
        mainActivity.startActivity(intent);
    }

    /**
     * The generated id fills deviceImei and serialNumber only where they are still empty, so ids
     * already read from the hardware are kept; always returns null.
     */
    @Override
    public Object handle(Object obj) {
        DeviceIdResult keys = (DeviceIdResult) obj;
        MainActivity mainActivity = this.activity;
        String str = keys.id;
        if (TextUtils.isEmpty(mainActivity.deviceImei)) {
            mainActivity.deviceImei = str;
        }
        if (TextUtils.isEmpty(mainActivity.serialNumber)) {
            mainActivity.serialNumber = str;
        }
        // Posted only after both ids are set, so the runnable sees them.
        mainActivity.runOnUiThread(new ActionRunnable(mainActivity, 0));
        return null;
    }

    /**
     * Mode 1: a present true value turns the auth option view off and asks for install permission;
     * a present false turns it on and starts user selection; an absent value shows its message in
     * an info dialog.
     */
    @Override
    public void onResult(ActionResult actionResult) {

        switch (mode) {
            case 1: {
                MainActivity mainActivity = this.activity;
                if (actionResult.value.isPresent()) {
                    if (((Boolean) actionResult.getValue()).booleanValue()) {
                        mainActivity.updateAuthOptionView(false);
                        AppUtils.ensureInstallPermission(mainActivity, null);

                    } else {
                        mainActivity.updateAuthOptionView(true);
                        mainActivity.initUserSelection();
                        android.support.v4.media.session.a_2.I(mainActivity);

                    }

                } else {
                    mainActivity.updateAuthOptionView(false);
                    androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), mainActivity);
                }

                break;
            }

            default: {
                MainActivity mainActivity = this.activity;
                if (actionResult.value.isPresent()) {
                    // Identity is read only when READ_PHONE_STATE is granted; without it the
                    // success branch does nothing further.
                    if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_PHONE_STATE") == 0) {
                        TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService("phone");
                        int i3 = Build.VERSION.SDK_INT;
                        mainActivity.licenseInput = Build.MODEL;
                        mainActivity.appSettings.containerUid = mainActivity.licenseInput;
                        // By SDK level: 29 and above gets empty ids, 26 to 28 uses getImei and
                        // Build.getSerial, older levels use getDeviceId and Build.SERIAL. On SDK
                        // 30 both ids are empty, so the provider fallback below runs.
                        if (i3 >= 29) {
                            mainActivity.deviceImei = "";
                            mainActivity.serialNumber = "";
                        } else if (i3 >= 26) {
                            mainActivity.deviceImei = telephonyManager.getImei();
                            mainActivity.serialNumber = Build.getSerial();
                        } else {
                            mainActivity.deviceImei = telephonyManager.getDeviceId();
                            mainActivity.serialNumber = Build.SERIAL;
                        }

                        // cellUid takes the IMEI as read here, before any id from the provider is
                        // filled in.
                        mainActivity.appSettings.cellUid = mainActivity.deviceImei;
                        // checkLicense runs at once only when both ids were read from the
                        // hardware.
                        if (TextUtils.isEmpty(mainActivity.deviceImei) || TextUtils.isEmpty(mainActivity.serialNumber)) {

                            Context applicationContext = mainActivity.getApplicationContext();

                            DeviceIdOptions options = new DeviceIdOptions();

                            // A provider built with different options is discarded so that one is
                            // created with these options.
                            if (!Intrinsics.areEqual(DeviceIdProvider.options, options)) {
                                DeviceIdProvider.instance = null;
                            }
                            // Lazily create the shared provider instance
                            if (DeviceIdProvider.instance == null) {
                                // The second null test inside the lock stops two threads that both
                                // passed the first test from each creating a provider.
                                synchronized (DeviceIdProvider.class) {
                                    if (DeviceIdProvider.instance == null) {
                                        DeviceIdProvider.instance = DeviceIdProvider.create(applicationContext, options);
                                    }
                                }
                            }

                            ViewBinder share = DeviceIdProvider.instance;
                            MainActivityCallback share2 = new MainActivityCallback(mainActivity, 0);
                            // If first already holds a DeviceIdResult it is handled on this
                            // thread; otherwise a DispatchTask carrying share2 is run on the
                            // executor held in second.
                            DeviceIdResult keys = (DeviceIdResult) share.first;
                            if (keys == null) {
                                DispatchTask task = new DispatchTask(share, 12, share2);
                                ((ExecutorService) share.second).execute(task);
                            } else {
                                share2.handle(keys);
                            }
                        } else {
                            mainActivity.checkLicense();
                        }
                    }
                } else {
                    mainActivity.updateAuthOptionView(false);
                    mainActivity.showToast(actionResult.getMessage());
                    mainActivity.showFormattedMessage(R.string.KeyInfo);
                }
            }
        }
    }


}
