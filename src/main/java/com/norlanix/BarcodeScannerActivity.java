/*
 * Shows a camera preview under a title taken from the intent and feeds the frames to a barcode
 * detector. onCreate inflates the layout and requires the preview surface and the title view. It
 * then builds the detector and a 1920x1080 autofocus CameraSource whose FrameProcessor links the
 * source to that detector. A BarcodeCameraCallback is attached to the surface holder, and a
 * BarcodeProcessor is attached to the detector under its lock. A tone generator on the music
 * stream at full volume is also created and kept in beepTone.
 */
package com.norlanix;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlanix.CardBinding;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.FrameProcessor;
import scanner.BarcodeProcessor;
import app.net.ListenerDispatcher;
import app.tasks2.ViewBinder;
import app.ui2.BaseActivity;
import app.navigation.AppUtils;
import androidx.activity.result.contract.ActivityResultContracts;

public class BarcodeScannerActivity extends BaseActivity {
	public static final int DEFAULT_ZERO = 0;
    public boolean scanActive;
    public CardBinding bindingHolder;
    public ToneGenerator beepTone;
    public CameraSource cameraSource;
    public ActivityResultLauncher permissionLauncher;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, so the returned root is the layout itself; it is
        // later cast and passed to setContentView.
        View view = getLayoutInflater().inflate(2131492894, null, false);
        // Views are looked up by hand; a missing one fails the same way generated view binding does
        int id = 2131297263;
        // id always holds the view currently being looked up, so if the lookup returns null the
        // exception at the end names that view.
        SurfaceView surfaceView = (SurfaceView) AppUtils.findChildViewById(view, 2131297263);
        if (surfaceView != null) {
            id = 2131297558;
            TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131297558);
            if (titleView != null) {
                // The inflated root is the ConstraintLayout, and it is what becomes the content
                // view.
                ConstraintLayout layout = (ConstraintLayout) view;
                // The surface and the title are stored in the binding, and later code casts its
                // surfaceView and titleView fields back to these types.
                bindingHolder = new CardBinding(layout, surfaceView, titleView, 11);
                setContentView(layout);

                String title = getIntent().getStringExtra("BARCODE_SCANNER_TITLE");
                // The permission launcher is registered inside onCreate because the activity
                // result API only accepts registration before the activity is started.
                this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ListenerDispatcher(12));
                ((TextView) bindingHolder.titleView).setText(title);

                // Инициализируем сканер штрихкодов
                com.google.android.gms.internal.vision.y0 options = new com.google.android.gms.internal.vision.y0();
                options.a = 0;

                com.google.android.gms.internal.vision.U0_2 detectorBuilder = new com.google.android.gms.internal.vision.U0_2();
                detectorBuilder.d = new Object();
                detectorBuilder.a = false;
                detectorBuilder.b = false;
                detectorBuilder.c = this;
                detectorBuilder.e = "com.google.android.gms.vision.dynamite.".concat("barcode");
                detectorBuilder.f = "barcode";
                detectorBuilder.h = options;
                detectorBuilder.i();

                // This same object is handed to the FrameProcessor below, and it also receives the
                // BarcodeProcessor later in this method.
                ViewBinder particleDetector = new ViewBinder(detectorBuilder);

                CameraSource source = new CameraSource();
                source.context = this;
                source.previewWidth = 1920;
                source.previewHeight = 1080;
                source.autoFocus = true;
                // The FrameProcessor gets both the source and the detector, which is the only link
                // between the camera frames and detection in this code.
                source.processor = new FrameProcessor(source, particleDetector);
                this.cameraSource = source;

                // Инициализация звука
                beepTone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

                // BarcodeCameraCallback receives this activity and is notified through the holder
                // when the preview surface is created, changed or destroyed.
                SurfaceHolder surfaceHolder = ((SurfaceView) bindingHolder.surfaceView).getHolder();
                surfaceHolder.addCallback(new BarcodeCameraCallback(this));
                BarcodeProcessor action = new BarcodeProcessor(this);
                // The processor is assigned while holding the detector's third field as a lock, so
                // any thread that synchronizes on the same object sees a complete assignment.
                synchronized (particleDetector.third) {
                    particleDetector.second = action;
                    // Returning here is what skips the missing-view exception after a successful
                    // setup, and the lock is released on return.
                    return;
                }
            }
        }
        // This is reached only when a lookup returned null. id still holds that view's ID, so the
        // message names the missing resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
