package com.norlanix.logging;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.navigation.AppUtils;
import app.navigation.EmptyMapHolder;

import builders.ColumnInfoMap;
import builders.ConstraintCollection;
import builders.NameIterator;
import builders.NameList;

import kotlin.jvm.internal.Intrinsics;

import collect.CollectionHelpers;

import android.content.Context;

import framework.DelayedActionRunner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import helper.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.ColumnInfo;
import schema.ForeignKey;
import schema.ForeignKeyColumn;
import schema.IndexInfo;
import schema.TableInfo;

import sqlite.OnUnitSavedListener;
import sqlite.SuspendedTaskCallback;

import validation.OperationMovingFragment;

@SuppressWarnings("unchecked")
public final class PerfLog_PerfDb_Impl extends PerfLog.PerfDb {
  /**
   * Volatile so the unsynchronized read in perfDao sees a fully built instance.
   */
  public volatile PerfLog_PerfDao_Impl perfDaoImpl;

  @Override
  public OnUnitSavedListener createOpenHelper(final DatabaseConfiguration config) {
    final ResultCallback _openCallback = new ResultCallback(config, new AppUtils() {
      @Override
      public void onCreateHook(final DelayedActionRunner _db) {
        // These columns, their types and NOT NULL flags must match the expected TableInfo in
        // createLoader, or validation reports a mismatch.
        _db.execSql("CREATE TABLE IF NOT EXISTS `Perf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operation` TEXT, `desc` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e038248e98c285770b3a18b80b7a3e5')");
      }

      @Override
      public void onPauseHook(final DelayedActionRunner _db) {
        // Every logged row is lost here.
        _db.execSql("DROP TABLE IF EXISTS `Perf`");
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onDatabaseCreated() {
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onStartHook(final DelayedActionRunner _db) {
        // The open connection is stored first, then handed to the invalidation tracker.
        PerfLog_PerfDb_Impl.this.mDatabase = _db;
        PerfLog_PerfDb_Impl.this.internalInitInvalidationTracker(_db);
        // Registered callbacks cannot be dispatched in this build and fail with a cast error
        if (PerfLog_PerfDb_Impl.this.mCallbacks != null && PerfLog_PerfDb_Impl.this.mCallbacks.size() > 0) {
          PerfLog_PerfDb_Impl.this.mCallbacks.get(0).getClass();
          throw new ClassCastException();
        }
      }

      @Override
      public void onStopHook(final DelayedActionRunner _db) {
        // Drop leftover FTS content sync triggers
        final NameList triggerNames = new NameList();
        final Cursor cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.moveToNext()) {
            triggerNames.add(cursor.getString(0));
          }
        } catch (Throwable e) {
          AppUtils.closeFinally(cursor, e);
          throw e;
        }
        // All trigger names are read and the cursor closed before any DROP runs, so no statement
        // executes while the query is still open.
        AppUtils.closeFinally(cursor, null);
        final NameIterator names = (NameIterator) CollectionHelpers.build(triggerNames).iterator();
        while (names.hasNext()) {
          final String triggerName = (String) names.next();
          Intrinsics.checkNotNull(triggerName, "triggerName");
          if (triggerName.startsWith("room_fts_content_sync_")) {
            _db.execSql("DROP TRIGGER IF EXISTS ".concat(triggerName));
          }
        }
      }

      @Override
      public OperationMovingFragment createLoader(final DelayedActionRunner _db) {
        final HashMap<String, ColumnInfo> _columnsPerf = new HashMap<String, ColumnInfo>(5);
        // Arguments run name, type, notNull, primary-key position, default value, as in the
        // found-column constructor below. Only id has position 1; the rest are 0, matching the pk
        // column of table_info.
        _columnsPerf.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        _columnsPerf.put("operation", new ColumnInfo("operation", "TEXT", false, 0, null, 1));
        _columnsPerf.put("desc", new ColumnInfo("desc", "TEXT", false, 0, null, 1));
        _columnsPerf.put("startTime", new ColumnInfo("startTime", "INTEGER", true, 0, null, 1));
        _columnsPerf.put("endTime", new ColumnInfo("endTime", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysPerf = new HashSet<ForeignKey>(0);
        final HashSet<IndexInfo> _indicesPerf = new HashSet<IndexInfo>(0);
        final TableInfo _infoPerf = new TableInfo(_columnsPerf, _foreignKeysPerf, _indicesPerf);

        // Read the existing columns
        Map _columnsFound;
        final Cursor columnCursor = _db.query("PRAGMA table_info(`Perf`)");
        try {
          // A result without columns is read as a table with no columns.
          if (columnCursor.getColumnCount() <= 0) {
            _columnsFound = EmptyMapHolder.INSTANCE;
          } else {
            final int nameIndex = columnCursor.getColumnIndex("name");
            final int typeIndex = columnCursor.getColumnIndex("type");
            final int notNullIndex = columnCursor.getColumnIndex("notnull");
            final int primaryKeyIndex = columnCursor.getColumnIndex("pk");
            final int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
            final ColumnInfoMap columnMap = new ColumnInfoMap();
            while (columnCursor.moveToNext()) {
              final String name = columnCursor.getString(nameIndex);
              final String type = columnCursor.getString(typeIndex);
              final boolean notNull = columnCursor.getInt(notNullIndex) != 0;
              final int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
              final String defaultValue = columnCursor.getString(defaultValueIndex);
              Intrinsics.checkNotNull(name, "name");
              Intrinsics.checkNotNull(type, "type");
              columnMap.put(name, new ColumnInfo(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            }
            _columnsFound = columnMap.build();
          }
        } catch (Throwable e) {
          AppUtils.closeFinally(columnCursor, e);
          throw e;
        }
        AppUtils.closeFinally(columnCursor, null);

        // Read the existing foreign keys
        final ConstraintCollection _foreignKeysFound;
        final Cursor foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`Perf`)");
        try {
          final int idIndex = foreignKeyCursor.getColumnIndex("id");
          final int seqIndex = foreignKeyCursor.getColumnIndex("seq");
          final int tableIndex = foreignKeyCursor.getColumnIndex("table");
          final int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
          final int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
          // Entries are ForeignKeyColumn values, matched to each constraint by id below.
          final List columnMappings = androidx.activity.result.c.readMigrationRecords(foreignKeyCursor);
          // Rewind to before the first row so the loop below sees every foreign-key row, wherever
          // the previous read left the cursor.
          foreignKeyCursor.moveToPosition(-1);
          final ConstraintCollection foreignKeySet = new ConstraintCollection();
          while (foreignKeyCursor.moveToNext()) {
            // A foreign key spanning several columns has one row per column, and seq 0 is its
            // first. Building only on seq 0 gives one ForeignKey per constraint, with all its
            // column pairs gathered by id from columnMappings.
            if (foreignKeyCursor.getInt(seqIndex) != 0) {
              continue;
            }
            final int id = foreignKeyCursor.getInt(idIndex);
            final ArrayList<String> fromColumns = new ArrayList<String>();
            final ArrayList<String> toColumns = new ArrayList<String>();
            final ArrayList<ForeignKeyColumn> matching = new ArrayList<ForeignKeyColumn>();
            for (Object mapping : columnMappings) {
              if (((ForeignKeyColumn) mapping).id == id) {
                matching.add((ForeignKeyColumn) mapping);
              }
            }
            for (ForeignKeyColumn column : matching) {
              fromColumns.add(column.from);
              toColumns.add(column.to);
            }
            final String table = foreignKeyCursor.getString(tableIndex);
            Intrinsics.checkNotNull(table, "cursor.getString(tableColumnIndex)");
            final String onDelete = foreignKeyCursor.getString(onDeleteIndex);
            Intrinsics.checkNotNull(onDelete, "cursor.getString(onDeleteColumnIndex)");
            final String onUpdate = foreignKeyCursor.getString(onUpdateIndex);
            Intrinsics.checkNotNull(onUpdate, "cursor.getString(onUpdateColumnIndex)");
            foreignKeySet.add(new ForeignKey(table, onDelete, onUpdate, fromColumns, toColumns));
          }
          _foreignKeysFound = AppUtils.buildSet(foreignKeySet);
        } catch (Throwable e) {
          AppUtils.closeFinally(foreignKeyCursor, e);
          throw e;
        }
        AppUtils.closeFinally(foreignKeyCursor, null);

        // Read the existing indices; null when they cannot be read completely
        ConstraintCollection _indicesFound = null;
        final Cursor indexCursor = _db.query("PRAGMA index_list(`Perf`)");
        try {
          final int nameIndex = indexCursor.getColumnIndex("name");
          final int originIndex = indexCursor.getColumnIndex("origin");
          final int uniqueIndex = indexCursor.getColumnIndex("unique");
          if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
            final ConstraintCollection indexSet = new ConstraintCollection();
            boolean complete = true;
            while (indexCursor.moveToNext()) {
              // Only indices with origin "c", made by CREATE INDEX, are compared; those SQLite
              // makes for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(indexCursor.getString(originIndex))) {
                continue;
              }
              final String name = indexCursor.getString(nameIndex);
              final boolean unique = indexCursor.getInt(uniqueIndex) == 1;
              Intrinsics.checkNotNull(name, "name");
              final IndexInfo index = androidx.activity.result.c.b0(_db, name, unique);
              // If any index cannot be described, stop scanning; _indicesFound then stays null
              // instead of holding a partial set.
              if (index == null) {
                complete = false;
                break;
              }
              indexSet.add(index);
            }
            if (complete) {
              _indicesFound = AppUtils.buildSet(indexSet);
            }
          }
        } catch (Throwable e) {
          AppUtils.closeFinally(indexCursor, e);
          throw e;
        }
        AppUtils.closeFinally(indexCursor, null);

        final TableInfo _existingPerf = new TableInfo(_columnsFound, _foreignKeysFound, _indicesFound);
        // On mismatch the result carries both the expected and the found layout, so the message
        // shows exactly which part differs.
        if (! _infoPerf.equals(_existingPerf)) {
          return new OperationMovingFragment("Perf(com.norlanix.logging.PerfLog.Perf).\n"
                  + " Expected:\n" + _infoPerf + "\n"
                  + " Found:\n" + _existingPerf, false);
        }
        // Success carries no message.
        return new OperationMovingFragment((String) null, true);
      }
    });
    final Context context = config.context;
    // The database file is named perf_db.
    return new FrameworkSQLiteOpenHelper(context, "perf_db", _openCallback);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so Perf is the only table tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Perf");
  }

  @Override
  public void clearAllTables() {
    // Clearing writes to disk and must not run on the main thread.
    super.assertNotMainThread();
    final SuspendedTaskCallback _db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSql("DELETE FROM `Perf`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is always ended, even when the delete throws, before any cleanup runs.
      super.endTransaction();
      // Only the checkpoint's side effect is needed, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PerfDao needs no type converters.
    _typeConvertersMap.put(PerfLog.PerfDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<AppUtils> getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations exist, so the list is empty.
    final List<AppUtils> _autoMigrations = Arrays.asList(new AppUtils[0]);
    return _autoMigrations;
  }

  @Override
  public PerfLog.PerfDao perfDao() {
    // Double-checked locking: at most one DAO is created per database, and later calls skip the
    // lock.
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
