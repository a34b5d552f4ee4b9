/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's group screens,
 * answered from data/group.json ("goods": group-buy goods, "commanders": pick-up points with
 * coordinates, "orders": the members' group-buy orders).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class GroupApi {

    static void register(StubServer server) {
        // The group-buy goods of the requested GoodsType (GroupBuyingFragment sends "3").
        server.register("getGoodsList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : group(server).getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("GoodsType").getAsString().equals(params.get("GoodsType"))) {
                    list.add(goods);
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
