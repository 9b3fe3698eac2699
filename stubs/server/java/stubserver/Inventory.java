/*
 * Part of the server stand-in (see WarehouseServer): inventory (stocktaking) tasks, new inventory
 * tasks, the PBL check and oversized cargo. An inventory task is a document of the "Инвентаризация"
 * operation; its "lines" are its cells (location_from_bc, settingInventory) with the goods counted so
 * far ("counted"). A cell taken by a user is blocked for the others ("blockedBy"); an accepted cell
 * leaves the task and its stock becomes the count. Oversized cargo at a cell blocks the cells listed
 * in "oversize" under the cell's barcode.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.WarehouseServer.find;
import static stubserver.WarehouseServer.text;

final class Inventory {
    static final String OPERATION = "Инвентаризация";

    private Inventory() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetQuality", (body, session) -> server.array("qualities"));
        server.withSession.put("InventoryGetTask", (body, session) -> {
            JsonArray locations = new JsonArray();
            for (JsonObject document : MainMenu.documents(operation(server, session))) {
                if (text(body, "uidDoc").isEmpty() ? MainMenu.mine(document, "executor", session) : text(document, "doc_uid").equals(text(body, "uidDoc"))) {
                    for (JsonElement line : document.getAsJsonArray("lines")) {
                        JsonObject cell = server.location(text(line.getAsJsonObject(), "location_from_bc"));
                        JsonObject location = new JsonObject();
                        location.add("LocBC", cell.get("locBC"));
                        location.add("LocUID", cell.get("locUID"));
                        location.add("LocName", cell.get("locName"));
                        location.add("InvUID", document.get("doc_uid"));
                        location.add("settingInventory", line.getAsJsonObject().get("settingInventory"));
                        locations.add(location);
                    }
                }
            }
            return locations;
        });
        server.withSession.put("InventoryBlockLocation", (body, session) -> {
            JsonObject line = line(server, session, body)[1];
            if (!text(line, "blockedBy").isEmpty() && !MainMenu.mine(line, "blockedBy", session)) {
                throw new WarehouseServer.Refusal("Ячейка «" + text(line, "location_from_bc") + "» занята другим пользователем");
            }
            line.addProperty("blockedBy", MainMenu.flag(body, "Block") ? text(session.user, "UserUID") : "");
            return new JsonPrimitive(true);
        });
        server.withSession.put("InventoryLocationRemains", (body, session) -> {
            JsonObject cell = find(server.array("locations"), "locUID", text(body, "LocUID"));
            if (cell == null) {
                throw new WarehouseServer.Refusal("Ячейка не найдена");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject item : Common.remains(server, session, text(cell, "locBC"), "", false)) {
                JsonObject row = new JsonObject();
                row.add("Location", item.get("Location"));
                row.add("WareUID", item.get("wareUid"));
                row.add("WareName", item.get("WareName"));
                row.add("Articul", server.ware(text(item, "wareUid")).get("code"));
                row.add("Series", item.get("Series"));
                // No shelf life is none here, as a ware scanned without one has none: the screen matches them.
                row.addProperty("ShelfLife", text(item, "ShelfLife").startsWith("0001-01-01") ? "" : text(item, "ShelfLife"));
                row.add("QualityUID", item.get("qualityUid"));
                row.add("Quality", item.get("status"));
                row.add("Qty", item.get("Qty"));
                rows.add(row);
            }
            return rows;
        });
        server.withSession.put("InventoryRefreshData", (body, session) -> {
            JsonObject[] found = line(server, session, body);
            if (!found[1].has("counted")) {
                found[1].add("counted", new JsonArray());
            }
            JsonArray counted = found[1].getAsJsonArray("counted");
            JsonObject old = body.getAsJsonObject("OldLine");
            if (old != null && !text(old, "WareUID").isEmpty()) {
                counted.remove(same(counted, old));
            }
            JsonObject added = body.getAsJsonObject("NewLine");
            if (added != null && !text(added, "WareUID").isEmpty() && added.get("qty").getAsDouble() > 0) {
                if (server.ware(text(added, "WareUID")) == null) {
                    throw new WarehouseServer.Refusal("Товар не найден");
                }
                JsonObject line = same(counted, added);
                if (line == null) {
                    counted.add(added);
                } else {
                    line.addProperty("qty", line.get("qty").getAsDouble() + added.get("qty").getAsDouble());
                }
            }
            JsonArray data = new JsonArray();
            for (JsonElement element : counted) {
                JsonObject count = element.getAsJsonObject();
                JsonObject ware = server.ware(text(count, "WareUID"));
                JsonObject quality = find(server.array("qualities"), "GUIDQuality", text(count, "GUIDQuality"));
                JsonObject goods = new JsonObject();
                for (String field : new String[] {"WareUID", "Series", "GUIDQuality", "Container", "packingUid"}) {
                    goods.add(field, count.get(field));
                }
                goods.add("WareName", ware.get("WareName"));
                goods.add("Qty", count.get("qty"));
                goods.addProperty("NameQuality", quality == null ? "" : text(quality, "NameQuality"));
                String date = text(count, "ShelfLife");
                goods.addProperty("ShelfLife", date.length() != 8 ? date : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + "T00:00:00");
                goods.addProperty("qtyRemain", server.stock(first(text(count, "Container"), text(found[1], "location_from_bc")), text(ware, "WareUID")));
                data.add(goods);
            }
            JsonObject result = new JsonObject();
            result.add("InventoryData", data);
            // The serial numbers counted at the cell so far, each with its ware: the screen restores them on a refresh.
            JsonArray serials = new JsonArray();
            for (JsonElement element : counted) {
                for (JsonElement serial : element.getAsJsonObject().has("serialNumberData") ? element.getAsJsonObject().getAsJsonArray("serialNumberData") : new JsonArray()) {
                    JsonObject restored = serial.getAsJsonObject().deepCopy();
                    restored.add("nomenclatureData", Common.wareInfo(server.ware(text(element.getAsJsonObject(), "WareUID")), ""));
                    serials.add(restored);
                }
            }
            result.add("serialNumberData", serials);
            return result;
        });
        server.withSession.put("InventoryAccept", (body, session) -> {
            JsonObject[] found = line(server, session, body);
            String cell = text(found[1], "location_from_bc");
            JsonObject settings = found[1].getAsJsonObject("settingInventory");
            double total = 0;
            for (JsonElement element : server.array("stock")) {
                JsonObject row = element.getAsJsonObject();
                JsonObject held = server.location(text(row, "location"));
                if (text(row, "location").equals(cell) || MainMenu.flag(settings, "accountingOfContainers") && held != null && text(held, "cell").equals(cell)) {
                    row.addProperty("qty", 0);
                }
            }
            if (found[1].has("counted")) {
                for (JsonElement element : found[1].getAsJsonArray("counted")) {
                    JsonObject count = element.getAsJsonObject();
                    server.addStock(first(text(count, "Container"), cell), text(count, "WareUID"), count.get("qty").getAsDouble());
                    total += count.get("qty").getAsDouble();
                }
            }
            found[0].getAsJsonArray("lines").remove(found[1]);
            server.record(session, OPERATION, total);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetLocationByBarcodeLocationOrProduct", (body, session) -> {
            String barcode = text(body, "LocationBarcode");
            JsonArray locations = new JsonArray();
            if (server.location(barcode) != null) {
                locations.add(server.location(barcode));
            } else if (server.ware(barcode) != null) {
                for (JsonObject item : Common.remains(server, session, "", text(server.ware(barcode), "WareUID"), false)) {
                    if (!locations.contains(server.location(text(item, "Location")))) {
                        locations.add(server.location(text(item, "Location")));
                    }
                }
            }
            if (locations.size() == 0) {
                throw new WarehouseServer.Refusal("Ячейка или товар со штрихкодом «" + barcode + "» не найдены");
            }
            return locations;
        });
        server.withSession.put("CreateInventory", (body, session) -> {
            JsonObject operation = operation(server, session);
            Map<String, JsonArray> tasks = new LinkedHashMap<>();
            for (JsonElement element : body.getAsJsonArray("inventoryArray")) {
                JsonObject cell = find(server.array("locations"), "locUID", text(element.getAsJsonObject(), "location"));
                JsonObject line = new JsonObject();
                line.addProperty("record_uid", "r-inv-" + cell.get("locUID").getAsString() + "-" + server.log("inventories").size());
                line.add("location_from_bc", cell.get("locBC"));
                line.add("location_from", cell.get("locName"));
                line.addProperty("quantity", 1);
                JsonObject settings = new JsonObject();
                for (String flag : new String[] {"serialNumberInventory", "accountingOfContainers", "showRemainingGoods"}) {
                    settings.addProperty(flag, false);
                }
                line.add("settingInventory", settings);
                tasks.computeIfAbsent(text(element.getAsJsonObject(), "resource"), user -> new JsonArray()).add(line);
            }
            if (tasks.isEmpty()) {
                throw new WarehouseServer.Refusal("Не выбрано ни одной ячейки");
            }
            for (Map.Entry<String, JsonArray> task : tasks.entrySet()) {
                JsonObject document = new JsonObject();
                document.addProperty("doc_uid", "d-inv-new-" + server.log("inventories").size());
                document.addProperty("doc_number", 4100 + server.log("inventories").size());
                document.addProperty("counterpart", "");
                document.addProperty("counterpart_id", "");
                document.addProperty("priority", 0);
                document.addProperty("zone", text(server.location(text(task.getValue().get(0).getAsJsonObject(), "location_from_bc")), "locZone"));
                document.addProperty("executor", task.getKey());
                document.add("lines", task.getValue());
                operation.getAsJsonArray("documents").add(document);
                server.log("inventories").add(document.get("doc_uid"));
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("CheckPBL", (body, session) -> {
            JsonArray items = new JsonArray();
            for (JsonElement zone : server.array("zones")) {
                if (MainMenu.flag(zone.getAsJsonObject(), "pbl") && text(zone.getAsJsonObject(), "warehouse").equals(server.warehouse(session))) {
                    for (JsonElement cell : server.array("locations")) {
                        if (text(cell.getAsJsonObject(), "locZone").equals(text(zone.getAsJsonObject(), "barcode"))) {
                            Common.remains(server, session, text(cell.getAsJsonObject(), "locBC"), "", false).forEach(items::add);
                        }
                    }
                }
            }
            return Common.remainsDescriptions(items);
        });
        server.withSession.put("GetOversizedBlocked", (body, session) -> {
            JsonObject cell = find(server.array("locations"), "locUID", text(body, "locationUID"));
            JsonArray blocked = new JsonArray();
            if (cell != null && server.log("oversize").size() > 0) {
                JsonArray cells = server.log("oversize").get(0).getAsJsonObject().getAsJsonArray(text(cell, "locBC"));
                for (JsonElement uid : cells == null ? new JsonArray() : cells) {
                    blocked.add(find(server.array("locations"), "locUID", uid.getAsString()));
                }
            }
            return blocked;
        });
        server.withSession.put("BlockOversize", (body, session) -> {
            JsonObject cell = find(server.array("locations"), "locUID", text(body, "locationUID"));
            if (cell == null) {
                throw new WarehouseServer.Refusal("Ячейка не найдена");
            }
            if (server.log("oversize").size() == 0) {
                server.log("oversize").add(new JsonObject());
            }
            server.log("oversize").get(0).getAsJsonObject().add(text(cell, "locBC"), body.getAsJsonArray("locationsUID"));
            return new JsonPrimitive(true);
        });
    }

    /** The inventory operation of the session's warehouse. */
    private static JsonObject operation(WarehouseServer server, WarehouseServer.Session session) {
        for (JsonObject operation : server.operations(session)) {
            if (text(operation, "operation").equals(OPERATION)) {
                return operation;
            }
        }
        throw new WarehouseServer.Refusal("На складе нет операции «" + OPERATION + "»");
    }

    /** The inventory document (InvUID) and its line of the cell (LocUID). */
    private static JsonObject[] line(WarehouseServer server, WarehouseServer.Session session, JsonObject body) {
        JsonObject document = find(operation(server, session).getAsJsonArray("documents"), "doc_uid", text(body, "InvUID"));
        JsonObject cell = find(server.array("locations"), "locUID", text(body, "LocUID"));
        JsonObject line = document == null || cell == null ? null : find(document.getAsJsonArray("lines"), "location_from_bc", text(cell, "locBC"));
        if (line == null) {
            throw new WarehouseServer.Refusal("Ячейка не входит в задание на инвентаризацию");
        }
        return new JsonObject[] {document, line};
    }

    /** The counted line of the same ware, batch, quality and container, or null. */
    private static JsonObject same(JsonArray counted, JsonObject line) {
        for (JsonElement element : counted) {
            JsonObject count = element.getAsJsonObject();
            boolean same = true;
            for (String field : new String[] {"WareUID", "Series", "ShelfLife", "GUIDQuality", "Container"}) {
                same &= text(count, field).equals(text(line, field));
            }
            if (same) {
                return count;
            }
        }
        return null;
    }

    private static String first(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }
}
