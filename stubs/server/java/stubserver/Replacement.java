/*
 * Part of the server stand-in (see WarehouseServer): the product replacement screen (another ware
 * taken for a task line, the ware's barcodes) and the new movement document (its types,
 * counterparties, free cells, documents and tare lines looked up, the document sent and kept).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.WarehouseServer.text;

final class Replacement {
    private Replacement() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetWareBarcodeData", (body, session) -> {
            JsonObject ware = server.ware(text(body, "WareUID"));
            if (ware == null) {
                throw new WarehouseServer.Refusal("Товар «" + text(body, "WareUID") + "» не найден");
            }
            return MainMenu.goodItems(ware);
        });
        server.withSession.put("ReplaceProduct", (body, session) -> {
            JsonObject[] found = Common.line(server, session, "", text(body, "recordUid"));
            JsonObject line = found[1];
            JsonObject ware = server.ware(text(body, "wareUid"));
            double qty = body.get("qty").getAsDouble();
            if (ware == null || qty <= 0) {
                throw new WarehouseServer.Refusal("Укажите товар замены и количество");
            }
            double koef = line.has("measure_koef") ? line.get("measure_koef").getAsDouble() : 1;
            double left = Math.max(line.get("quantity").getAsDouble() - qty / koef, 0);
            String destination = text(body, "containerBc").isEmpty() ? text(line, "location_to_bc") : text(body, "containerBc");
            server.move(text(ware, "WareUID"), qty, text(body, "cellBc"), destination);
            line.addProperty("quantity", left);
            line.addProperty("record_count", left);
            if (left <= 1e-9) {
                found[0].getAsJsonArray("lines").remove(line);
            }
            JsonObject entry = new JsonObject();
            entry.add("record_uid", line.get("record_uid"));
            entry.add("ordered", line.get("good_uid"));
            entry.add("ware", ware.get("WareUID"));
            entry.addProperty("qty", qty);
            entry.add("cell", body.get("cellBc"));
            entry.addProperty("destination", destination);
            server.log("replacements").add(entry);
            server.record(session, text(found[2], "operation"), qty);
            JsonObject result = new JsonObject();
            result.addProperty("CountLeftCQty", left);
            result.add("OperationHash", body.get("operationHash"));
            result.addProperty("completionMessage", "");
            return result;
        });
        server.withSession.put("GetMovementTypes", (body, session) -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : server.array("movementTypes")) {
                if (text(element.getAsJsonObject(), "documentType").equals(text(body, "documentType"))) {
                    types.add(element);
                }
            }
            return types;
        });
        server.withSession.put("GetCounterparties", (body, session) -> server.array("counterparties"));
        server.withSession.put("GetTareLine", (body, session) -> {
            JsonArray lines = new JsonArray();
            JsonObject tare = WarehouseServer.find(server.array("tares"), "barcode", text(body, "tareBarcode"));
            if (tare != null) {
                JsonObject line = new JsonObject();
                line.add("uidTare", tare.get("tareUID"));
                line.add("nameTare", tare.get("tareName"));
                line.add("barcodeTare", tare.get("barcode"));
                line.addProperty("qty", 0);
                line.addProperty("planQty", 0);
                lines.add(line);
            }
            return lines;
        });
        server.withSession.put("SendDocument", (body, session) -> {
            JsonObject type = WarehouseServer.find(server.array("movementTypes"), "uid", text(body, "movementTypeUid"));
            int lines = (body.has("lines") ? body.getAsJsonArray("lines").size() : 0) + (body.has("tareLines") ? body.getAsJsonArray("tareLines").size() : 0);
            if (type == null || lines == 0) {
                throw new WarehouseServer.Refusal("В документе нет вида движения или строк");
            }
            JsonObject document = body.deepCopy();
            JsonArray documents = server.log("movementDocuments");
            document.addProperty("uid", java.util.UUID.randomUUID().toString());
            document.addProperty("number", documents.size() + 1);
            document.addProperty("numberErp", String.format("ПД-%06d", documents.size() + 1));
            document.addProperty("date", server.now());
            documents.add(document);
            return new com.google.gson.JsonPrimitive(true);
        });
        server.withSession.put("GetDocuments", (body, session) -> {
            JsonArray found = new JsonArray();
            String number = text(body, "documentNumber");
            for (JsonElement element : server.log("movementDocuments")) {
                JsonObject document = element.getAsJsonObject();
                if (number.equals(text(document, "numberErp")) || number.equals(text(document, "numberIn")) || number.equals(text(document, "number"))) {
                    found.add(header(server, document));
                }
            }
            return found;
        });
    }

    /** A stored document as the app reads it (DocumentHeader): counterparty, location and lines with their wares. */
    private static JsonObject header(WarehouseServer server, JsonObject document) {
        JsonObject header = new JsonObject();
        for (String field : new String[] {"uid", "number", "numberErp", "date", "tareLines"}) {
            header.add(field, document.get(field));
        }
        header.add("counterparty", WarehouseServer.find(server.array("counterparties"), "uid", text(document, "counterpartyUid")));
        header.add("location", WarehouseServer.find(server.array("locations"), "locUID", text(document, "locationUid")));
        JsonArray lines = new JsonArray();
        for (JsonElement element : document.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject batch = new JsonObject();
            batch.add("product", Common.wareInfo(server.ware(text(line, "productUid")), ""));
            batch.add("qty", line.get("qty"));
            batch.add("measureCoef", line.get("measureCoef"));
            batch.add("planQty", line.get("qty"));
            lines.add(batch);
        }
        header.add("lines", lines);
        return header;
    }
}
