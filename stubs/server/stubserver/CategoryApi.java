/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's category,
 * goods detail, checkout and pay screens and of the WeChat callbacks, answered from
 * data/category.json (goods, categories, delivery areas, freezers, WeChat users, and the payments,
 * spell-list joins and door openings the app submits), with members' tickets from data/goods.json;
 * submitted orders join the orders of data/mine.json and data/group.json. Nothing is paid for
 * real: the pay configs it hands out are unsigned placeholders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

class CategoryApi {

    static void register(final StubServer server) {
        // Categories with their goods, the member's tickets of each, and the shop-wide tickets.
        server.register("getClassifyList", params -> {
            int classifyID = intParam(params, "GoodsClassifyID");
            JsonArray list = new JsonArray();
            for (JsonElement e : category(server).getAsJsonArray("classifies")) {
                JsonObject classify = e.getAsJsonObject().deepCopy();
                int id = classify.get("goodsClassifyID").getAsInt();
                if (classifyID != 0 && id != classifyID) {
                    continue;
                }
                JsonArray goodsList = new JsonArray();
                for (JsonElement g : category(server).getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (goods.get("goodsclassifyid").getAsInt() == id) {
                        goodsList.add(goodsItem(goods));
                    }
                }
                JsonArray ticketList = new JsonArray();
                int coupon = 0;
                int delivery = 0;
                for (JsonObject ticket : memberTickets(server, params.get("MemberID"))) {
                    JsonObject goods = server.goods(ticketGoodsID(ticket));
                    if (goods == null || goods.get("goodsclassifyid").getAsInt() != id) {
                        continue;
                    }
                    if (ticket.get("TickteType").getAsInt() == 2) {
                        coupon++;
                    } else {
                        delivery++;
                    }
                    JsonObject item = new JsonObject();
                    item.add("ticketID", ticket.get("TicketID"));
                    item.add("name", ticket.has("Name") ? ticket.get("Name") : ticket.get("BTicketName"));
                    item.add("tickteType", ticket.get("TickteType"));
                    item.add("ticketPrice", ticket.has("TicketPrice") ? ticket.get("TicketPrice") : ticket.get("BTicketPrice"));
                    item.add("validTime", validTime(ticket));
                    item.addProperty("goodsID", ticketGoodsID(ticket));
                    item.add("status", ticket.get("Status"));
                    item.addProperty("classifyName", classify.get("classifyName").getAsString());
                    ticketList.add(item);
                }
                classify.add("goodsList", goodsList);
                classify.add("ticketList", ticketList);
                classify.addProperty("coupon", coupon);
                classify.addProperty("delivery", delivery);
                list.add(classify);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ClassifyList", list);
            data.put("BTicketList", category(server).get("bTickets"));
            return StubServer.ok(data);
        });

        // The member's unused tickets for the goods (not a Result wrapper: Result, Msg, Data).
        server.register("getTicketListByGID", params -> {
            int goodsID = intParam(params, "GoodsID");
            JsonObject goods = server.goods(goodsID);
            JsonArray tickets = new JsonArray();
            for (JsonObject ticket : memberTickets(server, params.get("MemberID"))) {
                if (ticketGoodsID(ticket) != goodsID) {
                    continue;
                }
                JsonObject item = ticket.deepCopy();
                if (!item.has("BTicketID")) {
                    item.addProperty("BTicketID", "");
                    item.addProperty("BTicketPrice", "");
                }
                item.add("ThumbnailPicFileID", goods == null ? null : goods.get("ThumbnailPicFileID"));
                tickets.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("AvailableTicketList", tickets);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Result", "true");
            reply.put("Msg", "");
            reply.put("Data", data);
            return reply;
        });

        // The goods asked for, followed by the other goods of its category.
        server.register("getGoodsInfoByID", params -> {
            JsonObject goods = server.goods(intParam(params, "GoodsID"));
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            JsonArray list = new JsonArray();
            list.add(goodsInfo(server, goods));
            for (JsonElement e : category(server).getAsJsonArray("goods")) {
                JsonObject other = e.getAsJsonObject();
                if (other != goods && other.get("goodsclassifyid").equals(goods.get("goodsclassifyid"))) {
                    list.add(goodsInfo(server, other));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GoodsInfo", list);
            return StubServer.ok(data);
        });

        // Is the address (its coordinates) inside a delivery area?
        server.register("checkDeliveryArea", params -> {
            String lat = params.get("Lat");
            String lng = params.get("Lng");
            if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) {
                return StubServer.fail("收货地址没有定位，无法确认配送范围");
            }
            double la = Double.parseDouble(lat);
            double ln = Double.parseDouble(lng);
            for (JsonElement e : category(server).getAsJsonArray("deliveryAreas")) {
                JsonObject area = e.getAsJsonObject();
                if (la >= area.get("MinLat").getAsDouble() && la <= area.get("MaxLat").getAsDouble()
                        && ln >= area.get("MinLng").getAsDouble() && ln <= area.get("MaxLng").getAsDouble()) {
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("收货地址不在配送范围内");
        });

        // The goods' stock.
        server.register("inventory", params -> {
            JsonObject goods = server.goods(intParam(params, "GoodsID"));
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GoodsID", goods.get("GoodsID").getAsString());
            data.put("InventoryCount", goods.get("inventoryCount").getAsInt());
            return StubServer.ok(data);
        });

        // A group-buy order; it joins the member's group orders in data/group.json, 待支付
        // (Status 2) until paid.
        server.register("submitOrder", params -> {
            JsonArray orders = server.data("group").getAsJsonArray("orders");
            long orderID = 3000;
            for (JsonElement e : orders) {
                orderID = Math.max(orderID, e.getAsJsonObject().get("OrderID").getAsLong());
            }
            orderID++;
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            JsonArray details = new JsonArray();
            JsonObject goods = null;
            int count = 0;
            for (JsonElement e : JsonParser.parseString(params.get("OrderDetail")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                goods = server.goods(intParam(item, "GoodsID"));
                if (goods == null) {
                    return StubServer.fail("商品不存在");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("ODID", orderID * 10 + details.size());
                detail.addProperty("OrderID", orderID);
                detail.add("GoodsID", goods.get("GoodsID"));
                detail.add("GoodsName", goods.get("GoodsName"));
                detail.addProperty("GoodsCount", intParam(item, "GoodsCount"));
                detail.add("Price", goods.get("IsGroupBuy").getAsInt() == 1 ? goods.get("GroupBuyPrice") : goods.get("Price"));
                detail.addProperty("TotalFee", Double.parseDouble(item.get("TotalFee").getAsString()));
                detail.addProperty("AddTime", now);
                detail.addProperty("Status", 2);
                detail.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
                details.add(detail);
                count += intParam(item, "GoodsCount");
            }
            JsonObject order = new JsonObject();
            order.addProperty("OrderID", orderID);
            order.addProperty("MemberID", intParam(params, "MemberID"));
            order.addProperty("Status", 2);
            order.add("GoodsID", goods.get("GoodsID"));
            order.add("GoodsName", goods.get("GoodsName"));
            order.addProperty("GoodsCount", count);
            order.add("FactoryName", goods.get("FactoryName"));
            order.addProperty("OutTradeNo", "G" + orderID);
            order.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
            order.addProperty("Name", params.get("ConsigneeName"));
            order.addProperty("ConsigneePhoneNum", params.get("ConsigneePhoneNum"));
            order.addProperty("Address", params.get("ConsigneeAddress"));
            order.addProperty("CommanderID", params.get("CommanderID"));
            order.addProperty("TotalAmount", params.get("TotalAmount"));
            order.add("EndTime", goods.get("GroupBuyTime"));
            order.add("OrderDetailList", details);
            orders.add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OrderID", orderID);
            data.put("OutTradeNo", "G" + orderID);
            return StubServer.ok(data);
        });

        // WeChat pay parameters for a group-buy order (placeholders: no merchant key here).
        server.register("getWXPayConfig", params -> {
            JsonObject order = groupOrder(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在或已支付");
            }
            JsonObject config = new JsonObject();
            config.addProperty("appid", "YOUR_WECHAT_APP_ID");
            config.addProperty("partnerid", "STAND_IN_MCH");
            // The prepay id is made up from the trade number, but WeChat Pay accepts only prepay
            // ids issued by its own order API, so the WeChat SDK cannot complete a payment with
            // this config.
            config.addProperty("prepayid", "wx-prepay-" + order.get("OutTradeNo").getAsString());
            config.addProperty("noncestr", "n" + order.get("OrderID").getAsInt());
            config.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            config.addProperty("package", "Sign=WXPay");
            config.addProperty("paySign", "UNSIGNED");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("WXPayConfig", config);
            return StubServer.ok(data);
        });

        // The Alipay order string for a group-buy order (unsigned).
        server.register("getAliPayConfig", params -> {
            JsonObject order = groupOrder(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在或已支付");
            }
            JsonObject value = new JsonObject();
            // Alipay's app pay order string carries out_trade_no and total_amount inside a
            // biz_content parameter and also needs charset, timestamp, version, sign_type and
            // sign; this one has none of them, so the Alipay SDK cannot pay with it.
            value.addProperty("Body", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no="
                    + order.get("OutTradeNo").getAsString() + "&total_amount=" + params.get("TotalAmount"));
            JsonObject payConfig = new JsonObject();
            payConfig.add("Value", value);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PayConfig", payConfig);
            return StubServer.ok(data);
        });

        // The order, sent after payment; takes the count off the goods' stock.
        server.register("submitOrderInfo", params -> {
            JsonObject goods = server.goods(intParam(params, "GoodsID"));
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            int count = intParam(params, "GoodsCount");
            if (goods.get("inventoryCount").getAsInt() < count) {
                return StubServer.fail("商品库存不足");
            }
            goods.addProperty("inventoryCount", goods.get("inventoryCount").getAsInt() - count);
            // The order joins the member's orders in data/mine.json (what 我的订单 shows).
            JsonArray orders = server.data("mine").getAsJsonArray("orders");
            long orderID = 1000;
            for (JsonElement e : orders) {
                orderID = Math.max(orderID, e.getAsJsonObject().get("OrderID").getAsLong());
            }
            orderID++;
            boolean reservation = "3".equals(params.get("Flag"));
            JsonObject order = new JsonObject();
            order.addProperty("OrderID", orderID);
            order.addProperty("MemberID", intParam(params, "MemberID"));
            order.add("GoodsID", goods.get("GoodsID"));
            order.addProperty("GoodsCount", count);
            // 12 预定中 (deposit paid), else 1 待生产.
            order.addProperty("Status", reservation ? 12 : 1);
            order.addProperty("OrderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.add("EndTime", null);
            order.add("FactoryID", null);
            order.add("FactoryName", goods.get("FactoryName"));
            order.add("ClassifyName", goodsInfo(server, goods).get("ClassifyName"));
            order.add("TicketID", null);
            order.addProperty("TickteType", "2".equals(params.get("FlagOrder")) ? "1" : "0");
            order.add("Price", goods.get("Price"));
            order.add("deposit", reservation ? goods.get("deposit") : null);
            order.add("tailPay", reservation ? goods.get("tailPay") : null);
            order.addProperty("ActualFee", Double.parseDouble(params.get("ActualFee")));
            order.addProperty("ShippingFee", goods.get("ShippingFee").getAsInt());
            for (String key : new String[]{"RConsigneeName", "RConsigneePhoneNum", "RConsigneeAddress", "BizType", "Flag", "FlagOrder",
                    "TotalFee", "TicketCount", "OutTradeNo", "PayMethod", "PayType", "UseTicketID", "DiscountAmount"}) {
                order.addProperty(key, params.get(key));
            }
            order.add("DeliveryList", new JsonArray());
            orders.add(order);
            JsonArray tickets = server.data("goods").getAsJsonArray("tickets");
            for (JsonElement e : tickets) {
                // The coupon used for the order, and the pickup ticket (or B ticket) redeemed by it, are spent.
                String ticketID = e.getAsJsonObject().get("TicketID").getAsString();
                if (ticketID.equals("0") && e.getAsJsonObject().has("BTicketID")) {
                    ticketID = e.getAsJsonObject().get("BTicketID").getAsString();
                }
                if (ticketID.equals(params.get("UseTicketID")) || !ticketID.equals("0") && ticketID.equals(params.get("TicketID"))) {
                    e.getAsJsonObject().addProperty("Status", 4);
                }
            }
            if ("2".equals(params.get("FlagOrder"))) {
                // Bought as pickup tickets (提货券): the member gets that many tickets of the goods.
                int ticketID = 0;
                for (JsonElement e : tickets) {
                    ticketID = Math.max(ticketID, e.getAsJsonObject().get("TicketID").getAsInt());
                }
                for (int i = intParam(params, "TicketCount"); i > 0; i--) {
                    JsonObject ticket = new JsonObject();
                    ticket.addProperty("TicketID", ++ticketID);
                    ticket.addProperty("MemberID", intParam(params, "MemberID"));
                    ticket.addProperty("Name", goods.get("GoodsName").getAsString() + "提货券");
                    ticket.addProperty("TickteType", 1);
                    ticket.add("TicketPrice", goods.get("Price"));
                    ticket.addProperty("ValidTime", "2027-12-31 23:59:59");
                    ticket.addProperty("Status", 1);
                    ticket.addProperty("RTicketType", 1);
                    ticket.add("GoodsID", goods.get("GoodsID"));
                    ticket.add("GoodsName", goods.get("GoodsName"));
                    ticket.addProperty("OrderID", orderID);
                    tickets.add(ticket);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OrderID", orderID);
            return StubServer.ok(data);
        });

        // The member joins a spell-list (拼单).
        server.register("submitPinDan", params -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("MemberID", params.get("MemberID"));
            entry.addProperty("PhoneNum", params.get("PhoneNum"));
            category(server).getAsJsonArray("pinDan").add(entry);
            return StubServer.ok(null);
        });

        // WeChat pay parameters for an ordinary purchase; OrderID is the new trade number.
        server.register("payMoney", params -> {
            JsonArray payments = category(server).getAsJsonArray("payments");
            String outTradeNo = "W" + (5001 + payments.size());
            JsonObject payment = StubServer.GSON.toJsonTree(params).getAsJsonObject();
            payment.addProperty("OrderID", outTradeNo);
            payments.add(payment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", "YOUR_WECHAT_APP_ID");
            data.put("partnerid", "STAND_IN_MCH");
            data.put("prepayid", "wx-prepay-" + outTradeNo);
            data.put("noncestr", "n" + outTradeNo);
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            data.put("sign", "UNSIGNED");
            data.put("OrderID", outTradeNo);
            return StubServer.ok(data);
        });

        // The WeChat user behind an auth code (UserInfo is a JSON string).
        server.register("geWXUserInfoByCode", params -> {
            // The user is found by MemberID, and the auth code is only checked for being
            // non-empty; WeChat's OAuth turns the code itself into the user's OpenID through its
            // access token call.
            JsonObject user = wxUser(server, "MemberID", params.get("MemberID"));
            String code = params.get("Code");
            if (user == null || code == null || code.isEmpty()) {
                return StubServer.fail("微信授权失败");
            }
            JsonObject info = new JsonObject();
            info.add("OpenID", user.get("OpenID"));
            info.add("NickName", user.get("NickName"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UserInfo", info.toString());
            return StubServer.ok(data);
        });

        // Has the WeChat user enabled pay-after-use (微信支付分) for the freezer?
        server.register("queryUserScoreEnable", params -> {
            JsonObject user = wxUser(server, "OpenID", params.get("OpenID"));
            if (user == null || device(server, params.get("DeviceID")) == null) {
                return StubServer.fail("设备或用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UseServiceState", user.get("UseServiceState").getAsBoolean());
            if (!user.get("UseServiceState").getAsBoolean()) {
                Map<String, String> sign = new LinkedHashMap<>();
                sign.put("appid", "YOUR_WECHAT_APP_ID");
                sign.put("mch_id", "STAND_IN_MCH");
                sign.put("service_id", "STAND_IN_SERVICE");
                sign.put("out_request_no", "R" + params.get("DeviceID"));
                sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                sign.put("nonce_str", "n" + params.get("DeviceID"));
                sign.put("sign_type", "HMAC-SHA256");
                sign.put("sign", "UNSIGNED");
                data.put("Sign", sign);
            }
            return StubServer.ok(data);
        });

        // Opens the freezer's door for the user (recorded).
        server.register("openDoor", params -> {
            if (device(server, params.get("DeviceID")) == null || wxUser(server, "OpenID", params.get("OpenID")) == null) {
                return StubServer.fail("开门失败");
            }
            category(server).getAsJsonArray("doorOpenings").add(StubServer.GSON.toJsonTree(params));
            return StubServer.ok(null);
        });
    }

    private static JsonObject category(StubServer server) {
        return server.data("category");
    }

    private static int intParam(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    /**
     * The member's tickets that can still be used (data/goods.json): not used (Status 4) and not
     * past their valid time. Status 1 is the card screens' "unused"; the home data also has 0.
     */
    private static java.util.List<JsonObject> memberTickets(StubServer server, String memberID) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            if (ticket.get("MemberID").getAsString().equals(memberID) && ticket.get("Status").getAsInt() != 4
                    && validTime(ticket).getAsString().compareTo(now) > 0) {
                list.add(ticket);
            }
        }
        return list;
    }

    private static int ticketGoodsID(JsonObject ticket) {
        return (ticket.has("GoodsID") ? ticket.get("GoodsID") : ticket.get("BGoodsID")).getAsInt();
    }

    private static JsonElement validTime(JsonObject ticket) {
        return ticket.has("ValidTime") ? ticket.get("ValidTime") : ticket.get("BValidTime");
    }

    /** A goods record as CategoryBean.ClassifyList.GoodsList (lower-camel keys). */
    private static JsonObject goodsItem(JsonObject goods) {
        JsonObject item = new JsonObject();
        item.add("goodsID", goods.get("GoodsID"));
        item.add("goodsName", goods.get("GoodsName"));
        item.add("price", goods.get("Price"));
        item.add("remark", goods.get("Remark"));
        item.add("goodsType", goods.get("GoodsType"));
        item.add("thumbnailPicFileID", goods.get("ThumbnailPicFileID"));
        item.add("inventoryCount", goods.get("inventoryCount"));
        item.add("shippingFee", goods.get("ShippingFee"));
        item.add("unit", goods.get("Unit"));
        item.add("homePageFlag", goods.get("HomePageFlag"));
        return item;
    }

    /** A goods record as GoodsInfoApiBean.GoodsInfo: its own keys plus stock and category name. */
    private static JsonObject goodsInfo(StubServer server, JsonObject goods) {
        JsonObject info = goods.deepCopy();
        info.add("InventoryCount", goods.get("inventoryCount"));
        for (JsonElement e : category(server).getAsJsonArray("classifies")) {
            if (e.getAsJsonObject().get("goodsClassifyID").equals(goods.get("goodsclassifyid"))) {
                info.add("ClassifyName", e.getAsJsonObject().get("classifyName"));
            }
        }
        return info;
    }

    /** The member's unpaid (Status 2) group order with that OrderID and OutTradeNo (data/group.json). */
    private static JsonObject groupOrder(StubServer server, Map<String, String> params) {
        for (JsonElement e : server.data("group").getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("OrderID").getAsString().equals(params.get("OrderID"))
                    && order.get("OutTradeNo").getAsString().equals(params.get("OutTradeNo"))
                    && order.get("MemberID").getAsString().equals(params.get("MemberID"))
                    && order.get("Status").getAsInt() == 2) {
                return order;
            }
        }
        return null;
    }

    private static int intParam(JsonObject item, String key) {
        return (int) Double.parseDouble(item.get(key).getAsString());
    }

    private static JsonObject wxUser(StubServer server, String key, String value) {
        return StubServer.find(category(server).getAsJsonArray("wxUsers"), key, value);
    }

    private static JsonObject device(StubServer server, String deviceID) {
        return StubServer.find(category(server).getAsJsonArray("devices"), "DeviceID", deviceID);
    }
}
