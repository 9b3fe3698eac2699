/*
 * Part of the server stand-in (see WarehouseServer): the ware card. A ware's parameters (kind,
 * subkind, storage period, "no barcode"), its units (dimensions, weight, ratio, base unit,
 * barcodes), its packings (pallet, layer, box, group, base counts) and its photos, read and
 * changed; in-store barcodes generated. Kinds and units of measure come from the data file's
 * "wareKinds" and "measures". The values a batch property of reference type may take
 * ("batchPropertyValues"), and the serial numbers of wares ("serialNumbers": a single number, one
 * of a pack, or a range of numbers after a prefix), found by what was scanned.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.WarehouseServer.find;
import static stubserver.WarehouseServer.text;

final class WareCard {
    private WareCard() {
    }

    static void register(WarehouseServer server) {
        server.withSession.put("GetWareParameters", (body, session) -> {
            JsonObject ware = ware(server, text(body, "WareUID"));
            JsonObject info = new JsonObject();
            info.add("uid", ware.get("WareUID"));
            info.add("name", ware.get("WareName"));
            info.addProperty("kind", text(ware, "kind"));
            info.addProperty("subkind", text(ware, "subkind"));
            info.addProperty("storage_period", ware.has("storage_period") ? text(ware, "storage_period") : "0");
            info.addProperty("noBarcode", MainMenu.flag(ware, "noBarcode"));
            info.addProperty("shouldBePhoto", MainMenu.flag(ware, "shouldBePhoto"));
            info.addProperty("hasPhoto", photos(ware).size() > 0);
            JsonArray kinds = new JsonArray();
            JsonObject subkinds = new JsonObject();
            for (JsonElement element : server.log("wareKinds")) {
                JsonObject kind = element.getAsJsonObject();
                kinds.add(ref(text(kind, "uid"), text(kind, "name")));
                subkinds.add(text(kind, "uid"), kind.get("subkinds"));
            }
            info.add("kinds", kinds);
            info.add("subkinds", subkinds);
            info.add("baseUnits", server.log("measures"));
            JsonArray units = units(server, ware);
            info.add("units", units);
            for (JsonElement unit : units) {
                if (unit.getAsJsonObject().get("base").getAsBoolean()) {
                    info.add("mainUnit", unit);
                }
            }
            info.add("packings", packingList(ware));
            info.addProperty("quantityonpallet", "");
            return info;
        });
        server.withSession.put("SetWareParameters", (body, session) -> {
            JsonObject ware = ware(server, text(body, "uid"));
            for (String field : new String[] {"kind", "subkind", "noBarcode", "storage_period"}) {
                ware.add(field, body.has(field) ? body.get(field) : JsonNull.INSTANCE);
            }
            return new JsonPrimitive(true);
        });

        server.withSession.put("GetUnits", (body, session) -> units(server, ware(server, text(body, "WareUID"))));
        server.withSession.put("GetUnitParameters", (body, session) -> {
            JsonObject[] found = unit(server, text(body, "uid"));
            return unit(server, found[0], found[1]);
        });
        server.withSession.put("SetUnitParameters", (body, session) -> {
            JsonObject ware = ware(server, first(text(body, "wareUid"), body.has("owner") ? text(body.getAsJsonObject("owner"), "uid") : ""));
            JsonObject baseUnit = body.has("baseUnit") && body.get("baseUnit").isJsonObject() ? body.getAsJsonObject("baseUnit") : new JsonObject();
            JsonObject unit = text(body, "uid").isEmpty() ? null : find(ware.getAsJsonArray("units"), "measureUid", text(body, "uid"));
            String name = unit != null ? text(unit, "measure_name") : first(text(body, "name"), text(baseUnit, "name"));
            double ratio = body.has("ratio") ? body.get("ratio").getAsDouble() : 0;
            if (ratio <= 0) {
                throw new WarehouseServer.Refusal("Укажите коэффициент единицы «" + name + "»");
            }
            JsonArray barcodes = body.has("barcodes") && body.get("barcodes").isJsonArray() ? body.getAsJsonArray("barcodes") : new JsonArray();
            for (JsonElement barcode : barcodes) {
                JsonObject owner = server.ware(barcode.getAsString());
                JsonObject entry = owner == null ? null : find(owner.getAsJsonArray("barcodes"), "barcode", barcode.getAsString());
                if (owner != null && (owner != ware || !text(entry, "measure_name").equals(name))) {
                    throw new WarehouseServer.Refusal("Штрихкод " + barcode.getAsString() + " уже есть у товара «" + text(owner, "WareName") + "» (" + text(entry, "measure_name") + ")");
                }
            }
            if (unit == null) {
                unit = new JsonObject();
                unit.addProperty("measureUid", text(ware, "WareUID") + "-u" + (ware.getAsJsonArray("units").size() + 1));
                unit.addProperty("measure_name", name);
                unit.addProperty("is_main", false);
                ware.getAsJsonArray("units").add(unit);
            }
            unit.addProperty("measure_koef", ratio);
            unit.addProperty("baseUnit", text(baseUnit, "uid"));
            for (String field : new String[] {"length", "width", "height", "weight", "capacity"}) {
                unit.addProperty(field, body.has(field) ? body.get(field).getAsDouble() : 0);
            }
            JsonArray kept = new JsonArray();
            for (JsonElement element : ware.getAsJsonArray("barcodes")) {
                if (!text(element.getAsJsonObject(), "measure_name").equals(name)) {
                    kept.add(element);
                }
            }
            for (JsonElement barcode : barcodes) {
                JsonObject entry = new JsonObject();
                entry.add("barcode", barcode);
                entry.addProperty("measure_name", name);
                entry.addProperty("measure_koef", ratio);
                kept.add(entry);
            }
            ware.add("barcodes", kept);
            return new JsonPrimitive(true);
        });
        server.withSession.put("DeleteUnit", (body, session) -> {
            JsonObject[] found = unit(server, text(body, "uid"));
            if (MainMenu.flag(found[1], "is_main")) {
                throw new WarehouseServer.Refusal("Базовую единицу «" + text(found[1], "measure_name") + "» удалить нельзя");
            }
            found[0].getAsJsonArray("units").remove(found[1]);
            JsonArray kept = new JsonArray();
            for (JsonElement element : found[0].getAsJsonArray("barcodes")) {
                if (!text(element.getAsJsonObject(), "measure_name").equals(text(found[1], "measure_name"))) {
                    kept.add(element);
                }
            }
            found[0].add("barcodes", kept);
            return new JsonPrimitive(true);
        });
        server.withSession.put("GenerateBarcode", (body, session) -> {
            // An in-store EAN-13 (prefix 21) that no ware and no user has yet.
            String code;
            do {
                JsonArray issued = server.log("generatedBarcodes");
                String digits = String.format("21%010d", issued.size() + 1);
                int sum = 0;
                for (int i = 0; i < 12; i++) {
                    sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
                }
                code = digits + (10 - sum % 10) % 10;
                issued.add(code);
            } while (server.ware(code) != null || find(server.array("users"), "barcode", code) != null);
            return new JsonPrimitive(code);
        });

        server.withSession.put("GetPackingParameters", (body, session) -> {
            JsonObject[] found = packing(server, text(body, "uid"));
            return packing(found[0], found[1]);
        });
        server.withSession.put("SetPackingParameters", (body, session) -> {
            JsonObject ware = ware(server, first(text(body, "wareUid"), body.has("owner") ? text(body.getAsJsonObject("owner"), "uid") : ""));
            JsonObject packing = body.deepCopy();
            for (String field : new String[] {"owner", "wareUid", "filled", "name"}) {
                packing.remove(field);
            }
            if (text(packing, "uid").isEmpty()) {
                if (!ware.has("packings")) {
                    ware.add("packings", new JsonArray());
                }
                packing.addProperty("uid", text(ware, "WareUID") + "-p" + (packings(ware).size() + 1));
                packings(ware).add(packing);
            } else {
                JsonObject[] found = packing(server, text(packing, "uid"));
                JsonArray list = found[0].getAsJsonArray("packings");
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == found[1]) {
                        list.set(i, packing);
                    }
                }
            }
            return new JsonPrimitive(true);
        });
        server.withSession.put("DeletePacking", (body, session) -> {
            JsonObject[] found = packing(server, text(body, "uid"));
            found[0].getAsJsonArray("packings").remove(found[1]);
            return new JsonPrimitive(true);
        });

        server.withSession.put("GetBatchPropertyValues", (body, session) -> {
            JsonObject property = find(server.log("batchPropertyValues"), "uid", text(body, "uid"));
            if (property == null) {
                throw new WarehouseServer.Refusal("У свойства партии «" + text(body, "name") + "» нет значений");
            }
            return property.get("values");
        });

        server.withSession.put("GetWareNumberOfPhotos", (body, session) -> {
            JsonObject info = new JsonObject();
            info.addProperty("numberOfPhotos", photos(ware(server, text(body, "wareUid"))).size());
            return info;
        });
        server.files.put("GetWarePhoto", body -> {
            JsonObject ware = server.ware(text(body, "wareUid"));
            int number = body.has("photoNumber") ? body.get("photoNumber").getAsInt() : -1;
            return ware == null || number < 0 || number >= photos(ware).size() ? null : Base64.getDecoder().decode(photos(ware).get(number).getAsString());
        });
        server.withSession.put("SendWarePhoto", (body, session) -> {
            JsonObject ware = ware(server, text(body, "User-Data"));
            if (text(body, "bytes").isEmpty()) {
                throw new WarehouseServer.Refusal("Фото пустое");
            }
            photos(ware).add(text(body, "bytes"));
            return new JsonPrimitive(true);
        });
    }

    /** The serial numbers a scan names (its own, its pack's, or the range holding it), of the ware asked for if one is. */
    static JsonArray serialNumbers(WarehouseServer server, JsonObject body) {
        String scanned = text(body, "WareBC");
        JsonArray found = new JsonArray();
        for (JsonElement element : server.log("serialNumbers")) {
            JsonObject serial = element.getAsJsonObject();
            if (!scanned.isEmpty() && (scanned.equals(text(serial, "barcode")) || scanned.equals(text(serial, "pack")) || inRange(serial, scanned))
                    && (text(body, "goodUID").isEmpty() || text(body, "goodUID").equals(text(serial, "ware")))) {
                found.add(serialNumber(server, serial));
            }
        }
        return found;
    }

    /** The ware of a serial number, or null when no serial number is so scanned. */
    static JsonObject serialOwner(WarehouseServer server, String scanned) {
        JsonObject body = new JsonObject();
        body.addProperty("WareBC", scanned);
        JsonArray found = serialNumbers(server, body);
        return found.size() == 0 ? null : server.ware(text(found.get(0).getAsJsonObject().getAsJsonObject("BarcodeData"), "good_uid"));
    }

    /** The scan is a number of one of the entry's ranges: its prefix, then a number within the bounds. */
    private static boolean inRange(JsonObject serial, String scanned) {
        for (JsonObject range : ranges(serial)) {
            String rest = scanned.startsWith(text(range, "additionalCode")) ? scanned.substring(text(range, "additionalCode").length()) : "";
            if (rest.matches("\\d{1,18}") && Long.parseLong(rest) >= range.get("fromNumberSeries").getAsLong()
                    && Long.parseLong(rest) <= range.get("toNumberSeries").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> ranges(JsonObject serial) {
        List<JsonObject> ranges = new ArrayList<>();
        for (JsonElement range : serial.has("ranges") ? serial.getAsJsonArray("ranges") : new JsonArray()) {
            ranges.add(range.getAsJsonObject());
        }
        return ranges;
    }

    /** A serial number as the app reads it (SerialNumberWithNomenclature): its ware, its ranges, what is available. */
    private static JsonObject serialNumber(WarehouseServer server, JsonObject serial) {
        JsonObject ware = server.ware(text(serial, "ware"));
        JsonObject unit = ware.getAsJsonArray("units").get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("serialNumberUID", serial.get("uid"));
        info.add("serialNumberBarcode", serial.get("barcode"));
        info.add("serialNumberPackBarcode", serial.get("pack"));
        info.add("barcodeType", serial.get("type"));
        info.add("ranges", serial.has("ranges") ? serial.get("ranges") : new JsonArray());
        long available = ranges(serial).isEmpty() ? 1 : 0;
        for (JsonObject range : ranges(serial)) {
            available += range.get("toNumberSeries").getAsLong() - range.get("fromNumberSeries").getAsLong() + 1;
        }
        info.addProperty("availableQty", available);
        info.addProperty("availableQtyByDoc", 0);
        info.addProperty("resultQty", 0);
        info.addProperty("isPackaged", !text(serial, "pack").isEmpty());
        info.addProperty("numberCargoPlace", 0);
        JsonObject goods = new JsonObject();
        goods.add("good_uid", ware.get("WareUID"));
        goods.add("good_name", ware.get("WareName"));
        goods.add("good_barcode", ware.getAsJsonArray("barcodes").get(0).getAsJsonObject().get("barcode"));
        goods.add("measure_name", unit.get("measure_name"));
        goods.add("measure_koef", unit.get("measure_koef"));
        goods.addProperty("asgmt", "");
        goods.addProperty("isBarcode", false);
        goods.addProperty("barcodeParseType", 0);
        info.add("BarcodeData", goods);
        JsonObject batch = new JsonObject();
        batch.addProperty("series", "");
        batch.addProperty("shelfLife", "0001-01-01T00:00:00");
        info.add("additionalBarcodeData", batch);
        info.add("nomenclatureData", Common.wareInfo(ware, ""));
        return info;
    }

    /** A ware by its uid; refuses an unknown one. */
    private static JsonObject ware(WarehouseServer server, String uid) {
        JsonObject ware = server.ware(uid);
        if (ware == null || uid.isEmpty()) {
            throw new WarehouseServer.Refusal("Товар «" + uid + "» не найден");
        }
        return ware;
    }

    private static JsonObject ref(String uid, String name) {
        JsonObject ref = new JsonObject();
        ref.addProperty("uid", uid);
        ref.addProperty("name", name);
        return ref;
    }

    /** The ware and its unit of that uid. */
    private static JsonObject[] unit(WarehouseServer server, String uid) {
        for (JsonElement element : server.array("wares")) {
            JsonObject unit = find(element.getAsJsonObject().getAsJsonArray("units"), "measureUid", uid);
            if (unit != null) {
                return new JsonObject[] {element.getAsJsonObject(), unit};
            }
        }
        throw new WarehouseServer.Refusal("Единица «" + uid + "» не найдена");
    }

    private static JsonArray units(WarehouseServer server, JsonObject ware) {
        JsonArray units = new JsonArray();
        for (JsonElement unit : ware.getAsJsonArray("units")) {
            units.add(unit(server, ware, unit.getAsJsonObject()));
        }
        return units;
    }

    /** A unit as the app reads it (BarcodeItem): its barcodes, dimensions and base unit. */
    private static JsonObject unit(WarehouseServer server, JsonObject ware, JsonObject unit) {
        JsonObject item = ref(text(unit, "measureUid"), text(unit, "measure_name"));
        item.add("wareUid", ware.get("WareUID"));
        item.add("ratio", unit.get("measure_koef"));
        item.addProperty("base", MainMenu.flag(unit, "is_main"));
        JsonArray barcodes = new JsonArray();
        for (JsonElement element : ware.getAsJsonArray("barcodes")) {
            if (text(element.getAsJsonObject(), "measure_name").equals(text(unit, "measure_name"))) {
                barcodes.add(element.getAsJsonObject().get("barcode"));
            }
        }
        item.add("barcodes", barcodes);
        item.addProperty("barcode", barcodes.size() > 0 ? barcodes.get(0).getAsString() : "");
        boolean filled = true;
        for (String field : new String[] {"length", "width", "height", "weight"}) {
            double value = unit.has(field) ? unit.get(field).getAsDouble() : 0;
            item.addProperty(field, value);
            filled &= value > 0;
        }
        item.addProperty("capacity", unit.has("capacity") ? unit.get("capacity").getAsDouble()
                : item.get("length").getAsDouble() * item.get("width").getAsDouble() * item.get("height").getAsDouble());
        item.addProperty("filled", filled);
        JsonObject baseUnit = find(server.log("measures"), "uid", text(unit, "baseUnit"));
        item.add("baseUnit", baseUnit != null ? baseUnit : find(server.log("measures"), "name", text(unit, "measure_name")));
        return item;
    }

    /** The packings kept for the ware (none kept: its packing is made from its units, see GetPackings). */
    private static JsonArray packings(JsonObject ware) {
        return ware.has("packings") ? ware.getAsJsonArray("packings") : new JsonArray();
    }

    /** The ware and its packing of that uid. */
    private static JsonObject[] packing(WarehouseServer server, String uid) {
        for (JsonElement element : server.array("wares")) {
            JsonObject packing = find(packings(element.getAsJsonObject()), "uid", uid);
            if (packing != null) {
                return new JsonObject[] {element.getAsJsonObject(), packing};
            }
        }
        throw new WarehouseServer.Refusal("Упаковка «" + uid + "» не найдена");
    }

    /** A packing as the app reads it (PackagingRatios), named after the levels in use. */
    private static JsonObject packing(JsonObject ware, JsonObject stored) {
        JsonObject packing = stored.deepCopy();
        StringBuilder name = new StringBuilder();
        String[][] levels = {{"usePallet", "pallet", "паллета"}, {"useLayer", "layer", "слой"}, {"useBox", "box", "коробка"},
                {"useGroup", "group", "группа"}, {"useBase", "base", "штука"}};
        for (String[] level : levels) {
            if (MainMenu.flag(stored, level[0]) && stored.has(level[1])) {
                JsonElement value = stored.get(level[1]);
                double count = value.isJsonObject() ? value.getAsJsonObject().get("ratio").getAsDouble() : value.getAsDouble();
                name.append(name.length() == 0 ? "" : " / ").append(level[2]).append(' ').append(new java.text.DecimalFormat("#.##").format(count));
            }
        }
        packing.addProperty("name", name.toString());
        packing.add("wareUid", ware.get("WareUID"));
        packing.add("owner", ref(text(ware, "WareUID"), text(ware, "WareName")));
        packing.addProperty("filled", true);
        return packing;
    }

    static JsonArray packingList(JsonObject ware) {
        JsonArray list = new JsonArray();
        for (JsonElement element : packings(ware)) {
            list.add(packing(ware, element.getAsJsonObject()));
        }
        return list;
    }

    private static JsonArray photos(JsonObject ware) {
        if (!ware.has("photos")) {
            ware.add("photos", new JsonArray());
        }
        return ware.getAsJsonArray("photos");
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
