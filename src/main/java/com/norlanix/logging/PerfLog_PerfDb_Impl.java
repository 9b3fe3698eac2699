package com.norlanix.logging;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.navigation.AppUtils;

import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.util.Iterator;

@SuppressWarnings("unchecked")
public final class PerfLog_PerfDb_Impl extends PerfLog.PerfDb {
  /**
   * Volatile so that the unlocked read in perfDao sees a DAO that was fully built under the lock
   * by another thread.
   */
  public volatile PerfLog_PerfDao_Impl perfDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate is created with version 1. The hash string passed after the delegate is the
    // same one that createAllTables writes into room_master_table, so the stored and expected
    // identity values agree.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The column set here must match the one listed in onValidateSchema. That means an
        // autoincrement id, nullable operation and desc text, and non-null integer startTime and
        // endTime; if the two lists differ, validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Perf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operation` TEXT, `desc` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row always uses id 42, and INSERT OR REPLACE keeps exactly one row even when
        // the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e038248e98c285770b3a18b80b7a3e5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only Perf is dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `Perf`");
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialised with that same
        // handle.
        PerfLog_PerfDb_Impl.this.mDatabase = _db;
        PerfLog_PerfDb_Impl.this.internalInitInvalidationTracker(_db);
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drop leftover FTS content sync triggers
        final ArrayList triggerNames = new ArrayList();
        // Trigger names are gathered into a list and the cursor is closed before any DROP runs, so
        // no trigger is dropped while sqlite_master is still being read.
        final Cursor cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.moveToNext()) {
            triggerNames.add(cursor.getString(0));
          }
        } catch (Throwable e) {
          // The cursor is closed on this failure path as well as after normal reading, and the
          // caught throwable is rethrown unchanged.
          AppUtils.closeFinally(cursor, e);
          throw e;
        }
        AppUtils.closeFinally(cursor, null);
        final Iterator names = triggerNames.iterator();
        while (names.hasNext()) {
          final String triggerName = (String) names.next();
          Intrinsics.checkNotNull(triggerName, "triggerName");
          // Only names with this prefix are dropped. For example,
          // room_fts_content_sync_Perf_BEFORE_UPDATE would be removed, while a trigger named
          // perf_audit would stay.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each expected column gives its name, type, not-null flag, primary-key position and a
        // null default. The position is 1 for id and 0 for the others. The last argument is 1 here
        // but 2 for columns read back from the database.
        final HashMap<String, TableInfo.Column> _columnsPerf = new HashMap<String, TableInfo.Column>(5);
        _columnsPerf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPerf.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, 1));
        _columnsPerf.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsPerf.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsPerf.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerf = new TableInfo("Perf", _columnsPerf, _foreignKeysPerf, _indicesPerf);

        // Read the existing columns
        Map _columnsFound;
        final Cursor columnCursor = _db.query("PRAGMA table_info(`Perf`)");
        try {
          if (columnCursor.getColumnCount() <= 0) {
            _columnsFound = Collections.emptyMap();
          } else {
            final int nameIndex = columnCursor.getColumnIndex("name");
            final int typeIndex = columnCursor.getColumnIndex("type");
            final int notNullIndex = columnCursor.getColumnIndex("notnull");
            final int primaryKeyIndex = columnCursor.getColumnIndex("pk");
            final int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
            final HashMap columnMap = new HashMap();
            while (columnCursor.moveToNext()) {
              final String name = columnCursor.getString(nameIndex);
              final String type = columnCursor.getString(typeIndex);
              // Any nonzero notnull value counts as NOT NULL. The pk value is the column's 1-based
              // position in the primary key, so a correct table reports 1 for id and 0 elsewhere.
              final boolean notNull = columnCursor.getInt(notNullIndex) != 0;
              final int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
              final String defaultValue = columnCursor.getString(defaultValueIndex);
              Intrinsics.checkNotNull(name, "name");
              Intrinsics.checkNotNull(type, "type");
              columnMap.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            }
            _columnsFound = columnMap;
          }
        } catch (Throwable e) {
          AppUtils.closeFinally(columnCursor, e);
          throw e;
        }
        AppUtils.closeFinally(columnCursor, null);

        // Read the existing foreign keys
        final Set _foreignKeysFound;
        final Cursor foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`Perf`)");
        try {
          final int idIndex = foreignKeyCursor.getColumnIndex("id");
          final int seqIndex = foreignKeyCursor.getColumnIndex("seq");
          final int tableIndex = foreignKeyCursor.getColumnIndex("table");
          final int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
          final int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
          // Entries are ForeignKeyWithSequence values, matched to each constraint by id below.
          final List columnMappings = androidx.activity.result.c.readMigrationRecords(foreignKeyCursor);
          foreignKeyCursor.moveToPosition(-1);
          final HashSet foreignKeySet = new HashSet();
          while (foreignKeyCursor.moveToNext()) {
            // A multi-column foreign key spans several rows that share one id, with seq 0, 1 and
            // so on. Only the seq 0 row starts a key, and all of its columns come from the
            // mappings with the same id. For example, rows (id 0, seq 0) and (id 0, seq 1) yield
            // one ForeignKey with two from and two to columns.
            if (foreignKeyCursor.getInt(seqIndex) != 0) {
              continue;
            }
            final int id = foreignKeyCursor.getInt(idIndex);
            final ArrayList<String> fromColumns = new ArrayList<String>();
            final ArrayList<String> toColumns = new ArrayList<String>();
            final ArrayList<TableInfo.ForeignKeyWithSequence> matching = new ArrayList<TableInfo.ForeignKeyWithSequence>();
            for (Object mapping : columnMappings) {
              if (((TableInfo.ForeignKeyWithSequence) mapping).getId() == id) {
                matching.add((TableInfo.ForeignKeyWithSequence) mapping);
              }
            }
            for (TableInfo.ForeignKeyWithSequence column : matching) {
              fromColumns.add(column.getFrom());
              toColumns.add(column.getTo());
            }
            final String table = foreignKeyCursor.getString(tableIndex);
            Intrinsics.checkNotNull(table, "cursor.getString(tableColumnIndex)");
            final String onDelete = foreignKeyCursor.getString(onDeleteIndex);
            Intrinsics.checkNotNull(onDelete, "cursor.getString(onDeleteColumnIndex)");
            final String onUpdate = foreignKeyCursor.getString(onUpdateIndex);
            Intrinsics.checkNotNull(onUpdate, "cursor.getString(onUpdateColumnIndex)");
            foreignKeySet.add(new TableInfo.ForeignKey(table, onDelete, onUpdate, fromColumns, toColumns));
          }
          _foreignKeysFound = foreignKeySet;
        } catch (Throwable e) {
          AppUtils.closeFinally(foreignKeyCursor, e);
          throw e;
        }
        AppUtils.closeFinally(foreignKeyCursor, null);

        // Read the existing indices; null when they cannot be read completely
        Set _indicesFound = null;
        final Cursor indexCursor = _db.query("PRAGMA index_list(`Perf`)");
        try {
          final int nameIndex = indexCursor.getColumnIndex("name");
          final int originIndex = indexCursor.getColumnIndex("origin");
          final int uniqueIndex = indexCursor.getColumnIndex("unique");
          if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
            final HashSet indexSet = new HashSet();
            boolean complete = true;
            while (indexCursor.moveToNext()) {
              // Only indexes with origin "c", those made by CREATE INDEX, are collected. Indexes
              // that SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(indexCursor.getString(originIndex))) {
                continue;
              }
              final String name = indexCursor.getString(nameIndex);
              final boolean unique = indexCursor.getInt(uniqueIndex) == 1;
              Intrinsics.checkNotNull(name, "name");
              final TableInfo.Index index = androidx.activity.result.c.readIndexInfo(_db, name, unique);
              // One unreadable index stops the scan and leaves _indicesFound null, so a partial
              // set is never reported.
              if (index == null) {
                complete = false;
                break;
              }
              indexSet.add(index);
            }
            if (complete) {
              _indicesFound = indexSet;
            }
          }
        } catch (Throwable e) {
          AppUtils.closeFinally(indexCursor, e);
          throw e;
        }
        AppUtils.closeFinally(indexCursor, null);

        // The columns, foreign keys and indices found on disk are compared with the expected
        // description through TableInfo equality.
        final TableInfo _existingPerf = new TableInfo("Perf", _columnsFound, _foreignKeysFound, _indicesFound);
        if (! _infoPerf.equals(_existingPerf)) {
          // The failure message prints both the expected and the found description, so the
          // differing part can be read directly.
          return new RoomOpenHelper.ValidationResult(false, "Perf(com.norlanix.logging.PerfLog.Perf).\n"
                  + " Expected:\n" + _infoPerf + "\n"
                  + " Found:\n" + _existingPerf);
        }
        return new RoomOpenHelper.ValidationResult(true, (String) null);
      }
    }, "5e038248e98c285770b3a18b80b7a3e5");
    final Context context = config.context;
    // The file name is fixed, so every instance built from a configuration opens the same database
    // file in that context.
    return new FrameworkSQLiteOpenHelper(context, "perf_db", _openCallback);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so Perf is the only table the tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Perf");
  }

  @Override
  public void clearAllTables() {
    // The guard stops this blocking delete from running on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction that the finally block always ends, whether or not it
      // succeeded.
      _db.execSQL("DELETE FROM `Perf`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(PerfLog.PerfDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, so this set is always empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    // There are no auto-migrations, so the list has zero entries.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PerfLog.PerfDao perfDao() {
    // The fast path returns the cached DAO without locking. The second null check inside the lock
    // ensures that two threads racing here build only one PerfLog_PerfDao_Impl.
    if (perfDaoImpl != null) {
      return perfDaoImpl;
    } else {
      synchronized(this) {
        if(perfDaoImpl == null) {
          perfDaoImpl = new PerfLog_PerfDao_Impl(this);
        }
        return perfDaoImpl;
      }
    }
  }
}
