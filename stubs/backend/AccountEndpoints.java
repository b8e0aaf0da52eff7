/*
 * Part of the backend stand-in (see Backend): sign-in, sign-up, token refresh, my profile and the
 * device settings (the app's ClientApi and RefreshTokenApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/** Users live in the state's "users" list with their password; answers never carry it. */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "Config/Login", c -> loginProviders(b));
        b.route("POST", "Token", c -> login(b, c));
        b.route("POST", "account/register/{deviceId}", c -> registerAccount(b, c));
        b.route("POST", "account/App/RefreshToken", c -> refresh(b, c));
        b.route("GET", "Client/AppProfile", c -> profile(b, c.user()));
        b.route("GET", "Settings/Device/{deviceId}", c -> deviceSettings(b, c));
        b.route("PUT", "Settings/Device/{deviceId}", c -> updateDeviceSettings(b, c));
        b.route("POST", "account/App/ForgotPassword", c -> forgotPassword(b, c));
        b.route("GET", "Account/ExternalLoginV2", c -> loginExternal(b, c));
        b.route("PUT", "Client/AppProfile", c -> updateProfile(b, c));
        b.route("PUT", "Client/ChangePassword", c -> changePassword(b, c));
        b.route("PUT", "Client/ContactInfo", c -> updateContactInfo(b, c));
        b.route("GET", "Client/Profile/{id}", c -> clientProfile(b, c));
    }

    /** POST account/App/ForgotPassword, body {email, appId}: counts a reset mail for the user, or 400 if unknown. */
    private static Object forgotPassword(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        b.checkAppId(body.has("appId") ? body.get("appId").getAsString() : null);
        JsonObject user = userByEmail(b, body.has("email") ? body.get("email").getAsString() : null);
        if (user == null) {
            throw new Backend.Fail(400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        user.addProperty("passwordResetMails", (user.has("passwordResetMails") ? user.get("passwordResetMails").getAsInt() : 0) + 1);
        return null;
    }

    /**
     * GET Account/ExternalLoginV2?accessToken&provider: the Google stand-in's token is "google:" + email;
     * a known user is signed in, an unknown email gets a new account. Other tokens: 400.
     */
    private static Object loginExternal(Backend b, Backend.Call c) {
        String token = c.query("accessToken");
        if (!"Google".equalsIgnoreCase(c.query("provider")) || token == null || !token.startsWith("google:")) {
            throw new Backend.Fail(400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        String email = token.substring("google:".length());
        JsonObject user = userByEmail(b, email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", b.nextId("users"));
            user.addProperty("email", email);
            user.add("settings", b.object("defaultSettings").deepCopy());
            b.list("users").add(user);
        }
        if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
            throw new Backend.Fail(400, "ERROR_USER_IS_BLOCKED");
        }
        return b.issueTokens(user.get("id").getAsInt());
    }

    /** PUT Client/AppProfile, body Account: the profile fields given are stored; answers the profile. */
    private static Object updateProfile(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        if (body.has("email") && !body.get("email").isJsonNull()) {
            JsonObject other = userByEmail(b, body.get("email").getAsString());
            if (other != null && other != user) {
                throw new Backend.Fail(400, "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
            }
        }
        for (String key : new String[] {"firstName", "lastName", "email", "gender", "phoneNumber", "birthday",
                "address", "imageName", "backgroundImage"}) {
            if (body.has(key)) {
                user.add(key, body.get(key));
            }
        }
        return profile(b, user);
    }

    /** PUT Client/ChangePassword, body {oldPassword, newPassword}: 400 unless the old one matches and the new one has 6+ characters. */
    private static Object changePassword(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        String oldPassword = body.has("oldPassword") ? body.get("oldPassword").getAsString() : "";
        String newPassword = body.has("newPassword") ? body.get("newPassword").getAsString() : "";
        if (!user.has("password") || !user.get("password").getAsString().equals(oldPassword)) {
            throw new Backend.Fail(400, "ERROR_PASSWORD_IS_INVALID");
        }
        if (newPassword.length() < 6) {
            throw new Backend.Fail(400, "ERROR_PASSWORD_IS_INVALID");
        }
        user.addProperty("password", newPassword);
        return null;
    }

    /** PUT Client/ContactInfo, body {firstName, lastName, phoneNumber, email}: stored on the user. */
    private static Object updateContactInfo(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        for (String key : new String[] {"firstName", "lastName", "phoneNumber", "email"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                user.add(key, body.get(key));
            }
        }
        return null;
    }

    /** The login providers with iconPath as the icon's full URL: the app hands it to Picasso as given (loadImageFallback). */
    private static JsonArray loginProviders(Backend b) {
        JsonArray providers = b.list("loginProviders").deepCopy();
        for (JsonElement e : providers) {
            JsonObject provider = e.getAsJsonObject();
            provider.addProperty("iconPath", b.url() + "uploads/images/" + provider.get("iconPath").getAsString());
        }
        return providers;
    }

    /** GET Client/Profile/{id}: another user's public part (UserProfile) with our conversation, if any; 404 if unknown. */
    private static Object clientProfile(Backend b, Backend.Call c) {
        JsonObject me = c.user();
        int id = c.intParam("id");
        for (JsonElement e : b.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("id").getAsInt() == id) {
                JsonObject profile = new JsonObject();
                for (String key : new String[] {"id", "imageName", "firstName", "lastName"}) {
                    if (user.has(key)) {
                        profile.add(key, user.get(key));
                    }
                }
                profile.add("chat", ChatEndpoints.between(b, me, id));
                return profile;
            }
        }
        throw new Backend.Fail(400, "ERROR_CLIENT_ID_IS_INCORRECT");
    }

    /** POST Token, form username, password, grant_type=password, role, appId: the tokens, or 400. */
    private static Object login(Backend b, Backend.Call c) throws IOException {
        Map<String, String> form = c.form();
        if (!"password".equals(form.get("grant_type"))) {
            throw new Backend.Fail(400, "unsupported_grant_type");
        }
        b.checkAppId(form.get("appId"));
        JsonObject user = userByEmail(b, form.get("username"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(form.get("password"))) {
            throw new Backend.Fail(400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
            throw new Backend.Fail(400, "ERROR_USER_IS_BLOCKED");
        }
        return b.issueTokens(user.get("id").getAsInt());
    }

    /** POST account/register/{deviceId}, form email, Password, AppId: creates the user and signs them in. */
    private static Object registerAccount(Backend b, Backend.Call c) throws IOException {
        Map<String, String> form = c.form();
        b.checkAppId(form.get("AppId"));
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("Password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.Fail(400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        if (password.length() < 6) {
            throw new Backend.Fail(400, "ERROR_PASSWORD_IS_INVALID");
        }
        JsonObject user = addUser(b, email);
        user.addProperty("password", password);
        int id = user.get("id").getAsInt();
        ConfigEndpoints.device(b, c.param("deviceId")).addProperty("clientId", id);
        return b.issueTokens(id);
    }

    /** A new user with the email and the default settings; 400 if the email is taken. */
    static JsonObject addUser(Backend b, String email) {
        if (userByEmail(b, email) != null) {
            throw new Backend.Fail(400, "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", b.nextId("users"));
        user.addProperty("email", email);
        user.add("settings", b.object("defaultSettings").deepCopy());
        b.list("users").add(user);
        return user;
    }

    /**
     * POST account/App/RefreshToken: new tokens for the refresh token in the body ("refresh_token",
     * "refreshToken" or "token"); the old ones stop working. 401 if unknown or not given.
     */
    private static Object refresh(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        String refreshToken = null;
        for (String key : new String[] {"refresh_token", "refreshToken", "RefreshToken", "token"}) {
            refreshToken = refreshToken == null && body.has(key) ? body.get(key).getAsString() : refreshToken;
        }
        JsonObject tokens = b.refresh(refreshToken);
        if (tokens == null) {
            throw new Backend.Fail(401, "invalid_grant");
        }
        return tokens;
    }

    /** GET Client/AppProfile: the user as Account and AppProfile read it, with the counts of their items. */
    static JsonObject profile(Backend b, JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("blocked");
        int id = user.get("id").getAsInt();
        profile.addProperty("amountOfFeeds", b.countOwned("feeds", id));
        profile.addProperty("amountOfPurchases", b.countOwned("purchases", id));
        profile.addProperty("amountOfBookings", b.countOwned("bookings", id));
        profile.addProperty("amountOfWishes", b.countOwned("wishes", id));
        return profile;
    }

    /** GET Settings/Device/{deviceId}: the device's settings, else the user's, else the defaults (AccountSettings). */
    private static Object deviceSettings(Backend b, Backend.Call c) {
        JsonObject device = ConfigEndpoints.device(b, c.param("deviceId"));
        JsonObject user = c.userOrNull();
        if (user != null && user.has("settings")) {
            return user.get("settings");
        }
        return device.has("settings") ? device.get("settings") : b.object("defaultSettings");
    }

    /** PUT Settings/Device/{deviceId}, body AccountSettings: stored for the device and, when signed in, the user. */
    private static Object updateDeviceSettings(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        if (body.has("currencyId") && !currencyExists(b, body.get("currencyId").getAsInt())) {
            throw new Backend.Fail(400, "ERROR_CURRENCY_ID_IS_INCORRECT");
        }
        JsonObject device = ConfigEndpoints.device(b, c.param("deviceId"));
        JsonObject user = c.userOrNull();
        JsonObject settings = user != null && user.has("settings") ? user.getAsJsonObject("settings")
                : device.has("settings") ? device.getAsJsonObject("settings") : b.object("defaultSettings").deepCopy();
        for (String key : new String[] {"showNotifications", "language", "currencyId"}) {
            if (body.has(key)) {
                settings.add(key, body.get(key));
            }
        }
        device.add("settings", settings.deepCopy());
        if (user != null) {
            user.add("settings", settings);
        }
        return settings;
    }

    private static boolean currencyExists(Backend b, int id) {
        for (JsonElement e : b.object("config").getAsJsonArray("currencies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    static JsonObject userByEmail(Backend b, String email) {
        for (JsonElement e : b.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (email != null && user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }
}
