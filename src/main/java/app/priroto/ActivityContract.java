/*
 * Lists the three Activity operations an implementer must expose: reading its intent, setting a
 * title by resource id, and finishing.
 */
package app.priroto;

import android.content.Intent;

public interface ActivityContract {
	Intent getIntent();
	void setTitle(int resId);
	void finish();
}
