/*
 * Adapts an Android LocaleList to LocaleListInterface, and every method delegates to the wrapped
 * list. unwrap returns that list, so equals treats two wrappers as equal when their unwrapped
 * lists are equal.
 */
package app.compat2;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {

	public final LocaleList localeList;

	public LocaleListWrapper(Object localeList) {
		// The argument is cast here, so an object that is not a LocaleList fails at construction.
		this.localeList = ((LocaleList) localeList);
	}

	@Override
	public Locale get(int index) {
		return localeList.get(index);
	}

	@Override
	public boolean isEmpty() {
		return localeList.isEmpty();
	}

	@Override
	public int size() {
		return localeList.size();
	}

	@Override
	public String toString() {
		return localeList.toString();
	}

	@Override
	public String getLanguageTags() {
		return localeList.toLanguageTags();
	}

	@Override
	public Object unwrap() {
		return localeList;
	}

	@Override
	public int hashCode() {
		return localeList.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return java.util.Objects.equals(((LocaleListInterface) o).unwrap(), localeList);
	}

}
