package com.norlanix.logging;

/**
 * Holder that PerfLog_PerfDao_Impl instantiates for its statementCache: the database (a), the
 * in-use flag (b) and the cached statement provider (c).
 */
public class PerfLog_PerfDao_Impl$1 {
  public Object a;
  public Object b;
  public Object c;

  public PerfLog_PerfDao_Impl$1() {}
}
