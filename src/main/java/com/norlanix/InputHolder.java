package com.norlanix;

import android.widget.EditText;

/**
 * Mutable holder for a single EditText reference.
 */
public final class InputHolder {
	public EditText editText;
}
