package app.function;

import com.norlanix.logging.PerfLog_PerfDao_Impl$1;
import com.norlanix.logging.PerfLog_PerfDb_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Compiles the cached insert statement of the performance log when it is first needed.
 */
public final class StatementSupplier implements Function0 {
    public final int kind;
    public final PerfLog_PerfDao_Impl$1 statement;

    public StatementSupplier(int kind, PerfLog_PerfDao_Impl$1 statement) {
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public Object invoke() {
        return ((PerfLog_PerfDb_Impl) statement.a)
                .compileStatement("INSERT OR ABORT INTO `Perf` (`id`,`operation`,`desc`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)");
    }
}
