/*
 * Part of the server stand-in (see WarehouseServer): the operations of the receiving control screen.
 * A count confirms part of a task line: the line keeps what is left to check ("quantity") and goes
 * when nothing is left; each count, with its batch and quality, is kept in the "qualityControl"
 * list, refused when it names a cell or container that is not in the data; the serial numbers
 * that it receives join the data's "serialNumbers". The units of a ware come from its "units" in
 * warehouse.json. A receipt by containers registers the containers on the document ("containers").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.WarehouseServer.text;

final class Control {
    private Control() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("CountQualityControl", (body, session) -> {
            JsonObject[] found = Common.line(server, session, text(body, "DocUID"), text(body, "RecordUID"));
            JsonObject line = found[1];
            double qty = body.has("Qty") ? body.get("Qty").getAsDouble() : 0;
            double left = line.get("quantity").getAsDouble();
            if (qty <= 0 || qty > left + 1e-9) {
                throw new WarehouseServer.Refusal("Количество должно быть от 0 до " + left);
            }
            for (String field : new String[] {"DestinationBC", "DestinationContainerBC"}) {
                if (!text(body, field).isEmpty() && server.location(text(body, field)) == null) {
                    throw new WarehouseServer.Refusal("Ячейка или контейнер «" + text(body, field) + "» не найдены");
                }
            }
            JsonObject check = new JsonObject();
            check.add("record_uid", line.get("record_uid"));
            check.add("ware", line.get("good_uid"));
            check.addProperty("qty", qty);
            for (String field : new String[] {"Series", "ShelfLife", "DestinationBC", "DestinationContainerBC"}) {
                check.addProperty(field, text(body, field));
            }
            check.add("batchProperties", body.get("batchProperties"));
            check.add("TypeShelfLife", body.get("TypeShelfLife"));
            for (JsonElement element : body.has("SerialNumberData") ? body.getAsJsonArray("SerialNumberData") : new JsonArray()) {
                JsonObject serial = element.getAsJsonObject();
                if (WarehouseServer.find(server.log("serialNumbers"), "barcode", text(serial, "serialNumberBarcode")) == null) {
                    JsonObject received = new JsonObject();
                    received.addProperty("uid", "sn-" + text(serial, "serialNumberBarcode"));
                    received.add("barcode", serial.get("serialNumberBarcode"));
                    received.addProperty("pack", "");
                    received.add("type", serial.get("barcodeType"));
                    received.add("ware", line.get("good_uid"));
                    server.log("serialNumbers").add(received);
                }
            }
            check.addProperty("quality", body.has("quality") ? text(body.getAsJsonObject("quality"), "NameQuality") : "");
            server.log("qualityControl").add(check);
            server.record(session, text(found[2], "operation"), qty);
            return Common.done(found, qty, text(body, "OperationHash"));
        });
        server.withSession.put("GetUnitsByOperation", (body, session) -> {
            JsonObject ware = server.ware(text(Common.line(server, session, "", text(body, "RecordUID"))[1], "good_uid"));
            JsonObject result = new JsonObject();
            result.add("barcodes", MainMenu.goodItems(ware));
            result.add("units", MainMenu.goodMeasures(ware));
            return result;
        });
        server.withSession.put("ReceiptByContainerCreate", (body, session) -> {
            JsonObject document = null;
            for (JsonObject operation : server.operations(session)) {
                for (JsonObject next : MainMenu.documents(operation)) {
                    document = text(next, "doc_uid").equals(text(body, "doc_uid")) ? next : document;
                }
            }
            JsonArray containers = body.getAsJsonArray("containerList");
            if (document == null || containers == null || containers.size() == 0) {
                throw new WarehouseServer.Refusal("Нет документа или контейнеров для приёмки");
            }
            if (!document.has("containers")) {
                document.add("containers", new JsonArray());
            }
            JsonArray registered = new JsonArray();
            for (JsonElement element : containers) {
                JsonPrimitive barcode = new JsonPrimitive(text(element.getAsJsonObject(), "BarCodeContainer"));
                if (document.getAsJsonArray("containers").contains(barcode)) {
                    throw new WarehouseServer.Refusal("Контейнер «" + barcode.getAsString() + "» уже принят по документу");
                }
                registered.add(barcode);
            }
            document.getAsJsonArray("containers").addAll(registered);
            return new JsonPrimitive(true);
        });
    }
}
