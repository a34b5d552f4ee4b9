/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's start and home
 * screens, answered from data/home.json, with goods from data/category.json, members from
 * data/mine.json and tickets from data/goods.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class HomeApi {

    static void register(final StubServer server) {
        server.register("checkUpdate", params -> StubServer.ok(server.data("home").get("update")));

        server.register("getHomeBanner", params -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CarouselList", server.data("home").get("banner"));
            return StubServer.ok(data);
        });

        server.register("getHomePageData", params -> {
            String memberID = params.get("MemberID");
            JsonArray tickets = new JsonArray();
            int coupon = 0;
            int delivery = 0;
            for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
                JsonObject ticket = e.getAsJsonObject();
                if (ticket.get("MemberID").getAsString().equals(memberID) && ticket.get("Status").getAsInt() == 0) {
                    tickets.add(ticket);
                    if (ticket.get("TickteType").getAsInt() == 2) {
                        coupon++;
                    } else {
                        delivery++;
                    }
                }
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : server.data("category").getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("HomePageFlag").getAsInt() == 1) {
                    goods.add(e);
                }
            }
            JsonObject freezerOrder = null;
            for (JsonElement e : server.data("home").getAsJsonArray("freezerOrders")) {
                if (e.getAsJsonObject().get("MemberID").getAsString().equals(memberID)) {
                    freezerOrder = e.getAsJsonObject();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PersonNum", server.data("mine").getAsJsonArray("members").size());
            data.put("Coupon", coupon);
            data.put("Delivery", delivery);
            data.put("TicketsList", tickets);
            data.put("MessageList", server.data("home").get("notices"));
            data.put("GoodsList", goods);
            data.put("CarouselList", server.data("home").get("banner"));
            data.put("FreezerOrderInfo", freezerOrder);
            return StubServer.ok(data);
        });
    }
}
