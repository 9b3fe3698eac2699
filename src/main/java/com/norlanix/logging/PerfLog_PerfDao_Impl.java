/*
 * Implements PerfDao over SQLite through Room. insert runs inside a transaction and binds a Perf
 * into a prepared INSERT. It reuses one lazily compiled statement guarded by an AtomicBoolean, and
 * it compiles a one-off statement when another caller holds the cached one. getAll takes a query
 * object from Room's pool, or acquires one, and runs a SELECT ordered by start time, operation and
 * description. It maps each row to a Perf, then closes the cursor and releases the query.
 */
package com.norlanix.logging;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.database.Cursor;

import androidx.activity.result.c;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.function.StatementSupplier;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PerfLog_PerfDao_Impl implements PerfLog.PerfDao {
  public final PerfLog_PerfDb_Impl database;

  public final PerfLog_PerfDao_Impl$1 statementCache;

  public PerfLog_PerfDao_Impl(final PerfLog_PerfDb_Impl database) {
    this.database = database;
    final PerfLog_PerfDao_Impl$1 statement = new PerfLog_PerfDao_Impl$1();
    statement.a = database;
    statement.b = new AtomicBoolean(false);
    // The cached statement is compiled on first use through the Lazy, not when the DAO is built.
    statement.c = LazyKt.lazy(new StatementSupplier(2, statement));
    this.statementCache = statement;
  }

  @Override
  public final void insert(final PerfLog.Perf perf) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls back, so a failed insert leaves no row.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      ((PerfLog_PerfDb_Impl) statementCache.a).assertNotMainThread();
      final AtomicBoolean lock = (AtomicBoolean) statementCache.b;
      // The cached statement is taken only when no other caller holds it
      final boolean canUseCached = lock.compareAndSet(false, true);
      final Lazy cachedStatement = (Lazy) statementCache.c;
      final SupportSQLiteStatement _stmt;
      // The compareAndSet succeeded, so this caller owns the cached statement until the finally
      // resets the flag.
      if (canUseCached) {
        _stmt = (SupportSQLiteStatement) cachedStatement.getValue();
      } else {
        // This one-off statement is used under contention. INSERT OR ABORT throws on a constraint
        // conflict, and nullif(?, 0) turns id 0 into NULL so a new Perf gets the next rowid.
        _stmt = ((PerfLog_PerfDb_Impl) statementCache.a)
            .compileStatement("INSERT OR ABORT INTO `Perf` (`id`,`operation`,`desc`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)");
      }
      try {
        // Bind positions are 1-based and follow the column order in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, perf.id);
        _argIndex = 2;
        // Nullable strings are bound as SQL NULL rather than passed as null to bindString.
        if (perf.operation == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, perf.operation);
        }
        _argIndex = 3;
        if (perf.desc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, perf.desc);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, perf.startTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, perf.endTime);
        _stmt.executeInsert();
      } finally {
        // Only the owner of the cached statement clears the flag. A one-off statement leaves the
        // flag untouched.
        if (_stmt == cachedStatement.getValue()) {
          lock.set(false);
        }
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final List<PerfLog.Perf> getAll() {
    // desc is quoted because DESC is an SQL keyword.
    final String _sql = "SELECT * FROM perf ORDER BY startTime, operation, `desc`";
    // Reuse a pooled query object when one is available
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery _statement = null;
    synchronized (queryPool) {
      // ceilingEntry(0) takes the smallest pooled entry, whose key is its bind-argument capacity.
      // init then resets it to this SQL with zero arguments.
      final Map.Entry entry = queryPool.ceilingEntry(0);
      if (entry != null) {
        queryPool.remove(entry.getKey());
        _statement = (RoomSQLiteQuery) entry.getValue();
        _statement.init(_sql, 0);
      }
    }
    // When the pool is empty, acquire supplies a query object.
    if (_statement == null) {
      _statement = RoomSQLiteQuery.acquire(_sql, 0);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement, null);
    try {
      // Column indexes are looked up by name once before the loop, so they do not depend on the
      // table's column order.
      final int _cursorIndexOfId = c.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOperation = c.getColumnIndexOrThrow(_cursor, "operation");
      final int _cursorIndexOfDesc = c.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfStartTime = c.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = c.getColumnIndexOrThrow(_cursor, "endTime");
      // The list is presized to the row count.
      final List<PerfLog.Perf> _result = new ArrayList<PerfLog.Perf>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PerfLog.Perf _item;
        final String _tmpOperation;
        if (_cursor.isNull(_cursorIndexOfOperation)) {
          _tmpOperation = null;
        } else {
          _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        // The constructor takes only operation and desc, so id and the two times are set
        // afterwards.
        _item = new PerfLog.Perf(_tmpOperation,_tmpDesc);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on success and on error. release returns the query object to the pool for later
      // calls.
      _cursor.close();
      _statement.release();
    }
  }
}
