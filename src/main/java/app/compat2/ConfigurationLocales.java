/*
 * Returns the locale list held by an Android Configuration, unchanged.
 */
package app.compat2;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {

	public static LocaleList getLocales(Configuration configuration) {
		return configuration.getLocales();
	}

}
