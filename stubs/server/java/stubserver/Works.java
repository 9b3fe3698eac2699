/*
 * Part of the server stand-in (see WarehouseServer): the works registered beside the operations
 * (work types, RegisterAddWork), the mechanisms a user takes and leaves, and the user statistics
 * computed from the work journal (WarehouseServer.record).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.WarehouseServer.find;
import static stubserver.WarehouseServer.text;

final class Works {
    private Works() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetWorkTypes", (body, session) -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : server.log("workTypes")) {
                JsonObject type = element.getAsJsonObject().getAsJsonObject("type");
                if (find(types, "uid", text(type, "uid")) == null) {
                    types.add(type);
                }
            }
            return types;
        });
        server.withSession.put("RegisterAddWork", (body, session) -> {
            JsonArray works = body.has("works") ? body.getAsJsonArray("works") : new JsonArray();
            List<Object[]> checked = new ArrayList<>();
            for (JsonElement element : works) {
                JsonObject work = element.getAsJsonObject();
                JsonObject user = find(server.array("users"), "UserUID", text(work, "resource"));
                JsonObject type = workType(server, text(work, "type"));
                double qty = work.has("qty") ? work.get("qty").getAsDouble() : 0;
                if (user == null || type == null || qty <= 0) {
                    throw new WarehouseServer.Refusal("Укажите сотрудника, вид работ и количество");
                }
                checked.add(new Object[]{user, type, qty});
            }
            if (checked.isEmpty()) {
                throw new WarehouseServer.Refusal("Нет работ для регистрации");
            }
            for (Object[] work : checked) {
                WarehouseServer.Session worker = new WarehouseServer.Session();
                worker.user = (JsonObject) work[0];
                JsonObject type = (JsonObject) work[1];
                server.record(worker, text(type, "name"), (Double) work[2]);
                JsonArray journal = server.log("journal");
                journal.get(journal.size() - 1).getAsJsonObject().add("unit", type.get("unit"));
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("ChoiseMechanismGetMechByResource", (body, session) -> {
            JsonObject held = find(server.log("mechanisms"), "holder", text(session.user, "UserUID"));
            return held != null ? info(held) : info(new JsonObject());
        });
        server.withSession.put("ChoiseMechanismScanBarcode", (body, session) -> info(mechanism(server, text(body, "barcode"))));
        server.withSession.put("ChoiseMechanismTake", (body, session) -> {
            JsonObject mechanism = mechanism(server, text(body, "barcode"));
            JsonObject holder = find(server.array("users"), "UserUID", text(mechanism, "holder"));
            if (holder != null && !text(holder, "UserUID").equals(text(session.user, "UserUID"))) {
                throw new WarehouseServer.Refusal("Механизм «" + text(mechanism, "MechName") + "» уже взял " + text(holder, "UserName"));
            }
            mechanism.add("holder", session.user.get("UserUID"));
            return new JsonPrimitive(true);
        });
        server.withSession.put("ChoiseMechanismLeave", (body, session) -> {
            JsonObject mechanism = mechanism(server, text(body, "barcode"));
            if (!text(mechanism, "holder").equals(text(session.user, "UserUID"))) {
                throw new WarehouseServer.Refusal("Механизм «" + text(mechanism, "MechName") + "» не за вами");
            }
            mechanism.addProperty("holder", "");
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetUserStat", (body, session) -> {
            YearMonth month = YearMonth.now().minusMonths("LAST_MONTH".equals(text(body, "mode")) ? 1 : 0);
            Map<String, double[]> totals = new LinkedHashMap<>();
            Map<String, String> units = new LinkedHashMap<>();
            for (JsonObject entry : journal(server, text(session.user, "UserUID"))) {
                if (YearMonth.from(LocalDateTime.parse(text(entry, "time"))).equals(month)) {
                    String work = operationName(server, text(entry, "operation"));
                    totals.computeIfAbsent(work, key -> new double[1])[0] += entry.get("qty").getAsDouble();
                    units.put(work, text(entry, "unit").isEmpty() ? "ед." : text(entry, "unit"));
                }
            }
            JsonArray works = new JsonArray();
            totals.forEach((work, qty) -> {
                JsonObject row = new JsonObject();
                row.addProperty("workType", work);
                row.addProperty("workUnit", units.get(work));
                row.addProperty("qty", qty[0]);
                row.addProperty("grade", place(server, session, work, month));
                works.add(row);
            });
            JsonObject stat = new JsonObject();
            stat.add("statWorks", works);
            return stat;
        });
        server.withSession.put("GetUserStatAdd", (body, session) -> {
            Map<String, Integer> pie = new LinkedHashMap<>();
            Map<List<String>, Integer> line = new LinkedHashMap<>();
            for (JsonObject entry : journal(server, text(session.user, "UserUID"))) {
                String work = operationName(server, text(entry, "operation"));
                int qty = (int) Math.round(entry.get("qty").getAsDouble());
                LocalDate day = LocalDateTime.parse(text(entry, "time")).toLocalDate();
                LocalDate start = "BY_MONTH".equals(text(body, "mode")) ? day.withDayOfMonth(1)
                        : "BY_WEEK".equals(text(body, "mode")) ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : day;
                pie.merge(work, qty, Integer::sum);
                line.merge(List.of(start.atStartOfDay().toString() + ":00", work), qty, Integer::sum);
            }
            JsonObject stat = new JsonObject();
            JsonArray pieChart = new JsonArray();
            pie.forEach((work, qty) -> {
                JsonObject slice = new JsonObject();
                slice.addProperty("operation", work);
                slice.addProperty("qty", qty);
                slice.addProperty("rank", place(server, session, work, null));
                pieChart.add(slice);
            });
            JsonArray lineChart = new JsonArray();
            line.forEach((key, qty) -> {
                JsonObject point = new JsonObject();
                point.addProperty("date", key.get(0));
                point.addProperty("operation", key.get(1));
                point.addProperty("qty", qty);
                lineChart.add(point);
            });
            stat.add("statPieChart", pieChart);
            stat.add("statLineChart", lineChart);
            return stat;
        });
    }

    /** A work type of the data's "workTypes" by its uid, or null. */
    private static JsonObject workType(WarehouseServer server, String uid) {
        for (JsonElement element : server.log("workTypes")) {
            JsonObject type = element.getAsJsonObject().getAsJsonObject("type");
            if (text(type, "uid").equals(uid)) {
                return type;
            }
        }
        return null;
    }

    /** A mechanism by its barcode; an unknown one is refused. */
    private static JsonObject mechanism(WarehouseServer server, String barcode) {
        JsonObject mechanism = barcode.isEmpty() ? null : find(server.log("mechanisms"), "BarcodeMech", barcode);
        if (mechanism == null) {
            throw new WarehouseServer.Refusal("Механизм со штрихкодом «" + barcode + "» не найден");
        }
        return mechanism;
    }

    /** The app's MechanismInfo of a mechanism (all fields empty for none). */
    private static JsonObject info(JsonObject mechanism) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"GUIDMech", "BarcodeMech", "MechName"}) {
            info.addProperty(field, text(mechanism, field));
        }
        return info;
    }

    /** The journal's entries of one user. */
    private static List<JsonObject> journal(WarehouseServer server, String user) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : server.log("journal")) {
            if (text(element.getAsJsonObject(), "user").equals(user)) {
                entries.add(element.getAsJsonObject());
            }
        }
        return entries;
    }

    /** An operation code's name in the data, or the recorded name itself (a registered work's type). */
    private static String operationName(WarehouseServer server, String operation) {
        JsonObject found = find(server.array("operations"), "operation", operation);
        return found == null ? operation : text(found, "operation_name");
    }

    /** The user's place among all users by the quantity of this work (in the month, or in all time): 1 is the most. */
    private static int place(WarehouseServer server, WarehouseServer.Session session, String work, YearMonth month) {
        Map<String, Double> byUser = new LinkedHashMap<>();
        for (JsonElement element : server.log("journal")) {
            JsonObject entry = element.getAsJsonObject();
            if (operationName(server, text(entry, "operation")).equals(work)
                    && (month == null || YearMonth.from(LocalDateTime.parse(text(entry, "time"))).equals(month))) {
                byUser.merge(text(entry, "user"), entry.get("qty").getAsDouble(), Double::sum);
            }
        }
        double own = byUser.getOrDefault(text(session.user, "UserUID"), 0.0);
        return 1 + (int) byUser.values().stream().filter(qty -> qty > own).count();
    }
}
