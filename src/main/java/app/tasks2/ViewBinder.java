/*
 * Packs many unrelated roles into one object: each constructor records an integer kind and puts
 * its inputs into the three generic slots first, second and third, and each method casts those
 * slots back to the types that one constructor stored there. The static inflate and bind factories
 * look up required child views by id and throw NullPointerException naming the first id not found.
 * Kind 25 resolves colors, drawables and typefaces from a TypedArray until recycle2 releases it,
 * and kind 29 measures and lays out ConstraintLayout widgets through one shared Measure object.
 * Kind 23 maps RecyclerView offsets to child indices and tracks hidden, detached and accessibility
 * state per holder. Kind 17 runs barcode detection and hands a detected value to the scanner
 * screen, and kind 0 adds barcode-matched locations to the add-inventory list. A method used on an
 * instance built by a different constructor casts the slots to the wrong types.
 */
package app.tasks2;

import B0.j_2;

import app.net.ListenerDispatcher;

import androidx.core.content.res.ResourcesCompat;


import androidx.core.view.ViewCompat;



import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.BarcodeScannerActivity;
import com.norlanix.UserInfo;
import com.norlanix.OperationCallback;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.R;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.LocationItem;
import com.norlanix.LocationBarcodeHolder;
import com.norlanix.ItemArrayValue;
import com.norlanix.Location;
import com.norlanix.view.AppBarLayoutWMS;
import com.google.android.gms.internal.vision.U0_2;
import com.google.android.gms.internal.vision.e1_2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import e.P_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k.v_2;
import androidx.appcompat.view.menu.MenuPopupHelper;


import androidx.appcompat.widget.AppCompatDrawableManager;

import scanner.BarcodeProcessor;

import okhttp3.MultipartBody;
import okio.ByteString;
import app.navigation.AppUtils;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignInOptions;
import app.compat.ActivityHost;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Many constructors share this one class and differ only in kind and in which slots they fill, so
 * the meaning of first, second and third comes from the constructor that built the instance.
 */
public final class ViewBinder implements Q.g_2, p2.g_2 {
    /**
     * Set once by each constructor; toString is the only method here that reads it, to choose its
     * kind 23 format.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public ArrayList userList;
    public UserInfo user;
    public static ViewBinder instance;
    /** Kind 23: importance for accessibility of each hidden holder's view before it was hidden. */
    public HashMap<RecyclerView.ViewHolder, Integer> importanceBeforeHidden;
    /** Kind 23: importance waiting to be applied to each holder's view once layout ends. */
    public HashMap<RecyclerView.ViewHolder, Integer> pendingImportance;
    /** Kind 23: holders whose pending importance waits for the end of layout. */
    public ArrayList<RecyclerView.ViewHolder> pendingImportanceHolders;
    /** Kind 23: flags of each holder (256 detached for now, 128 ignored by the layout). */
    public HashMap<RecyclerView.ViewHolder, Integer> holderFlags;
    /** Kind 23: listeners of the children that addView attaches; null until one is added. */
    public ArrayList<RecyclerView.OnChildAttachStateChangeListener> childAttachListeners;

    /**
     * Sets only kind, so the slots and the kind 23 collections stay null.
     */
    public ViewBinder(int kind) {
        this.kind = kind;
    }

    /**
     * The local i always holds the id being checked, so the exception names the first view that
     * was not found. The result is kind 12, and the reversed four-argument constructor puts root
     * in third, toolbar in second and pager in first.
     */
    public static ViewBinder inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        int i = R.id.mainToolBar;
        Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(root, R.id.mainToolBar);
        if (toolbar != null) {
            i = R.id.viewPager;
            ViewPager2 pager = (ViewPager2) AppUtils.findChildViewById(root, R.id.viewPager);
            if (pager != null) {
                return new ViewBinder((ConstraintLayout) root, toolbar, pager, 12);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the missing id into its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The third argument is passed as the default style attribute and the default style resource
     * is 0. The TypedArray ends up in second of a kind 25 binder, which recycle2 must release once
     * reading is done.
     */
    public static ViewBinder obtainStyled(Context context, AttributeSet defAttr, int[] attrs, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(defAttr, attrs, defStyleRes, 0);
        return new ViewBinder(context, typedArray);
    }

    /**
     * The card is stored in both third and second, and its text view goes into first, because the
     * constructor reverses its arguments.
     */
    public static ViewBinder bindMaterialCard(View view) {
        MaterialCardView self = (MaterialCardView) view;

        int i = R.id.material_text_view;
        TextView materialText = (TextView) AppUtils.findChildViewById(view, R.id.material_text_view);
        if (materialText == null) {

            String name = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new ViewBinder(self,self, materialText, 5);
    }

    /**
     * Through the reversed constructor, the card goes into third, first_content_text_view into
     * second and second_content_text_view into first, so the slot names do not match the view
     * names.
     */
    public static ViewBinder bindTwoTextViews(View view) {
        int i;
        MaterialCardView self = (MaterialCardView) view;
        i = R.id.first_content_text_view;
        TextView first_content_text_view = (TextView) AppUtils.findChildViewById(view, R.id.first_content_text_view);
        if (first_content_text_view != null) {
            i = R.id.second_content_text_view;
            TextView second_content_text_view = (TextView) AppUtils.findChildViewById(view, R.id.second_content_text_view);
            if (second_content_text_view != null) {
                return new ViewBinder(self,first_content_text_view, second_content_text_view, 6);
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * All four ids must resolve, but fragment_content is only checked: the result keeps
     * collapsing_toolbar in third, toolbar in second and toolbar_layout in first.
     */
    public static ViewBinder bindCollapsingLayout(View view) {
        int i = R.id.collapsing_toolbar;
        CollapsingToolbarLayout collapsing_toolbar = (CollapsingToolbarLayout) AppUtils.findChildViewById(view, R.id.collapsing_toolbar);
        if (collapsing_toolbar != null) {
            i = R.id.fragment_content;
            FrameLayout fragment_content = (FrameLayout) AppUtils.findChildViewById(view, R.id.fragment_content);
            if (fragment_content != null) {
                i = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) AppUtils.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    i = R.id.toolbar_layout;
                    AppBarLayoutWMS toolbar_layout = (AppBarLayoutWMS) AppUtils.findChildViewById(view, R.id.toolbar_layout);
                    if (toolbar_layout != null) {
                        return new ViewBinder(collapsing_toolbar, toolbar, toolbar_layout, 13);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Stores its arguments in reverse, so obj lands in third and obj3 in first; the inflate and
     * bind factories rely on this order.
     */
    public ViewBinder(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.third = obj;
        this.second = obj2;
        this.first = obj3;
    }

    /**
     * The boolean is never read; it only selects this ordering, in which obj goes to first, obj2
     * to third and obj3 to second.
     */
    public ViewBinder(Object obj, Object obj2, Object obj3,int kind,boolean anonymous) {
        this.kind = kind;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Kind 17: third is a fresh lock object for detectBarcodes, and second stays null, so
     * detectBarcodes throws IllegalStateException until a processor is stored there.
     */
    public ViewBinder(U0_2 u0) {
        this.kind = 17;
        this.third = new Object();
        this.first = u0;
    }

    /**
     * Adds the view to the hidden list in second, then for its holder saves the importance to
     * restore later and sets importance 4. A value still queued in pendingImportance is saved in
     * place of the view's current importance, because that queued value is the one the view was
     * about to get.
     */
    public void trackDetachedView(View view) {
        ((ArrayList) this.second).add(view);
        I0.d_2 callback = (I0.d_2) this.third;
        RecyclerView.ViewHolder holder = callback.a.getChildViewHolder(view);
        if (holder != null) {
            // -1 marks that no value is queued; for example, a queued 2 is saved as 2, while with
            // no queue entry the view's current importance is read instead.
            int i = this.pendingImportance.getOrDefault(holder, -1);
            View view2 = holder.itemView;
            if (i != -1) {
                this.importanceBeforeHidden.put(holder, i);
            } else {
                this.importanceBeforeHidden.put(holder, ViewCompat.getImportantForAccessibility(view2));
            }
            RecyclerView recyclerView = callback.a;
            // While the RecyclerView is computing layout, the change is only queued in
            // pendingImportance and pendingImportanceHolders; otherwise it is applied to the item
            // view at once.
            if (recyclerView.isComputingLayout()) {
                this.pendingImportance.put(holder, 4);
                this.pendingImportanceHolders.add(holder);
            } else {
                ViewCompat.setImportantForAccessibility(view2, 4);
            }
        }
    }

    /**
     * Kind 2: a null set becomes an empty one, third gets an unmodifiable copy of the requested
     * set, first the default SignInOptions and second accountType; account is not stored.
     */
    public ViewBinder(Set app, String account, String accountType) {
        this.kind = 2;
        SignInOptions defaults = SignInOptions.zaa;
        Set requested = app == null ? Collections.emptySet() : Collections.unmodifiableSet(app);
        Map extras = Collections.emptyMap();
        this.second = accountType;
        this.first = defaults;
        HashSet combined = new HashSet<>(requested);
        Iterator iterator = extras.values().iterator();
        if (iterator.hasNext()) {
            throw new ClassCastException(String.valueOf(iterator.next()));
        }
        this.third = Collections.unmodifiableSet(combined);
    }

    /**
     * Kind 20 keeps only the handler in third and a new single-thread executor in second; the
     * other arguments are not stored.
     */
    public ViewBinder(h1.b_2 primary, h1.b_2 secondary, g1.a_2 handler, h1.b_2 tertiary, h1.b_2 quaternary, c1.a_2 options) {
        this.kind = 20;
        this.third = handler;
        ExecutorService allowCoreThreadTimeout = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(allowCoreThreadTimeout, "newSingleThreadExecutor()");
        this.second = allowCoreThreadTimeout;
    }

    /**
     * Kind 0: only the activity is stored, in third, where addLocationByBarcode reads its inputs,
     * adapter and buttons; callback is not kept.
     */
    public ViewBinder(AddInventoryActivity addInventoryActivity, ActivityHost callback) {
        this.kind = 0;
        this.third = addInventoryActivity;
    }

    /**
     * Kind 29: the single Measure object in third is overwritten on every call, so its fields hold
     * one widget's values only until the next call. The return value is the measurer's request for
     * another solver pass.
     */
    public boolean measure(int i, ConstraintWidget widget, BasicMeasure.Measurer measurer) {
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
        ConstraintWidget.DimensionBehaviour i2 = behaviours[0];
        BasicMeasure.Measure params = (BasicMeasure.Measure) this.third;
        params.horizontalBehavior = i2;
        params.verticalBehavior = behaviours[1];
        params.horizontalDimension = widget.getWidth();
        params.verticalDimension = widget.getHeight();
        params.measuredNeedsSolverPass = false;
        params.measureStrategy = i;
        ConstraintWidget.DimensionBehaviour ordinal = params.horizontalBehavior;

        boolean z = ordinal == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean z2 = params.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A flag needs both MATCH_CONSTRAINT and a ratio above 0; with ratio 0 the behaviour is
        // passed through unchanged even when the mode is 4.
        boolean z3 = z && widget.mDimensionRatio > 0.0f;
        boolean z4 = z2 && widget.mDimensionRatio > 0.0f;
        int[] matchConstraints = widget.mResolvedMatchConstraintDefault;
        // When a dimension's behaviour is MATCH_CONSTRAINT, the ratio is positive and its
        // match-constraint mode is 4 (ratio resolved), that dimension is measured as FIXED instead.
        // The widget's own behaviours are not changed.
        if (z3 && matchConstraints[0] == 4) {
            params.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (z4 && matchConstraints[1] == 4) {
            params.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        // The measurer fills the measured fields of params, which are then copied back into the
        // widget as its size and baseline.
        measurer.measure(widget, params);
        widget.setWidth(params.measuredWidth);
        widget.setHeight(params.measuredHeight);
        widget.setHasBaseline(params.measuredHasBaseline);
        widget.setBaselineDistance(params.measuredBaseline);
        // The strategy is reset so the value passed in does not outlive this call.
        params.measureStrategy = 0;

        return params.measuredNeedsSolverPass;
    }

    /**
     * Kind 17: builds a Parcel with the grayscale buffer and the frame's width, height, id,
     * timestamp and rotation, and reads the reply as a Barcode array. With no handle, or on
     * RemoteException, the array is empty, so no result is delivered for that frame. checkNotNull
     * throws when the frame has no grayscale data.
     */
    public void detectBarcodes(Frame frame) {
        Frame.Metadata metadata = frame.getMetadata();
        int i = metadata.width;
        int i2 = metadata.height;
        int i3 = metadata.rotation;
        int i4 = metadata.id;
        long j = metadata.timestampMillis;
        ByteBuffer buffer = frame.getGrayscaleImageData();
        Preconditions.checkNotNull(buffer);
        U0_2 handle = (U0_2) this.first;
        Barcode[] barcodeArr;
        if (handle.i() != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                IObjectWrapper wrappedBuffer = ObjectWrapper.wrap(buffer);
                e1_2 detector = handle.i();
                Preconditions.checkNotNull(detector);
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(detector.d);
                data.writeStrongBinder(wrappedBuffer.asBinder());
                data.writeInt(1);
                // Frame metadata, written as a safe-parcelable object.
                int start = android.support.v4.media.session.a_2.u0(data, 20293);
                // Each field is written with its number and byte size before its value: 4 bytes
                // for the int fields and 8 for the long timestamp.
                android.support.v4.media.session.a_2.w0(data, 2, 4);
                data.writeInt(i);
                android.support.v4.media.session.a_2.w0(data, 3, 4);
                data.writeInt(i2);
                android.support.v4.media.session.a_2.w0(data, 4, 4);
                data.writeInt(i4);
                android.support.v4.media.session.a_2.w0(data, 5, 8);
                data.writeLong(j);
                android.support.v4.media.session.a_2.w0(data, 6, 4);
                data.writeInt(i3);
                android.support.v4.media.session.a_2.x0(data, start);
                Parcel reply = detector.b(data, 1);
                // The reply is read as a typed Barcode array through Barcode.CREATOR and recycled
                // right after.
                barcodeArr = reply.createTypedArray(Barcode.CREATOR);
                reply.recycle();
            } catch (RemoteException e) {
                Log.e("BarcodeNativeHandle", "Error calling native barcode detector", e);
                barcodeArr = new Barcode[0];
            }
        } else {
            barcodeArr = new Barcode[0];
        }
        // Keys are hash codes of the raw values, and SparseArray keeps its keys sorted, so
        // duplicate raw values collapse into one entry and valueAt(0) is the smallest hash, not
        // the first barcode found. For example, hashes 42 and -7 make valueAt(0) the barcode with
        // -7.
        SparseArray sparseArray = new SparseArray(barcodeArr.length);
        for (Barcode barcode : barcodeArr) {
            sparseArray.append(barcode.rawValue.hashCode(), barcode);
        }
        ((U0_2) this.first).i();
        // Synchronizing on the lock in third keeps frames from racing while they read the
        // processor and the scanActive flag.
        synchronized (this.third) {
            BarcodeProcessor processor = (BarcodeProcessor) this.second;
            if (processor == null) {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }
            BarcodeScannerActivity barcodeScannerActivity = (BarcodeScannerActivity) processor.activity;

            // Once a value has been delivered, scanActive stays true, so later frames return here
            // and the activity receives exactly one result.
            if (barcodeScannerActivity.scanActive) {
                return;
            }
            if (sparseArray.size() > 0) {
                String str = ((Barcode) sparseArray.valueAt(0)).rawValue;

                // An empty raw value is skipped without setting scanActive, so the next frame can
                // still deliver a result.
                if (!TextUtils.isEmpty(str)) {
                    barcodeScannerActivity.scanActive = true;
                    barcodeScannerActivity.beepTone.startTone(44, 150);
                    Intent intent = new Intent();
                    intent.putExtra("BARCODE_SCANNER_DATA", str);
                    barcodeScannerActivity.setResult(Activity.RESULT_OK, intent);
                    barcodeScannerActivity.finish();
                }
            }
        }
    }

    /**
     * Kind 25: releases the TypedArray in second, so the resolve methods, which read it, must not
     * run afterwards.
     */
    public void recycle2() {
        ((TypedArray) this.second).recycle();
    }

    public void layoutWidget(ConstraintWidgetContainer widget, int i, int i2, int i3) {
        // The minimum sizes are cleared while the new size is applied, then restored. A negative saved
        // value comes back as 0.
        int i4 = widget.getMinWidth();
        int i5 = widget.getMinHeight();
        widget.setMinWidth(0);
        widget.setMinHeight(0);
        widget.setWidth(i2);
        widget.setHeight(i3);
        if (i4 < 0) {
            widget.setMinWidth(0);
        } else {
            widget.setMinWidth(i4);
        }
        if (i5 < 0) {
            widget.setMinHeight(0);
        } else {
            widget.setMinHeight(i5);
        }
        // Layout runs on the container held in first, whichever widget argument was just resized.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) this.first;
        container.setPass(i);
        container.layout();
    }

    /**
     * Does nothing unless the view was in the hidden list, so a repeated call or a view that was
     * never hidden is a no-op. The saved importance, 0 when none was saved, is restored at once or
     * queued while layout is being computed.
     */
    public void untrackDetachedView(View view) {
        if (((ArrayList) this.second).remove(view)) {
            I0.d_2 callback = (I0.d_2) this.third;
            RecyclerView.ViewHolder holder = callback.a.getChildViewHolder(view);
            if (holder != null) {
                int i = this.importanceBeforeHidden.getOrDefault(holder, 0);
                RecyclerView recyclerView = callback.a;
                if (recyclerView.isComputingLayout()) {
                    this.pendingImportance.put(holder, i);
                    this.pendingImportanceHolders.add(holder);
                } else {
                    ViewCompat.setImportantForAccessibility(holder.itemView, i);
                }
                // The saved entry is reset to 0 rather than removed, so the map keeps one entry
                // for each holder that was ever hidden.
                this.importanceBeforeHidden.put(holder, 0);
            }
        }
    }

    /**
     * Rebuilds the list in second from scratch with every child whose behaviour is MATCH_CONSTRAINT
     * in either dimension, then invalidates the container's dependency graph.
     */
    public void collectVisibleWidgets(ConstraintWidgetContainer container) {
        ArrayList arrayList = (ArrayList) this.second;
        arrayList.clear();
        // The size is read once before the loop, so the child list must not change while the
        // widgets are collected.
        int size = container.mChildren.size();
        for (int index = 0; index < size; index++) {
            ConstraintWidget widget = (ConstraintWidget) container.mChildren.get(index);
            ConstraintWidget.DimensionBehaviour i = widget.mListDimensionBehaviors[0];
            if (i != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                if (widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    arrayList.add(widget);
                }
            } else {
                arrayList.add(widget);
            }
        }
        container.invalidateGraph();
    }

    @Override 
    public void a() {
    }

    @Override 
    public Uri b() {
        return (Uri) this.first;
    }

    @Override 
    public int c() {
        Object obj = this.first;
        int i = ((ExtendedFloatingActionButton) obj).getLayoutParams().width;

        // A layout width of -1 defers to third, 0 or -2 uses the content size from second, and any
        // other value is returned as a fixed width. d() applies the same rule to the height.
        if (i == -1) {
            return ((e.a_2) this.third).c();
        }
        if (i == 0 || i == -2) {
            return ((p2.c) this.second).c();
        }
        return i;
    }

    @Override 
    public int d() {
        Object obj = this.first;
        int i = ((ExtendedFloatingActionButton) obj).getLayoutParams().height;

        if (i == -1) {
            return ((e.a_2) this.third).d();
        }
        if (i == 0 || i == -2) {
            return ((p2.c) this.second).b.getMeasuredHeight();
        }
        return i;
    }

    /**
     * Uses start padding rather than left padding, so under a right-to-left layout it is the
     * right-hand edge; g() does the same for the end side.
     */
    @Override 
    public int e() {
        return ((ExtendedFloatingActionButton) this.first).getPaddingStart();
    }

    @Override
    public ClipDescription f() {
        return (ClipDescription) this.second;
    }

    @Override 
    public int g() {
        return ((ExtendedFloatingActionButton) this.first).getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams h() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.first;
        // For example, width 0 and height 120 give LayoutParams(-2, 120).
        int width = button.getLayoutParams().width;
        int height = button.getLayoutParams().height;
        // A zero size falls back to wrap_content.
        return new ViewGroup.LayoutParams(width == 0 ? -2 : width, height != 0 ? height : -2);
    }

    /**
     * Kind 0: an empty barcode is checked first, so it focuses the barcode input even when the
     * user is null; a non-empty barcode with a null user focuses the suggestion input. A null
     * barcode fails at isEmpty with NullPointerException.
     */
    public void addLocationByBarcode(UserInfo user, String barcode) {
        if (barcode.isEmpty() || user == null) {
            if (barcode.isEmpty()) {
                ((AddInventoryActivity) this.third).barcodeInput.requestFocus();
            }
            else
            {
                ((AddInventoryActivity) this.third).suggestionInput.requestFocus();
            }
            return;
        }

        AddInventoryActivity inventoryActivity = (AddInventoryActivity) this.third;
        inventoryActivity.getClass();
        LocationBarcodeHolder holder = new LocationBarcodeHolder(barcode);
        ItemArrayValue result = new ItemArrayValue();

        // Locations are used only when the response is non-null and its error text is empty;
        // otherwise nothing is added and the barcode input keeps its text.
        ItemArrayValue dest = (ItemArrayValue) androidx.activity.result.c.fetchOrShowError("GetLocationByBarcodeLocationOrProduct", holder, ItemArrayValue.class, true, inventoryActivity);
        Location[] locations = null;
        if (dest != null && dest.getError().isEmpty()) {
            locations = dest.value;
        }

        if (locations != null) {
            // Each location is matched to list items by locUID and appended only when absent, then
            // becomes the selected row. With items A,B and a result of B,C, B at index 1 is
            // selected, then C is appended at 2 and selected, so the last location ends up
            // selected.
            for (Location location : locations) {
                LocationItem item = new LocationItem(user, location);
                ItemAdapter adapter = ((AddInventoryActivity) this.third).itemAdapter;
                ArrayList items = adapter.items;

                int index = -1;
                for (Object loc : items) {

                    String locUID = ((LocationItem) loc).location.locUID;

                    if (locUID.equals(item.location.locUID)) {
                        index = items.indexOf(loc);
                        break;
                    }
                }
                if (index == -1) {
                    items.add(item);

                    index = items.size() - 1;
                    // Only the appended row is announced to the adapter, since the existing rows
                    // do not move.
                    adapter.notifyItemRangeInserted(index, 1);
                }
                AddInventoryActivity activity = (AddInventoryActivity) this.third;
                adapter = activity.itemAdapter;
                // The old selected row is redrawn before selectedPosition changes, so it loses its
                // highlight, and then the new row is redrawn with it.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = index;
                adapter.notifyItemChanged(index);

                activity.addButton.setEnabled(true);
                activity.commitButton.setEnabled(true);
            }

            ((AddInventoryActivity) this.third).barcodeInput.setText("");
        }
    }

    @Override 
    public Object i() {
        return null;
    }

    @Override 
    public Uri j() {
        return (Uri) this.third;
    }

    /**
     * Kind 23: a negative position appends at the end; any other is mapped with
     * offsetToChildIndex, and an offset past the end gives -1, which addView also treats as the
     * end. With z set, the view also enters the hidden list before it is added.
     */
    public void addViewAt(View view, int i, boolean z) {
        RecyclerView recyclerView = ((I0.d_2) this.third).a;
        int childIndex = i < 0 ? recyclerView.getChildCount() : offsetToChildIndex(i);
        ((k0.d_2) this.first).e(childIndex, z);
        if (z) {
            trackDetachedView(view);
        }
        recyclerView.addView(view, childIndex);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // The adapter's onViewAttachedToWindow runs only when both an adapter and a holder exist.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && holder != null) {
            adapter.onViewAttachedToWindow(holder);
        }
        ArrayList arrayList = this.childAttachListeners;
        if (arrayList != null) {
            // Listeners are visited from last to first, and each one requires the new page to be
            // match_parent in both dimensions; width -1 with height -2 throws.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((j_2) this.childAttachListeners.get(size)).getClass();
                RecyclerView.LayoutParams t2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (t2.width != -1 || t2.height != -1) {
                    throw new IllegalStateException("Pages must fill the whole ViewPager2 (use match_parent)");
                }
            }
        }
    }

    /**
     * Kind 23: reattaches a view the same way addViewAt positions one. The holder must carry flag
     * 256 or 128, or the call throws. A missing holder throws only when DEBUG logging is on for
     * the RecyclerView tag; otherwise the view is still added.
     */
    public void attachViewAt(View view, int i, ViewGroup.LayoutParams layoutParams, boolean z) {
        RecyclerView recyclerView = ((I0.d_2) this.third).a;
        int childIndex = i < 0 ? recyclerView.getChildCount() : offsetToChildIndex(i);
        ((k0.d_2) this.first).e(childIndex, z);
        if (z) {
            trackDetachedView(view);
        }
        RecyclerView.ViewHolder RecyclerViewHolder = recyclerView.getChildViewHolder(view);

        if (RecyclerViewHolder == null) {
            if (Log.isLoggable("RecyclerView", Log.DEBUG)) {
                StringBuilder sb = new StringBuilder();
                sb.append("No ViewHolder found for child: ");
                sb.append(view);

                sb.append(", index: ");
                sb.append(childIndex);
                throw new IllegalArgumentException(sb.append(' ').append(recyclerView).toString());
            }
        } else {
            if (!isTmpDetached(RecyclerViewHolder) && !shouldIgnore(RecyclerViewHolder)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Called attach on a child which is not detached: ");
                sb2.append(RecyclerViewHolder);

                throw new IllegalArgumentException(sb2.append(' ').append(recyclerView).toString());
            }
            if (Log.isLoggable("RecyclerView", Log.VERBOSE)) {
                Log.d("RecyclerView", "reAttach " + RecyclerViewHolder);
            }
            // The mask -257 clears only bit 256, so flags 384 become 128.
            this.holderFlags.put(RecyclerViewHolder, this.holderFlags.getOrDefault(RecyclerViewHolder, 0) & -257);
        }
        recyclerView.addView(view, childIndex, layoutParams);
    }

    private boolean isTmpDetached(RecyclerView.ViewHolder holder) {
        return (this.holderFlags.getOrDefault(holder, 0) & 256) != 0;
    }

    private boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return (this.holderFlags.getOrDefault(holder, 0) & 128) != 0;
    }

    /**
     * Kind 23: the holder gets flag 256 when it is not already detached, or when it carries 128;
     * detaching a holder that already has 256 and lacks 128 throws. The view is then removed from
     * the RecyclerView, while the flag stays until attachViewAt clears it.
     */
    public void detachViewAt(int i) {
        int childIndex = offsetToChildIndex(i);
        ((k0.d_2) this.first).f(childIndex);
        RecyclerView recyclerView = ((I0.d_2) this.third).a;
        View childAt = recyclerView.getChildAt(childIndex);
        if (childAt != null) {
            RecyclerView.ViewHolder RecyclerViewHolder = recyclerView.getChildViewHolder(childAt);
            if (RecyclerViewHolder != null) {
                if (!isTmpDetached(RecyclerViewHolder) || shouldIgnore(RecyclerViewHolder)) {
                    if (Log.isLoggable("RecyclerView", Log.VERBOSE)) {
                        Log.d("RecyclerView", "tmpDetach " + RecyclerViewHolder);
                    }
                    this.holderFlags.put(RecyclerViewHolder, this.holderFlags.getOrDefault(RecyclerViewHolder, 0) | 256);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("called detach on an already detached child ");
                    sb.append(RecyclerViewHolder);
                    throw new IllegalArgumentException(sb.append(' ').append(recyclerView).toString());
                }
            }
        } else if (Log.isLoggable("RecyclerView", Log.DEBUG)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("No view at offset ");
            sb2.append(childIndex);
            throw new IllegalArgumentException(sb2.append(' ').append(recyclerView).toString());
        }
        recyclerView.removeViewAt(childIndex);
    }

    /**
     * The offset is mapped first, so the result can differ from getChildAt at the same number.
     */
    public View getViewAt(int i) {
        int childIndex = offsetToChildIndex(i);
        return ((I0.d_2) this.third).a.getChildAt(childIndex);
    }

    /**
     * Subtracts the hidden views in second from the raw child count; for example, 10 children with
     * 3 hidden give 7.
     */
    public int getVisibleChildCount() {
        int size = ((I0.d_2) this.third).a.getChildCount() - ((ArrayList) this.second).size();
        return size;
    }

    public ColorStateList resolveColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                // A resource reference is resolved through ContextCompat.d first. The attribute's own
                // value is the fallback when there is no reference or that lookup returns null.
                ColorStateList colorStateList = ContextCompat.getColorStateList((Context) this.third, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    @Override
    public String toString() {
        // Only kind 23 has the bucket and hidden list this format reads, so other kinds use
        // Object's default, for example "..., hidden list:2".
        if (this.kind != 23) {
            return super.toString();
        }
        return ((k0.d_2) this.first).toString() + ", hidden list:" + ((ArrayList) this.second).size();
    }

    /**
     * A resource reference is loaded through AppCompatResources; with no reference, the
     * attribute's inline value is read from the TypedArray.
     */
    public Drawable resolveDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.third, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike resolveDrawable, this returns null when the attribute has no value or no resource
     * reference, instead of reading an inline value.
     */
    public Drawable resolveCachedDrawable(int i) {
        if (((TypedArray) this.second).hasValue(i)) {
            int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
                Context context = (Context) this.third;
                Drawable drawable;
                // The lookup runs while holding the drawable manager's own lock.
                synchronized (drawableManager) {
                    drawable = drawableManager.getDrawable(context, resourceId);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * A zero resource id returns null before anything else is touched. The TypedValue in first is
     * created on the first call and reused afterwards, and textSize is passed where
     * ResourcesCompat.getFont expects the style.
     */
    public Typeface resolveTypeface(int i, int textSize, ResourcesCompat.FontCallback w_2) {
        Typeface h;
        int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) this.first) == null) {
            this.first = new TypedValue();
        }
        TypedValue typedValue = (TypedValue) this.first;
        Context context = (Context) this.third;
        // A restricted context cannot load fonts here, so it gets null instead of a Typeface.
        if (context.isRestricted()) {
            h = null;
        } else {
            h = ResourcesCompat.getFont(context, resourceId, typedValue, textSize, w_2);
        }
        return h;
    }

    /**
     * A negative offset gives -1. The scan starts at index i and moves forward by i4 = i - (i2 -
     * b(i2)) until i4 is 0, then steps past indices where d holds. For example, with i = 3, i2 = 3
     * and b(3) = 1, i4 = 1, so the scan moves to 4; if b(4) = 1, i4 is 0 and 4 is returned unless
     * d(4) holds. Reaching the child count gives -1.
     */
    public int offsetToChildIndex(int i) {
        if (i < 0) {
            return -1;
        }
        int childCount = ((I0.d_2) this.third).a.getChildCount();
        int i2 = i;
        while (i2 < childCount) {
            k0.d_2 bucket = (k0.d_2) this.first;
            int i4 = i - (i2 - bucket.b(i2));
            if (i4 == 0) {
                // Skip hidden children at this index.
                while (bucket.d(i2)) {
                    i2++;
                }
                return i2;
            }
            i2 += i4;
        }
        return -1;
    }

    /**
     * Raw child indices, without the offset mapping that getViewAt applies.
     */
    public View getChildAt(int i) {
        return ((I0.d_2) this.third).a.getChildAt(i);
    }

    public int getChildCount() {
        return ((I0.d_2) this.third).a.getChildCount();
    }

    /**
     * Kind 14: second holds a CopyOnWriteArrayList, first an empty HashMap and third the runnable.
     */
    public ViewBinder(Runnable runnable) {
        this.kind = 14;
        this.second = new CopyOnWriteArrayList();
        this.first = new HashMap();
        this.third = runnable;
    }

    /**
     * Kind 25: third is the context the resolve methods load resources with; first stays null
     * until resolveTypeface creates its TypedValue.
     */
    public ViewBinder(Context context, TypedArray typedArray) {
        this.kind = 25;
        this.third = context;
        this.second = typedArray;
    }

    /**
     * Kind 21: third holds the context, second the LocationManager, and first a new P_2.
     */
    public ViewBinder(Context context, LocationManager locationManager) {
        this.kind = 21;
        this.first = new P_2();
        this.third = context;
        this.second = locationManager;
    }

    /**
     * Kind 29: first is the container that layoutWidget lays out, second the list that
     * collectVisibleWidgets rebuilds, and third the Measure that measure reuses.
     */
    public ViewBinder(ConstraintWidgetContainer container) {
        this.kind = 29;
        this.second = new ArrayList();
        this.third = new BasicMeasure.Measure();
        this.first = container;
    }

    /**
     * Kind 24: builds a menu in third and a popup in second anchored to view; both the menu
     * callback and the dismiss listener receive this instance.
     */
    public ViewBinder(Context context, View view) {
        this.kind = 24;
        MenuBuilder menu = new MenuBuilder(context);
        this.third = menu;
        l.j_2 callback = new l.j_2(3, this);
        menu.setCallback(callback);
        MenuPopupHelper popup = new MenuPopupHelper(context, menu, view, false, R.attr.popupMenuStyle);
        this.second = popup;
        popup.setGravity(8388613);
        popup.setOnDismissListener(new v_2(1, this));
    }

    /**
     * Kind 16: a null list throws through Intrinsics under the name images; second keeps the list,
     * first the listener, and third a new four-int array.
     */
    public ViewBinder(List list, ListenerDispatcher listener) {
        this.kind = 16;
        Intrinsics.checkNotNullParameter(list, "images");
        this.second = list;
        this.first = listener;
        this.third = new int[4];
    }

    /**
     * Kind 11: the text view is not stored, only the layout and the two buttons.
     */
    public ViewBinder(ConstraintLayout constraintLayout, Button button, Button button2,TextView textView) {
        this.kind = 11;
        this.third = constraintLayout;
        this.second = button;
        this.first = button2;
    }

    /**
     * Kind 18 keeps the callback in third and the two Double values in second and first; the
     * string, list and container control are not stored.
     */
    public ViewBinder(String str, Double d, Double d2,List list, OperationCallback operationCallback,OperationCellContainerControl operationCellContainerControl) {
        this.kind = 18;
        this.third = operationCallback;
        this.second = d;
        this.first = d2;
    }

    /**
     * Kind 3 keeps the tab layout, helper and pager; the drawer layout is not stored.
     */
    public ViewBinder(DrawerLayout drawerLayout, TabLayout tabLayout, I0.r_2 helper,ViewPager2 viewPager2) {
        this.kind = 3;
        this.third = tabLayout;
        this.second = helper;
        this.first = viewPager2;
    }

    /**
     * Kind 23 is the only constructor that creates the hidden list, the bucket in first and the
     * three holder maps that the track, attach and detach methods need. childAttachListeners stays
     * null, so addViewAt skips its page check until a list is set.
     */
    public ViewBinder(I0.d_2 callback) {
        this.kind = 23;
        this.third = callback;
        this.first = new k0.d_2();
        this.second = new ArrayList();
        this.importanceBeforeHidden = new HashMap<>();
        this.pendingImportance = new HashMap<>();
        this.pendingImportanceHolders = new ArrayList<>();
        this.holderFlags = new HashMap<>();
    }

    /**
     * Kind 28: first holds the multipart mixed media type, second an empty list, and third a
     * random UUID encoded as a UTF-8 ByteString, so each instance gets a different value.
     */
    public ViewBinder() {
        this.kind = 28;
        this.first = MultipartBody.MIXED;
        this.second = new ArrayList();
        String string = UUID.randomUUID().toString();

        this.third = ByteString.encodeUtf8(string);
    }
}
