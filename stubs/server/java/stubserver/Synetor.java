/*
 * Part of the server stand-in (see WarehouseServer): order picking in the task-list ("synetor")
 * form. The documents of such an operation carry "portions" in the app's PortionTask2 shape: one
 * per good of a task (an order's picking box), with its plan, its fact and the date it was
 * processed. A task line picked by MoveByTask fills its portion and is kept in the document's
 * "picked" list, which the finished task (GetCompletetTask) shows and ReversMoveByTask undoes.
 * The packed boxes are then carried (MoveByTaskContainerList): a box's cell becomes the one scanned.
 * An order's "changes" (PortionTaskChange: a substitution proposed, or a good added) keep the cell
 * and box the picker takes the new good from; they are approved or rejected one by one, sent to
 * the client for approval, and then settled: an approved one replaces the good of the order's
 * portion and line.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.WarehouseServer.text;

final class Synetor {
    /** The server's "no date": a portion not processed yet. */
    static final String NO_DATE = "0001-01-01T00:00:00";

    private Synetor() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetPortionTaskLists", (body, session) -> {
            List<JsonObject> documents = portionDocuments(server, session, text(body, "uidPortionTask"));
            JsonObject lists = new JsonObject();
            lists.add("portionTask", portions(documents));
            lists.add("portionTaskGroup", portions(documents));
            return lists;
        });
        server.withSession.put("GetCompletetTask", (body, session) -> {
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject document : MainMenu.documents(operation)) {
                    JsonObject portion = portion(document, text(body, "uidPortionTask"), text(body, "uidTask"), text(body, "goodUid"));
                    if (portion != null) {
                        JsonObject shown = document.deepCopy();
                        shown.add("lines", pickedLines(document, portion));
                        List<JsonObject> one = new ArrayList<>();
                        one.add(shown);
                        JsonObject task = MainMenu.task(server, operation, one);
                        JsonObject bundle = new JsonObject();
                        bundle.add("OperationData", task.get("OperationData"));
                        bundle.add("Settings", task.get("Settings"));
                        bundle.add("barcodeData", task.get("BarcodeData"));
                        return bundle;
                    }
                }
            }
            throw new WarehouseServer.Refusal("Порция задания не найдена");
        });
        server.withSession.put("ReversMoveByTask", (body, session) -> {
            JsonObject[] found = picked(server, session, text(body, "DocUID"), text(body, "RecordUID"));
            JsonObject document = found[0];
            JsonObject entry = found[1];
            double qty = body.has("Qty") ? body.get("Qty").getAsDouble() : entry.get("quantity").getAsDouble();
            if (qty <= 0 || qty > entry.get("quantity").getAsDouble() + 1e-9) {
                throw new WarehouseServer.Refusal("Отменить можно от 0 до " + entry.get("quantity").getAsDouble());
            }
            double koef = entry.has("measure_koef") ? entry.get("measure_koef").getAsDouble() : 1;
            server.move(text(entry, "good_uid"), qty * koef, text(entry, "picked_to"), text(entry, "picked_from"));
            entry.addProperty("quantity", entry.get("quantity").getAsDouble() - qty);
            if (entry.get("quantity").getAsDouble() <= 1e-9) {
                document.getAsJsonArray("picked").remove(entry);
            }
            JsonObject line = WarehouseServer.find(document.getAsJsonArray("lines"), "record_uid", text(entry, "record_uid"));
            if (line == null) {
                line = entry.deepCopy();
                line.addProperty("quantity", 0);
                line.remove("picked_from");
                line.remove("picked_to");
                document.getAsJsonArray("lines").add(line);
            }
            line.addProperty("quantity", line.get("quantity").getAsDouble() + qty);
            line.addProperty("record_count", line.get("quantity").getAsDouble());
            JsonObject portion = portion(document, text(line, "uidPortionTask"), text(line, "guid_Task_Tare"), text(line, "good_uid"));
            portion.addProperty("qtyFact", Math.max(portion.get("qtyFact").getAsDouble() - qty, 0));
            if (portion.get("qtyFact").getAsDouble() <= 1e-9) {
                portion.addProperty("dateProcessing", NO_DATE);
            }
            server.record(session, text(found[2], "operation"), -qty);
            JsonObject result = new JsonObject();
            result.addProperty("CountLeftCQty", line.get("quantity").getAsDouble());
            result.add("OperationHash", body.get("OperationHash"));
            result.addProperty("completionMessage", "");
            result.add("notificationsList", new JsonArray());
            return lists(server, session, text(portion, "uidPortionTask"), result);
        });
        server.withSession.put("MoveByTaskContainerList", (body, session) -> {
            JsonObject destination = server.location(text(body, "location_to"));
            if (destination == null || destination.get("locType").getAsInt() != 0) {
                throw new WarehouseServer.Refusal("Ячейка «" + text(body, "location_to") + "» не найдена");
            }
            int moved = 0;
            for (JsonElement element : body.getAsJsonArray("containerList")) {
                JsonObject item = element.getAsJsonObject();
                if (MainMenu.flag(item, "move")) {
                    JsonObject[] found = Common.line(server, session, text(item, "doc_uid"), text(item, "record_uid"));
                    server.location(text(found[1], "container_from")).addProperty("cell", text(destination, "locBC"));
                    found[0].getAsJsonArray("lines").remove(found[1]);
                    server.record(session, text(found[2], "operation"), 1);
                    moved++;
                }
            }
            if (moved == 0) {
                throw new WarehouseServer.Refusal("Не выбраны контейнеры для перемещения");
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetOperationsSynetorChange", (body, session) -> {
            JsonObject[] found = order(server, session, text(body, "uidDoc"));
            JsonArray changes = new JsonArray();
            for (JsonElement change : changes(found[0])) {
                if (text(body, "taskUid").isEmpty() || text(change.getAsJsonObject(), "uidTask").equals(text(body, "taskUid"))) {
                    changes.add(change);
                }
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(found[0]);
            JsonObject bundle = new JsonObject();
            bundle.add("portionTaskChange", changes);
            bundle.add("documentsDescription", MainMenu.task(server, found[1], one).get("DocumentsDescription"));
            return bundle;
        });
        server.withSession.put("SetPortionTaskSynetorChange", (body, session) -> {
            JsonObject document = order(server, session, text(body, "uidDoc"))[0];
            JsonObject change = null;
            for (JsonElement element : changes(document)) {
                JsonObject known = element.getAsJsonObject();
                // A substitution is the change of its ordered good; a good added has none and is its new good.
                if (text(known, "uidTask").equals(text(body, "uidTask")) && text(known, "goodUid").equals(text(body, "goodUid"))
                        && (!text(known, "goodUid").isEmpty() || text(known, "goodNewUid").equals(text(body, "goodNewUid")))) {
                    change = known;
                }
            }
            if (change == null) {
                change = added(document, body);
            }
            for (String field : new String[] {"approvedStatus", "commentProcessing", "qtyFactNew", "cell", "uidContainer", "serialNumberData", "goodNewUid", "noChange"}) {
                if (body.has(field)) {
                    change.add(field, body.get(field));
                }
            }
            JsonObject ware = server.ware(text(change, "goodNewUid"));
            change.addProperty("goodNewName", ware == null ? "" : text(ware, "WareName"));
            change.addProperty("dateProcessing", server.now());
            return change;
        });
        server.withSession.put("SetSynetorChangeApproveClient", (body, session) -> {
            int asked = 0;
            for (JsonElement element : changes(order(server, session, text(body, "uidDoc"))[0])) {
                JsonObject change = element.getAsJsonObject();
                if (text(change, "approvedStatusClient").equals("no") && !text(change, "goodNewUid").isEmpty()) {
                    change.addProperty("approvedStatusClient", "approveOnClient");
                    asked++;
                }
            }
            if (asked == 0) {
                throw new WarehouseServer.Refusal("Нет замен для согласования с клиентом");
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("SetOperationsSynetorChange", (body, session) -> {
            JsonObject document = order(server, session, text(body, "uidDoc"))[0];
            JsonArray settled = new JsonArray();
            for (JsonElement element : changes(document)) {
                JsonObject change = element.getAsJsonObject();
                boolean approved = text(change, "approvedStatus").equals("approved") || text(change, "approvedStatusClient").equals("approvedClient");
                if (!MainMenu.flag(change, "settled") && (approved || text(change, "approvedStatus").equals("rejected")
                        || text(change, "approvedStatusClient").equals("rejectedClient"))) {
                    JsonObject portion = portion(document, text(change, "uidPortionTask"), text(change, "uidTask"), text(change, "goodUid"));
                    JsonObject line = WarehouseServer.find(document.getAsJsonArray("lines"), "good_uid", text(change, "goodUid"));
                    if (approved && portion != null) {
                        portion.add("goodUid", change.get("goodNewUid"));
                        portion.add("goodName", change.get("goodNewName"));
                        portion.add("qtyPlan", change.get("qtyPlanNew"));
                    }
                    if (approved && line != null) {
                        line.add("good_uid", change.get("goodNewUid"));
                        line.add("good_name", change.get("goodNewName"));
                        line.add("quantity", change.get("qtyPlanNew"));
                        line.add("record_count", change.get("qtyPlanNew"));
                    }
                    if (portion != null) {
                        portion.addProperty("completedReplacement", true);
                    }
                    settled.add(change);
                }
            }
            if (settled.size() == 0) {
                throw new WarehouseServer.Refusal("Ни одна замена не согласована");
            }
            for (JsonElement change : settled) {
                change.getAsJsonObject().addProperty("settled", true);
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("MakeCall", (body, session) -> {
            if (text(body, "phoneNumber").isEmpty()) {
                throw new WarehouseServer.Refusal("Не указан номер телефона");
            }
            JsonObject call = new JsonObject();
            call.add("user", session.user.get("UserUID"));
            call.add("phone", body.get("phoneNumber"));
            server.log("calls").add(call);
            return new JsonPrimitive(true);
        });
    }

    /**
     * After MoveByTask (Common) has taken a line's quantity: the line's portion gets the fact, the
     * date and the picker's comment, the line is kept as picked, and the answer gets the portion
     * lists of its task.
     */
    static JsonObject picked(WarehouseServer server, WarehouseServer.Session session, JsonObject body, JsonObject[] found, double qty,
                             String source, String destination, JsonObject result) {
        JsonObject document = found[0];
        JsonObject line = found[1];
        JsonObject portion = portion(document, text(line, "uidPortionTask"), text(line, "guid_Task_Tare"), text(line, "good_uid"));
        if (portion != null) {
            portion.addProperty("qtyFact", portion.get("qtyFact").getAsDouble() + qty);
            portion.addProperty("dateProcessing", server.now());
            if (body.has("portionTaskStr")) {
                portion.add("commentProcessing", body.getAsJsonObject("portionTaskStr").get("commentProcessing"));
            }
            line.addProperty("record_count", line.get("quantity").getAsDouble());
            JsonObject entry = line.deepCopy();
            entry.addProperty("quantity", qty);
            entry.addProperty("record_count", qty);
            entry.addProperty("picked_from", source);
            entry.addProperty("picked_to", destination);
            entry.add("SerialNumberData", body.get("SerialNumberData"));
            if (!document.has("picked")) {
                document.add("picked", new JsonArray());
            }
            document.getAsJsonArray("picked").add(entry);
        }
        return lists(server, session, portion == null ? "" : text(portion, "uidPortionTask"), result);
    }

    /** The portions of the documents, as the app reads them. */
    static JsonArray portions(List<JsonObject> documents) {
        JsonArray portions = new JsonArray();
        for (JsonObject document : documents) {
            if (document.has("portions")) {
                portions.addAll(document.getAsJsonArray("portions").deepCopy());
            }
        }
        return portions;
    }

    /** The portion of a task's good in the document, or null. */
    static JsonObject portion(JsonObject document, String portionTask, String task, String good) {
        if (!document.has("portions")) {
            return null;
        }
        for (JsonElement element : document.getAsJsonArray("portions")) {
            JsonObject portion = element.getAsJsonObject();
            if (text(portion, "uidPortionTask").equals(portionTask) && text(portion, "uidTask").equals(task) && text(portion, "goodUid").equals(good)) {
                return portion;
            }
        }
        return null;
    }

    /** The document (an order) by its uid and its operation. */
    private static JsonObject[] order(WarehouseServer server, WarehouseServer.Session session, String docUid) {
        for (JsonObject operation : server.operations(session)) {
            for (JsonObject document : MainMenu.documents(operation)) {
                if (text(document, "doc_uid").equals(docUid)) {
                    return new JsonObject[] {document, operation};
                }
            }
        }
        throw new WarehouseServer.Refusal("Заказ «" + docUid + "» не найден");
    }

    /** A good the picker adds to the order: a change of the order's task with no ordered good, the client not asked yet. */
    private static JsonObject added(JsonObject document, JsonObject body) {
        JsonObject change = body.deepCopy();
        JsonObject portion = document.getAsJsonArray("portions").get(0).getAsJsonObject();
        change.add("uidPortionTask", portion.get("uidPortionTask"));
        change.add("uidTask", portion.get("uidTask"));
        change.addProperty("goodUid", "");
        change.addProperty("qtyPlanNew", change.has("qtyFactNew") ? change.get("qtyFactNew").getAsDouble() : 0);
        change.addProperty("approvedStatusClient", "no");
        for (String field : new String[] {"goodName", "goodType", "commentApprove", "commentClient", "commentProcessing"}) {
            change.addProperty(field, text(change, field));
        }
        changes(document).add(change);
        return change;
    }

    /** The changes (substitutions, added goods) of an order, made on first use. */
    private static JsonArray changes(JsonObject document) {
        if (!document.has("changes")) {
            document.add("changes", new JsonArray());
        }
        return document.getAsJsonArray("changes");
    }

    /** Whether the document holds portions of that portion task. */
    static boolean inPortionTask(JsonObject document, String portionTask) {
        return document.has("portions") && WarehouseServer.find(document.getAsJsonArray("portions"), "uidPortionTask", portionTask) != null;
    }

    /** The documents of the session's warehouse that hold portions of that portion task. */
    static List<JsonObject> portionDocuments(WarehouseServer server, WarehouseServer.Session session, String portionTask) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject operation : server.operations(session)) {
            for (JsonObject document : MainMenu.documents(operation)) {
                if (inPortionTask(document, portionTask)) {
                    found.add(document);
                }
            }
        }
        return found;
    }

    /** The answer with the portion lists of the portion task. */
    private static JsonObject lists(WarehouseServer server, WarehouseServer.Session session, String portionTask, JsonObject result) {
        List<JsonObject> documents = portionDocuments(server, session, portionTask);
        result.add("portionTask", portions(documents));
        result.add("portionTaskGroup", portions(documents));
        return result;
    }

    /** The lines picked for a portion. */
    private static JsonArray pickedLines(JsonObject document, JsonObject portion) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : document.has("picked") ? document.getAsJsonArray("picked") : new JsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (portion == portion(document, text(entry, "uidPortionTask"), text(entry, "guid_Task_Tare"), text(entry, "good_uid"))) {
                lines.add(entry);
            }
        }
        return lines;
    }

    /** The document, the picked entry and the operation of a line picked before. */
    private static JsonObject[] picked(WarehouseServer server, WarehouseServer.Session session, String docUid, String recordUid) {
        for (JsonObject operation : server.operations(session)) {
            for (JsonObject document : MainMenu.documents(operation)) {
                if (text(document, "doc_uid").equals(docUid) && document.has("picked")) {
                    JsonObject entry = WarehouseServer.find(document.getAsJsonArray("picked"), "record_uid", recordUid);
                    if (entry != null) {
                        return new JsonObject[] {document, entry, operation};
                    }
                }
            }
        }
        throw new WarehouseServer.Refusal("Отобранная строка задания не найдена");
    }
}
