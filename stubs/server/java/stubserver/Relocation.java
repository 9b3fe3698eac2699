/*
 * Part of the server stand-in (see WarehouseServer): the operations of relocation. Manual (free)
 * relocation looks up its source location with what it holds, the packings of those remains and the
 * work types, and moves a ware (or a whole container) where the user says; relocation by task gets its
 * portion tasks with the task read and has a substitute destination checked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.WarehouseServer.text;

final class Relocation {
    private Relocation() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetLocationDataByBarcodeManualMovement", (body, session) -> {
            JsonObject scanned = server.location(text(body, "LocationBarcode"));
            if (scanned == null) {
                throw new WarehouseServer.Refusal("Ячейка или контейнер со штрихкодом «" + text(body, "LocationBarcode") + "» не найдены");
            }
            boolean container = scanned.get("locType").getAsInt() == 1;
            JsonObject cell = container ? server.location(text(scanned, "cell")) : scanned;
            JsonObject info = new JsonObject();
            for (String field : new String[] {"locUID", "locBC", "locName"}) {
                info.add(field, cell.get(field));
            }
            info.addProperty("locHasConteiner", container || WarehouseServer.find(server.array("locations"), "cell", text(cell, "locBC")) != null);
            info.addProperty("container", container ? text(scanned, "locBC") : null);
            info.addProperty("isSOF", false);
            JsonArray remains = new JsonArray();
            String held = text(scanned, "locBC");
            for (JsonElement element : server.array("stock")) {
                JsonObject row = element.getAsJsonObject();
                JsonObject ware = server.ware(text(row, "ware"));
                if (text(row, "location").equals(held) && row.get("qty").getAsDouble() > 0 && ware != null) {
                    JsonObject item = new JsonObject();
                    item.add("WareUID", ware.get("WareUID"));
                    item.add("WareName", ware.get("WareName"));
                    item.add("Articul", ware.get("code"));
                    item.add("Qty", row.get("qty"));
                    item.add("FullQty", row.get("qty"));
                    remains.add(item);
                }
            }
            info.add("Remains", remains);
            return info;
        });
        server.withSession.put("GetPackingsByRemains", (body, session) -> {
            JsonObject location = WarehouseServer.find(server.array("locations"), "locUID", text(body, "LocationBC"));
            JsonObject ware = server.ware(text(body, "WareBC"));
            if (location == null || ware == null) {
                throw new WarehouseServer.Refusal("Ячейка или товар не найдены");
            }
            double held = server.stock(text(location, "locBC"), text(ware, "WareUID"));
            JsonObject base = null;
            for (JsonElement unit : ware.getAsJsonArray("units")) {
                if (unit.getAsJsonObject().get("is_main").getAsBoolean()) {
                    base = level(unit.getAsJsonObject());
                }
            }
            JsonArray packings = new JsonArray();
            for (JsonElement element : ware.getAsJsonArray("units")) {
                JsonObject unit = element.getAsJsonObject();
                double koef = unit.get("measure_koef").getAsDouble();
                if (koef > 1 && held >= koef) {
                    JsonObject packing = new JsonObject();
                    packing.add("uid", unit.get("measureUid"));
                    packing.addProperty("name", text(unit, "measure_name") + " (" + (long) koef + " " + text(base, "name") + ")");
                    packing.add("wareUid", ware.get("WareUID"));
                    packing.addProperty("useBase", true);
                    packing.add("base", base);
                    packing.addProperty("useBox", true);
                    packing.add("box", level(unit));
                    packings.add(packing);
                }
            }
            return packings;
        });
        server.withSession.put("GetDefaultWorkTypes", (body, session) -> {
            JsonObject settings = new JsonObject();
            settings.add("settingsWorks", server.log("workTypes"));
            return settings;
        });
        server.withSession.put("MoveArbitraryAccept", (body, session) -> {
            String from = text(body, "ContainerFrom").isEmpty() ? text(body, "LocationFromBC") : text(body, "ContainerFrom");
            String to = text(body, "ContainerTo").isEmpty() ? text(body, "LocationToBC") : text(body, "ContainerTo");
            if (server.location(from) == null || server.location(to) == null) {
                throw new WarehouseServer.Refusal("Укажите, откуда и куда перемещать");
            }
            if (MainMenu.flag(body, "WholeContainer")) {
                JsonObject cell = server.location(text(body, "LocationToBC"));
                if (server.location(from).get("locType").getAsInt() != 1 || cell == null) {
                    throw new WarehouseServer.Refusal("Укажите контейнер и ячейку, куда его переместить");
                }
                server.location(from).add("cell", cell.get("locBC"));
                server.location(from).add("locZone", cell.get("locZone"));
                server.record(session, "РучноеПеремещение", 1);
                return new JsonPrimitive(true);
            }
            double qty = body.has("Qty") ? body.get("Qty").getAsDouble() : 0;
            if (server.ware(text(body, "WareUID")) == null || qty <= 0) {
                throw new WarehouseServer.Refusal("Укажите товар и количество");
            }
            server.move(text(body, "WareUID"), qty, from, to);
            server.record(session, "РучноеПеремещение", qty);
            return new JsonPrimitive(true);
        });
        server.withSession.put("CheckLocationReplace", (body, session) -> {
            JsonObject location = WarehouseServer.find(server.array("locations"), "locUID", text(body, "locUid"));
            JsonObject zone = location == null ? null : WarehouseServer.find(server.array("zones"), "barcode", text(location, "locZone"));
            if (location == null || location.get("locType").getAsInt() != 0 || zone == null || !text(zone, "warehouse").equals(server.warehouse(session))) {
                throw new WarehouseServer.Refusal("Этой ячейкой нельзя заменить ячейку задания");
            }
            return new JsonPrimitive(true);
        });
    }

    /**
     * The portion tasks of a relocation task read (TaskData2.portionTask, one per line) and their groups
     * (portionTaskGroup, one per portion and ware). A line's record uids are the documents it moves.
     */
    static void portionTasks(JsonObject task) {
        JsonArray tasks = new JsonArray();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement element : task.getAsJsonArray("OperationData")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject portion = new JsonObject();
            portion.add("uidPortionTask", line.get("uidPortionTask"));
            portion.add("uidTask", line.get("record_uid"));
            portion.add("uidDoc", line.get("record_uid"));
            portion.add("uidDocMovement", line.get("record_uid"));
            portion.add("goodUid", line.get("good_uid"));
            portion.add("goodName", line.get("good_name"));
            portion.add("qtyPlan", line.get("record_count"));
            portion.addProperty("qtyFact", 0);
            portion.addProperty("type", "Штучный");
            portion.addProperty("tareAssigned", !text(line, "container_Tare_bc").isEmpty());
            tasks.add(portion);
            JsonObject group = groups.computeIfAbsent(text(line, "uidPortionTask") + "/" + text(line, "good_uid"), key -> {
                JsonObject copy = portion.deepCopy();
                copy.addProperty("qtyPlan", 0);
                return copy;
            });
            group.addProperty("qtyPlan", group.get("qtyPlan").getAsDouble() + line.get("record_count").getAsDouble());
        }
        JsonArray grouped = new JsonArray();
        groups.values().forEach(grouped::add);
        task.add("portionTask", tasks);
        task.add("portionTaskGroup", grouped);
    }

    /** One level of a packing (BarcodeItem) from a ware's unit. */
    private static JsonObject level(JsonObject unit) {
        JsonObject level = new JsonObject();
        level.add("uid", unit.get("measureUid"));
        level.add("name", unit.get("measure_name"));
        level.add("ratio", unit.get("measure_koef"));
        return level;
    }
}
