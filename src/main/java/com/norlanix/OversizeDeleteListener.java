/*
 * Dialog button handler that removes one location from OversizeActivity's list and refreshes the
 * button text.
 */
package com.norlanix;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;

public final class OversizeDeleteListener implements DialogInterface.OnClickListener {
	public final OversizeActivity activity;
	public final int position;

	public OversizeDeleteListener(OversizeActivity oversizeActivity, int i) {
		this.activity = oversizeActivity;
		this.position = i;
	}

	@Override
    public final void onClick(DialogInterface dialogInterface, int i) {
		OversizeActivity oversizeActivity = this.activity;
		MultiTypeAdapter theAdapter = oversizeActivity.adapter;
		// position is one above the list index, so 3 removes index 2. A position of 0 or one out
		// of range removes nothing, but the button text is still refreshed.
		int index = this.position - 1;
		if (index >= 0) {
			if (((ArrayList) theAdapter.items).size() > index) {
				((ArrayList) theAdapter.items).remove(index);
				theAdapter.notifyDataSetChanged();
			}
		}
		oversizeActivity.updateButtonText();
	}
}
