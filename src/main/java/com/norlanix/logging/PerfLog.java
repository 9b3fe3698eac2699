/*
 * Times operations and stores them through Room, then uploads them. markStartTime creates a Perf
 * in memory with the current time. markEndTime stamps the end and inserts the row, so a record is
 * stored only after both calls on the same Perf. sendPerfData reads every row and posts the rows
 * with the current time to WritePerfData. It clears the database only when the answer is true.
 */
package com.norlanix.logging;

import app.gs1.ActionResult;

import android.content.Context;

import androidx.activity.result.c;
import androidx.room.RoomDatabase;

import com.norlanix.BooleanResult2;

import java.util.List;

public class PerfLog {
    public static class Perf {
        public Perf(String operation, String desc) {
            this.operation = operation;
            this.desc = desc;
        }

        /**
         * This is 0 on records built with the constructor. The insert turns 0 into NULL through
         * nullif, so SQLite assigns the key.
         */
        public long id;

        public String operation;

        public String desc;

        public long startTime;

        public long endTime;

        public void setEndTime(long time) { endTime = time; }
        public void setStartTime(long time) { startTime = time; }
    }

    public interface PerfDao {
        public void insert(Perf perf);

        public List<Perf> getAll();
    }

    public static abstract class PerfDb extends RoomDatabase {
        public abstract PerfDao perfDao();

        public Perf markStartTime(String operation, String description) {
            Perf perf = new Perf(operation, description);
            perf.setStartTime(System.currentTimeMillis());

            return perf;
        }

        public void markEndTime(Perf perf) {
            perf.setEndTime(System.currentTimeMillis());
            perfDao().insert(perf);
        }

        public boolean sendPerfData(Context context) {
            List<Perf> perfData = perfDao().getAll();
            // A null response counts as failure, and the rows are kept for a later attempt.
            BooleanResult2 response = (BooleanResult2) c.fetchOrShowError(
                    "WritePerfData",
                    new PerfData(perfData, System.currentTimeMillis()),
                    BooleanResult2.class,
                    true,
                    context);
            ActionResult result;
            if (response == null) {
                result = ActionResult.ofMessage("Error");
            } else {
                result = ActionResult.ofValue(response.value);
            }

            // Room's clearAllTables empties every table of this database. It runs only when there
            // is no message and the value is true.
            if (!result.message.isPresent() && (Boolean) result.getValue()) {
                clearAllTables();
                return true;
            }

            return false;
        }

        /**
         * The request body: every stored row plus the time of sending.
         */
        public static class PerfData {
            long currentTime;
            List<Perf> perfData;

            public PerfData(List<Perf> data, long currentTime) {
                this.perfData = data;
                this.currentTime = currentTime;
            }
        }
    }
}
