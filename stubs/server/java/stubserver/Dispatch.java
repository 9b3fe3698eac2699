/*
 * Part of the server stand-in (see WarehouseServer): dispatch by route sheet, vehicle unloading,
 * cross-transit and problem situations. A route sheet is a document of the operation
 * "ОтгрузкаОтправка" whose lines are its cargo places ("loaded" or not); an unloading task is a
 * document of "РазгрузкаАвто" (its route sheet, gate and cargo); a cross-transit task is a document
 * of a cross-transit operation whose lines are its cargo places (CargoItem2); a problem situation is
 * a document of "ОбработкаПроблемныхСитуаций" with task lines.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.WarehouseServer.text;

final class Dispatch {
    static final String DELIVERY = "ОтгрузкаОтправка";
    static final String UNLOADING = "РазгрузкаАвто";
    static final String PROBLEMS = "ОбработкаПроблемныхСитуаций";

    private Dispatch() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetAllRouteSheets", (body, session) -> {
            JsonArray found = new JsonArray();
            for (JsonObject sheet : documents(server, session, DELIVERY)) {
                if (!MainMenu.flag(sheet, "closed") && (text(body, "additionalKeyBc").isEmpty()
                        || text(body, "additionalKeyBc").equals(text(sheet, "additional_key")))) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[] {"title", "routesheet_bc", "shipping_date", "vehicle", "driver", "direction", "cellout", "route"}) {
                        item.addProperty(field, text(sheet, field));
                    }
                    item.addProperty("cargo_qty", "Грузомест: " + sheet.getAsJsonArray("lines").size());
                    found.add(item);
                }
            }
            return found;
        });
        server.withSession.put("GetRouteSheet", (body, session) -> {
            JsonObject sheet = null;
            for (JsonObject document : documents(server, session, DELIVERY)) {
                if (text(document, "routesheet_bc").equals(text(body, "routeSheetBC")) && !MainMenu.flag(document, "closed")) {
                    sheet = document;
                }
            }
            if (sheet == null) {
                throw new WarehouseServer.Refusal("Маршрутный лист «" + text(body, "routeSheetBC") + "» не найден или закрыт");
            }
            JsonObject data = new JsonObject();
            data.add("routeSheetGUID", sheet.get("doc_uid"));
            data.addProperty("routeSheetDescription", text(sheet, "title") + ", " + text(sheet, "vehicle"));
            data.addProperty("gate", text(sheet, "cellout"));
            JsonObject info = cargo(server, sheet);
            info.add("loadingData", data);
            info.add("loadingCargoData", info.remove("cargoData"));
            info.add("settings", operation(server, session, DELIVERY).get("settings"));
            info.addProperty("additionalKeyBc", text(sheet, "additional_key"));
            return info;
        });
        server.withSession.put("CheckAdditionalBarcode", (body, session) -> {
            String key = text(body, "objectBC");
            JsonObject check = new JsonObject();
            check.addProperty("Barcode", key);
            if (text(body, "routeSheetGUID").isEmpty()) {
                for (JsonObject sheet : documents(server, session, DELIVERY)) {
                    if (key.equals(text(sheet, "additional_key")) && !MainMenu.flag(sheet, "closed")) {
                        check.addProperty("IsEqual", true);
                        check.addProperty("CurrentValue", key);
                        return check;
                    }
                }
                throw new WarehouseServer.Refusal("Маршрутный лист с ключом «" + key + "» не найден");
            }
            JsonObject sheet = sheet(server, session, body);
            check.addProperty("CurrentValue", text(sheet, "additional_key"));
            if (MainMenu.flag(body, "forceChanging")) {
                sheet.addProperty("additional_key", key);
            }
            check.addProperty("IsEqual", key.equals(text(sheet, "additional_key")));
            return check;
        });
        server.withSession.put("LoadCargo", (body, session) -> {
            JsonObject sheet = sheet(server, session, body);
            JsonObject line = WarehouseServer.find(sheet.getAsJsonArray("lines"), "cargo_barcode", text(body, "objectBC"));
            if (line == null) {
                throw new WarehouseServer.Refusal("Грузоместо «" + text(body, "objectBC") + "» не входит в маршрутный лист");
            }
            if (MainMenu.flag(line, "loaded")) {
                throw new WarehouseServer.Refusal("Грузоместо «" + text(body, "objectBC") + "» уже загружено");
            }
            line.addProperty("loaded", true);
            server.record(session, DELIVERY, 1);
            return cargo(server, sheet);
        });
        server.withSession.put("RefreshCargos", (body, session) -> cargo(server, sheet(server, session, body)));
        server.withSession.put("GetNotLoadCargos", (body, session) -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : sheet(server, session, body).getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                if (!MainMenu.flag(line, "loaded")) {
                    JsonObject item = new JsonObject();
                    item.add("bc", line.get("cargo_barcode"));
                    item.addProperty("title", text(line, "client") + ", " + text(line, "waybill"));
                    found.add(item);
                }
            }
            return found;
        });
        server.withSession.put("LoadAllCargos", (body, session) -> loadAll(server, session, body, true));
        server.withSession.put("ClearAllCargos", (body, session) -> loadAll(server, session, body, false));
        server.withSession.put("LoadRouteSheet", (body, session) -> {
            JsonObject sheet = sheet(server, session, body);
            JsonArray shipped = new JsonArray();
            for (JsonElement line : sheet.getAsJsonArray("lines")) {
                if (MainMenu.flag(line.getAsJsonObject(), "loaded")) {
                    shipped.add(line.getAsJsonObject().get("cargo_barcode"));
                }
            }
            sheet.add("shipped", shipped);
            sheet.add("works", body.get("works"));
            sheet.addProperty("closed", true);
            sheet.add("lines", new JsonArray());
            return new JsonPrimitive(true);
        });

        server.withSession.put("GetOperationsUnloading", (body, session) -> {
            String zone = MainMenu.zoneOf(server, text(body, "zonebarcode"));
            JsonArray tasks = new JsonArray();
            Map<String, JsonObject> sheets = new LinkedHashMap<>();
            for (JsonObject document : documents(server, session, UNLOADING)) {
                if (MainMenu.visible(document, session, zone)) {
                    JsonObject task = new JsonObject();
                    task.add("taskUid", document.get("doc_uid"));
                    task.add("routeSheetUid", document.get("route_sheet_uid"));
                    task.addProperty("operationCode", UNLOADING);
                    task.add("operationName", operation(server, session, UNLOADING).get("operation_name"));
                    tasks.add(task);
                    JsonObject gate = server.location(text(document, "gate"));
                    JsonObject sheet = new JsonObject();
                    sheet.add("routeSheetUid", document.get("route_sheet_uid"));
                    sheet.add("routeSheetTitle", document.get("route_sheet_title"));
                    sheet.addProperty("gateName", gate == null ? text(document, "gate") : text(gate, "locName"));
                    sheet.add("gateBc", document.get("gate"));
                    sheet.add("bailorName", document.get("counterpart"));
                    sheet.add("vehicleName", document.get("vehicle"));
                    sheet.add("driver", document.get("driver"));
                    sheets.put(text(document, "route_sheet_uid"), sheet);
                }
            }
            JsonObject data = new JsonObject();
            data.add("operationData", tasks);
            JsonArray sheetList = new JsonArray();
            sheets.values().forEach(sheetList::add);
            data.add("routeSheetsInfo", sheetList);
            return data;
        });
        server.withSession.put("CompleteUnloading", (body, session) -> {
            JsonObject task = WarehouseServer.find(operation(server, session, UNLOADING).getAsJsonArray("documents"), "doc_uid", text(body, "taskUid"));
            if (task == null || task.getAsJsonArray("lines").size() == 0) {
                throw new WarehouseServer.Refusal("Задание на разгрузку не найдено или уже выполнено");
            }
            server.record(session, UNLOADING, task.getAsJsonArray("lines").size());
            task.add("unloaded", task.remove("lines"));
            task.add("lines", new JsonArray());
            return new JsonPrimitive(true);
        });

        server.withSession.put("GetOperationsCrossTransit", (body, session) -> {
            JsonObject operation = operation(server, session, text(body, "Operation"));
            JsonArray lines = new JsonArray();
            JsonArray descriptions = new JsonArray();
            for (JsonObject document : MainMenu.documents(operation)) {
                if ((text(body, "DocUID").isEmpty() || text(body, "DocUID").equals(text(document, "doc_uid")))
                        && (text(body, "Counterpart_ID").isEmpty() || text(body, "Counterpart_ID").equals(text(document, "counterpart_id")))
                        && MainMenu.visible(document, session, "")) {
                    double weight = 0, capacity = 0;
                    for (JsonElement element : document.getAsJsonArray("lines")) {
                        JsonObject line = element.getAsJsonObject().deepCopy();
                        line.add("doc_uid", document.get("doc_uid"));
                        line.addProperty("big_data", MainMenu.flag(operation.getAsJsonObject("settings"), "big_data"));
                        line.addProperty("operation_hash", text(document, "doc_uid") + "/" + text(line, "cargo_uid"));
                        weight += line.get("weight").getAsDouble();
                        capacity += line.get("capacity").getAsDouble();
                        lines.add(line);
                    }
                    JsonObject description = new JsonObject();
                    for (String field : new String[] {"doc_uid", "doc_title", "supplier", "counterpart", "cargo_qty_all", "doc_weight_all", "doc_capacity_all"}) {
                        description.add(field, document.get(field));
                    }
                    description.addProperty("doc_num", text(document, "doc_number"));
                    description.addProperty("cargo_qty", document.get("cargo_qty_all").getAsInt() - document.getAsJsonArray("lines").size());
                    description.addProperty("doc_weight", document.get("doc_weight_all").getAsDouble() - weight);
                    description.addProperty("doc_capacity", document.get("doc_capacity_all").getAsDouble() - capacity);
                    descriptions.add(description);
                }
            }
            JsonObject data = new JsonObject();
            data.add("BarcodeDataCrossTransit", lines);
            data.add("DocumentsDescription", descriptions);
            data.addProperty("groupByRouteList", MainMenu.flag(operation.getAsJsonObject("settings"), "groupByRouteList"));
            return data;
        });
        server.withSession.put("MoveByTaskCrossTransit", (body, session) -> {
            JsonObject[] found = crossTransitLine(server, session, text(body, "Cargo_UID"));
            // Moving hides the source of a cargo scanned out of turn: the cargo is then where its line says.
            String from = text(body, "Location_From").isEmpty() ? text(found[1], "location_from") : text(body, "Location_From");
            String to = text(body, "Location_To").isEmpty() ? text(found[1], "location_to") : text(body, "Location_To");
            for (String cell : new String[] {from, to}) {
                if (server.location(cell) == null) {
                    throw new WarehouseServer.Refusal("Ячейка «" + cell + "» не найдена");
                }
            }
            JsonObject move = new JsonObject();
            move.add("cargo", found[1].get("cargo_barcode"));
            move.addProperty("from", from);
            move.addProperty("to", to);
            server.log("crossTransitMoves").add(move);
            return crossTransitDone(server, session, found, text(body, "OperationHash"));
        });
        server.withSession.put("ProblemsCrossTransit", (body, session) -> {
            JsonObject[] found = crossTransitLine(server, session, text(body, "Cargo_UID"));
            JsonObject problem = new JsonObject();
            problem.add("cargo", found[1].get("cargo_barcode"));
            problem.add("problem", body.get("Problem"));
            problem.add("location", body.get("Location_From"));
            server.log("crossTransitProblems").add(problem);
            return crossTransitDone(server, session, found, text(found[1], "operation_hash"));
        });

        server.withSession.put("GetOperationProblemSituation", (body, session) -> {
            String zone = MainMenu.zoneOf(server, text(body, "ZoneBarcode"));
            JsonObject operation = operation(server, session, PROBLEMS);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject document : MainMenu.documents(operation)) {
                if (MainMenu.visible(document, session, zone) && (body.get("DocNumber") == null || body.get("DocNumber").getAsInt() == 0
                        || body.get("DocNumber").getAsInt() == document.get("doc_number").getAsInt())) {
                    found.add(document);
                }
            }
            return MainMenu.task(server, operation, found);
        });
        server.withSession.put("ProblemSituation", (body, session) -> {
            JsonObject document = WarehouseServer.find(operation(server, session, PROBLEMS).getAsJsonArray("documents"), "doc_uid", text(body, "DocUID"));
            if (document == null || document.getAsJsonArray("lines").size() == 0) {
                throw new WarehouseServer.Refusal("Проблемная ситуация не найдена или уже обработана");
            }
            server.record(session, PROBLEMS, document.getAsJsonArray("lines").size());
            document.add("confirmed", body.get("Confirmation"));
            document.add("lines", new JsonArray());
            return new JsonPrimitive(true);
        });
    }

    /** The operation of that code in the session's warehouse. */
    static JsonObject operation(WarehouseServer server, WarehouseServer.Session session, String code) {
        for (JsonObject operation : server.operations(session)) {
            if (text(operation, "operation").equals(code)) {
                return operation;
            }
        }
        throw new WarehouseServer.Refusal("Операция «" + code + "» не найдена");
    }

    static List<JsonObject> documents(WarehouseServer server, WarehouseServer.Session session, String code) {
        return MainMenu.documents(operation(server, session, code));
    }

    /** The route sheet that a RouteSheetRequest names. */
    private static JsonObject sheet(WarehouseServer server, WarehouseServer.Session session, JsonObject body) {
        JsonObject sheet = WarehouseServer.find(operation(server, session, DELIVERY).getAsJsonArray("documents"), "doc_uid", text(body, "routeSheetGUID"));
        if (sheet == null) {
            throw new WarehouseServer.Refusal("Маршрутный лист не найден");
        }
        return sheet;
    }

    private static JsonPrimitive loadAll(WarehouseServer server, WarehouseServer.Session session, JsonObject body, boolean loaded) {
        for (JsonElement line : sheet(server, session, body).getAsJsonArray("lines")) {
            line.getAsJsonObject().addProperty("loaded", loaded);
        }
        return new JsonPrimitive(true);
    }

    /** The sheet's cargo counted by client (LoadRow) and by waybill (ContainerLoad) (CargoShipmentData). */
    private static JsonObject cargo(WarehouseServer server, JsonObject sheet) {
        JsonObject data = new JsonObject();
        data.add("cargoData", count(sheet, "client", "client"));
        data.add("loadingDataCargoShipment", count(sheet, "waybill", "waybillNumber"));
        data.addProperty("startTime", server.now());
        return data;
    }

    private static JsonArray count(JsonObject sheet, String field, String name) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement element : sheet.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject row = rows.computeIfAbsent(text(line, field), key -> {
                JsonObject made = new JsonObject();
                made.addProperty(name, key);
                made.add("priority", line.get("priority"));
                made.addProperty("isValid", true);
                for (String counter : new String[] {"all", "loaded", "notLoaded", "fact", "count"}) {
                    made.addProperty(counter, 0);
                }
                return made;
            });
            String counter = MainMenu.flag(line, "loaded") ? "loaded" : "notLoaded";
            row.addProperty(counter, row.get(counter).getAsInt() + 1);
            row.addProperty("all", row.get("all").getAsInt() + 1);
            row.add("fact", row.get("notLoaded"));
            // A cargo with no waybill is not the sheet's to ship: its row counts no cargo left.
            row.addProperty("isValid", row.get("isValid").getAsBoolean() && !text(line, "waybill").isEmpty());
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return list;
    }

    /** The document and the cargo line of a cross-transit cargo. */
    private static JsonObject[] crossTransitLine(WarehouseServer server, WarehouseServer.Session session, String cargoUid) {
        for (JsonObject operation : server.operations(session)) {
            if (text(operation, "operation").contains("КроссТранзит")) {
                for (JsonObject document : MainMenu.documents(operation)) {
                    JsonObject line = WarehouseServer.find(document.getAsJsonArray("lines"), "cargo_uid", cargoUid);
                    if (line != null) {
                        return new JsonObject[] {document, line, operation};
                    }
                }
            }
        }
        throw new WarehouseServer.Refusal("Грузоместо не найдено в заданиях кросс-транзита");
    }

    /** The cargo line handled: it leaves its task (OperationResult). */
    private static JsonObject crossTransitDone(WarehouseServer server, WarehouseServer.Session session, JsonObject[] found, String hash) {
        found[0].getAsJsonArray("lines").remove(found[1]);
        server.record(session, text(found[2], "operation"), 1);
        JsonObject result = new JsonObject();
        int left = 0;
        for (JsonElement line : found[0].getAsJsonArray("lines")) {
            left += text(line.getAsJsonObject(), "cargo_barcode").equals(text(found[1], "cargo_barcode")) ? 1 : 0;
        }
        result.addProperty("CountLeftCQty", left);
        result.addProperty("OperationHash", hash);
        result.addProperty("completionMessage", "");
        return result;
    }
}
