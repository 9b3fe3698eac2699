/*
 * Part of the server stand-in (see WarehouseServer): cargo places, spot control, consolidation,
 * palletizing, returnable tare and container purpose. A container is a location of locType 1 in its
 * "cell"; a cargo place is a container with "cargo": true that packing makes from the containers of
 * a cell (their goods move into it, they are marked "packedInto"). Tare kinds are the data file's
 * "tares"; the returnable tare given to a container is kept in the list "tareStock".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.MainMenu.flag;
import static stubserver.WarehouseServer.find;
import static stubserver.WarehouseServer.text;

final class Cargo {
    private Cargo() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetInfoByContainer", (body, session) -> {
            List<JsonObject> containers = new ArrayList<>();
            JsonObject one = find(server.array("locations"), "locUID", text(body, "containeruid"));
            JsonObject cell = find(server.array("locations"), "locUID", text(body, "cellUid"));
            for (JsonElement element : server.array("locations")) {
                JsonObject location = element.getAsJsonObject();
                if (location.get("locType").getAsInt() == 1 && !flag(location, "cargo") && text(location, "packedInto").isEmpty()
                        && (location == one || one == null && cell != null && text(location, "cell").equals(text(cell, "locBC")))) {
                    containers.add(location);
                }
            }
            JsonArray rows = new JsonArray();
            JsonArray contractors = new JsonArray();
            for (JsonObject container : containers) {
                JsonObject row = new JsonObject();
                row.add("NameContainer", container.get("locName"));
                row.add("uidContainer", container.get("locUID"));
                JsonObject in = server.location(text(container, "cell"));
                row.addProperty("cellUid", in == null ? "" : text(in, "locUID"));
                row.addProperty("Qty", String.valueOf(total(server, text(container, "locBC"))));
                row.addProperty("requestInfoAboutCargoPlace", flag(container, "requestInfo"));
                row.addProperty("UseTare", flag(container, "useTare"));
                rows.add(row);
                if (!contractors.contains(container.get("counterpart")) && container.has("counterpart")) {
                    contractors.add(container.get("counterpart"));
                }
            }
            JsonObject settings = new JsonObject();
            settings.add("ContainerInfoTb", rows);
            settings.add("printers", server.array("packingPrinters"));
            settings.add("contractors", contractors);
            settings.add("contractorContacts", new JsonArray());
            settings.add("settingsWorks", new JsonArray());
            return settings;
        });
        server.withSession.put("CreateCargoPlace", (body, session) -> {
            JsonObject cell = find(server.array("locations"), "locUID", text(body, "CUIDLocation"));
            JsonArray rows = body.getAsJsonArray("ContainerInfoTb");
            if (cell == null || rows == null || rows.size() == 0) {
                throw new WarehouseServer.Refusal("Нет контейнеров для грузоместа");
            }
            JsonObject place = newContainer(server, "GM-", "Грузоместо ", cell);
            place.addProperty("cargo", true);
            for (JsonElement row : rows) {
                JsonObject container = find(server.array("locations"), "locUID", text(row.getAsJsonObject(), "uidContainer"));
                place.add("counterpart", container.get("counterpart"));
                moveAll(server, text(container, "locBC"), text(place, "locBC"));
                container.add("packedInto", place.get("locBC"));
            }
            // Each container packed keeps the tare and the dimensions given for it.
            for (JsonElement info : body.has("deliveryInfoCargoSpace") ? body.getAsJsonArray("deliveryInfoCargoSpace") : new JsonArray()) {
                JsonObject container = find(server.array("locations"), "locUID", text(info.getAsJsonObject(), "uidContainer"));
                if (container != null) {
                    container.add("tare", info.getAsJsonObject().get("tareUID"));
                    container.add("dimensions", info);
                }
            }
            JsonObject label = new JsonObject();
            label.add("printer", body.get("printer"));
            label.add("barcode", place.get("locBC"));
            server.log("printQueue").add(label);
            server.record(session, "ОтгрузкаУпаковка", rows.size());
            return new JsonPrimitive(true);
        });
        server.withSession.put("ReportShipmentStatus", (body, session) -> report(server, session));
        server.withSession.put("ReportShipmentStatusConsolidateContainer", (body, session) -> report(server, session));
        server.withSession.put("CheckCargo", (body, session) -> {
            cargoPlace(server, text(body, "LocationBarcode"));
            return new JsonPrimitive(true);
        });
        server.withSession.put("ControlCargo", (body, session) -> {
            JsonObject place = cargoPlace(server, text(body, "LocationBarcode"));
            place.add("controlledBy", session.user.get("UserUID"));
            server.record(session, "ВыборочныйКонтроль", 1);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetConsolidateContainer", (body, session) -> {
            List<JsonObject> sources = new ArrayList<>();
            for (JsonElement source : body.getAsJsonArray("SourceData")) {
                sources.add(find(server.array("locations"), "locUID", text(source.getAsJsonObject(), "CUIDContainer")));
            }
            JsonObject target = find(server.array("locations"), "locUID", text(body, "CUIDContainerIn"));
            if (text(body, "CUIDContainerIn").isEmpty() && !sources.isEmpty() && sources.get(0) != null) {
                target = newContainer(server, "GM-", "Грузоместо ", server.location(text(sources.get(0), "cell")));
            }
            if (target == null || sources.isEmpty() || sources.contains(null)) {
                throw new WarehouseServer.Refusal("Контейнеры для консолидации не найдены");
            }
            target.addProperty("cargo", flag(body, "isCargo"));
            for (JsonObject container : sources) {
                moveAll(server, text(container, "locBC"), text(target, "locBC"));
            }
            server.record(session, "КонсолидацияКонтейнеров", sources.size());
            return Common.containerInfo(server, target);
        });
        server.withSession.put("GetPalletizingByZone", (body, session) -> {
            String zone = MainMenu.zoneOf(server, text(body, "ZoneBarcode"));
            JsonArray movements = new JsonArray();
            for (JsonObject[] found : palletizing(server, session, zone)) {
                JsonObject line = found[1];
                JsonObject movement = new JsonObject();
                movement.add("location_from", line.get("location_from_bc"));
                movement.add("location_from_bc", line.get("location_from_bc"));
                movement.addProperty("container_from", text(line, "container_from"));
                movement.addProperty("container_to", text(line, "location_to_bc"));
                movement.addProperty("description", text(line, "good_name") + ", " + line.get("quantity").getAsDouble() + " "
                        + text(line, "measure_name") + " — " + text(found[0], "counterpart"));
                movements.add(movement);
            }
            JsonObject bundle = new JsonObject();
            bundle.add("OperationData", movements);
            return bundle;
        });
        server.withSession.put("PalletizeByLocation", (body, session) -> {
            JsonObject pallet = server.location(text(body, "ContainerBarcode"));
            if (pallet == null || pallet.get("locType").getAsInt() != 1) {
                throw new WarehouseServer.Refusal("Контейнер «" + text(body, "ContainerBarcode") + "» не найден");
            }
            String docUid = "";
            for (JsonObject[] found : palletizing(server, session, "")) {
                JsonObject line = found[1];
                if (text(line, "location_from_bc").equals(text(body, "Location_From"))) {
                    String from = text(line, "container_from").isEmpty() ? text(line, "location_from_bc") : text(line, "container_from");
                    double koef = line.has("measure_koef") ? line.get("measure_koef").getAsDouble() : 1;
                    server.move(text(line, "good_uid"), line.get("quantity").getAsDouble() * koef, from, text(pallet, "locBC"));
                    server.record(session, "ПаллетированиеPBL", line.get("quantity").getAsDouble());
                    found[0].getAsJsonArray("lines").remove(line);
                    docUid = text(found[0], "doc_uid");
                }
            }
            if (docUid.isEmpty()) {
                throw new WarehouseServer.Refusal("Нет операций паллетирования по ячейке «" + text(body, "Location_From") + "»");
            }
            JsonObject info = new JsonObject();
            info.addProperty("DocUID", docUid);
            return info;
        });
        server.withSession.put("GetTareDelivery", (body, session) -> {
            // The request names nothing: the tares that a cargo place can be given, those with their dimensions.
            JsonArray tares = new JsonArray();
            for (JsonElement tare : server.array("tares")) {
                if (tare.getAsJsonObject().has("length")) {
                    tares.add(tare);
                }
            }
            return tares;
        });
        server.withSession.put("GetTare", (body, session) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : server.array("tares")) {
                JsonObject tare = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("TareUID", tare.get("tareUID"));
                row.addProperty("RecUID", text(body, "BarcodeContainer") + "/" + text(tare, "tareUID"));
                row.add("TareName", tare.get("tareName"));
                row.add("TareBarcode", tare.get("barcode"));
                JsonObject stock = tareStock(server, tareContainer(server, session, body), text(tare, "tareUID"));
                row.addProperty("RestQty", stock == null ? 0 : stock.get("qty").getAsInt());
                row.addProperty("Qty", 0);
                rows.add(row);
            }
            return rows;
        });
        server.withSession.put("MakeMovementTare", (body, session) -> {
            int moved = 0;
            for (JsonElement element : body.getAsJsonArray("tareData")) {
                JsonObject row = element.getAsJsonObject();
                JsonObject stock = tareStock(server, tareContainer(server, session, body), text(row, "TareUID"));
                if (stock == null) {
                    stock = new JsonObject();
                    stock.addProperty("container", tareContainer(server, session, body));
                    stock.add("tare", row.get("TareUID"));
                    stock.addProperty("qty", 0);
                    server.log("tareStock").add(stock);
                }
                stock.addProperty("qty", stock.get("qty").getAsInt() + row.get("Qty").getAsInt());
                moved += row.get("Qty").getAsInt();
            }
            server.record(session, text(body, "OperationCode"), moved);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GetTareContainerInfo", (body, session) -> {
            JsonObject container = server.location(text(body, "BarcodeContainer"));
            if (container == null || container.get("locType").getAsInt() != 1 || !text(container, "tare").equals(text(body, "GIUDTare"))) {
                throw new WarehouseServer.Refusal("Контейнер «" + text(body, "BarcodeContainer") + "» не подходит для этой тары");
            }
            JsonObject info = new JsonObject();
            info.add("CUIDContainer", container.get("locUID"));
            info.add("BarcodeContainer", container.get("locBC"));
            info.add("NameContainer", container.get("locName"));
            return info;
        });
        server.withSession.put("CommitTareContainer", (body, session) -> {
            for (JsonElement element : body.getAsJsonArray("tableTareContainer")) {
                JsonObject row = element.getAsJsonObject();
                for (JsonObject operation : server.operations(session)) {
                    for (JsonObject document : MainMenu.documents(operation)) {
                        for (JsonElement line : document.getAsJsonArray("lines")) {
                            if (text(line.getAsJsonObject(), "guid_Tare").equals(text(row, "guidTare"))
                                    && (text(row, "guidTaskTare").isEmpty() || text(line.getAsJsonObject(), "guid_Task_Tare").equals(text(row, "guidTaskTare")))) {
                                line.getAsJsonObject().add("container_Tare", row.get("containerTare"));
                                line.getAsJsonObject().add("container_Tare_bc", row.get("containerTarebc"));
                            }
                        }
                    }
                }
            }
            return new JsonPrimitive(true);
        });
    }

    /** The open lines of the palletizing documents in the zone ("" for any): {document, line} pairs. */
    private static List<JsonObject[]> palletizing(WarehouseServer server, WarehouseServer.Session session, String zone) {
        List<JsonObject[]> lines = new ArrayList<>();
        for (JsonObject operation : server.operations(session)) {
            if (text(operation, "operation").equals("ПаллетированиеPBL")) {
                for (JsonObject document : MainMenu.documents(operation)) {
                    if (MainMenu.visible(document, session, zone)) {
                        for (JsonElement line : document.getAsJsonArray("lines")) {
                            lines.add(new JsonObject[] {document, line.getAsJsonObject()});
                        }
                    }
                }
            }
        }
        return lines;
    }

    /** A cargo place by its barcode; refused when there is none. */
    private static JsonObject cargoPlace(WarehouseServer server, String barcode) {
        JsonObject place = server.location(barcode);
        if (place == null || !flag(place, "cargo")) {
            throw new WarehouseServer.Refusal("Грузоместо «" + barcode + "» не найдено");
        }
        return place;
    }

    /** A new container in the cell, numbered after the containers of the same prefix. */
    private static JsonObject newContainer(WarehouseServer server, String prefix, String name, JsonObject cell) {
        int number = 1;
        while (server.location(prefix + String.format("%04d", number)) != null) {
            number++;
        }
        JsonObject container = new JsonObject();
        container.addProperty("locUID", (prefix + String.format("%04d", number)).toLowerCase());
        container.addProperty("locBC", prefix + String.format("%04d", number));
        container.addProperty("locName", name + prefix + String.format("%04d", number));
        container.add("locZone", cell.get("locZone"));
        container.addProperty("locType", 1);
        container.add("cell", cell.get("locBC"));
        server.array("locations").add(container);
        return container;
    }

    /** Moves every ware a container holds into another. */
    private static void moveAll(WarehouseServer server, String from, String to) {
        for (JsonElement element : server.array("stock").deepCopy()) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "location").equals(from) && row.get("qty").getAsDouble() > 0) {
                server.move(text(row, "ware"), row.get("qty").getAsDouble(), from, to);
            }
        }
    }

    static double total(WarehouseServer server, String location) {
        double qty = 0;
        for (JsonElement element : server.array("stock")) {
            if (text(element.getAsJsonObject(), "location").equals(location)) {
                qty += element.getAsJsonObject().get("qty").getAsDouble();
            }
        }
        return qty;
    }

    /**
     * The container a tare request names: by barcode or by name (the consolidation screens send its
     * name), or, when it names none, the container of the task line that DocUID names (a line
     * already controlled has left its task: the container it was controlled in).
     */
    private static String tareContainer(WarehouseServer server, WarehouseServer.Session session, JsonObject body) {
        JsonObject container = Containers.place(server, text(body, "BarcodeContainer"));
        if (container == null && text(body, "BarcodeContainer").isEmpty() && !text(body, "DocUID").isEmpty()) {
            JsonObject controlled = find(server.log("shipmentControl"), "record_uid", text(body, "DocUID"));
            container = server.location(controlled != null ? text(controlled, "container")
                    : text(Common.line(server, session, "", text(body, "DocUID"))[1], "container_from"));
        }
        return container == null ? text(body, "BarcodeContainer") : text(container, "locBC");
    }

    /** The row of returnable tare of one kind given to a container, or null. */
    private static JsonObject tareStock(WarehouseServer server, String container, String tare) {
        for (JsonElement element : server.log("tareStock")) {
            if (text(element.getAsJsonObject(), "container").equals(container) && text(element.getAsJsonObject(), "tare").equals(tare)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Shipment status per cell of the session's warehouse that holds containers: the share packed into cargo places. */
    private static JsonArray report(WarehouseServer server, WarehouseServer.Session session) {
        JsonArray report = new JsonArray();
        for (JsonElement element : server.array("locations")) {
            JsonObject cell = element.getAsJsonObject();
            JsonObject zone = find(server.array("zones"), "barcode", text(cell, "locZone"));
            if (cell.get("locType").getAsInt() != 0 || zone == null || !text(zone, "warehouse").equals(server.warehouse(session))) {
                continue;
            }
            int containers = 0;
            int places = 0;
            for (JsonElement other : server.array("locations")) {
                JsonObject container = other.getAsJsonObject();
                if (text(container, "cell").equals(text(cell, "locBC")) && text(container, "packedInto").isEmpty()) {
                    containers++;
                    places += flag(container, "cargo") ? 1 : 0;
                }
            }
            if (containers > 0) {
                JsonObject row = new JsonObject();
                row.add("Location", cell.get("locName"));
                row.addProperty("Percent", Math.round(100.0 * places / containers));
                row.addProperty("Comment", "Грузомест: " + places + ", контейнеров: " + (containers - places));
                report.add(row);
            }
        }
        return report;
    }
}
