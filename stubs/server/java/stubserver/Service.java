/*
 * Part of the server stand-in (see WarehouseServer): the app's own service operations: the
 * performance log it uploads, the update package it downloads, and the server's notifications for
 * the logged-in user, each confirmed once read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

import static stubserver.WarehouseServer.text;

final class Service {
    private Service() {
    }

    static void register(WarehouseServer server) {
        server.open.put("WritePerfData", (body, session) -> {
            JsonArray rows = body.getAsJsonArray("perfData");
            if (rows == null || rows.size() == 0) {
                throw new WarehouseServer.Refusal("Нет данных производительности");
            }
            server.log("perfData").addAll(rows);
            return new JsonPrimitive(true);
        });
        server.files.put("GetAPK", body -> text(server.data, "updatePackage").getBytes(StandardCharsets.UTF_8));
        server.withSession.put("GetNotifications", (body, session) -> {
            JsonArray unread = new JsonArray();
            for (JsonElement element : server.array("notifications")) {
                JsonObject notification = element.getAsJsonObject();
                if (MainMenu.mine(notification, "user", session) && !MainMenu.flag(notification, "confirmed")) {
                    unread.add(notification);
                }
            }
            return unread;
        });
        server.withSession.put("SendNotificationConfirmation", (body, session) -> {
            JsonObject notification = WarehouseServer.find(server.array("notifications"), "uid", text(body, "uid"));
            if (notification == null || !MainMenu.mine(notification, "user", session)) {
                throw new WarehouseServer.Refusal("Уведомление не найдено");
            }
            notification.addProperty("confirmed", true);
            return new JsonPrimitive(true);
        });
    }
}
