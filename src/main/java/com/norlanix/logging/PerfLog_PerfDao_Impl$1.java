package com.norlanix.logging;

import androidx.room.d_2;

/**
 * Empty subclass that PerfLog_PerfDao_Impl instantiates for its statementCache.
 */
class PerfLog_PerfDao_Impl$1 extends d_2 {
  public PerfLog_PerfDao_Impl$1() {}
}
