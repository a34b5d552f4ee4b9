/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's start and home
 * screens (update check, home page, banner, search, notices, freezer orders) and of the ticket
 * centre (card list, claiming a ticket, card detail), answered from data/home.json, with goods from
 * data/category.json, members from data/mine.json and tickets from data/goods.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class HomeApi {

    static void register(final StubServer server) {
        // The version of the asked platform; a relative DownloadURL is served by this server.
        server.register("checkUpdate", params -> {
            JsonObject update = server.data("home").getAsJsonObject("update").deepCopy();
            JsonObject app = update.getAsJsonObject("AppInfo");
            if (!app.get("AppType").getAsString().equals(params.get("AppType"))) {
                return StubServer.fail("没有该平台的版本信息");
            }
            String url = app.get("DownloadURL").getAsString();
            if (!url.startsWith("http")) {
                app.addProperty("DownloadURL", server.baseUrl() + url);
            }
            return StubServer.ok(update);
        });

        server.register("getHomeBanner", params -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CarouselList", server.data("home").get("banner"));
            return StubServer.ok(data);
        });

        server.register("getHomePageData", params -> {
            String memberID = params.get("MemberID");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonArray tickets = new JsonArray();
            int coupon = 0;
            int delivery = 0;
            for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
                JsonObject ticket = e.getAsJsonObject();
                // Status 1 is unused (4 used); a ticket past its ValidTime (BValidTime for B tickets) is expired.
                JsonElement validTime = ticket.has("ValidTime") && !ticket.get("ValidTime").isJsonNull() ? ticket.get("ValidTime") : ticket.get("BValidTime");
                if (ticket.get("MemberID").getAsString().equals(memberID) && ticket.get("Status").getAsInt() == 1
                        && validTime.getAsString().compareTo(now) > 0) {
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
            // The member's freezer order still open (shopping not ended).
            JsonObject freezerOrder = null;
            for (JsonElement e : server.data("home").getAsJsonArray("freezerOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("MemberID").getAsString().equals(memberID) && !order.get("Status").getAsString().equals("3")) {
                    freezerOrder = order;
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

        // Goods whose name or remark contains the term.
        server.register("submitSearch", params -> {
            String term = params.get("GoodsName");
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("category").getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("GoodsName").getAsString().contains(term) || goods.get("Remark").getAsString().contains(term)) {
                    list.add(StubServer.pick(goods, "GoodsID", "GoodsName", "Remark", "ThumbnailPicFileID", "Price", "ShippingFee"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GoodsSearchList", list);
            return StubServer.ok(data);
        });

        // A NewsBean: {"Result","Msg","Data":{"NoticeList"}}.
        server.register("getNoticeList", params -> {
            JsonObject data = new JsonObject();
            data.add("NoticeList", server.data("home").get("notices"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Result", "true");
            reply.put("Msg", "");
            reply.put("Data", data);
            return reply;
        });

        // The member's order at the freezer. Each poll answers the order's state and then moves it
        // on, as the shopper does: 1 door open, 2 shopping, 3 door closed (the order is then
        // recorded among the member's offline orders).
        server.register("getDeviceOrderList", params -> {
            JsonObject order = null;
            for (JsonElement e : server.data("home").getAsJsonArray("freezerOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("FreezerID").getAsString().equals(params.get("FreezerID"))
                        && o.get("MemberID").getAsString().equals(params.get("MemberID"))) {
                    order = o;
                }
            }
            if (order == null) {
                return StubServer.fail("没有该冰柜的订单");
            }
            String status = order.get("Status").getAsString();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Status", status);
            data.put("OrderDetailLists", order.get("OrderDetailLists"));
            data.put("OrderList", order.get("OrderList"));
            if (status.equals("1")) {
                order.addProperty("Status", "2");
            } else if (status.equals("2")) {
                order.addProperty("Status", "3");
                recordOfflineOrder(server, order);
            }
            return StubServer.ok(data);
        });

        // The ticket centre as the member sees it: TicketFlag 有 once the member holds the ticket,
        // Flag true while one of them is unused (Status 4 = used).
        server.register("getCardList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("home").getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                JsonObject goods = server.goods(card.get("GoodsID").getAsInt());
                int held = 0;
                boolean unused = false;
                for (JsonObject ticket : memberTickets(server, params.get("MemberID"), card.get("TicketID").getAsInt())) {
                    held++;
                    unused |= ticket.get("Status").getAsInt() != 4;
                }
                JsonObject row = StubServer.pick(card, "TicketID", "Name", "TickteType", "GoodsNum", "LimitCount", "TotalCount", "RemainCount", "Status", "PayFee", "description");
                row.add("GoodsName", goods.get("GoodsName"));
                row.add("Unit", goods.get("Unit"));
                row.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
                row.add("goodsclassifyid", goods.get("goodsclassifyid"));
                row.addProperty("ClassifyName", classifyName(server, goods.get("goodsclassifyid").getAsInt()));
                row.addProperty("TicketFlag", held > 0 ? "有" : "无");
                row.addProperty("Flag", unused);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AllTicket", list);
            return StubServer.ok(data);
        });

        // Claims one ticket of the centre: a new unused ticket of the member (data/goods.json)
        // with the centre's TicketID, one less remaining, and a claim record.
        server.register("getTicket", params -> {
            JsonObject card = card(server, params.get("TicketID"));
            if (card == null) {
                return StubServer.fail("卡券不存在");
            }
            String memberID = params.get("MemberID");
            JsonObject member = server.member(memberID);
            if (member == null) {
                return StubServer.fail("请先登录");
            }
            if (card.get("RemainCount").getAsInt() <= 0) {
                return StubServer.fail("已抢光");
            }
            if (memberTickets(server, memberID, card.get("TicketID").getAsInt()).size() >= card.get("LimitCount").getAsInt()) {
                return StubServer.fail("每人限领" + card.get("LimitCount").getAsInt() + "张");
            }
            JsonObject goods = server.goods(card.get("GoodsID").getAsInt());
            JsonObject ticket = new JsonObject();
            ticket.add("TicketID", card.get("TicketID"));
            ticket.add("MemberID", member.get("MemberID"));
            ticket.add("Name", card.get("Name"));
            ticket.add("TickteType", card.get("TickteType"));
            ticket.add("RTicketType", card.get("TickteType"));
            ticket.add("TicketPrice", card.get("TicketPrice"));
            ticket.add("PayFee", card.get("PayFee"));
            ticket.add("ValidTime", card.get("ValidTime"));
            ticket.addProperty("Status", 1);
            ticket.add("GoodsID", card.get("GoodsID"));
            ticket.add("GoodsName", goods.get("GoodsName"));
            ticket.addProperty("ClassifyName", classifyName(server, goods.get("goodsclassifyid").getAsInt()));
            ticket.add("GoodsNum", card.get("GoodsNum"));
            server.data("goods").getAsJsonArray("tickets").add(ticket);
            card.addProperty("RemainCount", card.get("RemainCount").getAsInt() - 1);
            JsonArray records = server.data("home").getAsJsonArray("cardRecords");
            JsonObject record = new JsonObject();
            record.addProperty("TSDID", String.valueOf(records.size() + 1));
            record.add("TicketID", card.get("TicketID"));
            record.add("MemberID", member.get("MemberID"));
            record.addProperty("ToMemberID", "");
            record.addProperty("Description", "领取");
            record.addProperty("AddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            records.add(record);
            return StubServer.ok(new JsonObject());
        });

        // A card: the member's ticket or the centre's one with that TicketID (TicketList, lower-case
        // keys), a ticket with only B fields in BTicketList, and the card's claim records
        // (TicketJLB) with the members' names and pictures.
        server.register("getCardDetail", params -> {
            String memberID = params.get("MemberID");
            String ticketID = params.get("TicketID");
            JsonObject ticket = null;
            for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                boolean bTicket = t.get("TicketID").getAsLong() == 0;
                String id = bTicket ? t.get("BTicketID").getAsString() : t.get("TicketID").getAsString();
                if (id.equals(ticketID) && t.get("MemberID").getAsString().equals(memberID)) {
                    ticket = t;
                }
            }
            JsonObject card = card(server, ticketID);
            if (ticket == null && card == null) {
                return StubServer.fail("卡券不存在");
            }
            JsonArray ticketList = new JsonArray();
            JsonArray bTicketList = new JsonArray();
            if (ticket != null && ticket.get("TicketID").getAsLong() == 0) {
                JsonObject b = ticket.deepCopy();
                JsonObject goods = server.goods(b.get("BGoodsID").getAsInt());
                b.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
                b.add("ShippingFee", goods.get("ShippingFee"));
                bTicketList.add(b);
            } else {
                JsonObject source = ticket != null ? ticket : card;
                JsonObject goods = server.goods(source.get("GoodsID").getAsInt());
                JsonObject t = new JsonObject();
                t.add("ticketID", source.get("TicketID"));
                t.add("name", source.get("Name"));
                t.addProperty("classifyName", classifyName(server, goods.get("goodsclassifyid").getAsInt()));
                t.add("goodsID", source.get("GoodsID"));
                t.addProperty("goodsNum", source.has("GoodsNum") ? source.get("GoodsNum").getAsInt() : 1);
                t.add("tickteType", source.get("TickteType"));
                t.addProperty("payFee", source.has("PayFee") ? source.get("PayFee").getAsDouble() : 0);
                t.add("ticketPrice", source.get("TicketPrice"));
                t.addProperty("remainCount", card != null ? card.get("RemainCount").getAsInt() : 1);
                t.add("status", source.get("Status"));
                t.add("validTime", source.get("ValidTime"));
                JsonObject item = new JsonObject();
                item.add("goodsID", goods.get("GoodsID"));
                item.add("goodsName", goods.get("GoodsName"));
                item.add("carouselPic1FileID", goods.get("ThumbnailPicFileID"));
                item.add("thumbnailPicFileID", goods.get("ThumbnailPicFileID"));
                item.add("price", goods.get("Price"));
                item.add("shippingFee", goods.get("ShippingFee"));
                item.add("inventoryCount", goods.get("inventoryCount"));
                item.add("unit", goods.get("Unit"));
                JsonArray goodsList = new JsonArray();
                goodsList.add(item);
                t.add("goodsList", goodsList);
                ticketList.add(t);
            }
            JsonArray records = new JsonArray();
            for (JsonElement e : server.data("home").getAsJsonArray("cardRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("TicketID").getAsString().equals(ticketID)) {
                    JsonObject member = server.member(r.get("MemberID").getAsString());
                    JsonObject row = r.deepCopy();
                    row.add("MemberName", member.get("MemberName"));
                    row.add("HeadPicFileID", member.get("HeadPicFileID"));
                    records.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TicketList", ticketList);
            data.put("BTicketList", bTicketList);
            data.put("TicketJLB", records);
            return StubServer.ok(data);
        });
    }

    /** Adds the ended freezer order to the member's offline orders (data/mine.json). */
    private static void recordOfflineOrder(StubServer server, JsonObject order) {
        JsonObject head = order.getAsJsonArray("OrderList").get(0).getAsJsonObject();
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("OrderDetailLists")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = server.goods(line.get("GoodsID").getAsInt());
            JsonObject detail = new JsonObject();
            detail.add("picFileID", line.get("PicFileID"));
            detail.add("rGoodsName", line.get("GoodsName"));
            detail.addProperty("totalFee", line.get("TotalFee").getAsDouble());
            detail.add("singleWeight", line.get("Weight"));
            detail.add("rUnit", goods.get("Unit"));
            detail.add("valuation", line.get("Valuation"));
            detail.add("totalCount", line.get("TotalCount"));
            details.add(detail);
            total += line.get("TotalFee").getAsDouble();
        }
        String rate = head.get("DiscountRate").getAsString();
        double paid = rate.equals("0") || rate.equals("10") ? total : total * Double.parseDouble(rate) / 10;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject offline = new JsonObject();
        offline.add("orderID", head.get("OrderID"));
        offline.add("memberID", head.get("MemberID"));
        offline.addProperty("orderTime", now);
        offline.addProperty("addTime", now);
        // 2 未完成: payment is a billing service, and nothing pays the order here.
        offline.addProperty("status", 2);
        offline.addProperty("payType", 1);
        offline.add("freezerID", head.get("FreezerID"));
        offline.add("freezerNum", head.get("FreezerNum"));
        offline.add("discountEnable", head.get("DiscountEnable"));
        offline.addProperty("firstOrderFlag", 0);
        offline.addProperty("discountRate", rate);
        offline.addProperty("actualTotalAmount", Math.round(paid * 100));
        offline.addProperty("totalAmount", total);
        offline.add("BIZOrderdetailBOs", details);
        server.data("mine").getAsJsonArray("offlineOrders").add(offline);
    }

    private static String classifyName(StubServer server, int classifyID) {
        for (JsonElement e : server.data("category").getAsJsonArray("classifies")) {
            JsonObject classify = e.getAsJsonObject();
            if (classify.get("goodsClassifyID").getAsInt() == classifyID) {
                return classify.get("classifyName").getAsString();
            }
        }
        return "";
    }

    /** The ticket centre's ticket with that TicketID, or null. */
    private static JsonObject card(StubServer server, String ticketID) {
        return StubServer.find(server.data("home").getAsJsonArray("cards"), "TicketID", ticketID);
    }

    /** The member's tickets (data/goods.json) claimed from the centre's ticket. */
    private static java.util.List<JsonObject> memberTickets(StubServer server, String memberID, int ticketID) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            if (ticket.get("TicketID").getAsInt() == ticketID && ticket.get("MemberID").getAsString().equals(memberID)) {
                list.add(ticket);
            }
        }
        return list;
    }
}
