/*
 * Part of the server stand-in (see WarehouseServer): the operations of goods moving by task
 * (picking, put-away, moving and removal of goods; picking without scanning). The answer to a
 * visual check of the cell that a move emptied, print tasks committed, and the executor of task
 * lines changed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.WarehouseServer.text;

final class Moving {
    private Moving() {
    }

    static void register(WarehouseServer server) {
        // MoveByTask asks for the check when it empties the source ("cellChecks"); the answer says
        // whether the user still sees goods there.
        server.withSession.put("VisualCheckBalancesInCell", (body, session) -> {
            for (JsonElement element : server.log("cellChecks")) {
                JsonObject check = element.getAsJsonObject();
                if (text(check, "record_uid").equals(text(body, "RecordUID")) && !check.has("inStock")) {
                    check.add("inStock", body.get("InStock"));
                    check.add("user", session.user.get("UserUID"));
                    return new JsonPrimitive(true);
                }
            }
            throw new WarehouseServer.Refusal("Проверка остатков по строке «" + text(body, "RecordUID") + "» не запрошена");
        });
        server.withSession.put("CommitPrintTask", (body, session) -> {
            JsonArray records = body.getAsJsonArray("arrayRecordUID");
            if (records == null || records.size() == 0) {
                throw new WarehouseServer.Refusal("Нет строк для печати задания");
            }
            JsonObject task = body.deepCopy();
            task.add("user", session.user.get("UserUID"));
            server.log("printTasks").add(task);
            return new JsonPrimitive(true);
        });
        server.withSession.put("CommitChangeExecutor", (body, session) -> {
            String executor = text(body.getAsJsonObject("resourse"), "UserUID");
            if (WarehouseServer.find(server.array("users"), "UserUID", executor) == null) {
                throw new WarehouseServer.Refusal("Исполнитель не найден");
            }
            for (JsonElement record : body.getAsJsonArray("arrayRecordUID")) {
                JsonObject document = Common.line(server, session, "", record.getAsString())[0];
                document.addProperty("executor", executor);
                document.addProperty("blockedBy", "");
            }
            return new JsonPrimitive(true);
        });
    }
}
