/*
 * Wraps another KeyListener so that a delete or forward-delete key press can remove a whole emoji
 * through EmojiCompat before the normal handling runs. When EmojiCompat handles the key, the
 * wrapped listener never sees that key-down. Every other event goes to the wrapped listener
 * unchanged.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import app.dynamite.ModuleLoader;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Delegates every call. Only delete and forward delete first go through
 * EmojiCompat.handleOnKeyDown.
 */
public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final ModuleLoader keyHelper = new ModuleLoader(19);

    public EmojiKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean zHandleDeleteSurroundingText;
        // Never reassigned, so the method returns false only when neither EmojiCompat nor the
        // delegate handled the key.
        boolean zHandleReplaceAll = false;
        // 67 is the delete key, 112 the forward delete key
        if (i != 67) {
            // Forward delete goes to handleOnKeyDown like delete; other keys skip it.
            if (i == 112) {
                zHandleDeleteSurroundingText = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
            } else {
                zHandleDeleteSurroundingText = false;
            }
        } else {
            zHandleDeleteSurroundingText = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
        }
        if (zHandleDeleteSurroundingText) {
            // The delegate is skipped in this case, so meta key state that a keypress would
            // normally consume is adjusted here instead.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuit order matters: if EmojiCompat already deleted the emoji, the delegate is
        // not called, so the text is not deleted a second time. For example, delete (67) pressed
        // right after an emoji returns true here without calling the delegate.
        if (zHandleDeleteSurroundingText || this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return zHandleReplaceAll;
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
