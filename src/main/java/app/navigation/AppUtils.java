/*
 * Static helpers, mostly for opening operation screens from an OperationInfo, plus resource, font,
 * locale, easing, tracing and coroutine utilities, with abstract members left to subclasses.
 * openOperation is the main entry point. It picks a screen from the operation code string and then
 * does one of three things: builds the Intent itself, hands off to a start helper or
 * dispatchOperationScreen, or, for paused operations, sends a DocumentRequest2 through
 * ServerApi.submitOperation with a resume action. resetBlockedTasks resets tasks on the server and
 * then reenters openOperation. saveAppLocales and readAppLocales share one private XML record
 * file, and an empty value deletes it. Static fields hold the last FragmentManager given to
 * openOperation, the reflective handles that isTraceEnabled caches, and the flag that
 * setLayoutSuppressed clears after its first failure.
 */
package app.navigation;

import androidx.core.util.Preconditions;
import androidx.core.graphics.PathParser;
import androidx.core.math.MathUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import com.norlanix.CardBinding;

import app.net.ListenerDispatcher;

import androidx.core.provider.FontRequest;
import support.InterceptableContinuation;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.dialogs.ServerApi;
import channels.ChannelHelper;
import app.dynamite.DialogUtils;
import app.dynamite.ModuleLoader;
import app.gs1.ActionResult;
import app.tasks2.ViewBinder;

import androidx.room.RoomOpenHelper;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.CreateCargoSpace;
import com.norlanix.TaskData;
import com.norlanix.WareInfo;
import com.norlanix.DeferredPostTask;
import com.norlanix.RemainsType;
import com.norlanix.Inventory;
import com.norlanix.MainActivity;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.OperationContainerBasicControl;
import com.norlanix.OperationContainerMoving;
import com.norlanix.OperationControl;
import com.norlanix.OperationCrossTransitMoving;
import com.norlanix.OperationDelivery;
import com.norlanix.OperationMoving;
import com.norlanix.OperationPalletizing;
import com.norlanix.OperationProblemSituation;
import com.norlanix.OperationReplacement;
import com.norlanix.OperationHolder;
import com.norlanix.FalseResult;
import com.norlanix.WareLine;
import com.norlanix.TareActivity;
import com.norlanix.OperationInfo;
import com.norlanix.ResumeSynetorAction;
import com.norlanix.ResumeOperationAction;
import com.norlanix.ShowResultAction;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.DocumentRequest2;

import context.Continuation;
import context.ContextKey;
import context.ContinuationInterceptor;
import context.CoroutineContext;

import androidx.activity.result.contract.ActivityResultContract;

import coroutines.Dispatcher;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.emoji2.text.flatbuffer.MetadataList;

import androidx.core.graphics.drawable.DrawableCompat;

import okhttp3.HttpUrl;

import okhttp3.internal.Util;

import matching.MatchCounter;
import matching.MatchState;


import app.util.StringUtils;


import androidx.appcompat.widget.ResourceManagerInternal;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.google.android.material.shape.ShapePath;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public abstract class AppUtils {
    /**
     * Assigned on every openOperation call, before the null check, so even a call with a null
     * OperationInfo replaces it; resetBlockedTasks passes null and so clears it.
     */
    public static FragmentManager fragmentManager;
    /**
     * Read from Trace's TRACE_TAG_APP field by reflection the first time isTraceEnabled needs
     * isTagEnabled, then passed as the tag on every later reflective call.
     */
    public static long traceTagApp;
    /**
     * Cached handle to Trace.isTagEnabled(long); while it is null, isTraceEnabled tries the public
     * Trace.isEnabled first and only looks this up if that call is missing.
     */
    public static Method isTagEnabledMethod;
    /**
     * Starts true and becomes false for good after the first NoSuchMethodError below API 29, so
     * later calls on older systems skip suppressLayout entirely.
     */
    public static boolean suppressLayoutSupported = true;

    public static Typeface adjustTypefaceWeight(Configuration config, Typeface typeface) {
        // Null means nothing to adjust, not a failure: below API 31, when the configuration's
        // adjustment is Integer.MAX_VALUE or 0, or when there is no typeface, callers get null and
        // keep their current typeface.
        if (Build.VERSION.SDK_INT < 31 || config.fontWeightAdjustment == Integer.MAX_VALUE || config.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        // The new weight is the base weight plus the adjustment, clamped to 1..1000, and italic is
        // kept. For example, 400 with an adjustment of 300 gives 700, while 900 plus 300 gives
        // 1200, clamped to 1000.
        return Typeface.create(typeface, MathUtils.clamp(config.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
    }

    public static void walkViewParents(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks up the view hierarchy without doing anything per parent
        ViewParent parent = textView.getParent();
        // The loop stops at a null parent or at the first parent that is not a View.
        while (parent instanceof View) {
            parent = parent.getParent();
        }
    }

    /**
     * A null list opens nothing. Otherwise the list is copied into a new ArrayList, because
     * putParcelableArrayListExtra takes an ArrayList, and its elements must be Parcelable for the
     * intent to carry them.
     */
    public static void startPriroToActivity(Context context, List list) {
        if (list == null) {
            return;
        }
        Intent intent = new Intent(context, PriroToActivity.class);
        intent.putParcelableArrayListExtra("settings", new ArrayList<>(list));
        intent.putExtra("isCollab", true);
        context.startActivity(intent);
    }

    public static void startContainerPurposeActivity(Context context, WareLine[] wareLineArr, int i, boolean z, String str) {
        Intent intent = new Intent(context, ContainerPurposeActivity.class);
        // The ware lines travel as a single JSON string under OperationData. The request code i
        // means the result comes back to the calling activity, so context must be an Activity, or
        // the cast further down throws ClassCastException.
        intent.putExtra("OperationData", androidx.activity.result.c.toJson(wareLineArr));
        intent.putExtra("simpleChoiceMode", z);
        intent.putExtra("uidPortionTask", str);
        ((Activity) context).startActivityForResult(intent, i);
    }

    public static void dialNumber(Context context, String str) {
        // ACTION_DIAL only prefills the dialer with "tel:" plus str; no call is placed without the
        // user.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + str));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, 2131886303, 1).show();
        }
    }

    /**
     * str is the zone barcode, z the only-assigned flag, str2 the counterpart id, i the document
     * number, str3 the portion-task UID; operationInfoArr must be non-null, or the loop throws
     * NullPointerException.
     */
    public static void startTasksListSynetor(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3, OperationInfo[] operationInfoArr) {
        Intent intent = new Intent(context, TasksListSynetorActivity.class);
        intent.putExtra("op", operationInfo.operation);
        intent.putExtra("op_id", operationInfo.operation_id);
        intent.putExtra("counterpart_id", str2);
        intent.putExtra("header", operationInfo.operation_name);
        intent.putExtra("DocNum", i);
        intent.putExtra("ZoneBarcode", str);
        intent.putExtra("OnlyAssigned", z);
        intent.putExtra("Paused", operationInfo.paused);
        intent.putExtra("default_title", operationInfo.operation_name);
        // The empty default means the screen always finds the extra, even when the array holds no
        // "ОтгрузкаОтбор" entry.
        intent.putExtra("operMovingAdditionally", "");
        intent.putExtra("uidPortionTask", str3);
        // Each matching entry overwrites the extra, so with several "ОтгрузкаОтбор" entries the
        // last one in array order is the one sent, as JSON.
        for (OperationInfo operationInfo2 : operationInfoArr) {
            if (operationInfo2.operation.equals("ОтгрузкаОтбор")) {
                intent.putExtra("operMovingAdditionally", androidx.activity.result.c.toJson(operationInfo2));
            }
        }
        context.startActivity(intent);
    }

    /**
     * Parameters: str is the zone barcode, str2 the container barcode, z the only-assigned flag,
     * str3 the counterpart id, i the document number, str4 the document UID, runnable an action
     * run after dispatch, and operationInfoArr the sibling operations needed by the synetor
     * screens. Unknown operation codes fall to default, so nothing is started but runnable still
     * runs.
     */
    public static void openOperation(Context context, OperationInfo operationInfo, String str, String str2, boolean z, String str3, int i, String str4, Runnable runnable, OperationInfo[] operationInfoArr, FragmentManager manager) {
        fragmentManager = manager;
        if (operationInfo == null) {
            return;
        }
        Intent intent = null;
        // A switch on a String calls hashCode on it, so a null operation code throws
        // NullPointerException here.
        switch (operationInfo.operation) {
            case "ОтгрузкаОтправка":
                intent = new Intent(context, OperationDelivery.class);
                break;
            case "ПриемКонтрольПоКонтейнеру":
            case "ПриемКонтроль":
                // A paused control operation is first sent to the server; the
                // ResumeOperationAction gets the same arguments plus the code 2, while the moving
                // branch passes 3 and the cell-container branch passes 4.
                if (operationInfo.paused) {
                    ServerApi.submitOperation(new DocumentRequest2(Integer.valueOf(i), str, operationInfo.operation, operationInfo.operation_id, str3, Boolean.valueOf(z), operationInfo.paused), new ResumeOperationAction(operationInfo, context, str, z, str3, i, str4, str2, 2), new ListenerDispatcher(11));
                    break;
                } else {
                    // The unpaused path opens OperationControl straight away with an empty
                    // portion-task UID.
                    startOperationControl(operationInfo, context, str, z, str3, i, "");
                    break;
                }
            case "ОбработкаПроблемныхСитуаций":
                Intent intent2 = new Intent(context, OperationProblemSituation.class);
                intent2.putExtra("DocNum", i);
                intent2.putExtra("ZoneBarcode", str);
                intent2.putExtra("default_title", operationInfo.operation_name);
                intent = intent2;
                break;
            case "РазгрузкаАвто":
                intent = new Intent(context, OperationUnloadingActivity.class);
                intent.putExtra("zoneBarcode", str);
                break;
            // All four cross-transit codes share one screen, which tells them apart by the "op"
            // extra. Only the counterpart, a fixed available_PS literal and the document UID from
            // str4 are passed; zone barcode and document number are not.
            case "ПеремещениеКроссТранзит":
            case "ПриемКроссТранзит":
            case "РучноеПеремещениеКроссТранзит":
            case "ОтгрузкаКроссТранзит":
                Intent intent3 = new Intent(context, OperationCrossTransitMoving.class);
                intent3.putExtra("op", operationInfo.operation);
                intent3.putExtra("counterpart_id", str3);
                intent3.putExtra("available_PS", "1110");
                intent3.putExtra("DocUID", str4);
                intent = intent3;
                break;
            case "ВизуальныйКонтроль":
                intent = new Intent(context, OperationContainerBasicControl.class);
                intent.putExtra("op", operationInfo.operation);
                intent.putExtra("op_id", operationInfo.operation_id);
                intent.putExtra("counterpart_id", str3);
                intent.putExtra("DocNum", i);
                intent.putExtra("ZoneBarcode", str);
                intent.putExtra("OnlyAssigned", z);
                intent.putExtra("Paused", operationInfo.paused);
                break;
            case "ПриемРазмещениеПоКонтейнеру":
            case "ПеремещениеПереносногоКонтейнера":
            case "ОтгрузкаПеремещение":
            case "ПрийомПеремещениеКонтейнераНаКонтроль":
                // These four container codes go through dispatchOperationScreen with an empty
                // portion-task UID, and intent stays null, so the final startActivity is skipped.
                dispatchOperationScreen(operationInfo, context, str, z, str3, i, str4, str2, "", operationInfoArr);
                break;
            case "ОтгрузкаУпаковка":
                intent = new Intent(context, CreateCargoSpace.class);
                intent.putExtra("counterpartyUid", str3);
                break;
            case "ОтгрузкаОтбор":
            case "ПриемРазмещение":
                // Same pattern as the control branch, but with resume code 3; when unpaused, str2
                // is forwarded as the container barcode.
                if (operationInfo.paused) {
                    ServerApi.submitOperation(new DocumentRequest2(Integer.valueOf(i), str, operationInfo.operation, operationInfo.operation_id, str3, Boolean.valueOf(z), operationInfo.paused), new ResumeOperationAction(operationInfo, context, str, z, str3, i, str4, str2, 3), new ListenerDispatcher(11));
                    break;
                } else {
                    startOperationMovingScreen(operationInfo, context, str, z, str3, i, str2, "");
                    break;
                }
            case "ПаллетированиеPBL":
                intent = new Intent(context, OperationPalletizing.class);
                intent.putExtra("ZoneBarcode", str);
                intent.putExtra("OnlyAssigned", z);
                intent.putExtra("Paused", operationInfo.paused);
                // Only the palletizing screen gets OnlyByCurrentShipping, and always as true.
                intent.putExtra("OnlyByCurrentShipping", true);
                break;
            case "ПеремещениеТовара":
            case "УдалениеТовара":
                // The synetor form opens a different screen with the same extras.
                Intent intent4 = new Intent(context, operationInfo.form_synetor ? OperationRelocationSynetorActivity.class : OperationMoving.class);
                intent4.putExtra("op", operationInfo.operation);
                intent4.putExtra("op_id", operationInfo.operation_id);
                intent4.putExtra("counterpart_id", str3);
                intent4.putExtra("default_title", operationInfo.operation_name);
                intent4.putExtra("isPCMoving", operationInfo.is_portable_container);
                intent4.putExtra("DocNum", i);
                intent4.putExtra("ZoneBarcode", str);
                intent4.putExtra("containerBarcode", str2);
                intent4.putExtra("OnlyAssigned", z);
                intent4.putExtra("Paused", operationInfo.paused);
                intent = intent4;
                break;
            case "Инвентаризация":
                // Inventory receives only the document UID from str4; zone, counterpart and
                // document number are not passed.
                intent = new Intent(context, Inventory.class);
                intent.putExtra("DocUID", str4);
                break;
            case "ОтгрузкаКонтроль":
            case "ОтгрузкаКонтрольУпаковка":
                // Both shipment control codes share one path, with resume code 4;
                // startCellContainerControl later tells them apart through controlInPacking.
                if (operationInfo.paused) {
                    ServerApi.submitOperation(new DocumentRequest2(Integer.valueOf(i), str, operationInfo.operation, operationInfo.operation_id, str3, Boolean.valueOf(z), operationInfo.paused), new ResumeOperationAction(operationInfo, context, str, z, str3, i, str4, str2, 4), new ListenerDispatcher(11));
                    break;
                } else {
                    startCellContainerControl(operationInfo, context, str, z, str3, i, "");
                    break;
                }
            case "ОтгрузкаОтборБезСканирования":
                intent = new Intent(context, OperationMovingWithoutScanActivity.class);
                intent.putExtra("op", operationInfo.operation);
                intent.putExtra("op_id", operationInfo.operation_id);
                intent.putExtra("counterpart_id", str3);
                intent.putExtra("default_title", operationInfo.operation_name);
                intent.putExtra("DocNum", i);
                intent.putExtra("ZoneBarcode", str);
                intent.putExtra("OnlyAssigned", z);
                intent.putExtra("Paused", operationInfo.paused);
                break;
            case "ЗаменаТовара":
                // In the synetor form, a paused replacement goes through ResumeSynetorAction with
                // code 1 and the sibling array; an unpaused one opens the synetor task list with
                // an empty portion-task UID.
                if (operationInfo.form_synetor) {
                    if (operationInfo.paused) {
                        ServerApi.submitOperation(new DocumentRequest2(Integer.valueOf(i), str, operationInfo.operation, operationInfo.operation_id, str3, Boolean.valueOf(z), operationInfo.paused), new ResumeSynetorAction(operationInfo, context, str, z, str3, i, str4, str2, operationInfoArr, 1), new ListenerDispatcher(11));
                        break;
                    } else {
                        startTasksListSynetor(operationInfo, context, str, z, str3, i, "", operationInfoArr);
                        break;
                    }
                } else {
                    // The non-synetor replacement builds its intent through
                    // OperationReplacement's factory, with null as the last argument.
                    intent = OperationReplacement.createIntent(context, operationInfo.operation_name, operationInfo.operation, operationInfo.operation_id, str3, i, str, z, null);
                    break;
                }
            case "ВесовойКонтроль":
                // Weight control reuses the container moving screen but passes str2 as
                // containerBarcode, which startContainerMoving never sends.
                intent = new Intent(context, OperationContainerMoving.class);
                intent.putExtra("op", operationInfo.operation);
                intent.putExtra("op_id", operationInfo.operation_id);
                intent.putExtra("counterpart_id", str3);
                intent.putExtra("DocNum", i);
                intent.putExtra("ZoneBarcode", str);
                intent.putExtra("containerBarcode", str2);
                intent.putExtra("OnlyAssigned", z);
                intent.putExtra("Paused", operationInfo.paused);
                intent.putExtra("default_title", operationInfo.operation_name);
                break;
            default:
                break;
        }
        // Only branches that built a screen here set intent; delegating and paused branches leave
        // it null, so no second screen is opened.
        if (intent != null) {
            context.startActivity(intent);
        }
        // Runs after whichever branch was taken, including paused and default ones, right after
        // the dispatch call returns.
        if (runnable != null) {
            runnable.run();
        }
    }

    public static void startCellContainerControl(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3) {
        Intent intent = new Intent(context, OperationCellContainerControl.class);
        intent.putExtra("op", operationInfo.operation);
        intent.putExtra("op_id", operationInfo.operation_id);
        intent.putExtra("counterpart_id", str2);
        intent.putExtra("default_title", operationInfo.operation_name);
        intent.putExtra("DocNum", i);
        intent.putExtra("ZoneBarcode", str);
        intent.putExtra("OnlyAssigned", z);
        intent.putExtra("Paused", operationInfo.paused);
        intent.putExtra("uidPortionTask", str3);
        // The same screen serves both shipment control codes; this flag is true only for
        // "ОтгрузкаКонтрольУпаковка", and false for "ОтгрузкаКонтроль" and any other code.
        intent.putExtra("controlInPacking", "ОтгрузкаКонтрольУпаковка".equals(operationInfo.operation));
        context.startActivity(intent);
    }

    /**
     * Used by dispatchOperationScreen for unpaused, non-synetor container operations; unlike the
     * other starters, it sends the name under both header and default_title.
     */
    public static void startContainerMoving(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3) {
        Intent intent = new Intent(context, OperationContainerMoving.class);
        intent.putExtra("op", operationInfo.operation);
        intent.putExtra("op_id", operationInfo.operation_id);
        intent.putExtra("counterpart_id", str2);
        intent.putExtra("header", operationInfo.operation_name);
        intent.putExtra("DocNum", i);
        intent.putExtra("ZoneBarcode", str);
        intent.putExtra("OnlyAssigned", z);
        intent.putExtra("Paused", operationInfo.paused);
        intent.putExtra("default_title", operationInfo.operation_name);
        intent.putExtra("Paused", operationInfo.paused);
        intent.putExtra("uidPortionTask", str3);
        context.startActivity(intent);
    }

    /**
     * The paused check comes first, so a paused synetor operation still goes through the server
     * request. str5 is passed on as the portion-task UID.
     */
    public static void dispatchOperationScreen(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3, String str4, String str5, OperationInfo[] operationInfoArr) {
        if (operationInfo.paused) {
            // Paused operations go to the server with ResumeSynetorAction and code 2, carrying the
            // document UID str3, the container barcode str4 and the sibling array; these three
            // values are used only on this path.
            ServerApi.submitOperation(new DocumentRequest2(Integer.valueOf(i), str, operationInfo.operation, operationInfo.operation_id, str2, Boolean.valueOf(z), operationInfo.paused), new ResumeSynetorAction(operationInfo, context, str, z, str2, i, str3, str4, operationInfoArr, 2), new ListenerDispatcher(11));
        } else if (operationInfo.form_synetor) {
            // Unpaused synetor operations open the task list, which also needs the sibling array.
            startTasksListSynetor(operationInfo, context, str, z, str2, i, str5, operationInfoArr);
        } else {
            // Remaining unpaused operations open OperationContainerMoving; the document UID and
            // container barcode are dropped.
            startContainerMoving(operationInfo, context, str, z, str2, i, str5);
        }
    }

    /**
     * str3 becomes uidPortionTask; openOperation passes an empty string for it.
     */
    public static void startOperationControl(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3) {
        Intent intent = new Intent(context, OperationControl.class);
        intent.putExtra("default_title", operationInfo.operation_name);
        intent.putExtra("op", operationInfo.operation);
        intent.putExtra("op_id", operationInfo.operation_id);
        intent.putExtra("counterpart_id", str2);
        intent.putExtra("DocNum", i);
        intent.putExtra("ZoneBarcode", str);
        intent.putExtra("OnlyAssigned", z);
        intent.putExtra("Paused", operationInfo.paused);
        intent.putExtra("uidPortionTask", str3);
        context.startActivity(intent);
    }

    public static void startOperationMovingScreen(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3, String str4) {
        Intent intent;
        // form_synetor selects the screen: the synetor list also gets the container barcode (str3)
        // and clears its preferences file, while OperationMoving gets neither.
        if (operationInfo.form_synetor) {
            intent = new Intent(context, TasksListSynetorActivity.class);
            intent.putExtra("op", operationInfo.operation);
            intent.putExtra("op_id", operationInfo.operation_id);
            intent.putExtra("counterpart_id", str2);
            intent.putExtra("default_title", operationInfo.operation_name);
            intent.putExtra("isPCMoving", operationInfo.is_portable_container);
            intent.putExtra("DocNum", i);
            intent.putExtra("ZoneBarcode", str);
            intent.putExtra("containerBarcode", str3);
            intent.putExtra("OnlyAssigned", z);
            intent.putExtra("Paused", operationInfo.paused);
            intent.putExtra("uidPortionTask", str4);
            // Cleared each time the synetor list is opened, so values stored under
            // ALREADY_OPENED do not carry over into the new list. apply writes asynchronously.
            context.getApplicationContext().getSharedPreferences("ALREADY_OPENED", 0).edit().clear().apply();
        } else {
            intent = new Intent(context, OperationMoving.class);
            intent.putExtra("op", operationInfo.operation);
            intent.putExtra("op_id", operationInfo.operation_id);
            intent.putExtra("counterpart_id", str2);
            intent.putExtra("default_title", operationInfo.operation_name);
            intent.putExtra("isPCMoving", operationInfo.is_portable_container);
            intent.putExtra("DocNum", i);
            intent.putExtra("ZoneBarcode", str);
            intent.putExtra("OnlyAssigned", z);
            intent.putExtra("Paused", operationInfo.paused);
            intent.putExtra("uidPortionTask", str4);
        }
        context.startActivity(intent);
    }

    public static void startTareActivity(Context context, String str, String str2, String str3, boolean z, String str4, ArrayList arrayList, int i) {
        // An empty or null barcode shows a message resource and opens nothing.
        if (TextUtils.isEmpty(str)) {
            androidx.activity.result.c.showMessage(2131886220, context);
            return;
        }
        Intent intent = new Intent(context, TareActivity.class);
        intent.putExtra("op", str2);
        intent.putExtra("DocUID", str3);
        // The barcode is forwarded only when z is true; otherwise the screen gets an empty
        // ContainerBarcode.
        intent.putExtra("ContainerBarcode", z ? str : "");
        intent.putExtra("DocTitle", str4);
        intent.putParcelableArrayListExtra("containerPropArray", arrayList);
        // A request code of 0 means fire and forget; any other value starts the screen for a
        // result, so context must then be an Activity.
        if (i == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, i);
        }
    }

    /**
     * An empty value deletes the record file instead of writing it, so a later readAppLocales
     * returns "". A null str throws NullPointerException from equals.
     */
    public static void saveAppLocales(Context context, String str) {
        if (str.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }
        FileOutputStream fileOutputStream;
        try {
            // Mode 0 opens the private file for writing and replaces earlier contents; if it
            // cannot be opened, the call logs and returns without throwing.
            fileOutputStream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
        } catch (FileNotFoundException unused) {
            Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
            return;
        }
        XmlSerializer newSerializer = Xml.newSerializer();
        try {
            newSerializer.setOutput(fileOutputStream, null);
            // Writes a standalone UTF-8 document with a single locales element whose
            // application_locales attribute holds the raw string, the shape readAppLocales looks
            // for.
            newSerializer.startDocument("UTF-8", Boolean.TRUE);
            newSerializer.startTag(null, "locales");
            newSerializer.attribute(null, "application_locales", str);
            newSerializer.endTag(null, "locales");
            newSerializer.endDocument();
            Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + str + " persisted successfully.");
        } catch (Exception e) {
            // Serialization failures are only logged, so callers never see an exception from this
            // method.
            Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: ".concat(str), e);
        } finally {
            // The stream is closed on both success and failure, and errors from close are ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
    }

    /**
     * Locates emoji metadata inside an OpenType font and returns it as a FlatBuffers MetadataList,
     * throwing IOException when it is not found. The work is done on a duplicate, so the caller's
     * buffer keeps its position and byte order. Offsets in the font count from its first byte, so
     * the buffer is expected to start there.
     */
    public static MetadataList readFontMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer duplicate = buffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version, then reads the table count as unsigned 16 bits; more than 100
        // tables is refused.
        duplicate.position(duplicate.position() + 4);
        int i = duplicate.getShort() & 65535;
        if (i > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the three 16-bit search fields, which puts the position at the first 16-byte table
        // record.
        duplicate.position(duplicate.position() + 6);
        int i2 = 0;
        long j = -1;
        // Find the "meta" table in the font's table directory
        for (int i3 = 0; i3 < i; i3++) {
            // Each record is read as tag, skipped checksum, unsigned offset and skipped length;
            // with 3 tables, at most 48 bytes are read.
            int i4 = duplicate.getInt();
            duplicate.position(duplicate.position() + 4);
            long j2 = duplicate.getInt() & 4294967295L;
            duplicate.position(duplicate.position() + 4);
            if (1835365473 == i4) {
                j = j2;
                break;
            }
        }
        if (j != -1) {
            // This is an absolute move to the table's offset from the start of the font.
            duplicate.position(duplicate.position() + ((int) (j - duplicate.position())));
            // Skips the 12-byte start of the meta header, then reads the count of data maps, each
            // made of tag, offset and length.
            duplicate.position(duplicate.position() + 12);
            long j3 = duplicate.getInt() & 4294967295L;
            // Find the emoji metadata entry inside the "meta" table
            while (i2 < j3) {
                int i5 = duplicate.getInt();
                long j4 = duplicate.getInt() & 4294967295L;
                duplicate.getInt();
                if (1164798569 == i5 || 1701669481 == i5) {
                    // Data map offsets are relative to the meta table, so the table's own offset j
                    // is added.
                    duplicate.position((int) (j4 + j));
                    MetadataList table = new MetadataList();
                    // FlatBuffers data is little-endian, unlike the big-endian font tables read
                    // before.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN);
                    // FlatBuffers root layout: the first 32-bit value is the offset from here to
                    // the root table.
                    int i7 = duplicate.getInt(duplicate.position());
                    int position = duplicate.position() + i7;
                    table.__init(position, duplicate);
                    return table;
                }
                i2++;
            }
        }
        // Reached when there is no meta table or no matching data map.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Reads what saveAppLocales wrote. A missing file returns "" without any other action. The
     * first locales element ends the scan, and its application_locales attribute becomes the
     * result; parse or IO errors are logged and leave "".
     */
    public static String readAppLocales(Context context) {
        FileInputStream fileInputStream;
        String str = "";
        try {
            fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } catch (FileNotFoundException unused) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return "";
        }
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(fileInputStream, "UTF-8");
            int depth = newPullParser.getDepth();
            while (true) {
                int next = newPullParser.next();
                if (next == 1 || (next == 3 && newPullParser.getDepth() <= depth)) {
                    break;
                } else if (next != 3 && next != 4 && newPullParser.getName().equals("locales")) {
                    str = newPullParser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (XmlPullParserException | IOException unused2) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused3) {
                }
            }
        }
        // An empty result, whether stored empty or unreadable, deletes the file, so the next read
        // takes the file-not-found path.
        if (!str.isEmpty()) {
            Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: ".concat(str));
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return str;
    }

    public static String getPathWithQuery(HttpUrl url) {
        String path = url.toString();
        int i = path.indexOf('/', url.scheme().length() + 3);
        String processedPath = path.substring(i, Util.delimiterOffset(path, "?#", i, path.length()));
        String queryString = url.encodedQuery();
        if (queryString != null) {
            return processedPath + "?" + queryString;
        }
        return processedPath;
    }

    public static int resolveIntAttr(Context context, int i, int i2) {
        TypedValue out = androidx.activity.result.c.resolveThemeAttribute(context, i);
        // Returns the default i2 when the attribute does not resolve or is not of TypedValue type
        // 16; otherwise returns its raw data.
        return (out == null || out.type != 16) ? i2 : out.data;
    }

    /**
     * An unresolved attribute returns the given fallback. A resolved one must be a string, and it
     * is read in one of three forms: cubic-bezier(...), path(...), or anything else, which is
     * loaded as an interpolator resource through its resourceId.
     */
    public static TimeInterpolator resolveMotionEasing(Context context, int i, TimeInterpolator interpolator) {
        TypedValue out = new TypedValue();
        if (!context.getTheme().resolveAttribute(i, out, true)) {
            return interpolator;
        }
        if (out.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String easing = String.valueOf(out.string);
        if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
            return AnimationUtils.loadInterpolator(context, out.resourceId);
        }
        if (isFunctionCall(easing, "cubic-bezier")) {
            // substring(13) drops "cubic-bezier(" and the last character drops ")". For example
            // "cubic-bezier(0.2, 0, 0, 1)" splits into four parts; Float.parseFloat tolerates the
            // spaces, giving the points 0.2, 0, 0, 1.
            String[] points = easing.substring(13, easing.length() - 1).split(",");
            if (points.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.length);
            }
            return PathInterpolatorCompat.create(parseControlPoint(0, points), parseControlPoint(1, points), parseControlPoint(2, points), parseControlPoint(3, points));
        }
        if (!isFunctionCall(easing, "path")) {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(easing));
        }
        // substring(5) drops "path(", and the rest is parsed as SVG-style path data.
        return PathInterpolatorCompat.create(PathParser.createPathFromPathData(easing.substring(5, easing.length() - 1)));
    }

    public static boolean isFunctionCall(String str, String str2) {
        // Requires both the exact name plus "(" at the start and ")" at the end: "path(M0,0)"
        // matches "path", while "path" alone and "cubic-bezier(1" do not.
        return str.startsWith(str2 + "(") && str.endsWith(")");
    }

    public static float parseControlPoint(int i, String[] points) {
        // Non-numeric text throws NumberFormatException; any value outside 0..1, for x or y alike,
        // throws IllegalArgumentException, for example 1.5.
        float value = Float.parseFloat(points[i]);
        if (value >= 0.0f && value <= 1.0f) {
            return value;
        }
        throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
    }

    /**
     * For a flagged result, the message is shown only while userName is non-empty. userName is
     * cleared first, so repeated flagged results show the message only once. An unflagged result
     * is shown only if it carries a message. Both cases post through runOnUiThread, so context
     * must be a AppCompatActivity.
     */
    public static void handleResultOnUi(ActionResult actionResult, Context context) {
        if (!actionResult.isFlagged()) {
            if (actionResult.message.isPresent()) {
                ((AppCompatActivity) context).runOnUiThread(new ShowResultAction(actionResult, context, 1));
            }
        } else if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
            // userName is cleared on the caller's thread before the UI post, so a second flagged
            // result arriving before the post runs is already ignored.
            AppState.getInstance().userName = null;
            ((AppCompatActivity) context).runOnUiThread(new ShowResultAction(actionResult, context, 0));
        }
    }

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean z) {
        // From API 29 suppressLayout is public, so it is called directly; below that, the same
        // call is attempted once, and a missing method turns the flag off.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(z);
            return;
        }
        if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError unused) {
                suppressLayoutSupported = false;
            }
        }
    }

    // Returns 2 for visible, 3 for gone and 4 for invisible; a fully transparent visible view counts as invisible
    public static int getVisibilityState(View view) {
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        int visibility = view.getVisibility();
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility == 8) {
                    return 3;
                }
                // Any visibility value other than the three known ones throws.
                throw new IllegalArgumentException(StringUtils.concat("Unknown visibility ", visibility));
            }
            return 4;
        }
        return 2;
    }

    /**
     * Two paths. Without install permission on API 26 and later, it shows an info dialog, opens
     * the unknown-sources settings for this package, runs deferredPostTask at once without waiting
     * for the user, and returns. Otherwise it shows a toast and an ongoing notification, then
     * requests the APK, handing deferredPostTask to the CardBinding callback.
     */
    public static void ensureInstallPermission(Context context, DeferredPostTask deferredPostTask) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
            androidx.activity.result.c.showInfoDialog(context.getString(2131886301, new Object[0]), context);
            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getApplicationContext().getPackageName())));
            if (deferredPostTask != null) {
                deferredPostTask.run();
            }
            return;
        }
        // The toast and the notification body use the same string resource.
        androidx.activity.result.c.showToastFromRes(2131886359, context);
        String title = context.getString(2131886358);
        String message = context.getString(2131886359);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ABM_WMS_NOTIFICATION");
        builder.setSmallIcon(2131689472);
        builder.setContentTitle(title);
        builder.setTicker(title);
        builder.setContentText(message);
        // Ongoing and not auto-cancelled, so the notification stays until code cancels or replaces
        // it; notifying again with id 101 replaces it.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setSilent(true);
        builder.setShowWhen(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // From API 26, a notification needs a channel, so one is created and its id set on the
        // builder before notify.
        if (sdkInt >= 26) {
            NotificationChannel notificationChannel = ChannelHelper.createChannel(App.instance.appName);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }
        notificationManager.notify(101, builder.build());
        // The download runs asynchronously through enqueue; deferredPostTask is passed to the
        // callback here instead of being run directly.
        App.getApiService().getApk(new EmptyPlaceholder()).enqueue(new CardBinding(context, 27, deferredPostTask));
    }

    public static void exitToMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The flag is given as a raw number, and EXIT=true is set for MainActivity to read on
        // arrival.
        intent.setFlags(67108864);
        intent.putExtra("EXIT", true);
        context.startActivity(intent);
    }

    public static MatchState emptyIfNoneLeft(MatchState state) {
        MatchCounter counter = state.counter;
        // The counter is refreshed before remaining is read; zero or negative remaining returns
        // the shared EMPTY state instead of the one passed in.
        counter.update();
        return counter.remaining <= 0 ? MatchState.EMPTY : state;
    }

    /**
     * Requires strictly increasing levels. For example (1, 1, 3) fails on the first check and (1,
     * 2, 2) on the second; equal values are never accepted.
     */
    public static void validateZoomLevels(float minimal, float medium, float maximal) {
        if (minimal >= medium) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (medium >= maximal) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Closes a resource after a block that may have failed with th. A null closeable does nothing.
     * With no pending failure, an exception from close propagates, checked ones included, through
     * sneakyThrow. With a pending failure, close errors are added to th as suppressed, so th stays
     * the primary error.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable == null) {
                return;
            }
            if (th == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    public static FontRequestEmojiCompatConfig createEmojiFontRequest(Context context) {
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper fontProvider;
        // Only signature reading differs by API level, so the helper is chosen before the provider
        // search.
        if (Build.VERSION.SDK_INT >= 28) {
            fontProvider = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        } else {
            fontProvider = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19();
        }
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        ProviderInfo providerInfo = null;
        FontRequest fontRequest = null;
        // Only a provider from a system app is accepted
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo candidate = resolveInfo.providerInfo;
            if (candidate != null) {
                ApplicationInfo applicationInfo = candidate.applicationInfo;
                if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                    providerInfo = candidate;
                    break;
                }
            }
        }
        if (providerInfo != null) {
            try {
                String str = providerInfo.authority;
                String str2 = providerInfo.packageName;
                Signature[] packageSignatures = fontProvider.getSigningSignatures(packageManager, str2);
                ArrayList arrayList = new ArrayList();
                for (Signature signature : packageSignatures) {
                    arrayList.add(signature.toByteArray());
                }
                // The certificates list holds one inner list with the bytes of every signing
                // signature of the provider's package.
                fontRequest = new FontRequest(str, str2, "emojicompat-emoji-font", Collections.singletonList(arrayList));
            } catch (PackageManager.NameNotFoundException e) {
                // A package that disappears between the query and the signature read is logged,
                // and the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        FontRequestEmojiCompatConfig config = null;
        if (fontRequest != null) {
            config = new FontRequestEmojiCompatConfig(context, fontRequest);
        }
        // Null when no system provider was found or its signatures could not be read; callers must
        // handle a missing config.
        return config;
    }

    /**
     * Null in gives null out. With a tint list, the drawable is wrapped and mutated so later tint
     * changes do not reach other drawables sharing its state, and the mode is set only when given.
     * Without a tint list, API 23 and later return it untouched, and older versions mutate it in
     * place.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
                return drawable;
            }
            return drawable;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return drawable;
        } else {
            drawable.mutate();
            return drawable;
        }
    }

    /**
     * True for an exact match, or when str is wrapped in one outer pair of parentheses whose
     * trimmed inner text equals str2. For example "( abc )" matches "abc" and "((a))" matches
     * "(a)". An empty str matches only an empty str2, through the equals check.
     */
    public static boolean matchesParenthesizedValue(String str, String str2) {
        if (str.equals(str2)) {
            return true;
        }
        if (str.length() != 0) {
            int i = 0;
            for (int i2 = 0; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                int i3 = i2 + 1;
                // i3 is 1 only on the first character, which must be '('; "x(a)" is rejected here.
                if (i3 == 1 && charAt != '(') {
                    return false;
                }
                if (charAt == '(') {
                    i++;
                } else if (charAt == ')') {
                    i--;
                    // Depth returning to 0 before the last character means several top-level
                    // groups, so "(a)(b)" is rejected.
                    if (i == 0 && i2 != str.length() - 1) {
                        return false;
                    }
                }
            }
            // Unbalanced input such as "((a)" ends with depth 1 and is rejected.
            if (i != 0) {
                return false;
            }
            String substring = str.substring(1, str.length() - 1);
            // Trim whitespace from both ends of the value inside the parentheses
            int max = substring.length() - 1;
            boolean z = false;
            int i4 = 0;
            // Trim example: inner " abc " first advances i4 from 0 to 1, then lowers max from 4 to
            // 3, so subSequence(1, 4) gives "abc".
            while (i4 <= max) {
                char charAt2 = substring.charAt(!z ? i4 : max);
                boolean z2 = Character.isWhitespace(charAt2) || Character.isSpaceChar(charAt2);
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i4++;
                    }
                } else if (!z2) {
                    break;
                } else {
                    max--;
                }
            }
            return substring.subSequence(i4, max + 1).toString().equals(str2);
        }
        return false;
    }

    /**
     * Searches only inside the children, in child order; each child's findViewById covers the
     * child and its descendants. The view itself is never matched, and a non-ViewGroup always
     * gives null.
     */
    public static View findChildViewById(View view, int i) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View child = viewGroup.getChildAt(i2);
                View findViewById = child.findViewById(i);
                if (findViewById != null) {
                    return findViewById;
                }
            }
            return null;
        }
        return null;
    }

    public static void startRemainsActivity(Context context, RemainsType remainsType, String str) {
        Intent intent = new Intent(context, RemainsActivity.class);
        // The enum goes in as a Serializable extra, which the screen must read back the same way.
        intent.putExtra("remains_mode", remainsType);
        intent.putExtra("barcode", str);
        context.startActivity(intent);
    }

    public static void startRemainsWareActivity(WareInfo wareInfo, Context context) {
        Intent intent = new Intent(context, RemainsActivity.class);
        // The ware path always uses ItemRemains and passes the ware as JSON instead of a barcode.
        intent.putExtra("remains_mode", RemainsType.ItemRemains);
        intent.putExtra("ware", androidx.activity.result.c.toJson(wareInfo));
        context.startActivity(intent);
    }

    /**
     * Resets blocked tasks for operation code str on the server, then loads the operation counts.
     * If the counts call returns null, it stops. Otherwise it opens the first listed operation
     * whose code differs from str, with empty barcodes and ids, document number 0, no runnable and
     * a null FragmentManager, which clears fragmentManager. At most one operation is opened.
     */
    public static void resetBlockedTasks(Context context, String str) {
        androidx.activity.result.c.fetchOrShowError("ResetBlockedTasksByOperation", new OperationHolder(str), FalseResult.class, true, context);
        TaskData operationsCounterCall = ServerApi.getOperationsCountByZone("", false, true, context);
        if (operationsCounterCall == null) {
            return;
        }
        for (OperationInfo operationInfo : operationsCounterCall.getopList()) {
            if (!operationInfo.operation.equals(str)) {
                openOperation(context, operationInfo, "", "", false, "", 0, "", null, operationsCounterCall.getopList(), null);
                return;
            }
        }
    }

    /**
     * A resource id is resolved through ContextCompat first. Literal colors, or a lookup that
     * returns null, fall back to the wrapper's own resolution.
     */
    public static ColorStateList getColorStateListFromWrapper(Context context, ViewBinder viewBinder, int attrIndex) {
        // second must hold a TypedArray, or the cast throws ClassCastException.
        TypedArray colorStateListAttr = (TypedArray) viewBinder.second;
        if (colorStateListAttr.hasValue(attrIndex)) {
            int resId = colorStateListAttr.getResourceId(attrIndex, 0);
            if (resId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return viewBinder.resolveColorStateList(attrIndex);
    }

    /**
     * A resource reference is resolved through ContextCompat first. A literal color has resource
     * id 0, and a lookup that returns null also falls back to the TypedArray's own
     * getColorStateList.
     */
    public static ColorStateList getColorStateListOrResource(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList d = ContextCompat.getColorStateList(context, resId);
                if (d != null) {
                    return d;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public static Drawable getDrawableResource(Context context, int id) {
        // All lookups go through the shared ResourceManagerInternal instance instead of plain
        // Resources.
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * Drawables with a resource id come from ResourceManagerInternal; otherwise the TypedArray resolves the
     * value itself.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            // A resource id of 0 means a literal or missing value, which only the TypedArray can
            // resolve.
            if (resId != 0) {
                Drawable drawable = getDrawableResource(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Only an InterceptableContinuation is changed; any other continuation is returned as is. The
     * first call builds the intercepted form from the interceptor stored under ContextKey.instance
     * in the saved context, or uses the wrapper itself when there is none. The result is cached in
     * the wrapper, so later calls return the same object.
     */
    public static Continuation intercepted(Continuation continuation) {
        InterceptableContinuation wrapper;
        if (continuation instanceof InterceptableContinuation) {
            wrapper = (InterceptableContinuation) continuation;
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            continuation = wrapper.intercepted;
            if (continuation == null) {
                CoroutineContext coroutineContext = wrapper.savedContext;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) coroutineContext.get(ContextKey.instance);
                Continuation result;
                if (interceptor != null) {
                    // The interceptor is cast to Dispatcher, and the wrapper is wrapped together
                    // with it.
                    result = new kotlinx.coroutines.internal.c((Dispatcher) interceptor, wrapper);
                } else {
                    result = wrapper;
                }
                wrapper.intercepted = result;
                continuation = result;
            }
        }
        return continuation;
    }

    public static boolean isTraceEnabled() {
        try {
            // While no reflective handle is cached, the public Trace.isEnabled answers; only if
            // that method or class is missing does the code fall through to reflection.
            Method method = isTagEnabledMethod;
            if (method == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }
        try {
            // The tag value and the method are looked up once and reused on later calls.
            if (isTagEnabledMethod == null) {
                Class<Trace> traceClass = Trace.class;
                Field field = traceClass.getField("TRACE_TAG_APP");
                traceTagApp = field.getLong(null);
                Method method2 = traceClass.getMethod("isTagEnabled",
                        Long.TYPE);
                isTagEnabledMethod = method2;
            }
            Method method2 = isTagEnabledMethod;
            long j = traceTagApp;
            return ((Boolean) method2.invoke(null, j)).booleanValue();
        } catch (Exception e) {
            // An exception thrown by isTagEnabled itself is rethrown: runtime exceptions as they
            // are, others wrapped in RuntimeException.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            // Lookup or access failures are logged and reported as tracing off; nothing is cached,
            // so the next call tries again.
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            return false;
        }
    }

    public static boolean isLargeFontScale(Context context) {
        Resources resources = context.getResources();
        // A threshold of 1.3 makes 1.3 itself count as large, while 1.15 does not.
        return resources.getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Returns null for every input; subclasses may override it.
     */
    public ActivityResultContract.SynchronousResult provideDefaultResult(AppCompatActivity hostActivity, Object inputObject) {
        return null;
    }

    /**
     * Subclasses must implement every abstract member from here down; this class supplies none of
     * them.
     */
    public abstract void reset();

    public abstract void create(SupportSQLiteDatabase dataSource);

    public abstract void drop(SupportSQLiteDatabase dataSource);

    public abstract RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase dataSource);

    public abstract Object parseResult(int resultCode, Intent intent);

    public abstract void onCreated(SupportSQLiteDatabase dataSource);

    public abstract Intent createIntent(AppCompatActivity hostActivity, Object inputObject);

    public abstract void onOpened(SupportSQLiteDatabase dataSource);

    public abstract void buildPath(ShapePath views, float value, float fraction);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so the throwable, checked or not, is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) th;
    }
}
