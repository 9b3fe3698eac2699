package app.font;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Builds typefaces through the platform's hidden FontFamily class, found by reflection; both stay
 * null where the platform lacks them.
 */
public abstract class FontBuilder {
    public final Class familyClass;
    public final Method createFamiliesMethod;

    public FontBuilder() {
        Class family;
        Method create;
        try {
            family = Class.forName("android.graphics.FontFamily");
            create = getFamilyCreatorMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            family = null;
            create = null;
        }
        this.familyClass = family;
        this.createFamiliesMethod = create;
    }

    public abstract Method getFamilyCreatorMethod(Class familyClass) throws NoSuchMethodException;

    public abstract Typeface createTypefaceFromFamily(Object singleFamily);
}
