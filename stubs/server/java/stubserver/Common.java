/*
 * Part of the server stand-in (see WarehouseServer): operations that the screens of several groups
 * call: a task line done (MoveByTask) or written off, a ware found by barcode (and the number
 * of its photos), a container's contents, the container lines of a task, labels queued, the
 * server's time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.WarehouseServer.text;

final class Common {
    private Common() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("MoveByTask", (body, session) -> {
            JsonObject[] found = line(server, session, text(body, "DocUID"), text(body, "RecordUID"));
            JsonObject line = found[1];
            double qty = body.has("Qty") ? body.get("Qty").getAsDouble() : line.get("quantity").getAsDouble();
            if (qty <= 0 || qty > line.get("quantity").getAsDouble() + 1e-9) {
                throw new WarehouseServer.Refusal("Количество должно быть от 0 до " + line.get("quantity").getAsDouble());
            }
            String source = first(text(body, "SourceBC"), text(line, "container_from"), text(line, "location_from_bc"));
            String destination = first(text(body, "DestinationContainer"), text(body, "DestinationBC"), text(line, "location_to_bc"));
            server.move(text(line, "good_uid"), qty * koef(line), source, destination);
            server.record(session, text(found[2], "operation"), qty);
            return Synetor.picked(server, session, body, found, qty, source, destination, done(found, qty, text(body, "OperationHash")));
        });
        server.withSession.put("WriteOff", (body, session) -> {
            JsonObject[] found = line(server, session, text(body, "DocUID"), text(body, "RecordUID"));
            JsonObject line = found[1];
            double qty = Math.min(body.get("Qty").getAsDouble(), line.get("quantity").getAsDouble());
            String source = first(text(line, "container_from"), text(line, "location_from_bc"));
            String ware = text(line, "good_uid");
            server.addStock(source, ware, -Math.min(qty * koef(line), server.stock(source, ware)));
            JsonObject entry = new JsonObject();
            entry.add("record_uid", line.get("record_uid"));
            entry.addProperty("ware", ware);
            entry.addProperty("qty", qty);
            entry.add("problem", body.get("ProblemType"));
            entry.add("comment", body.get("comment"));
            server.log("writeOffs").add(entry);
            return done(found, qty, text(body, "OperationHash"));
        });
        server.withSession.put("PutInPrintQueue", (body, session) -> {
            JsonArray jobs = body.getAsJsonArray("listToPrint");
            if (jobs == null || jobs.size() == 0) {
                throw new WarehouseServer.Refusal("Нет заданий на печать");
            }
            server.log("printQueue").addAll(jobs);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetWareDataByBarcode", (body, session) -> {
            JsonArray barcodes = new JsonArray();
            barcodes.add(text(body, "WareBC"));
            if (body.has("listBarcode") && body.get("listBarcode").isJsonArray()) {
                barcodes.addAll(body.getAsJsonArray("listBarcode"));
            }
            JsonArray wares = new JsonArray();
            for (JsonElement barcode : barcodes) {
                JsonObject ware = server.ware(barcode.getAsString());
                if (ware != null) {
                    wares.add(wareInfo(ware, barcode.getAsString()));
                }
            }
            if (wares.size() == 0) {
                throw new WarehouseServer.Refusal("Товар со штрихкодом «" + text(body, "WareBC") + "» не найден");
            }
            return wares;
        });
        server.withSession.put("GetContainerInfo", (body, session) -> {
            JsonObject container = server.location(text(body, "ContainerBarcod"));
            if (container == null || container.get("locType").getAsInt() != 1) {
                throw new WarehouseServer.Refusal("Контейнер со штрихкодом «" + text(body, "ContainerBarcod") + "» не найден");
            }
            JsonObject info = new JsonObject();
            info.add("NameContainer", container.get("locName"));
            info.add("BarCodeContainer", container.get("locBC"));
            info.add("CUIDContainer", container.get("locUID"));
            info.addProperty("tareName", text(container, "tareName"));
            info.addProperty("isCargo", false);
            JsonArray contents = new JsonArray();
            for (JsonElement element : server.array("stock")) {
                JsonObject row = element.getAsJsonObject();
                if (text(row, "location").equals(text(container, "locBC")) && row.get("qty").getAsDouble() > 0) {
                    JsonObject content = new JsonObject();
                    content.addProperty("CellSource", text(container, "cell"));
                    content.addProperty("NumberOfItems", server.ware(text(row, "ware")).get("WareName").getAsString());
                    content.addProperty("Qty", row.get("qty").getAsString());
                    contents.add(content);
                }
            }
            info.add("ContainerData", contents);
            info.add("settingsWorks", new JsonArray());
            return info;
        });
        server.withSession.put("GetWareNumberOfPhotos", (body, session) -> {
            JsonObject ware = server.ware(text(body, "wareUid"));
            if (ware == null) {
                throw new WarehouseServer.Refusal("Товар «" + text(body, "wareUid") + "» не найден");
            }
            JsonObject info = new JsonObject();
            info.addProperty("numberOfPhotos", ware.has("photos") ? ware.getAsJsonArray("photos").size() : 0);
            return info;
        });
        // The container lines of an operation: its task read as GetOperationsByZone reads it.
        server.withSession.put("GetContainerMovingByZone", (body, session) -> server.withSession.get("GetOperationsByZone").handle(body, session));
        server.withSession.put("GetDateTimeFromServer", (body, session) -> new JsonPrimitive(true));
    }

    /** A ware as the app reads it (WareInfo), its unit taken from the barcode scanned. */
    static JsonObject wareInfo(JsonObject ware, String barcode) {
        JsonObject info = new JsonObject();
        info.add("WareUID", ware.get("WareUID"));
        info.add("WareName", ware.get("WareName"));
        JsonObject scanned = WarehouseServer.find(ware.getAsJsonArray("barcodes"), "barcode", barcode);
        info.addProperty("MeasureMultiplier", scanned == null ? 1 : scanned.get("measure_koef").getAsDouble());
        JsonArray koefs = new JsonArray();
        for (JsonElement unit : ware.getAsJsonArray("units")) {
            koefs.add(unit.getAsJsonObject().get("measure_koef"));
            if (unit.getAsJsonObject().get("is_main").getAsBoolean()) {
                info.add("measureNameMinStoreUnit", unit.getAsJsonObject().get("measure_name"));
                info.add("measureKoefMinStoreUnit", unit.getAsJsonObject().get("measure_koef"));
            }
        }
        info.add("measureKoefArray", koefs);
        for (String flag : new String[] {"isWeight", "isSeriable", "hasShelfLife", "isSN"}) {
            info.addProperty(flag, MainMenu.flag(ware, flag));
        }
        return info;
    }

    /** The document, the line and the operation of a task line (a line is found in any document when docUid is ""). */
    static JsonObject[] line(WarehouseServer server, WarehouseServer.Session session, String docUid, String recordUid) {
        for (JsonObject operation : server.operations(session)) {
            for (JsonObject document : MainMenu.documents(operation)) {
                if (docUid.isEmpty() || text(document, "doc_uid").equals(docUid)) {
                    JsonObject line = WarehouseServer.find(document.getAsJsonArray("lines"), "record_uid", recordUid);
                    if (line != null) {
                        return new JsonObject[] {document, line, operation};
                    }
                }
            }
        }
        throw new WarehouseServer.Refusal("Строка задания не найдена");
    }

    /** The line's quantity less the amount handled, the line gone when nothing is left (OperationResult). */
    private static JsonObject done(JsonObject[] found, double qty, String hash) {
        double left = found[1].get("quantity").getAsDouble() - qty;
        found[1].addProperty("quantity", left);
        if (left <= 1e-9) {
            found[0].getAsJsonArray("lines").remove(found[1]);
        }
        JsonObject result = new JsonObject();
        result.addProperty("CountLeftCQty", Math.max(left, 0));
        result.addProperty("OperationHash", hash);
        result.addProperty("completionMessage", "");
        result.add("notificationsList", new JsonArray());
        return result;
    }

    private static double koef(JsonObject line) {
        return line.has("measure_koef") ? line.get("measure_koef").getAsDouble() : 1;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
