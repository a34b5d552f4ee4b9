/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's group screens,
 * answered from data/group.json ("commanders": pick-up points with coordinates, "orders": the
 * members' group-buy orders) and the goods of data/category.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class GroupApi {

    static void register(StubServer server) {
        // GoodsType "3" (what GroupBuyingFragment sends) lists the group-buy goods (IsGroupBuy 1)
        // of the one goods list (data/category.json): what the list shows, the stock under its
        // key InventoryCount.
        server.register("getGoodsList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("category").getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if ("3".equals(params.get("GoodsType")) && goods.get("IsGroupBuy").getAsInt() == 1) {
                    JsonObject row = StubServer.pick(goods, "GoodsID", "GoodsName", "ThumbnailPicFileID", "Price", "GroupBuyPrice", "GroupBuyTime", "IsGroupBuy");
                    row.add("InventoryCount", goods.get("inventoryCount"));
                    list.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GoodsList", list);
            return StubServer.ok(data);
        });

        // The open pick-up points (Status 1); the app sorts them by distance itself.
        server.register("getCommanderList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : group(server).getAsJsonArray("commanders")) {
                if (e.getAsJsonObject().get("Status").getAsInt() == 1) {
                    list.add(e);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CommanderList", list);
            return StubServer.ok(data);
        });

        // The member's group-buy orders: OrderID "0" lists them by OrderStatus ("0" = all),
        // another OrderID gives that one order.
        server.register("getOrderListByType", params -> {
            String orderID = params.get("OrderID");
            String status = params.get("OrderStatus");
            JsonArray list = new JsonArray();
            for (JsonElement e : group(server).getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("MemberID").getAsString().equals(params.get("MemberID"))) {
                    continue;
                }
                if ("0".equals(orderID)
                        ? "0".equals(status) || order.get("Status").getAsString().equals(status)
                        : order.get("OrderID").getAsString().equals(orderID)) {
                    list.add(order);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OrderList", list);
            return StubServer.ok(data);
        });
    }

    private static JsonObject group(StubServer server) {
        return server.data("group");
    }
}
