/*
 * Part of the backend stand-in (see Backend): the shop (ShopApi: categories, products, wishes,
 * coupons, purchases) and the client's wishes and purchases (ClientApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

/**
 * Categories and products come from the seed; wishes ("wishes": clientId, productId) and purchases
 * ("purchases", each with its clientId) are kept per user. A purchase paid by card answers with the
 * payment provider; it stays unpaid (status 0) until the payment service, absent here, confirms it.
 */
final class ShopEndpoints {
    private static final int PAGE = 10;

    private ShopEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "CategoryProduct/app/{parentId}", c -> categories(b, c));
        b.route("GET", "CategoryProduct/app", c -> categories(b, c));
        b.route("GET", "v2/Product/App/ByCategory", c -> products(b, c));
        b.route("GET", "v2/Product/App/{id}", c -> product(b, c.userOrNull(), c.intParam("id")));
        b.route("POST", "Wish", c -> addWish(b, c));
        b.route("DELETE", "Wish/{id}", c -> deleteWish(b, c.user(), c.intParam("id")));
        b.route("GET", "Wish/Paginated", c -> wishes(b, c));
        b.route("POST", "Coupon/shop", c -> coupon(b, c));
        b.route("POST", "v2/Purchase/Create", c -> createPurchase(b, c));
        b.route("DELETE", "Purchase", c -> deletePurchase(b, c));
        b.route("GET", "Purchase/MyPurchases", c -> myPurchases(b, c));
        b.route("GET", "Purchase/{purchaseId}", c -> purchase(b, c.user(), c.intParam("purchaseId")));
    }

    /** The categories under the parent (none, 0 or "null" = the top level), with isAnySubCategory computed. */
    private static Object categories(Backend b, Backend.Call c) {
        String p = c.param("parentId");
        int parent = p != null && p.matches("\\d+") ? Integer.parseInt(p) : 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("categories")) {
            JsonObject cat = e.getAsJsonObject();
            int catParent = cat.has("parentId") ? cat.get("parentId").getAsInt() : 0;
            if (catParent == parent) {
                JsonObject copy = cat.deepCopy();
                copy.addProperty("isAnySubCategory", hasChildren(b, cat.get("id").getAsInt()));
                out.add(copy);
            }
        }
        return out;
    }

    private static boolean hasChildren(Backend b, int id) {
        for (JsonElement e : b.list("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (cat.has("parentId") && cat.get("parentId").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** A page of the category's products after the id given (PaginationResponse). */
    private static Object products(Backend b, Backend.Call c) {
        Integer category = c.intQuery("categoryId");
        Integer after = c.intQuery("id");
        JsonObject user = c.userOrNull();
        JsonArray data = new JsonArray();
        boolean last = true;
        for (JsonElement e : b.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if ((category == null || p.get("categoryId").getAsInt() == category)
                    && (after == null || p.get("id").getAsInt() > after)) {
                if (data.size() == PAGE) {
                    last = false;
                    break;
                }
                data.add(withWish(b, user, p));
            }
        }
        return page(data, last);
    }

    private static JsonObject page(JsonArray data, boolean last) {
        JsonObject page = new JsonObject();
        page.addProperty("isLast", last);
        page.add("data", data);
        return page;
    }

    private static Object product(Backend b, JsonObject user, int id) {
        JsonObject p = b.find("products", id);
        if (p == null) {
            throw new Backend.Fail(404, "ERROR_PRODUCT_ID_IS_INCORRECT");
        }
        return withWish(b, user, p);
    }

    private static JsonObject withWish(Backend b, JsonObject user, JsonObject product) {
        JsonObject copy = product.deepCopy();
        copy.addProperty("isWished", user != null && wish(b, user.get("id").getAsInt(), product.get("id").getAsInt()) != null);
        return copy;
    }

    private static JsonObject wish(Backend b, int userId, int productId) {
        for (JsonElement e : b.list("wishes")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("clientId").getAsInt() == userId && w.get("productId").getAsInt() == productId) {
                return w;
            }
        }
        return null;
    }

    /** Adds the product (ProductIdModel) to the user's wishes; adding it twice keeps one. */
    private static Object addWish(Backend b, Backend.Call c) throws IOException {
        int userId = c.user().get("id").getAsInt();
        int productId = c.json().get("productId").getAsInt();
        if (b.find("products", productId) == null) {
            throw new Backend.Fail(404, "ERROR_PRODUCT_ID_IS_INCORRECT");
        }
        if (wish(b, userId, productId) == null) {
            JsonObject w = new JsonObject();
            w.addProperty("id", b.nextId("wishes"));
            w.addProperty("clientId", userId);
            w.addProperty("productId", productId);
            b.list("wishes").add(w);
        }
        return null;
    }

    /** Removes the product from the user's wishes. */
    private static Object deleteWish(Backend b, JsonObject user, int productId) {
        JsonObject w = wish(b, user.get("id").getAsInt(), productId);
        if (w != null) {
            b.list("wishes").remove(w);
        }
        return null;
    }

    /** The user's wishes after the wish id given, as WishModel (productId, title, prices). */
    private static Object wishes(Backend b, Backend.Call c) {
        int userId = c.user().get("id").getAsInt();
        Integer after = c.intQuery("wishId");
        JsonArray data = new JsonArray();
        boolean last = true;
        for (JsonElement e : b.list("wishes")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject p = b.find("products", w.get("productId").getAsInt());
            if (w.get("clientId").getAsInt() != userId || p == null || after != null && w.get("id").getAsInt() <= after) {
                continue;
            }
            if (data.size() == PAGE) {
                last = false;
                break;
            }
            JsonObject item = new JsonObject();
            item.add("id", w.get("id"));
            item.add("productId", p.get("id"));
            item.add("title", p.get("name"));
            item.add("files", p.get("files"));
            JsonArray prices = new JsonArray();
            for (JsonElement pe : p.getAsJsonArray("prices")) {
                JsonObject price = new JsonObject();
                price.add("amount", pe.getAsJsonObject().get("value"));
                price.add("currencyId", pe.getAsJsonObject().get("currencyId"));
                prices.add(price);
            }
            item.add("prices", prices);
            data.add(item);
        }
        return page(data, last);
    }

    /** The seed coupon of that code (CouponModel) with the products or services (ids in the body) it applies to. */
    static Object coupon(Backend b, Backend.Call c) throws IOException {
        c.user();
        JsonObject out = seedCoupon(b, c.query("couponCode")).deepCopy();
        out.remove("code");
        out.add("applicantIds", JsonParser.parseString(new String(c.body(), StandardCharsets.UTF_8)));
        return out;
    }

    /** The seed coupon of that code; else 404 ERROR_COUPON_CODE_IS_INVALID. */
    private static JsonObject seedCoupon(Backend b, String code) {
        for (JsonElement e : b.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code)) {
                return coupon;
            }
        }
        throw new Backend.Fail(404, "ERROR_COUPON_CODE_IS_INVALID");
    }

    /** What the coupon takes off a product line of that price: its percentage, or its amount in the currency (at most the price). */
    private static double couponOff(JsonObject coupon, double price, int currencyId) {
        if (coupon.has("percentDiscountAmount")) {
            return price * coupon.get("percentDiscountAmount").getAsDouble() / 100;
        }
        for (JsonElement e : coupon.getAsJsonArray("discounts")) {
            if (e.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                return Math.min(price, e.getAsJsonObject().get("value").getAsDouble());
            }
        }
        return 0;
    }

    /**
     * Stores the purchase (PurchaseRequestModel) priced from the seed, in the user's currency, and
     * answers PurchaseResponse. Card providers get the redirect (or the payment's client secret).
     * A guest's purchase keeps the request's contact details (delivery.deliveryInfo), under no user
     * (clientId 0) or, with createAsNewClient, under a new account made from them. A coupon code
     * prices it as Coupon/shop answers for its products: the discount off each line, or (type "0")
     * no shipment price.
     */
    private static Object createPurchase(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.userOrNull();
        JsonObject body = c.json();
        JsonObject contact = body.has("delivery") && body.get("delivery").isJsonObject()
                && body.getAsJsonObject("delivery").has("deliveryInfo") ? body.getAsJsonObject("delivery").getAsJsonObject("deliveryInfo") : null;
        if (user == null && contact == null) {
            throw new Backend.Fail(401, "ERROR_USER_IS_UNAUTHORIZED");
        }
        if (user == null && body.has("createAsNewClient") && body.get("createAsNewClient").getAsBoolean()) {
            user = newClient(b, contact);
        }
        int currencyId = user != null && user.has("settings") ? user.getAsJsonObject("settings").get("currencyId").getAsInt()
                : b.object("defaultSettings").get("currencyId").getAsInt();
        JsonArray items = body.has("orderProducts") ? body.getAsJsonArray("orderProducts") : new JsonArray();
        if (items.size() == 0) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        String code = body.has("couponCode") && !body.get("couponCode").isJsonNull() ? body.get("couponCode").getAsString() : "";
        JsonObject coupon = code.isEmpty() ? null : seedCoupon(b, code);
        double total = 0;
        double couponDiscount = 0;
        JsonArray products = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            double before = total;
            JsonObject p = b.find("products", item.get("productId").getAsInt());
            if (p == null) {
                throw new Backend.Fail(404, "ERROR_PRODUCT_ID_IS_INCORRECT");
            }
            int amount = item.get("amount").getAsInt();
            double price = price(p.getAsJsonArray("prices"), currencyId);
            double discount = p.has("discount") && p.get("isDiscount").getAsBoolean() ? p.get("discount").getAsDouble() : 0;
            if (item.has("dimensionId") && !item.get("dimensionId").isJsonNull() && p.has("dimensions")) {
                for (JsonElement d : p.getAsJsonArray("dimensions")) {
                    if (d.getAsJsonObject().get("id").getAsInt() == item.get("dimensionId").getAsInt()) {
                        price = price(d.getAsJsonObject().getAsJsonArray("prices"), currencyId);
                        discount = d.getAsJsonObject().get("discount").getAsDouble();
                    }
                }
            }
            double paid = price * (1 - discount / 100) * amount;
            JsonObject line = new JsonObject();
            line.add("productId", p.get("id"));
            line.add("name", p.get("name"));
            line.addProperty("price", price);
            line.addProperty("discountPrice", price * (1 - discount / 100));
            line.addProperty("quantity", amount);
            line.add("currency", currency(b, currencyId));
            JsonArray ingredients = new JsonArray();
            for (JsonElement ce : item.has("components") ? item.getAsJsonArray("components") : new JsonArray()) {
                JsonObject picked = ce.getAsJsonObject();
                for (JsonElement pc : p.getAsJsonArray("components")) {
                    JsonObject comp = pc.getAsJsonObject();
                    if (comp.get("productId").getAsInt() == picked.get("componentId").getAsInt()) {
                        int paidCount = picked.get("amount").getAsInt();
                        double each = price(comp.getAsJsonArray("prices"), currencyId);
                        JsonObject ingredient = new JsonObject();
                        ingredient.add("name", comp.get("productName"));
                        ingredient.addProperty("price", each);
                        ingredient.addProperty("discountPrice", each);
                        ingredient.addProperty("quantity", paidCount + picked.get("numberOfFree").getAsInt());
                        ingredient.add("currency", currency(b, currencyId));
                        ingredients.add(ingredient);
                        total += each * paidCount;
                    }
                }
            }
            line.add("ingredients", ingredients);
            if (p.getAsJsonArray("files").size() > 0) {
                line.add("image", p.getAsJsonArray("files").get(0).getAsJsonObject().get("imageName"));
            }
            products.add(line);
            total += paid;
            couponDiscount += coupon == null ? 0 : couponOff(coupon, total - before, currencyId);
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", b.nextId("purchases"));
        purchase.addProperty("clientId", user != null ? user.get("id").getAsInt() : 0);
        if (contact != null) {
            purchase.add("contact", contact);
        }
        purchase.addProperty("price", total);
        purchase.addProperty("discount", couponDiscount);
        purchase.addProperty("shipmentPrice", coupon != null && "0".equals(coupon.get("type").getAsString()) ? 0 : shipment(b, body, currencyId, total));
        purchase.add("products", products);
        purchase.add("currency", currency(b, currencyId));
        purchase.addProperty("status", 0);
        purchase.addProperty("orderedDate", Instant.now().toEpochMilli());
        purchase.addProperty("deliveredTime", 0);
        if (body.has("comment")) {
            purchase.add("comment", body.get("comment"));
        }
        b.list("purchases").add(purchase);
        boolean cash = body.has("paymentType") && body.get("paymentType").getAsInt() == 1;
        int provider = body.has("paymentProvider") && !cash ? body.get("paymentProvider").getAsInt() : 4;
        JsonObject response = new JsonObject();
        response.addProperty("paymentProvider", String.valueOf(provider));
        if (provider == 6) {
            // The client secret is only text built from the purchase id. No payment is created
            // with any provider, so nothing here can confirm it, and the stored purchase keeps
            // status 0.
            response.addProperty("redirectUrl", "pi_standin_" + purchase.get("id").getAsInt() + "_secret");
        } else if (provider != 4) {
            // The redirect address is fixed text with the purchase id appended. Nothing here
            // registers the purchase with a payment provider.
            response.addProperty("redirectUrl", "https://payments.example/pay?purchaseId=" + purchase.get("id").getAsInt());
        }
        return response;
    }

    /** A new user from the guest's contact details (firstName, lastName, phoneNumber, email); 400 if the email is taken or missing. */
    private static JsonObject newClient(Backend b, JsonObject contact) {
        String email = contact.has("email") && !contact.get("email").isJsonNull() ? contact.get("email").getAsString().trim() : "";
        if (email.isEmpty()) {
            throw new Backend.Fail(400, "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
        }
        JsonObject user = AccountEndpoints.addUser(b, email);
        for (String key : new String[] {"firstName", "lastName", "phoneNumber"}) {
            if (contact.has(key)) {
                user.add(key, contact.get(key));
            }
        }
        return user;
    }

    private static double price(JsonArray prices, int currencyId) {
        for (JsonElement e : prices) {
            if (e.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                return e.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return prices.size() > 0 ? prices.get(0).getAsJsonObject().get("value").getAsDouble() : 0;
    }

    /** The chosen shipment provider's price, free above its minimum for free shipping where the provider enables it. */
    private static double shipment(Backend b, JsonObject body, int currencyId, double total) {
        JsonObject delivery = body.has("delivery") && body.get("delivery").isJsonObject() ? body.getAsJsonObject("delivery") : null;
        if (delivery == null || !delivery.has("shipmentProviderId") || delivery.get("shipmentProviderId").isJsonNull()) {
            return 0;
        }
        for (JsonElement e : b.object("config").getAsJsonArray("shipmentProviders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == delivery.get("shipmentProviderId").getAsInt()) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("shipmentPrices")) {
                    JsonObject price = s.getAsJsonObject();
                    if (price.get("currencyId").getAsInt() == currencyId) {
                        return e.getAsJsonObject().get("isMinimumPriceEnabled").getAsBoolean()
                                && total >= price.get("minimumPriceForFreeShipping").getAsDouble() ? 0 : price.get("value").getAsDouble();
                    }
                }
            }
        }
        return 0;
    }

    private static JsonElement currency(Backend b, int currencyId) {
        for (JsonElement e : b.object("config").getAsJsonArray("currencies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == currencyId) {
                return e;
            }
        }
        return null;
    }

    /** The user's purchases, newest first, older than the purchase id given. */
    private static Object myPurchases(Backend b, Backend.Call c) {
        int userId = c.user().get("id").getAsInt();
        Integer before = c.intQuery("purchaseId");
        JsonArray all = b.list("purchases");
        JsonArray data = new JsonArray();
        boolean last = true;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (p.get("clientId").getAsInt() != userId || before != null && p.get("id").getAsInt() >= before) {
                continue;
            }
            if (data.size() == PAGE) {
                last = false;
                break;
            }
            data.add(p);
        }
        return page(data, last);
    }

    private static JsonObject purchase(Backend b, JsonObject user, int id) {
        JsonObject p = b.find("purchases", id);
        if (p == null || p.get("clientId").getAsInt() != user.get("id").getAsInt()) {
            throw new Backend.Fail(404, "ERROR_PURCHASE_ID_IS_INCORRECT");
        }
        return p;
    }

    private static Object deletePurchase(Backend b, Backend.Call c) {
        Integer id = c.intQuery("purchaseId");
        b.list("purchases").remove(purchase(b, c.user(), id == null ? -1 : id));
        return null;
    }
}
