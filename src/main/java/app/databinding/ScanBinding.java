/*
 * Holds a page or dialog that has a single input, stored under three names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * A page or dialog with one input: the container scan page (with its toolbar) and the comment
 * dialog.
 */
public final class ScanBinding {
    public final View root;
    public final TextInputEditTextWMS input;
    public final TextInputEditTextWMS containerInput;
    public final TextInputEditTextWMS commentInput;
    public final View toolbar;

    public ScanBinding(View root, TextInputEditTextWMS input, View toolbar) {
        this.root = root;
        // input, containerInput and commentInput are one view, so the container page and the
        // comment dialog can each read it under their own name.
        this.input = this.containerInput = this.commentInput = input;
        this.toolbar = toolbar;
    }

    /** The comment dialog. */
    public static ScanBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_comment, null, false);
        // The comment dialog has no toolbar, so that field stays null. The found view is cast to
        // TextInputEditTextWMS when it is assigned, which throws if the view has another type.
        return new ScanBinding(view, view.findViewById(R.id.commentInput), null);
    }
}
