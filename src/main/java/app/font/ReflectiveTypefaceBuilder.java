/*
 * Creates a Typeface from one font-family object. It wraps the object in a one-element array and
 * reflectively calls Typeface's hidden static createFromFamiliesWithDefault. The inherited
 * familyClass and createFamiliesMethod fields must be set before createTypefaceFromFamily runs.
 */
package app.font;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceBuilder extends FontBuilder {
	@Override
	public final Method getFamilyCreatorMethod(final Class familyClass) throws NoSuchMethodException {
		final Class clazz = Typeface.class;
		// The method takes an array of familyClass, so a throwaway one-element array supplies that
		// array's Class.
		final Class<?> arrayClass = Array.newInstance(familyClass, 1).getClass();
		final Method method = clazz.getDeclaredMethod("createFromFamiliesWithDefault", new Class<?>[] { arrayClass, String.class, int.class, int.class });
		method.setAccessible(true);
		return method;
	}

	@Override
	public final Typeface createTypefaceFromFamily(final Object singleFamily) {
		try {
			final Method method = createFamiliesMethod;
			final Object families = Array.newInstance(familyClass, 1);
			Array.set(families, 0, singleFamily);
			// The method is static, so the receiver is null; the array, the "sans-serif" name and
			// the two -1 ints match the four parameter types looked up above.
			return (Typeface) method.invoke(null, families, "sans-serif", -1, -1);
		}
		catch (IllegalAccessException |InvocationTargetException e) {
			// Reflection failures are rethrown unchecked, so callers see a RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
