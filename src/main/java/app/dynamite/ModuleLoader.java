/*
 * Groups several unrelated helpers in one class: tab indicator geometry for TabLayout, a check of
 * a package's signing certificate against KnownSignatures, an asynchronous document request,
 * Dynamite-style module version lookup, logging of profile installer results, and creation of
 * collections chosen by a type code. Instances differ only in collectionType, which only create
 * reads. loadModule shares one piece of state, DynamiteLoader.cachedFlag. It is decided under the
 * DynamiteLoader class lock on the first call that reaches a decision, and later calls reuse it to
 * choose between the class-loader path and the binder path.
 */
package app.dynamite;

import com.google.android.gms.common.internal.Preconditions;
import java.util.Objects;
import com.norlanix.CardBinding;
import app.collections.CollectionFactory;
import com.google.gson.internal.LinkedTreeMap;
import app.dialogs.MessageSink;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.animation.AnimationUtils;
import app.modules.DynamiteLoader;
import app.modules.DynamiteLoaderApi;
import app.modules.LegacyModuleClassLoader;
import app.modules.LoadState;
import app.modules.ModuleLoadException;
import app.modules.ResultReporter;
import app.modules.SdkClassLoaderFactory;
import app.parcels.ParcelUtils;
import app.profiles.CollectionProvider;
import app.tabs.ContentSizedView;
import app.util.StringUtils;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.norlanix.App;
import com.norlanix.BarcodeScannerActivity;
import com.norlanix.DocumentRequest2;
import com.google.android.gms.dynamite.DynamiteModule.DynamiteLoaderClassLoader;
import com.google.android.material.tabs.TabLayout;

import dalvik.system.PathClassLoader;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

public class ModuleLoader implements CollectionFactory, ResultReporter, CollectionProvider {
    public static ModuleLoader defaultInstance;
    public static ModuleLoader secondaryInstance;
    public static ModuleLoader tertiaryInstance;
    /**
     * Fixed at construction. create maps 5 to 8 to specific classes, and any other value falls
     * back to LinkedTreeMap.
     */
    public final int collectionType;

    public ModuleLoader(int type) {
        this.collectionType = type;
    }


    /**
     * Returns the rectangle the tab indicator should cover for one tab view, in the view's parent
     * coordinates. A null view yields an empty RectF, so updateIndicatorBounds then interpolates
     * toward or away from zero.
     */
    public static RectF getIndicatorBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        float contentLeft = view.getLeft();
        float contentRight = view.getRight();
        // The box shrinks to the content only when the indicator is not full width and the view
        // can report its content size; otherwise the whole view bounds are used.
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof ContentSizedView)) {
            ContentSizedView contentSizedView = (ContentSizedView) view;
            int contentWidth = contentSizedView.getContentWidth();
            int contentHeight = contentSizedView.getContentHeight();
            // Content narrower than 24dp is widened to 24dp so the indicator stays visible.
            int minimumWidth = (int) ViewUtils.dpToPx(contentSizedView.getContext(), 24);
            if (contentWidth < minimumWidth) {
                contentWidth = minimumWidth;
            }
            // Centers the box on the view's middle. Example: left 100, right 300, top 0, bottom 80
            // and content 60 by 20 give center (200, 40) and RectF(170, 30, 230, 50). Integer
            // division drops half a pixel for odd sizes.
            int width = (contentSizedView.getLeft() + contentSizedView.getRight()) / 2;
            int centerY = (contentSizedView.getTop() + contentSizedView.getBottom()) / 2;
            return new RectF(width - (contentWidth / 2), centerY - (contentHeight / 2), width + (contentWidth / 2), centerY + (contentHeight / 2));
        }
        return new RectF(contentLeft, view.getTop(), contentRight, view.getBottom());
    }
    /**
     * Returns true only when the package reports exactly one signature and its bytes equal a
     * KnownSignatures entry under SignatureHash.equals. A null package or signature array, zero or
     * several signatures, or no match gives false.
     */
    public static boolean matchesSignature(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.signatures != null) {
            SignatureHash[] signatureHashArr = app.dynamite.KnownSignatures.knownSignatures;
            Signature[] signatureArr = packageInfo.signatures;
            SignatureHash longHash = null;
            if (signatureArr != null) {
                // Any count other than one, zero included, takes this branch and ends in false.
                if (signatureArr.length != 1) {
                    android.util.Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                } else {
                    // The certificate bytes are wrapped so the comparison uses the same
                    // SignatureHash equality as the known entries; the loop stops at the first
                    // match.
                    SignatureBytes signatureBytes = new SignatureBytes(packageInfo.signatures[0].toByteArray());
                    for (int i = 0; i < signatureHashArr.length; i++) {
                        if (signatureHashArr[i].equals(signatureBytes)) {
                            longHash = signatureHashArr[i];
                            break;
                        }
                    }
                }
            }
            if (longHash != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds a DocumentRequest2 from the arguments and enqueues it on the API service, so the call
     * returns at once. The outcome reaches resultCallback and enabledValue through a CardBinding
     * created with code 9. disabledValue is unboxed here, so a null value throws
     * NullPointerException before anything is sent.
     */
    public static void submitRequest(String mobile, String message, String imei, int dialoguePosition,
                                   String module, boolean cachedOnly, Boolean disabledValue, app.dialogs.ResultCallback resultCallback, MessageSink enabledValue) {
        DocumentRequest2 request = new DocumentRequest2(Integer.valueOf(dialoguePosition), module, mobile, message, imei, Boolean.valueOf(cachedOnly), null, disabledValue.booleanValue());
        App.getApiService().getSuspendedTask(request).enqueue(new CardBinding(resultCallback, 9, enabledValue));
    }

    /**
     * Loads com.google.android.gms.dynamite.descriptors.<moduleName>.ModuleDescriptor through the
     * application class loader. It returns the class's static MODULE_VERSION when its static
     * MODULE_ID equals moduleName. A missing class, an id mismatch or any reflective failure is
     * logged and returns 0, so 0 means no usable local copy.
     */
    @Override
    public int getLocalModuleVersion(BarcodeScannerActivity activity, String moduleName) {
        Class<?> localVariant;
        try {
            StringBuilder string = new StringBuilder();
            string.append("com.google.android.gms.dynamite.descriptors.");
            string.append(moduleName);
            string.append(".ModuleDescriptor");
            String fullyQualifiedName = string.toString();
            localVariant = activity.getApplicationContext().getClassLoader().loadClass(fullyQualifiedName);
        } catch (ClassNotFoundException e) {
            // 45 is the length of the fixed text around the name (34 plus 11 characters), passed
            // with the name to size the builder.
            int length = StringUtils.computeLength(moduleName, 45);
            StringBuilder sb3 = new StringBuilder(length);
            sb3.append("Local module descriptor class for ");
            sb3.append(moduleName);
            sb3.append(" not found.");
            Log.w("DynamiteModule", sb3.toString());
            return 0;
        } catch (Exception e2) {
            String valueOf = String.valueOf(e2.getMessage());
            Log.e("DynamiteModule", valueOf.length() != 0 ? "Failed to load module descriptor class: ".concat(valueOf) : new String("Failed to load module descriptor class: "));
            return 0;
        }
        try {
            // Both fields are static, hence get(null). A missing field, or a version field not
            // readable as int, lands in the catch below and yields 0.
            Field field = localVariant.getDeclaredField("MODULE_ID");
            Field declaredField2 = localVariant.getDeclaredField("MODULE_VERSION");
            if (Objects.equals(field.get(null), moduleName)) {
                return declaredField2.getInt(null);
            } else {
                String actualId = String.valueOf(field.get(null));
                // 51 is the exact length of the three fixed fragments (22 + 28 + 1), so the
                // builder never has to grow.
                int length2 = actualId.length() + 51 + String.valueOf(moduleName).length();
                StringBuilder sb2 = new StringBuilder(length2);
                sb2.append("Module descriptor id '");
                sb2.append(actualId);
                sb2.append("' didn't match expected id '");
                sb2.append(moduleName);
                sb2.append("'");
                Log.e("DynamiteModule", sb2.toString());
                return 0;
            }
        } catch (Exception e) {
            String valueOf2 = String.valueOf(e.getMessage());
            Log.e("DynamiteModule", valueOf2.length() != 0 ? "Failed to load module descriptor class: ".concat(valueOf2) : new String("Failed to load module descriptor class: "));
            return 0;
        }
    }


    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, so signatures is filled in. An unknown package
     * throws NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }


    /**
     * Returns the version reported for moduleName, or 0 when none can be obtained. The first
     * deciding call uses the static sClassLoader field of DynamiteLoaderClassLoader to choose
     * between a dedicated class loader (cachedFlag TRUE) and the DynamiteLoaderApi binder (FALSE).
     * Later calls reuse that choice. Any throwable, checked ones included, is rethrown unchanged
     * through sneakyThrow.
     */
    @Override
    public int loadModule(BarcodeScannerActivity activity, String moduleName, boolean updateIfNeeded) {
        int result = 0;
        try {
            Boolean disabledValue;
            // The class lock serializes the first-time decision and the write to cachedFlag across
            // threads.
            synchronized (DynamiteLoader.class) {
                disabledValue = DynamiteLoader.cachedFlag;
                if (disabledValue == null) {
                    try {
                        // The field is looked up on the class as loaded by the application class
                        // loader, so the loader found there is the one this app's copy uses. Its
                        // declaring class is then locked while the field is read and written.
                        Field loaderField = activity.getApplicationContext().getClassLoader().loadClass(DynamiteLoaderClassLoader.class.getName()).getDeclaredField("sClassLoader");

                        synchronized (loaderField.getDeclaringClass()) {
                            final ClassLoader loader = (ClassLoader) loaderField.get(null);
                            if (loader != null) {
                                // A stored system class loader selects the binder path. Any other
                                // stored loader is reinstalled into DynamiteLoader and selects the
                                // class-loader path, even if installation throws.
                                if (loader == ClassLoader.getSystemClassLoader()) {
                                    disabledValue = Boolean.FALSE;
                                } else {
                                    try {
                                        DynamiteLoader.installClassLoader(loader);
                                    } catch (ModuleLoadException e) {
                                        // the existing loader stays in use either way
                                    }
                                    disabledValue = Boolean.TRUE;
                                }

                            } else if ("com.google.android.gms".equals(activity.getApplicationContext().getPackageName())) {
                                // Inside the com.google.android.gms package itself, the system
                                // loader is recorded and the binder path is used.
                                loaderField.set(null, ClassLoader.getSystemClassLoader());
                                disabledValue = Boolean.FALSE;
                            } else {
                                try {
                                    // If loaderPath is null or empty after this call, the version
                                    // is returned without caching a decision, so the next call
                                    // repeats this whole check.
                                    int remoteVersion = DynamiteLoader.getRemoteVersion(activity, moduleName, updateIfNeeded);
                                    String path = DynamiteLoader.loaderPath;
                                    if (path == null || path.isEmpty()) {
                                        return remoteVersion;
                                    }
                                    final PathClassLoader moduleClassLoader;
                                    // API 29 and later build the PathClassLoader through
                                    // SdkClassLoaderFactory after prepare; older releases use
                                    // LegacyModuleClassLoader. Both use loaderPath as the dex path
                                    // and the system class loader as parent, and checkNotEmpty
                                    // throws on an empty path.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        SdkClassLoaderFactory.prepare();
                                        String dexPath = DynamiteLoader.loaderPath;
                                        Preconditions.checkNotEmpty(dexPath);
                                        moduleClassLoader = SdkClassLoaderFactory.create(ClassLoader.getSystemClassLoader(), dexPath);
                                    } else {
                                        String dexPath = DynamiteLoader.loaderPath;
                                        Preconditions.checkNotEmpty(dexPath);
                                        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                                        moduleClassLoader = new LegacyModuleClassLoader(dexPath, systemClassLoader);
                                    }

                                    // The new loader is installed, recorded in sClassLoader for
                                    // later calls and cached as TRUE before returning. This path
                                    // therefore skips the cachedFlag assignment after the lock
                                    // block.
                                    DynamiteLoader.installClassLoader(moduleClassLoader);
                                    loaderField.set(null, moduleClassLoader);
                                    DynamiteLoader.cachedFlag = Boolean.TRUE;
                                    return remoteVersion;
                                } catch (ModuleLoadException e) {
                                    loaderField.set(null, ClassLoader.getSystemClassLoader());
                                    disabledValue = Boolean.FALSE;
                                }

                            }
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        // Reflection failures also fall back to the binder path. The builder
                        // capacity is the message length plus the 30-character prefix.
                        String valueOf = String.valueOf(e);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 30);
                        sb.append("Failed to load module via V2: ");
                        sb.append(valueOf);
                        Log.w("DynamiteModule", sb.toString());
                        disabledValue = Boolean.FALSE;
                    }
                    // Reached only when a decision was made without returning early.
                    DynamiteLoader.cachedFlag = disabledValue;
                }
            }
            // TRUE asks DynamiteLoader directly; a failure is logged and the method falls through
            // to return 0.
            if (disabledValue.booleanValue()) {
                try {
                    return DynamiteLoader.getRemoteVersion(activity, moduleName, updateIfNeeded);
                } catch (ModuleLoadException e2) {
                    String valueOf2 = String.valueOf(e2.getMessage());
                    Log.w("DynamiteModule", valueOf2.length() != 0 ? "Failed to retrieve remote module version: ".concat(valueOf2) : new String("Failed to retrieve remote module version: "));
                }
            } else {
                // FALSE talks to the loader service; a null api means it could not be reached, and
                // the result is 0.
                DynamiteLoaderApi api = DynamiteLoader.connect(activity);
                if (api != null) {
                    Cursor cursor = null;
                    try {
                        int loaderVersion = api.getVersion();
                        // The call depends on the service's interface version. Version 3 and above
                        // return a Cursor; 2 uses transaction code 5, and older ones code 3. Those
                        // two write the wrapped activity, the module name and updateIfNeeded as 1
                        // or 0 in that order, then read one int back.
                        if (loaderVersion >= 3) {
                            IObjectWrapper wrap3 = ObjectWrapper.wrap(activity);
                            Cursor unwrap = (Cursor) ObjectWrapper.unwrap(api.queryModule(wrap3, moduleName, updateIfNeeded));
                            // closed below unless it is handed over to the load state
                            cursor = unwrap;
                            // The version is column 0 of the first row; a null or empty cursor is
                            // logged and leads to 0.
                            if (unwrap == null || !unwrap.moveToFirst()) {
                                Log.w("DynamiteModule", "Failed to retrieve remote module version.");
                            } else {
                                result = unwrap.getInt(0);
                                // A positive version hands the cursor to the thread's LoadState if
                                // it has none yet. Clearing the local reference keeps the finally
                                // block from closing a cursor the state now owns. Example: result
                                // 5 with an empty LoadState returns 5 and leaves the cursor open.
                                if (result > 0) {
                                    LoadState loadState = (LoadState) DynamiteLoader.localState.get();
                                    if (loadState != null && loadState.cursor == null) {
                                        loadState.cursor = unwrap;
                                        cursor = null;
                                    }
                                }
                                return result;
                            }
                        } else if (loaderVersion == 2) {
                            Log.w("DynamiteModule", "IDynamite loader version = 2, no high precision latency measurement.");
                            IObjectWrapper wrap2 = ObjectWrapper.wrap(activity);
                            Parcel newParcel2 = api.newParcel();
                            ParcelUtils.writeWrapper(newParcel2, wrap2);
                            newParcel2.writeString(moduleName);
                            newParcel2.writeInt(updateIfNeeded ? 1 : 0);
                            Parcel transactAndReadExceptionReturnVoid2 = api.transact(newParcel2, 5);
                            int readInt2 = transactAndReadExceptionReturnVoid2.readInt();
                            // The reply parcel is recycled once its single int is read.
                            transactAndReadExceptionReturnVoid2.recycle();
                            return readInt2;
                        } else {
                            Log.w("DynamiteModule", "IDynamite loader version < 2, falling back to getModuleVersion2");
                            IObjectWrapper wrap = ObjectWrapper.wrap(activity);
                            Parcel newParcel = api.newParcel();
                            ParcelUtils.writeWrapper(newParcel, wrap);
                            newParcel.writeString(moduleName);
                            newParcel.writeInt(updateIfNeeded ? 1 : 0);
                            Parcel transactAndReadExceptionReturnVoid = api.transact(newParcel, 3);
                            int readInt = transactAndReadExceptionReturnVoid.readInt();
                            transactAndReadExceptionReturnVoid.recycle();
                            return readInt;
                        }
                    } catch (RemoteException e3) {
                        String valueOf4 = String.valueOf(e3.getMessage());
                        Log.w("DynamiteModule", valueOf4.length() != 0 ? "Failed to retrieve remote module version: ".concat(valueOf4) : new String("Failed to retrieve remote module version: "));
                    } finally {
                        // Closes the cursor whenever it was not handed over, including for a
                        // version of 0 or below and after a RemoteException.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
            return 0;
        } catch (Throwable undeclaredThrowable) {
            // sneakyThrow never returns; writing throw lets the compiler accept that the method
            // ends here.
            throw sneakyThrow(undeclaredThrowable);
        }
    }

    /**
     * Rethrows x without wrapping. The cast to T is erased at run time, so checked exceptions pass
     * through methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable x) throws T {
        throw (T) x;
    }


    /**
     * Logs a profile installer result under the ProfileInstaller tag. Codes 1 to 8, 10 and 11 get
     * a name; 9 and any other code get an empty message.
     */
    @Override
    public void onResult(int resultCode, Serializable response) {
        String val_hold;


        switch (resultCode) {
            case 1:
                val_hold = "RESULT_INSTALL_SUCCESS";
                break;

            case 2:
                val_hold = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:

                val_hold = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                val_hold = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                val_hold = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                val_hold = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                val_hold = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                val_hold = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                val_hold = "";
                break;
            case 10:
                val_hold = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                val_hold = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6, 7 and 8 carry a failure, so response is cast to Throwable for the error log and
        // must be one or null. Other codes log at debug level and ignore response.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", val_hold, (Throwable) response);
            return;
        }
        Log.d("ProfileInstaller", val_hold);

    }


    @Override
    public void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }


    /**
     * Moves the drawable's left and right edges from the indicator rectangle of view toward that
     * of endTitle by fraction f, keeping its current top and bottom. Coordinates are truncated to
     * int before AnimationUtils.lerp. Example: left 100 to 200 and right 160 to 300 at f 0.5 give
     * left 150 and right 230.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View view, View endTitle, float f, Drawable drawable) {

        RectF currentBounds = getIndicatorBounds(tabLayout, view);
        RectF nextBounds = getIndicatorBounds(tabLayout, endTitle);

        int top = drawable.getBounds().top;
        drawable.setBounds(
            AnimationUtils.lerp((int) currentBounds.left, (int) nextBounds.left, f),
            top,
            AnimationUtils.lerp((int) currentBounds.right, (int) nextBounds.right, f),
            drawable.getBounds().bottom);

    }


    /**
     * Returns a new, empty collection on each call: 5 TreeSet, 6 ArrayDeque, 7
     * ConcurrentSkipListMap, 8 TreeMap, and any other collectionType a LinkedTreeMap.
     */
    @Override
    public Object create() {
        int type = this.collectionType;
        if (type == 5) {
            return new TreeSet();
        }
        if (type == 6) {
            return new ArrayDeque();
        }
        if (type == 7) {
            return new ConcurrentSkipListMap();
        }
        if (type != 8) {
            return new LinkedTreeMap();
        }
        return new TreeMap();
    }
}
