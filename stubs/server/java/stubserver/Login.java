/*
 * Part of the server stand-in (see WarehouseServer): the operations of the login screen.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Login {
    private Login() {
    }

    static void register(WarehouseServer server) {
        server.open.put("Check", (body, session) -> new JsonPrimitive(true));
        server.open.put("GetLicenseData", (body, session) -> {
            throw new WarehouseServer.Refusal("Лицензия для этого устройства не найдена");
        });
        server.open.put("CheckAutoUpdate", (body, session) -> new JsonPrimitive(
                olderThan(WarehouseServer.text(body, "versionName"), WarehouseServer.text(server.data, "currentVersion"))));
        server.open.put("GetUserAuthOption", (body, session) -> server.data.get("authOption"));
        server.open.put("GetUserList", (body, session) -> {
            JsonArray users = new JsonArray();
            for (JsonElement element : server.array("users")) {
                JsonObject user = element.getAsJsonObject().deepCopy();
                user.remove("password");
                users.add(user);
            }
            return users;
        });
        server.open.put("AuthorizeUser", (body, session) -> {
            JsonObject user = WarehouseServer.find(server.array("users"), "UserUID", WarehouseServer.text(body, "UserUID"));
            if (user == null || !WarehouseServer.text(user, "password").equals(WarehouseServer.text(body, "UserPassword"))) {
                throw new WarehouseServer.Refusal("Неверное имя пользователя или пароль");
            }
            return sessionInfo(server, user);
        });
        server.open.put("AuthorizeOnBarcode", (body, session) -> {
            String barcode = WarehouseServer.text(body, "LoginBarCode");
            JsonObject user = barcode.isEmpty() ? null : WarehouseServer.find(server.array("users"), "barcode", barcode);
            if (user == null) {
                throw new WarehouseServer.Refusal("Пользователь с таким штрихкодом не найден");
            }
            return sessionInfo(server, user);
        });
        server.withSession.put("ChangeWarehouse", (body, session) -> {
            String uid = WarehouseServer.text(body, "warehouseUID");
            if (WarehouseServer.find(server.array("warehouses"), "UID", uid) == null) {
                throw new WarehouseServer.Refusal("Склад не найден");
            }
            session.warehouseUid = uid;
            return new JsonPrimitive(true);
        });
    }

    private static JsonObject sessionInfo(WarehouseServer server, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("AccessCode", server.newSession(user));
        info.addProperty("userUID", WarehouseServer.text(user, "UserUID"));
        info.addProperty("userName", WarehouseServer.text(user, "UserName"));
        info.add("ServerSettings", server.data.get("settings"));
        info.add("warehouses", server.array("warehouses"));
        return info;
    }

    /** Dotted versions compared part by part as numbers; an empty client version is never older. */
    static boolean olderThan(String client, String current) {
        if (client.isEmpty()) {
            return false;
        }
        String[] a = client.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0, y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
