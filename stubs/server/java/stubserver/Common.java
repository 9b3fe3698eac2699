/*
 * Part of the server stand-in (see WarehouseServer): operations that the screens of several groups
 * call: a task line done (MoveByTask; a line without good_uid moves its container) or written off
 * (the reply's countPS), a ware found by barcode, labels queued, the server's time, the printers, a
 * container found by barcode or name, the remains of a ware or a location (ReportRemains), a ware's
 * packings, a temporary barcode given to a ware, the free cells of the warehouse, what a scanned
 * serial number is (GetInfoBySerialNumber, see WareCard; a serial number also finds its ware).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.WarehouseServer.text;

final class Common {
    private Common() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("MoveByTask", (body, session) -> {
            JsonObject[] found = line(server, session, text(body, "DocUID"), text(body, "RecordUID"));
            JsonObject line = found[1];
            String source = first(text(body, "SourceBC"), text(line, "container_from"), text(line, "location_from_bc"));
            // A container emptied (CloseContainer) gives the line all of its ware that it holds.
            boolean emptied = MainMenu.flag(body, "CloseContainer");
            double qty = emptied ? Math.min(server.stock(source, text(line, "good_uid")) / koef(line), line.get("quantity").getAsDouble())
                    : body.has("Qty") ? body.get("Qty").getAsDouble() : line.get("quantity").getAsDouble();
            if (qty <= 0 || qty > line.get("quantity").getAsDouble() + 1e-9) {
                throw new WarehouseServer.Refusal("Количество должно быть от 0 до " + line.get("quantity").getAsDouble());
            }
            // A substitute cell comes by its name, as the screen shows it.
            JsonObject into = Containers.place(server, text(body, "DestinationBC"));
            String destination = first(text(body, "DestinationContainer"), into == null ? text(body, "DestinationBC") : text(into, "locBC"), text(line, "location_to_bc"));
            into = server.location(destination);
            if (MainMenu.flag(body, "PutInContainer") && found[2].get("settings").isJsonObject()
                    && MainMenu.flag(found[2].getAsJsonObject("settings"), "compulsory_use_portable_container") && (into == null || into.get("locType").getAsInt() != 1)) {
                throw new WarehouseServer.Refusal("«" + destination + "» не переносной контейнер: отсканируйте переносной контейнер");
            }
            if (text(line, "good_uid").isEmpty()) {
                Containers.move(server, line, body, destination);
            } else if (emptied) {
                for (JsonElement row : server.array("stock").deepCopy()) {
                    if (text(row.getAsJsonObject(), "location").equals(source) && row.getAsJsonObject().get("qty").getAsDouble() > 0) {
                        server.move(text(row.getAsJsonObject(), "ware"), row.getAsJsonObject().get("qty").getAsDouble(), source, destination);
                    }
                }
            } else {
                server.move(text(line, "good_uid"), qty * koef(line), source, destination);
            }
            if (body.has("SerialNumberData") && body.get("SerialNumberData").isJsonArray()) {
                // The serial numbers picked for the line go where its ware went.
                for (JsonElement serial : body.getAsJsonArray("SerialNumberData")) {
                    JsonObject known = WarehouseServer.find(server.array("serialNumbers"), "barcode", text(serial.getAsJsonObject(), "serialNumberBarcode"));
                    if (known != null && text(known, "ware").equals(text(line, "good_uid"))) {
                        known.addProperty("location", destination);
                    }
                }
            }
            if (body.has("lotParameters") && !text(body.getAsJsonObject("lotParameters"), "series").isEmpty()) {
                // The series and shelf life entered for the ware moved ("lots").
                JsonObject lot = body.getAsJsonObject("lotParameters").deepCopy();
                lot.add("ware", line.get("good_uid"));
                lot.addProperty("location", destination);
                lot.addProperty("qty", qty * koef(line));
                server.log("lots").add(lot);
            }
            server.record(session, text(found[2], "operation"), qty);
            JsonObject result = Synetor.picked(server, session, body, found, qty, source, destination, done(found, qty, text(body, "OperationHash")));
            if (server.stock(source, text(line, "good_uid")) < 1e-9 && !emptied) {
                // The source is empty now: the user is asked to look (VisualCheckBalancesInCell).
                JsonObject check = new JsonObject();
                check.add("record_uid", line.get("record_uid"));
                check.addProperty("cell", source);
                check.add("ware", line.get("good_uid"));
                server.log("cellChecks").add(check);
                result.addProperty("CheckCellBalance", true);
            }
            return result;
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
                int found = wares.size();
                for (JsonElement element : server.array("wares")) { // a barcode may be carried by several wares
                    JsonObject ware = element.getAsJsonObject();
                    if (text(ware, "WareUID").equals(barcode.getAsString())
                            || WarehouseServer.find(ware.getAsJsonArray("barcodes"), "barcode", barcode.getAsString()) != null) {
                        wares.add(wareInfo(ware, barcode.getAsString()));
                    }
                }
                JsonObject owner = wares.size() == found ? WareCard.serialOwner(server, barcode.getAsString()) : null;
                owner = owner != null || wares.size() > found ? owner : weighed(server, barcode.getAsString());
                if (owner != null) {
                    wares.add(wareInfo(owner, barcode.getAsString()));
                }
            }
            if (wares.size() == 0) {
                throw new WarehouseServer.Refusal("Товар со штрихкодом «" + first(text(body, "WareBC"), barcodes.size() > 1 ? barcodes.get(1).getAsString() : "") + "» не найден");
            }
            return wares;
        });
        server.withSession.put("GetInfoBySerialNumber", (body, session) -> WareCard.serialNumbers(server, body));
        server.withSession.put("CreateTempBarcode", (body, session) -> {
            JsonObject ware = server.ware(text(body, "WareUID"));
            String barcode = text(body, "Barcode");
            if (ware == null || barcode.isEmpty()) {
                throw new WarehouseServer.Refusal("Товар или штрихкод не указан");
            }
            JsonObject owner = server.ware(barcode);
            if (owner != null) {
                throw new WarehouseServer.Refusal("Штрихкод «" + barcode + "» уже принадлежит товару «" + text(owner, "WareName") + "»");
            }
            JsonObject item = new JsonObject();
            item.addProperty("barcode", barcode);
            item.addProperty("measure_name", text(ware.getAsJsonArray("units").get(0).getAsJsonObject(), "measure_name"));
            item.addProperty("measure_koef", 1);
            item.addProperty("temporary", true);
            ware.getAsJsonArray("barcodes").add(item);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetDateTimeFromServer", (body, session) -> new JsonPrimitive(true));
        server.withSession.put("ReportRemains", (body, session) -> {
            JsonObject location = server.location(text(body, "LocationBC"));
            String cell = location == null ? text(body, "LocationBC") : location.has("cell") ? text(location, "cell") : text(location, "locBC");
            JsonArray items = new JsonArray();
            for (JsonObject item : remains(server, session, cell, text(body, "WareBC"), MainMenu.flag(body, "FreeRemains"))) {
                if (location == null || !location.has("cell") || item.has("transportUnit") && text(item.getAsJsonObject("transportUnit"), "name").equals(text(location, "locBC"))) {
                    items.add(item);
                }
            }
            return remainsDescriptions(items);
        });
        server.withSession.put("GetPackings", (body, session) -> {
            JsonObject ware = server.ware(text(body, "WareUID"));
            if (ware == null) {
                throw new WarehouseServer.Refusal("Товар не найден");
            }
            return packings(ware);
        });
        server.withSession.put("GetLotParametrsByWare", (body, session) -> {
            JsonArray lots = new JsonArray();
            for (JsonElement element : server.array("stock")) {
                JsonObject row = element.getAsJsonObject();
                String location = text(row, "location");
                if (text(row, "ware").equals(text(body, "WareUID")) && row.has("series") && row.get("qty").getAsDouble() > 0
                        && (location.equals(text(body, "LocationBC")) || location.equals(text(body, "ContainerBarcod")))) {
                    JsonObject lot = new JsonObject();
                    lot.add("ware_name", server.ware(text(row, "ware")).get("WareName"));
                    lot.add("series", row.get("series"));
                    lot.addProperty("shelf_life", text(row, "shelf_life"));
                    lots.add(lot);
                }
            }
            return lots;
        });
        server.withSession.put("GetLocationsIn", (body, session) -> {
            JsonArray cells = new JsonArray();
            for (JsonElement element : server.array("locations")) {
                JsonObject cell = element.getAsJsonObject();
                JsonObject zone = WarehouseServer.find(server.array("zones"), "barcode", text(cell, "locZone"));
                boolean empty = true;
                for (JsonElement row : server.array("stock")) {
                    empty &= !text(row.getAsJsonObject(), "location").equals(text(cell, "locBC")) || row.getAsJsonObject().get("qty").getAsDouble() <= 0;
                }
                if (cell.get("locType").getAsInt() == 0 && zone != null && text(zone, "warehouse").equals(server.warehouse(session)) && empty) {
                    cells.add(cell);
                }
            }
            return cells;
        });
        server.withSession.put("GetPrintersAll", (body, session) -> server.log("printers"));
        server.withSession.put("GetContainerInfo", (body, session) -> {
            JsonObject container = server.location(text(body, "ContainerBarcod"));
            if (container == null) {
                container = WarehouseServer.find(server.array("locations"), "locName", text(body, "ContainerBarcod"));
            }
            if (container == null || container.get("locType").getAsInt() != 1) {
                throw new WarehouseServer.Refusal("Контейнер «" + text(body, "ContainerBarcod") + "» не найден");
            }
            JsonObject first = WarehouseServer.find(server.array("locations"), "locUID", text(body, "CUIDContainer"));
            if (first != null && !text(first, "cell").equals(text(container, "cell"))) {
                throw new WarehouseServer.Refusal("Контейнер «" + text(container, "locBC") + "» в другой ячейке: " + text(container, "cell"));
            }
            return containerInfo(server, container);
        });
    }

    /** A ware's packings (PackagingRatios): the data's own, or one made of its units. */
    static JsonArray packings(JsonObject ware) {
        if (ware.has("packings")) {
            return WareCard.packingList(ware);
        }
        JsonObject packing = new JsonObject();
        packing.addProperty("uid", "pk-" + text(ware, "WareUID"));
        packing.add("wareUid", ware.get("WareUID"));
        StringBuilder name = new StringBuilder();
        for (JsonElement element : ware.getAsJsonArray("units")) {
            JsonObject unit = element.getAsJsonObject();
            String kind = MainMenu.flag(unit, "is_main") ? "base" : "box";
            JsonObject item = new JsonObject();
            item.add("uid", unit.get("measureUid"));
            item.add("name", unit.get("measure_name"));
            item.add("ratio", unit.get("measure_koef"));
            item.add("wareUid", ware.get("WareUID"));
            if (!packing.has(kind)) {
                packing.add(kind, item);
                packing.addProperty(kind.equals("base") ? "useBase" : "useBox", true);
                name.append(name.length() == 0 ? "" : " / ").append(text(unit, "measure_name")).append(" ").append(text(unit, "measure_koef"));
            }
        }
        packing.addProperty("name", name.toString());
        JsonArray packings = new JsonArray();
        packings.add(packing);
        return packings;
    }

    /** A container as the app reads it (ContainerInfo3): its tare, and one line of what it holds and where it goes. */
    static JsonObject containerInfo(WarehouseServer server, JsonObject container) {
        JsonObject info = new JsonObject();
        info.add("NameContainer", container.get("locName"));
        info.add("BarCodeContainer", container.get("locBC"));
        info.add("CUIDContainer", container.get("locUID"));
        info.addProperty("isCargo", MainMenu.flag(container, "cargo"));
        JsonObject tare = WarehouseServer.find(server.array("tares"), "tareUID", text(container, "tare"));
        info.addProperty("tareUID", tare == null ? "" : text(tare, "tareUID"));
        info.addProperty("tareBarcode", tare == null ? "" : text(tare, "barcode"));
        info.addProperty("tareName", tare == null ? text(container, "tareName") : text(tare, "tareName"));
        double qty = 0;
        int wares = 0;
        for (JsonElement element : server.array("stock")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "location").equals(text(container, "locBC")) && row.get("qty").getAsDouble() > 0) {
                qty += row.get("qty").getAsDouble();
                wares++;
            }
        }
        JsonObject contents = new JsonObject();
        contents.addProperty("CellSource", text(container, "cell"));
        contents.addProperty("CelDistinetion", text(container, "destination"));
        contents.addProperty("Counterparty", text(container, "counterpart"));
        contents.addProperty("Qty", String.valueOf(qty));
        contents.addProperty("NumberOfItems", String.valueOf(wares));
        contents.addProperty("Order", "");
        contents.addProperty("use_tare", MainMenu.flag(container, "useTare"));
        JsonArray data = new JsonArray();
        data.add(contents);
        info.add("ContainerData", data);
        info.add("settingsWorks", new JsonArray());
        return info;
    }

    /** The ware of a weight barcode (a prefix of the barcode settings, the ware's code, its weight), or null. */
    static JsonObject weighed(WarehouseServer server, String barcode) {
        for (JsonElement element : server.data.getAsJsonObject("settings").getAsJsonArray("barcodes")) {
            JsonObject format = element.getAsJsonObject();
            int start = text(format, "prefix").length();
            JsonObject ware = barcode.length() == 13 && barcode.startsWith(text(format, "prefix"))
                    ? server.ware(barcode.substring(start, start + format.get("weightCodeLength").getAsInt())) : null;
            if (ware != null) {
                return ware;
            }
        }
        return null;
    }

    /** A ware as the app reads it (WareInfo), its unit taken from the barcode scanned. */
    static JsonObject wareInfo(JsonObject ware, String barcode) {
        JsonObject info = new JsonObject();
        info.add("WareUID", ware.get("WareUID"));
        info.add("WareName", ware.get("WareName"));
        info.add("wareNameTemplate", ware.get("WareName"));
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
        for (String flag : new String[] {"isWeight", "isSeriable", "hasShelfLife", "isSN", "isAverageWeight", "accountingSerialNumber", "forbidAddingDarckstore"}) {
            info.addProperty(flag, MainMenu.flag(ware, flag));
        }
        // The kind of ware, and what one scan of this barcode counts (a weighed ware is weighed).
        info.addProperty("type", MainMenu.flag(ware, "isWeight") ? "Весовой" : "Штучный");
        info.addProperty("Qty", MainMenu.flag(ware, "isWeight") ? 0 : info.get("MeasureMultiplier").getAsDouble());
        info.addProperty("type_shelf_life", "0");
        info.add("batchProperties", new JsonArray());
        info.add("serialNumberData", new JsonArray());
        JsonObject batch = new JsonObject();
        batch.addProperty("series", "");
        batch.addProperty("shelfLife", "");
        batch.addProperty("weightOrQty", 0);
        batch.add("serialNumberStringArray", new JsonArray());
        JsonArray batches = new JsonArray();
        batches.add(batch);
        info.add("seriesShelfLifeSNArray", batches);
        return info;
    }

    /**
     * The stock at a cell and the containers in it, or of a ware anywhere ("" for any), as the app's
     * CargoItem rows: Location is the cell, a container is the row's transportUnit. Free remains are
     * the stock less what the open task lines still take from there.
     */
    static List<JsonObject> remains(WarehouseServer server, WarehouseServer.Session session, String cell, String ware, boolean free) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.array("stock")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject location = server.location(text(row, "location"));
            JsonObject zone = location == null ? null : WarehouseServer.find(server.array("zones"), "barcode", text(location, "locZone"));
            if (zone != null && !text(zone, "warehouse").equals(server.warehouse(session))) {
                continue;
            }
            String at = location != null && location.has("cell") ? text(location, "cell") : text(row, "location");
            double qty = row.get("qty").getAsDouble();
            for (JsonElement operation : free ? server.array("operations") : new JsonArray()) {
                for (JsonObject document : MainMenu.documents(operation.getAsJsonObject())) {
                    for (JsonElement line : document.getAsJsonArray("lines")) {
                        JsonObject task = line.getAsJsonObject();
                        if (text(task, "good_uid").equals(text(row, "ware")) && first(text(task, "container_from"), text(task, "location_from_bc")).equals(text(row, "location"))) {
                            qty -= task.get("quantity").getAsDouble() * koef(task);
                        }
                    }
                }
            }
            if (qty > 1e-9 && (cell.isEmpty() || at.equals(cell)) && (ware.isEmpty() || text(row, "ware").equals(ware))) {
                JsonObject stored = server.ware(text(row, "ware"));
                JsonObject item = new JsonObject();
                item.add("wareUid", stored.get("WareUID"));
                item.add("WareName", stored.get("WareName"));
                item.addProperty("Qty", qty);
                item.addProperty("Series", text(row, "series"));
                item.addProperty("ShelfLife", first(text(row, "shelf_life"), "0001-01-01T00:00:00"));
                item.addProperty("Location", at);
                item.addProperty("QtyMinUnit", "");
                item.add("status", quality(server, row).get("NameQuality"));
                item.add("qualityUid", quality(server, row).get("GUIDQuality"));
                if (location != null && location.has("cell")) {
                    JsonObject container = new JsonObject();
                    container.add("uid", location.get("locUID"));
                    container.add("name", location.get("locBC"));
                    item.add("transportUnit", container);
                }
                items.add(item);
            }
        }
        return items;
    }

    /** The quality of a stock row: its own, or the default one. */
    static JsonObject quality(WarehouseServer server, JsonObject row) {
        JsonObject own = WarehouseServer.find(server.array("qualities"), "GUIDQuality", text(row, "quality"));
        return own != null ? own : WarehouseServer.find(server.array("qualities"), "DefaultQuality", "true");
    }

    /** Remains as the app reads them (RemainsDescriptions). */
    static JsonObject remainsDescriptions(JsonArray items) {
        JsonObject value = new JsonObject();
        value.add("remains", items);
        value.add("documentDescriptions", new JsonArray());
        return value;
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
    static JsonObject done(JsonObject[] found, double qty, String hash) {
        double left = found[1].get("quantity").getAsDouble() - qty;
        found[1].addProperty("quantity", left);
        if (left <= 1e-9) {
            found[0].getAsJsonArray("lines").remove(found[1]);
        }
        JsonObject result = new JsonObject();
        result.addProperty("CountLeftCQty", Math.max(left, 0));
        result.addProperty("countPS", qty);
        result.addProperty("OperationHash", hash);
        result.addProperty("completionMessage", "");
        result.add("notificationsList", new JsonArray());
        return result;
    }

    static double koef(JsonObject line) {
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
