/*
 * Part of the server stand-in (see WarehouseServer): the operations of the container screens:
 * container moving by task (with transport units, printers and the weight-control variant, whose
 * scales are a device: the stand-in answers the weight that warehouse.json's "scales" hold for the
 * cell), visual control of containers, and shipment control by cell and container. A container is
 * a location with locType 1 standing in a "cell"; a container task line has no good_uid, and
 * MoveByTask (Common) moves the container itself through move() below.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.WarehouseServer.find;
import static stubserver.WarehouseServer.text;

final class Containers {
    private Containers() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetContainerMovingByZone", (body, session) -> {
            JsonObject operation = operation(server, session, body);
            if (MainMenu.flag(operation, "form_synetor")) {
                // The task-list form reads the container lines as GetOperationsByZone reads a task.
                return server.withSession.get("GetOperationsByZone").handle(body, session);
            }
            List<JsonObject> documents = taken(server, session, body, operation, MainMenu.zoneOf(server, text(body, "ZoneBarcode")), "");
            if (MainMenu.flag(operation.getAsJsonObject("settings"), "big_data")) {
                // A big task comes in portions: the documents of the container asked for, or else the zone's first.
                List<JsonObject> asked = new ArrayList<>();
                for (JsonObject document : documents) {
                    if (find(document.getAsJsonArray("lines"), "container_from", text(body, "ZoneBarcode")) != null) {
                        asked.add(document);
                    }
                }
                documents = asked.isEmpty() ? documents.subList(0, Math.min(1, documents.size())) : asked;
            }
            JsonObject task = new JsonObject();
            JsonArray lines = new JsonArray();
            JsonArray remains = new JsonArray();
            for (JsonObject document : documents) {
                for (JsonElement element : document.getAsJsonArray("lines")) {
                    JsonObject line = movingLine(server, operation, document, element.getAsJsonObject());
                    lines.add(line);
                    for (JsonElement row : server.array("stock")) {
                        if (text(row.getAsJsonObject(), "location").equals(text(line, "container_from")) && row.getAsJsonObject().get("qty").getAsDouble() > 0) {
                            remains.add(remain(server, row.getAsJsonObject()));
                        }
                    }
                }
            }
            task.add("DocumentsDescription", descriptions(server, operation, documents));
            task.add("OperationData", lines);
            task.add("Remains", remains);
            task.add("Settings", settings(operation));
            task.add("TaskDescription", new JsonArray());
            task.addProperty("task_info", "");
            return task;
        });
        server.withSession.put("GetTransportUnit", (body, session) -> {
            JsonObject unit = find(server.array("transportUnits"), "barcode", text(body, "barcode"));
            if (unit == null) {
                throw new WarehouseServer.Refusal("Транспортная единица «" + text(body, "barcode") + "» не найдена");
            }
            JsonObject found = new JsonObject();
            found.add("uid", unit.get("uid"));
            found.add("name", unit.get("name"));
            return found;
        });
        server.withSession.put("GetTransportUnitHintByRoute", (body, session) -> hint(server, body, "route"));
        server.withSession.put("GetTransportUnitHintByRouteSheet", (body, session) -> hint(server, body, "routeSheet"));
        server.withSession.put("GetPrinters", (body, session) -> {
            JsonObject cell = place(server, first(text(body, "locationBarcode"), text(body, "locationName")));
            JsonObject list = new JsonObject();
            list.add("printers", cell != null && cell.has("printers") ? cell.get("printers") : new JsonArray());
            return list;
        });
        server.withSession.put("IsCellAttachedToScales", (body, session) -> new JsonPrimitive(scales(server, body) != null));
        server.withSession.put("GetUnitFromScales", (body, session) -> {
            JsonObject scales = scales(server, body);
            if (scales == null) {
                throw new WarehouseServer.Refusal("К ячейке «" + text(body, "locName") + "» не подключены весы");
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("uid", "");
            unit.addProperty("name", "кг");
            unit.add("weight", scales.get("weight"));
            return unit;
        });
        server.withSession.put("GetOperationsControlByZone", (body, session) -> {
            JsonObject operation = operation(server, session, body);
            JsonObject task = MainMenu.task(server, operation, taken(server, session, body, operation, MainMenu.zoneOf(server, text(body, "ZoneBarcode")), ""));
            for (JsonElement line : task.getAsJsonArray("OperationData")) {
                // The screen looks the first line's source up by barcode.
                line.getAsJsonObject().add("location_from", line.getAsJsonObject().get("location_from_bc"));
            }
            return task;
        });
        server.withSession.put("GetInfoControlCellContainer", (body, session) -> {
            JsonObject operation = operation(server, session, body);
            JsonObject cell = place(server, text(body, "ZoneBarcode"));
            if (cell == null) {
                throw new WarehouseServer.Refusal("Ячейка «" + text(body, "ZoneBarcode") + "» не найдена");
            }
            List<JsonObject> documents = taken(server, session, body, operation, "", text(cell, "locBC"));
            JsonObject task = MainMenu.task(server, operation, documents);
            JsonArray remains = new JsonArray();
            JsonArray header = new JsonArray();
            JsonArray moving = new JsonArray();
            for (JsonObject document : documents) {
                for (JsonElement element : document.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject();
                    if (text(line, "location_from_bc").equals(text(cell, "locBC"))) {
                        remains.add(controlLine(server, line, cell));
                        moving.add(movingLine(server, operation, document, line));
                        JsonObject record = new JsonObject();
                        double[] size = size(server, text(line, "good_uid"), line.get("quantity").getAsDouble() * Common.koef(line));
                        record.addProperty("capacity", String.valueOf(size[1]));
                        record.addProperty("weight", String.valueOf(size[0]));
                        record.add("counterparty", document.get("counterpart"));
                        record.add("location_from", cell.get("locName"));
                        record.add("location_from_bc", cell.get("locBC"));
                        record.addProperty("container_from", text(line, "container_from"));
                        header.add(record);
                    }
                }
            }
            task.add("OperationData", moving);
            task.add("RemainsControl", remains);
            task.add("HeaderData", header);
            task.add("measureDataList", task.remove("MeasureData"));
            task.add("snDataForControl", new JsonArray());
            return task;
        });
        server.withSession.put("GetExtraInfoForShipmentControl", (body, session) -> {
            JsonObject[] found = Common.line(server, session, "", text(body, "recordUID"));
            return new JsonPrimitive("Заказ №" + text(found[0], "doc_number") + ", " + text(found[0], "counterpart")
                    + (text(found[1], "table_comment").isEmpty() ? "" : ": " + text(found[1], "table_comment")));
        });
        server.withSession.put("MoveByTaskControlCellConteiner", (body, session) -> {
            JsonArray lines = body.getAsJsonArray("TableRemainsControl");
            String container = body.has("ContainerControl") ? text(body.getAsJsonObject("ContainerControl"), "locBC") : "";
            int closed = 0;
            double controlled = 0;
            List<String> moved = new ArrayList<>();
            for (JsonElement element : lines == null ? new JsonArray() : lines) {
                JsonObject checked = element.getAsJsonObject();
                if (!container.isEmpty() && !text(checked, "container_from").equals(container)) {
                    continue;
                }
                JsonObject[] found = open(server, session, text(checked, "record_uid"));
                JsonObject entry = new JsonObject();
                entry.add("record_uid", checked.get("record_uid"));
                entry.add("container", checked.get("container_from"));
                entry.add("qty", checked.get("QtyControl"));
                // A line wholly written off has left the task already.
                double left = found == null ? 0 : found[1].get("quantity").getAsDouble();
                entry.addProperty("shortage", Math.max(0, left - checked.get("QtyControl").getAsDouble()));
                entry.add("cargoPlaces", body.get("tableRemainsCargoPlace"));
                server.log("shipmentControl").add(entry);
                if (found != null) {
                    found[0].getAsJsonArray("lines").remove(found[1]);
                    // The container of a controlled line goes on to its destination.
                    if (!text(found[1], "container_from").isEmpty() && !text(found[1], "location_to_bc").isEmpty()) {
                        move(server, found[1], new JsonObject(), text(found[1], "location_to_bc"));
                        String done = text(found[1], "container_from") + " → " + text(found[1], "location_to_bc");
                        if (!moved.contains(done)) {
                            moved.add(done);
                        }
                    }
                }
                controlled += checked.get("QtyControl").getAsDouble();
                closed++;
            }
            if (closed == 0) {
                throw new WarehouseServer.Refusal("Нет проконтролированных строк");
            }
            server.record(session, text(body, "OperationCode"), controlled);
            JsonObject result = new JsonObject();
            result.addProperty("completionMessage", "Проконтролировано строк: " + closed + (moved.isEmpty() ? "" : ", перемещено: " + String.join(", ", moved)));
            return result;
        });
        server.withSession.put("ReportShipmentStatusControlContainer", (body, session) -> {
            JsonArray report = new JsonArray();
            for (JsonElement element : server.log("shipmentControl")) {
                String container = text(element.getAsJsonObject(), "container");
                if (find(report, "Location", container) == null) {
                    int done = 0;
                    int open = 0;
                    for (JsonElement entry : server.log("shipmentControl")) {
                        done += text(entry.getAsJsonObject(), "container").equals(container) ? 1 : 0;
                    }
                    for (JsonObject operation : server.operations(session)) {
                        for (JsonObject document : MainMenu.documents(operation)) {
                            for (JsonElement line : document.getAsJsonArray("lines")) {
                                open += text(line.getAsJsonObject(), "container_from").equals(container) ? 1 : 0;
                            }
                        }
                    }
                    JsonObject status = new JsonObject();
                    status.addProperty("Location", container);
                    status.addProperty("Percent", 100.0 * done / (done + open));
                    status.addProperty("Comment", "Проконтролировано строк: " + done + " из " + (done + open));
                    report.add(status);
                }
            }
            return report;
        });
    }

    /** MoveByTask of a container line: the container stands in the destination cell (on a transport unit). */
    static void move(WarehouseServer server, JsonObject line, JsonObject body, String destination) {
        JsonObject container = server.location(text(line, "container_from"));
        JsonObject cell = place(server, destination);
        if (container == null || cell == null) {
            throw new WarehouseServer.Refusal("Контейнер или ячейка «" + destination + "» не найдены");
        }
        container.add("cell", cell.get("locBC"));
        container.add("locZone", cell.get("locZone"));
        if (!text(body, "transportUnitDestinationUid").isEmpty()) {
            container.add("transportUnit", body.get("transportUnitDestinationUid"));
        }
        if (!text(body, "AdditionalParameterValue").isEmpty()) {
            JsonObject check = new JsonObject();
            check.add("container", container.get("locBC"));
            check.add("operation", body.get("Operation"));
            check.add("passed", body.get("AdditionalParameterValue"));
            server.log("containerChecks").add(check);
        }
        if (MainMenu.flag(body, "printCargoPlace") && body.get("printCargoPlaceQty").getAsInt() > 0) {
            JsonObject job = new JsonObject();
            job.add("printer", body.get("printer"));
            job.add("barcode", container.get("locBC"));
            job.add("qty", body.get("printCargoPlaceQty"));
            server.log("printQueue").add(job);
        }
    }

    /** The document, line and operation of a task line still open, or null. */
    private static JsonObject[] open(WarehouseServer server, WarehouseServer.Session session, String recordUid) {
        try {
            return Common.line(server, session, "", recordUid);
        } catch (WarehouseServer.Refusal gone) {
            return null;
        }
    }

    /** A cell or container by its barcode or, as some screens send it, by its name. */
    static JsonObject place(WarehouseServer server, String barcodeOrName) {
        JsonObject location = server.location(barcodeOrName);
        return location != null ? location : find(server.array("locations"), "locName", barcodeOrName);
    }

    private static JsonObject operation(WarehouseServer server, WarehouseServer.Session session, JsonObject body) {
        for (JsonObject operation : server.operations(session)) {
            if (text(operation, "operation").equals(text(body, "Operation"))
                    && (text(body, "Operation_ID").isEmpty() || text(operation, "operation_id").equals(text(body, "Operation_ID")))) {
                return operation;
            }
        }
        throw new WarehouseServer.Refusal("Операция «" + text(body, "Operation") + "» не найдена");
    }

    /** The operation's documents that the request asks for (in a zone, or with lines in a cell), taken by the user. */
    private static List<JsonObject> taken(WarehouseServer server, WarehouseServer.Session session, JsonObject body, JsonObject operation, String zone, String cell) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject document : MainMenu.documents(operation)) {
            boolean inCell = cell.isEmpty() || find(document.getAsJsonArray("lines"), "location_from_bc", cell) != null;
            if (MainMenu.visible(document, session, zone) && inCell && MainMenu.flag(document, "paused") == MainMenu.flag(body, "paused")
                    && (!MainMenu.flag(body, "OnlyAssigned") || MainMenu.mine(document, "executor", session))
                    && (text(body, "uidPortionTask").isEmpty() || text(body, "uidPortionTask").equals(text(document, "doc_uid")))) {
                document.addProperty("blockedBy", text(session.user, "UserUID"));
                document.addProperty("paused", false);
                found.add(document);
            }
        }
        return found;
    }

    /** A task line as the container screens read it (OperationData2), its source where the container now stands. */
    private static JsonObject movingLine(WarehouseServer server, JsonObject operation, JsonObject document, JsonObject line) {
        JsonObject container = server.location(text(line, "container_from"));
        JsonObject from = server.location(container == null ? text(line, "location_from_bc") : text(container, "cell"));
        JsonObject to = server.location(text(line, "location_to_bc"));
        JsonObject unit = container == null ? null : find(server.array("transportUnits"), "uid", text(container, "transportUnit"));
        JsonObject moving = new JsonObject();
        moving.add("operation", operation.get("operation"));
        moving.add("operation_name", operation.get("operation_name"));
        moving.add("operationNameTSD", operation.get("operation_name"));
        moving.addProperty("doc_title", text(operation, "operation_name") + " №" + text(document, "doc_number"));
        moving.add("doc_uid", document.get("doc_uid"));
        moving.add("uidPortionTask", document.get("doc_uid"));
        moving.add("record_uid", line.get("record_uid"));
        moving.addProperty("operation_hash", "");
        moving.addProperty("good_uid", text(line, "good_uid"));
        moving.add("record_count", line.get("quantity"));
        moving.addProperty("location_from", from == null ? "" : text(from, "locName"));
        moving.addProperty("location_from_bc", from == null ? "" : text(from, "locBC"));
        moving.addProperty("container_from", text(line, "container_from"));
        moving.addProperty("location_to", to == null ? "" : text(to, "locName"));
        moving.addProperty("location_to_bc", text(line, "location_to_bc"));
        moving.addProperty("container_to", "");
        moving.addProperty("transportUnitsFrom", unit == null ? "" : text(unit, "name"));
        moving.addProperty("transportUnitsFrom_bc", unit == null ? "" : text(unit, "barcode"));
        for (String field : new String[] {"transportUnitsTo", "transportUnitsTo_bc", "targetTransportUnits", "timeContainer"}) {
            moving.addProperty(field, "");
        }
        return moving;
    }

    /** A ware held in a container (CargoItem). */
    private static JsonObject remain(WarehouseServer server, JsonObject row) {
        JsonObject ware = server.ware(text(row, "ware"));
        JsonObject remain = new JsonObject();
        remain.add("wareUid", row.get("ware"));
        remain.add("WareName", ware.get("WareName"));
        remain.add("Qty", row.get("qty"));
        remain.addProperty("Weight", ware.has("weight") ? ware.get("weight").getAsDouble() * row.get("qty").getAsDouble() : 0);
        remain.add("Location", row.get("location"));
        remain.addProperty("IsTare", false);
        return remain;
    }

    /** A task line to control (ContainerWareLine). */
    private static JsonObject controlLine(WarehouseServer server, JsonObject line, JsonObject cell) {
        JsonObject ware = server.ware(text(line, "good_uid"));
        JsonObject info = Common.wareInfo(ware, "");
        JsonObject control = new JsonObject();
        control.add("good_uid", ware.get("WareUID"));
        control.add("WareName", ware.get("WareName"));
        control.addProperty("Qty", line.get("quantity").getAsDouble() * (line.has("measure_koef") ? line.get("measure_koef").getAsDouble() : 1));
        control.add("Location", cell.get("locName"));
        control.addProperty("Series", "");
        control.addProperty("ShelfLife", "0001-01-01T00:00:00");
        control.addProperty("container_from", text(line, "container_from"));
        control.add("location_from", cell.get("locName"));
        control.add("location_from_bc", cell.get("locBC"));
        control.addProperty("previous_user", "");
        control.add("record_uid", line.get("record_uid"));
        control.addProperty("set_kitGUID", "");
        control.addProperty("wareNameTemplate", "");
        control.add("batchProperties", new JsonArray());
        control.addProperty("seriesNumberMode", MainMenu.flag(line, "has_serial_numbers"));
        control.add("measureKoefArray", info.get("measureKoefArray"));
        control.add("measureKoefMinStoreUnit", info.get("measureKoefMinStoreUnit"));
        control.add("measureNameMinStoreUnit", info.get("measureNameMinStoreUnit"));
        for (String flag : new String[] {"isWeight", "isSeriable", "hasShelfLife"}) {
            control.add(flag, info.get(flag));
        }
        return control;
    }

    /**
     * Weight (kg) and volume (m³) of a quantity of a ware in its base unit, from its base unit's
     * weight and its length, width and height in cm in the data; 0 where the data gives none.
     */
    private static double[] size(WarehouseServer server, String wareUid, double qty) {
        JsonObject ware = server.ware(wareUid);
        JsonObject unit = ware == null ? null : find(ware.getAsJsonArray("units"), "is_main", "true");
        if (unit == null) {
            return new double[] {0, 0};
        }
        double volume = 1;
        for (String side : new String[] {"length", "width", "height"}) {
            volume *= unit.has(side) ? unit.get(side).getAsDouble() : 0;
        }
        return new double[] {qty * (unit.has("weight") ? unit.get("weight").getAsDouble() : 0), qty * volume / 1e6};
    }

    private static void add(double[] total, double[] size) {
        total[0] += size[0];
        total[1] += size[1];
    }

    private static JsonArray descriptions(WarehouseServer server, JsonObject operation, List<JsonObject> documents) {
        JsonArray descriptions = new JsonArray();
        for (JsonObject document : documents) {
            JsonObject description = new JsonObject();
            description.add("doc_uid", document.get("doc_uid"));
            description.addProperty("doc_num", text(document, "doc_number"));
            description.addProperty("doc_title", text(operation, "operation_name") + " №" + text(document, "doc_number"));
            description.addProperty("positions_qty", document.getAsJsonArray("lines").size());
            double[] total = {0, 0};
            for (JsonElement element : document.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                if (!text(line, "good_uid").isEmpty()) {
                    add(total, size(server, text(line, "good_uid"), line.get("quantity").getAsDouble() * Common.koef(line)));
                    continue;
                }
                for (JsonElement row : server.array("stock")) {
                    // A container line weighs what the container holds.
                    if (text(row.getAsJsonObject(), "location").equals(text(line, "container_from"))) {
                        add(total, size(server, text(row.getAsJsonObject(), "ware"), row.getAsJsonObject().get("qty").getAsDouble()));
                    }
                }
            }
            description.addProperty("doc_weight", total[0]);
            description.addProperty("doc_capacity", total[1]);
            descriptions.add(description);
        }
        return descriptions;
    }

    private static JsonArray settings(JsonObject operation) {
        JsonArray settings = new JsonArray();
        settings.add(operation.getAsJsonObject("settings"));
        return settings;
    }

    /** The names of the transport units on the route (or route sheet) of the task's document. */
    private static JsonElement hint(WarehouseServer server, JsonObject body, String field) {
        String value = "";
        for (JsonElement element : server.array("operations")) {
            JsonObject document = find(element.getAsJsonObject().getAsJsonArray("documents"), "doc_uid", text(body, "docUid"));
            value = document == null ? value : text(document, field);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement unit : server.array("transportUnits")) {
            if (!value.isEmpty() && text(unit.getAsJsonObject(), field).equals(value)) {
                names.add(text(unit.getAsJsonObject(), "name"));
            }
        }
        return new JsonPrimitive(String.join(", ", names));
    }

    /** The scales of the cell of a Location request, or null. */
    private static JsonObject scales(WarehouseServer server, JsonObject body) {
        return find(server.array("scales"), "cell", first(text(body, "locBC"), text(body, "locName")));
    }

    private static String first(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }
}
