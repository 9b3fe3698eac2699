/*
 * Handles the Enter key on the cargo-place fields and acts only when the key is released. Mode 0
 * looks up the typed tare barcode in the navigator's store and applies it, or clears the field and
 * shows an info dialog. Modes 1 to 4 and the default commit capacity, weight, length, width and
 * height through the navigator. A handled release consumes the event and moves focus on.
 */
package app.cargo.ui;

import app.wms.view.WmsController;

import android.view.KeyEvent;
import android.view.View;

import com.norlanix.TareInfo3;
import com.norlanix.Tare;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CargoKeyListener implements View.OnKeyListener {
    public final int mode;
    public final InfoAboutCargoPlaceActivity activity;

    public CargoKeyListener(InfoAboutCargoPlaceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Becomes true only for an Enter key-up in the matching branch. Key-down and other keys
        // return false, so the view still processes them.
        boolean enterInputDone = false;
        switch (mode){
            case 0:
                if (event != null) {
                    //проверяем на Enter
                    if (event.getKeyCode() == 66) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            WmsController navigator = activity.navigator;
                            String typedText = activity.tareUidField.getText().toString();
                            // Empty text skips the lookup, but enterInputDone is still set below,
                            // so focus still advances.
                            if (!typedText.equals("")) {
                                // ищем тару по штрихкоду
                                Tare found = null;
                                Iterator iterator = ((ArrayList) navigator.store).iterator();
                                while (iterator.hasNext()) {
                                    Tare tare = (Tare) iterator.next();
                                    // An exact string match is required and the first match wins,
                                    // so duplicate barcodes resolve to the earliest tare in the
                                    // store.
                                    if (tare.barcode.equals(typedText)) {
                                        found = tare;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    navigator.applyTare(found);
                                } else {
                                    new TareInfo3("", "");
                                    // The unknown-barcode path reaches the screen through
                                    // navigator.holder, clears the field for a rescan and shows a
                                    // string resource as a dialog.
                                    InfoAboutCargoPlaceActivity owner = (InfoAboutCargoPlaceActivity) navigator.holder;
                                    owner.tareUidField.setText("");
                                    androidx.activity.result.c.showInfoDialog(owner.getString(2131886325, new Object[0]), owner);
                                }
                            }
                            enterInputDone = true;
                        }
                    }

                }
                break;
            case 1:
                if (event != null) {
                    if (event.getKeyCode() == 66) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            activity.navigator.setCapacity();
                            enterInputDone = true;
                        }
                    }
                }
                break;
            case 2:
                if (event != null)
                    //проверяем на Enter
                    if (event.getKeyCode() == 66)
                        //фиксируем
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            activity.navigator.setWeight();
                            enterInputDone = true;
                        }
                break;
            case 3:
                if (event != null)
                    //проверяем на Enter
                    if (event.getKeyCode() == 66)
                        //фиксируем
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            activity.navigator.setLength();
                            enterInputDone = true;
                        }
                break;
            case 4:
                if (event != null)
                    //проверяем на Enter
                    if (event.getKeyCode() == 66)
                        //фиксируем
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            activity.navigator.setWidth();
                            enterInputDone = true;
                        }
                break;
            // Any mode above 4 lands here and commits height.
            default:
                if (event != null)
                //проверяем на Enter
                    if (event.getKeyCode() == 66)
                        //фиксируем
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            activity.navigator.setHeight();
                            enterInputDone = true;
                        }
        }
        // Focus moves only after a commit, to the first empty input or else the commit button.
        if (enterInputDone) {
            androidx.activity.result.c.focusFirstEmptyOrButton(activity.editTexts, activity.commitButton, false);
        }
        return enterInputDone;
    }
}
