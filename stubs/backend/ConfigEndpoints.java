/*
 * Part of the backend stand-in (see Backend): the app config, menu, business details and the
 * device push registration (the app's ConfigApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ConfigApi: GET Application/AppConfigV2/{appId}, GET Config/Menu, GET AppDetails/AppV2/{appId},
 * PUT Client/DeviceToken, POST Client/Logout.
 */
final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "Application/AppConfigV2/{appId}", c -> appConfig(b, c));
        b.route("GET", "Config/Menu", c -> b.state().get("menu"));
        b.route("GET", "AppDetails/AppV2/{appId}", c -> appDetails(b, c));
        b.route("PUT", "Client/DeviceToken", c -> registerDevice(b, c));
        b.route("POST", "Client/Logout", c -> logout(b, c));
    }

    /** The AppConfig: the seed's config with the application id. */
    private static Object appConfig(Backend b, Backend.Call c) {
        b.checkAppId(c.param("appId"));
        JsonObject config = b.object("config").deepCopy();
        config.addProperty("applicationId", b.appId());
        config.add("businessSocialAccounts", socialAccounts(b));
        return config;
    }

    /** The social links with iconPath as the icon's full URL: the app hands it to Picasso as given (loadImageFallback). */
    private static JsonArray socialAccounts(Backend b) {
        JsonArray links = b.object("config").getAsJsonArray("businessSocialAccounts").deepCopy();
        for (JsonElement e : links) {
            JsonObject link = e.getAsJsonObject();
            link.addProperty("iconPath", b.url() + "uploads/images/" + link.get("iconPath").getAsString());
        }
        return links;
    }

    /** The AppDetailsModel: the seed's details plus what the config already holds (name, hours, links, terms). */
    private static Object appDetails(Backend b, Backend.Call c) {
        b.checkAppId(c.param("appId"));
        JsonObject config = b.object("config");
        JsonObject brand = config.getAsJsonObject("appBrand");
        JsonObject details = b.object("details").deepCopy();
        details.add("name", brand.get("name"));
        details.add("imageName", brand.get("imageName"));
        details.add("dailySchedules", config.get("sessions"));
        details.add("businessSocialAccounts", socialAccounts(b));
        details.add("termsOfUse", config.get("termsOfUse"));
        details.add("timeOffsetInHours", config.get("timeOffsetInHours"));
        details.add("isShopAvailableAllTime", config.getAsJsonObject("settings").get("isShopAvailableAllTime"));
        details.addProperty("templateType", config.getAsJsonObject("style").get("main").getAsInt());
        return details;
    }

    /** Stores the device's push token (RegisterGcmDeviceModel), with its user when signed in. */
    private static Object registerDevice(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        String token = body.has("Token") ? body.get("Token").getAsString() : "";
        String deviceId = body.has("UniqueDeviceIdentifier") ? body.get("UniqueDeviceIdentifier").getAsString() : "";
        if (token.isEmpty() || deviceId.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonObject device = device(b, deviceId);
        device.addProperty("pushToken", token);
        JsonObject user = c.userOrNull();
        if (user != null) {
            device.add("clientId", user.get("id"));
        }
        return null;
    }

    /** Ends the session of the bearer token and unregisters the device (UnregisterDeviceModel) from push. */
    private static Object logout(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        if (body.has("UniqueDeviceIdentifier")) {
            JsonObject device = device(b, body.get("UniqueDeviceIdentifier").getAsString());
            device.remove("pushToken");
            device.remove("clientId");
        }
        b.endSession(c.bearer());
        return null;
    }

    /** The state's entry for a device (push token, its user, guest settings), created if absent. */
    static JsonObject device(Backend b, String deviceId) {
        JsonObject devices = b.object("devices");
        if (!devices.has(deviceId)) {
            devices.add(deviceId, new JsonObject());
        }
        return devices.getAsJsonObject(deviceId);
    }
}
