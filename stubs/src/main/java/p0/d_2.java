package p0;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Stand-in for the database reference holder of sqlite-framework's FrameworkSQLiteOpenHelper (a
 * package-private class there) that the inline copy of its getWrappedDb in
 * androidx.activity.result.c.getWrappedDatabase takes under this minified name: a, the wrapper of
 * the open database, once made.
 */
public final class d_2 {
    public FrameworkSQLiteDatabase a;
}
