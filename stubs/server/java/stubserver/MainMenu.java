/*
 * Part of the server stand-in (see WarehouseServer): the operations of the main menu, and the task
 * reads that every task screen shares. A task is a document of an operation in warehouse.json; its
 * "lines" are the task lines in the app's WareLine shape. A document taken by a user is blocked for
 * the others ("blockedBy"); a suspended one is "paused" until the same user resumes it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.WarehouseServer.text;

final class MainMenu {
    private MainMenu() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetOperationsCountByZone", (body, session) -> {
            String zone = zoneOf(server, text(body, "ZoneBarcode"));
            JsonArray operations = new JsonArray();
            JsonArray documents = new JsonArray();
            boolean blocked = false;
            for (JsonObject operation : server.operations(session)) {
                int lines = 0;
                boolean paused = false;
                for (JsonObject document : documents(operation)) {
                    if (visible(document, session, zone) && (!flag(body, "OnlyAssigned") || mine(document, "executor", session))
                            && (!flag(body, "onlyBlocked") || mine(document, "blockedBy", session))) {
                        documents.add(summary(operation, document));
                        lines += document.getAsJsonArray("lines").size();
                        paused |= flag(document, "paused");
                        blocked |= mine(document, "blockedBy", session);
                    }
                }
                if (lines > 0) {
                    JsonObject info = new JsonObject();
                    for (String field : new String[] {"operation", "operation_id", "operation_name", "form_synetor", "is_portable_container", "deny_choose_doc"}) {
                        info.add(field, operation.get(field));
                    }
                    info.addProperty("line_count", String.valueOf(lines));
                    info.addProperty("paused", paused);
                    operations.add(info);
                }
            }
            JsonObject data = new JsonObject();
            data.add("opList", operations);
            data.add("docList", documents);
            data.addProperty("isBlockedByResource", blocked);
            return data;
        });
        server.withSession.put("getTask", (body, session) -> {
            JsonObject best = null;
            JsonObject bestOperation = null;
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject document : documents(operation)) {
                    if (visible(document, session, "") && text(document, "blockedBy").isEmpty() && !flag(document, "paused")
                            && (best == null || best.get("priority").getAsInt() < document.get("priority").getAsInt())) {
                        best = document;
                        bestOperation = operation;
                    }
                }
            }
            List<JsonObject> taken = new ArrayList<>();
            if (best != null) {
                best.addProperty("blockedBy", text(session.user, "UserUID"));
                taken.add(best);
            }
            return task(server, bestOperation, taken);
        });
        server.withSession.put("GetSuspendedTask", (body, session) -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject document : documents(operation)) {
                    if (flag(document, "paused") && mine(document, "blockedBy", session)) {
                        JsonObject task = new JsonObject();
                        task.addProperty("uidPortionTask", text(document, "doc_uid"));
                        for (String field : new String[] {"operation", "operation_id", "operation_name", "form_synetor"}) {
                            task.add(field, operation.get(field));
                        }
                        task.addProperty("counterpart", text(document, "counterpart"));
                        task.addProperty("orderNumber", text(document, "doc_number"));
                        tasks.add(task);
                    }
                }
            }
            return tasks;
        });
        server.withSession.put("GetOperationsByZone", (body, session) -> {
            String barcode = text(body, "ZoneBarcode");
            JsonObject scanned = server.ware(barcode);
            String zone = scanned != null ? "" : zoneOf(server, barcode);
            for (JsonObject operation : server.operations(session)) {
                if (!text(operation, "operation").equals(text(body, "Operation"))
                        || !(text(body, "Operation_ID").isEmpty() || text(operation, "operation_id").equals(text(body, "Operation_ID")))) {
                    continue;
                }
                // A big task (big_data) comes a document at a time: the first one left, or the ones
                // with a line from the scanned cell or container, or of the scanned ware.
                boolean big = operation.get("settings").isJsonObject() && flag(operation.getAsJsonObject("settings"), "big_data");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject document : documents(operation)) {
                    if (big && (barcode.isEmpty() ? !found.isEmpty() : !holds(document, barcode, scanned))) {
                        continue;
                    }
                    if (visible(document, session, big ? "" : zone) && flag(document, "paused") == flag(body, "paused")
                            && (!flag(body, "paused") || mine(document, "blockedBy", session))
                            && (!flag(body, "OnlyAssigned") || mine(document, "executor", session))
                            && (body.get("DocNumber") == null || body.get("DocNumber").getAsInt() == 0 || body.get("DocNumber").getAsInt() == document.get("doc_number").getAsInt())
                            && (text(body, "Counterpart_ID").isEmpty() || text(body, "Counterpart_ID").equals(text(document, "counterpart_id")))
                            && (text(body, "uidPortionTask").isEmpty() || text(body, "uidPortionTask").equals(text(document, "doc_uid")))
                            && (body.get("docUidList") == null || body.getAsJsonArray("docUidList").contains(document.get("doc_uid")))) {
                        if (big) {
                            found.clear();
                        }
                        found.add(document);
                    }
                }
                for (JsonObject document : found) {
                    document.addProperty("blockedBy", text(session.user, "UserUID"));
                    document.addProperty("paused", false);
                }
                return task(server, operation, found);
            }
            throw new WarehouseServer.Refusal("Операция «" + text(body, "Operation") + "» не найдена");
        });
        server.withSession.put("ResetBlockedTasksByOperation", (body, session) -> {
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject document : documents(operation)) {
                    if (text(operation, "operation").equals(text(body, "operation")) && mine(document, "blockedBy", session) && !flag(document, "paused")) {
                        document.addProperty("blockedBy", "");
                    }
                }
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("SuspendTask", (body, session) -> {
            boolean suspended = false;
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject document : documents(operation)) {
                    if ((text(document, "doc_uid").equals(text(body, "uidPortionTask")) || Synetor.inPortionTask(document, text(body, "uidPortionTask")))
                            && mine(document, "blockedBy", session)) {
                        document.addProperty("paused", true);
                        suspended = true;
                    }
                }
            }
            if (suspended) {
                return new JsonPrimitive(true);
            }
            throw new WarehouseServer.Refusal("Задание не найдено или не взято в работу");
        });
        server.withSession.put("GetLocationDataByBarcode", (body, session) -> {
            JsonObject location = Containers.place(server, text(body, "LocationBarcode")); // screens send a cell by barcode or by the name they show
            if (location == null || flag(body, "OnlyCell") && location.get("locType").getAsInt() != 0) {
                throw new WarehouseServer.Refusal("Ячейка со штрихкодом «" + text(body, "LocationBarcode") + "» не найдена");
            }
            return location;
        });
    }

    static List<JsonObject> documents(JsonObject operation) {
        List<JsonObject> documents = new ArrayList<>();
        for (JsonElement element : operation.getAsJsonArray("documents")) {
            documents.add(element.getAsJsonObject());
        }
        return documents;
    }

    static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    static boolean mine(JsonObject document, String field, WarehouseServer.Session session) {
        return text(document, field).equals(text(session.user, "UserUID"));
    }

    /** A document with lines left, in the zone (any zone for ""), not taken by another user. */
    static boolean visible(JsonObject document, WarehouseServer.Session session, String zone) {
        return document.getAsJsonArray("lines").size() > 0 && (zone.isEmpty() || text(document, "zone").equals(zone))
                && (text(document, "blockedBy").isEmpty() || mine(document, "blockedBy", session));
    }

    /** Whether a line of the document is taken from that cell or container, or is of that ware (the one scanned, or null). */
    private static boolean holds(JsonObject document, String barcode, JsonObject ware) {
        for (JsonElement element : document.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (text(line, "location_from_bc").equals(barcode) && text(line, "container_from").isEmpty() || text(line, "container_from").equals(barcode)
                    || ware != null && text(line, "good_uid").equals(text(ware, "WareUID"))) {
                return true;
            }
        }
        return false;
    }

    /** The zone that a scanned zone or location barcode names; "" for no filter. */
    static String zoneOf(WarehouseServer server, String barcode) {
        if (barcode.isEmpty() || WarehouseServer.find(server.array("zones"), "barcode", barcode) != null) {
            return barcode;
        }
        JsonObject location = server.location(barcode);
        if (location == null) {
            throw new WarehouseServer.Refusal("Зона или ячейка со штрихкодом «" + barcode + "» не найдена");
        }
        return text(location, "locZone");
    }

    /** A document as the main menu lists it (OperationDocument). */
    private static JsonObject summary(JsonObject operation, JsonObject document) {
        JsonObject summary = new JsonObject();
        for (String field : new String[] {"operation", "operation_id", "is_portable_container"}) {
            summary.add(field, operation.get(field));
        }
        for (String field : new String[] {"doc_uid", "doc_number", "counterpart", "counterpart_id", "priority", "paused", "date", "carrier"}) {
            summary.add(field, document.get(field));
        }
        summary.addProperty("line_count", document.getAsJsonArray("lines").size());
        summary.addProperty("doc_view", "№" + text(document, "doc_number") + " " + text(document, "counterpart"));
        return summary;
    }

    /**
     * The fields of a line that the data file leaves out, as a task line always carries them: its
     * quantity left as record_count, its name as the name template.
     */
    static void lineDefaults(JsonObject line) {
        for (String field : new String[] {"location_from", "location_to", "container_from", "container_to", "series", "shelf_life",
                "doc_barcode", "number_doc_as", "operation_hash", "table_comment"}) {
            if (!line.has(field)) {
                line.addProperty(field, "");
            }
        }
        for (String field : new String[] {"has_shelf_life", "noBarcode", "is_weight", "is_average_weight", "isSOF", "increasedAttention",
                "is_seriable", "has_serial_numbers", "drive_in_rack"}) {
            if (!line.has(field)) {
                line.addProperty(field, false);
            }
        }
        if (!line.has("record_count")) {
            line.add("record_count", line.get("quantity"));
        }
        if (!line.has("batchProperties")) {
            line.add("batchProperties", new JsonArray());
        }
        if (!line.has("measureKoefMinStoreUnit")) {
            line.add("measureKoefMinStoreUnit", line.get("measure_koef"));
        }
        if (!line.has("good_name_template")) {
            line.add("good_name_template", line.get("good_name"));
        }
    }

    /** A ware's barcodes as the app reads them (GoodItem). */
    static JsonArray goodItems(JsonObject ware) {
        JsonArray items = new JsonArray();
        for (JsonElement barcode : ware.getAsJsonArray("barcodes")) {
            JsonObject item = barcode.getAsJsonObject().deepCopy();
            item.add("good_uid", ware.get("WareUID"));
            item.add("good_name", ware.get("WareName"));
            item.add("good_barcode", item.remove("barcode"));
            item.addProperty("isBarcode", true);
            if (!item.has("prefix")) {
                item.addProperty("prefix", "");
            }
            items.add(item);
        }
        return items;
    }

    /** A ware's units as the app reads them (GoodMeasure). */
    static JsonArray goodMeasures(JsonObject ware) {
        JsonArray measures = new JsonArray();
        for (JsonElement unit : ware.getAsJsonArray("units")) {
            JsonObject measure = unit.getAsJsonObject().deepCopy();
            measure.add("good_uid", ware.get("WareUID"));
            // A unit measured neither in weight nor in size waits for its size-and-weight form.
            measure.addProperty("no_parameters", !measure.has("weight") && !measure.has("length"));
            measures.add(measure);
        }
        return measures;
    }

    /** A portable container's task that relocation reads after its last line, under the relocation's own operation id. */
    private static boolean relocationFollowUp(WarehouseServer server, JsonObject operation) {
        for (JsonElement other : server.array("operations")) {
            if (text(other.getAsJsonObject(), "operation").equals("ПеремещениеТовара")
                    && text(other.getAsJsonObject(), "operation_id").equals(text(operation, "operation_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The documents' open lines with their wares, units and the operation's settings (TaskData2). */
    static JsonObject task(WarehouseServer server, JsonObject operation, List<JsonObject> documents) {
        JsonArray descriptions = new JsonArray();
        JsonArray lines = new JsonArray();
        JsonArray barcodes = new JsonArray();
        JsonArray measures = new JsonArray();
        List<String> wares = new ArrayList<>();
        JsonArray taskDescriptions = new JsonArray();
        boolean described = false;
        Set<String> merged = new HashSet<>();
        documents.sort(Comparator.comparingInt(document -> -document.get("priority").getAsInt()));
        for (JsonObject document : documents) {
            // A line names its document's description (the task's title) by task_id.
            taskDescriptions.add(text(document, "task_description"));
            described |= document.has("task_description");
            JsonObject description = new JsonObject();
            description.add("doc_uid", document.get("doc_uid"));
            description.addProperty("doc_num", text(document, "doc_number"));
            description.addProperty("doc_title", text(operation, "operation_name") + " №" + text(document, "doc_number"));
            JsonObject counterparty = new JsonObject();
            counterparty.add("uid", document.get("counterpart_id"));
            counterparty.add("name", document.get("counterpart"));
            description.add("counterparty", counterparty);
            description.addProperty("positions_qty", document.getAsJsonArray("lines").size());
            description.add("counterpartyContact", document.get("contact"));
            if (document.has("description")) {
                document.getAsJsonObject("description").entrySet().forEach(field -> description.add(field.getKey(), field.getValue()));
            }
            descriptions.add(description);
            for (JsonElement element : document.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                // A line of several documents names them all ("d1;d2"), each document holding it: it stands once in a task.
                if (!line.has("doc_uid")) {
                    line.add("doc_uid", document.get("doc_uid"));
                } else if (!merged.add(text(line, "record_uid"))) {
                    continue;
                }
                line.add("operation", operation.get("operation"));
                line.add("operation_id", operation.get("operation_id"));
                if (!line.has("uidPortionTask")) {
                    line.add("uidPortionTask", document.get("doc_uid"));
                }
                lineDefaults(line);
                line.addProperty("task_id", taskDescriptions.size() - 1);
                lines.add(line);
                JsonObject ware = server.ware(text(line, "good_uid"));
                if (ware != null) {
                    line.add("packing", Common.packings(ware).get(0));
                }
                if (ware != null && !wares.contains(text(ware, "WareUID"))) {
                    wares.add(text(ware, "WareUID"));
                    barcodes.addAll(goodItems(ware));
                    measures.addAll(goodMeasures(ware));
                }
            }
        }
        // An operation's "settings" is one entry, or a list of entries that its lines name by settings_id.
        JsonElement given = operation == null ? new JsonObject() : operation.get("settings").deepCopy();
        JsonArray settingsList = given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
        if (!given.isJsonArray()) {
            settingsList.add(given);
        }
        for (JsonElement settings : settingsList) {
            settings.getAsJsonObject().addProperty("formSynetor", operation != null && flag(operation, "form_synetor"));
        }
        JsonObject task = new JsonObject();
        task.add("DocumentsDescription", descriptions);
        task.add("OperationData", lines);
        task.add("BarcodeData", barcodes);
        task.add("MeasureData", measures);
        task.add("Settings", settingsList);
        task.add("SettingsBarcode", server.data.getAsJsonObject("settings").has("barcodes")
                ? server.data.getAsJsonObject("settings").get("barcodes") : new JsonArray());
        // No description at all is none: the screens then make their own title.
        task.add("TaskDescription", described ? taskDescriptions : new JsonArray());
        JsonArray portions = Synetor.portions(documents);
        if (portions.size() > 0) {
            task.add("portionTask", portions);
            task.add("portionTaskGroup", Synetor.portions(documents));
        } else if (operation != null && flag(operation, "form_synetor")
                && (text(operation, "operation").equals("ПеремещениеТовара") || text(operation, "operation").equals("УдалениеТовара")
                || text(operation, "operation").equals("ПеремещениеПереносногоКонтейнера") && relocationFollowUp(server, operation))) {
            // Relocation in the task-list form: a portion task a line (the task-list form of carrying containers has none).
            Relocation.portionTasks(task);
        } else {
            task.add("portionTask", new JsonArray());
            task.add("portionTaskGroup", new JsonArray());
        }
        task.add("tableQuality", server.data.has("qualities") ? server.data.get("qualities") : new JsonArray());
        return task;
    }
}
