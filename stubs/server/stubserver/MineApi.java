/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's mine screens,
 * answered from data/mine.json (members, SMS codes, orders with their deliveries, offline orders,
 * addresses, customer messages), with goods names and pictures from data/category.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class MineApi {

    private static final Random RANDOM = new Random();

    static void register(final StubServer server) {
        server.register("getMemberInfo", params -> {
            JsonObject member = server.member(params.get("MemberID"));
            if (member == null) {
                return StubServer.fail("会员不存在");
            }
            JsonObject info = new JsonObject();
            info.add("MemberID", member.get("MemberID"));
            info.add("PhoneNum", member.get("Phone"));
            info.add("MemberName", member.get("MemberName"));
            info.add("IntegralNum", member.get("IntegralNum"));
            info.add("MemberGrade", member.get("MemberGrade"));
            info.add("HeadPicFileID", member.get("HeadPicFileID"));
            info.add("MemberCode", member.get("MemberCode"));
            info.add("Sex", member.get("Sex"));
            JsonArray list = new JsonArray();
            list.add(info);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", true);
            data.put("MemberList", list);
            return StubServer.ok(data);
        });

        server.register("getUserInfo", params -> {
            JsonObject member = server.member(params.get("MemberID"));
            if (member == null) {
                return StubServer.fail("会员不存在");
            }
            JsonObject info = new JsonObject();
            info.add("MemberName", member.get("MemberName"));
            info.add("PhoneNum", member.get("Phone"));
            info.add("IntegralNum", member.get("IntegralNum"));
            info.add("MemberGrade", member.get("MemberGrade"));
            info.add("HeadPicFileID", member.get("HeadPicFileID"));
            info.add("Sex", member.get("Sex"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UserInfo", info);
            return StubServer.ok(data);
        });

        // The SMS code: a new random code for the phone, written to the log instead of sent.
        server.register("LOGINYANZHENG", params -> {
            String phone = params.get("PhoneNum");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.fail("手机号不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.data("mine").getAsJsonObject("smsCodes").addProperty(phone, code);
            System.out.println("stand-in server: SMS code for " + phone + " is " + code);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("Notice", "验证码已发送");
            return reply;
        });

        // Accepts only the last code made for the phone, once. A phone not yet known becomes a
        // new member (kept in memory only).
        server.register("Login", params -> {
            String phone = params.get("PhoneNum");
            JsonObject codes = server.data("mine").getAsJsonObject("smsCodes");
            if (phone == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(params.get("TempVerifyCode"))) {
                return StubServer.fail("验证码错误");
            }
            codes.remove(phone);
            JsonArray members = server.data("mine").getAsJsonArray("members");
            JsonObject member = null;
            int maxID = 0;
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                maxID = Math.max(maxID, m.get("MemberID").getAsInt());
                if (m.get("Phone").getAsString().equals(phone)) {
                    member = m;
                }
            }
            if (member == null) {
                member = new JsonObject();
                member.addProperty("MemberID", maxID + 1);
                member.addProperty("Phone", phone);
                member.addProperty("MemberName", "");
                member.addProperty("IntegralNum", 0);
                member.addProperty("MemberGrade", 1);
                member.addProperty("HeadPicFileID", "");
                member.addProperty("MemberCode", String.format("M%05d", maxID + 1));
                member.addProperty("Sex", 0);
                members.add(member);
            }
            JsonObject user = new JsonObject();
            user.add("MemberID", member.get("MemberID"));
            user.addProperty("LoginKey", "key-" + member.get("MemberID").getAsInt());
            JsonArray users = new JsonArray();
            users.add(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", 1);
            data.put("Notice", "登录成功");
            data.put("UserList", users);
            Map<String, Object> reply = StubServer.ok(data);
            reply.put("Notice", "登录成功");
            return reply;
        });

        // All orders of the member; each tab filters them by status itself.
        server.register("getOrderList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("mine").getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("MemberID").getAsString().equals(params.get("MemberID"))) {
                    continue;
                }
                JsonObject goods = server.goods(order.get("GoodsID").getAsInt());
                JsonObject item = new JsonObject();
                item.add("OrderID", order.get("OrderID"));
                item.add("Status", order.get("Status"));
                item.add("GoodsID", order.get("GoodsID"));
                item.add("Name", goods.get("GoodsName"));
                item.add("RGoodsName", goods.get("GoodsName"));
                item.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
                item.add("GoodsType", goods.get("GoodsType"));
                item.add("GoodsCount", order.get("GoodsCount"));
                item.add("OrderTime", order.get("OrderTime"));
                item.add("EndTime", order.get("EndTime"));
                item.add("FactoryID", order.get("FactoryID"));
                item.add("FactoryName", order.get("FactoryName"));
                item.add("ClassifyName", order.get("ClassifyName"));
                item.add("TicketID", order.get("TicketID"));
                item.add("deposit", order.get("deposit"));
                item.add("tailPay", order.get("tailPay"));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OrderList", list);
            return StubServer.ok(data);
        });

        server.register("getOrderInfo", params -> {
            JsonObject order = order(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject goods = server.goods(order.get("GoodsID").getAsInt());
            JsonObject item = new JsonObject();
            item.add("orderid", order.get("OrderID"));
            item.add("status", order.get("Status"));
            item.add("ordertime", order.get("OrderTime"));
            item.add("GoodsID", order.get("GoodsID"));
            item.add("GoodsName", goods.get("GoodsName"));
            item.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
            item.add("Unit", goods.get("Unit"));
            item.add("ClassifyName", order.get("ClassifyName"));
            item.add("Price", order.get("Price"));
            item.add("GoodsCount", order.get("GoodsCount"));
            item.add("ActualFee", order.get("ActualFee"));
            item.add("ShippingFee", order.get("ShippingFee"));
            item.add("TicketID", order.get("TicketID"));
            item.add("TickteType", order.get("TickteType"));
            item.add("RConsigneeName", order.get("RConsigneeName"));
            item.add("RConsigneePhoneNum", order.get("RConsigneePhoneNum"));
            item.add("RConsigneeAddress", order.get("RConsigneeAddress"));
            JsonArray goodsList = new JsonArray();
            goodsList.add(item);
            JsonArray deliveries = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("DeliveryList")) {
                JsonObject delivery = e.getAsJsonObject().deepCopy();
                delivery.add("OrderID", order.get("OrderID"));
                deliveries.add(delivery);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", true);
            data.put("Notice", "");
            data.put("GoodsList", goodsList);
            data.put("DeliveryList", deliveries);
            return StubServer.ok(data);
        });

        // A refund request puts the order in status 16 (正在退款).
        server.register("refund", params -> {
            JsonObject order = order(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            int status = order.get("Status").getAsInt();
            if (order.get("TickteType").isJsonPrimitive() && "1".equals(order.get("TickteType").getAsString())) {
                return StubServer.fail("卡券订单，不能退款");
            }
            if (status == 16 || status == 18) {
                return StubServer.fail("该订单已申请退款");
            }
            order.addProperty("Status", 16);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("Notice", "退款申请已提交");
            return reply;
        });

        // Receipt is possible while the goods wait for pick-up or delivery (3, 6, 11, 15); the
        // order becomes 7 (已完成).
        server.register("submitConfirmreceipt", params -> {
            JsonObject order = order(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            int status = order.get("Status").getAsInt();
            if (status != 3 && status != 6 && status != 11 && status != 15) {
                return StubServer.fail("该商品当前状态暂不能收货");
            }
            order.addProperty("Status", 7);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("Notice", "已确认收货");
            return reply;
        });

        // Called by the app after the tail payment was made: the reserved order (12) moves on to
        // 5 (待配送) with its tail paid.
        server.register("payTailPay", params -> {
            JsonObject order = order(server, params);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            if (order.get("Status").getAsInt() != 12) {
                return StubServer.fail("该订单无需支付尾款");
            }
            order.addProperty("Status", 5);
            order.addProperty("ActualFee", order.get("ActualFee").getAsDouble() + order.get("tailPay").getAsDouble());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", true);
            data.put("Notice", "尾款支付成功");
            Map<String, Object> reply = StubServer.ok(data);
            reply.put("Notice", "尾款支付成功");
            return reply;
        });

        server.register("getOffLineOrderInfo", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("mine").getAsJsonArray("offlineOrders")) {
                if (e.getAsJsonObject().get("memberID").getAsString().equals(params.get("MemberID"))) {
                    list.add(e);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", true);
            data.put("Notice", "");
            data.put("DeliveryList", list);
            return StubServer.ok(data);
        });

        // IsFlagList: 1 the member's addresses, 2 create (IsAddress 1) or edit (IsAddress 2),
        // 3 delete, 4 the default address (the first one when none is marked).
        server.register("memberAddress", params -> {
            String memberID = params.get("MemberID");
            JsonArray addresses = server.data("mine").getAsJsonArray("addresses");
            String flag = String.valueOf(params.get("IsFlagList"));
            switch (flag) {
                case "1": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : addresses) {
                        if (e.getAsJsonObject().get("MemberID").getAsString().equals(memberID)) {
                            list.add(e);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("Result", true);
                    data.put("MemberList", list);
                    return StubServer.ok(data);
                }
                case "2": {
                    if (server.member(memberID) == null) {
                        return StubServer.fail("请先登录");
                    }
                    JsonObject address;
                    if ("2".equals(params.get("IsAddress"))) {
                        address = address(addresses, memberID, params.get("AddressID"));
                        if (address == null) {
                            return StubServer.fail("地址不存在");
                        }
                    } else {
                        int maxID = 0;
                        for (JsonElement e : addresses) {
                            maxID = Math.max(maxID, e.getAsJsonObject().get("AddressID").getAsInt());
                        }
                        address = new JsonObject();
                        address.addProperty("AddressID", maxID + 1);
                        address.addProperty("MemberID", Integer.parseInt(memberID));
                        address.addProperty("Status", 1);
                        addresses.add(address);
                    }
                    address.addProperty("ConsigneeName", params.get("ConsigneeName"));
                    address.addProperty("ConsigneePhoneNum", params.get("ConsigneePhoneNum"));
                    address.addProperty("CityPicker3", params.get("CityPicker3"));
                    address.addProperty("MapAddress", params.get("MapAddress"));
                    address.addProperty("ConsigneeAddress", params.get("ConsigneeAddress"));
                    address.addProperty("Latitude", params.get("Lat"));
                    address.addProperty("Longitude", params.get("Lng"));
                    int isDefault = "1".equals(params.get("IsDefault")) ? 1 : 0;
                    if (isDefault == 1) {
                        for (JsonElement e : addresses) {
                            if (e.getAsJsonObject().get("MemberID").getAsString().equals(memberID)) {
                                e.getAsJsonObject().addProperty("IsDefault", 0);
                            }
                        }
                    }
                    address.addProperty("IsDefault", isDefault);
                    Map<String, Object> reply = StubServer.ok(null);
                    reply.put("Notice", "保存成功");
                    return reply;
                }
                case "3": {
                    JsonObject address = address(addresses, memberID, params.get("AddressID"));
                    if (address == null) {
                        return StubServer.fail("地址不存在");
                    }
                    addresses.remove(address);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("Result", true);
                    data.put("Notice", "删除成功");
                    return StubServer.ok(data);
                }
                case "4": {
                    JsonObject chosen = null;
                    for (JsonElement e : addresses) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.get("MemberID").getAsString().equals(memberID)
                                && (chosen == null || a.get("IsDefault").getAsInt() == 1 && chosen.get("IsDefault").getAsInt() != 1)) {
                            chosen = a;
                        }
                    }
                    JsonArray list = new JsonArray();
                    if (chosen != null) {
                        JsonObject info = chosen.deepCopy();
                        String[] areas = chosen.get("CityPicker3").getAsString().split(" ");
                        info.addProperty("ProvinceName", areas.length > 0 ? areas[0] : "");
                        info.addProperty("CityName", areas.length > 1 ? areas[1] : "");
                        info.addProperty("CountyName", areas.length > 2 ? areas[2] : "");
                        info.addProperty("VillageName", "");
                        list.add(info);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("MemberInfo", list);
                    return StubServer.ok(data);
                }
                default:
                    return StubServer.fail("参数错误");
            }
        });

        // Customer messages are kept in "leaveWords"; guests send an empty MemberID.
        server.register("submitLeaveWord", params -> {
            JsonArray words = server.data("mine").getAsJsonArray("leaveWords");
            JsonObject word = new JsonObject();
            word.addProperty("ID", words.size() + 1);
            String memberID = params.get("MemberID");
            if (memberID == null || memberID.isEmpty()) {
                word.add("MemberID", JsonNull.INSTANCE);
            } else {
                word.addProperty("MemberID", Long.parseLong(memberID));
            }
            word.addProperty("MemberName", params.get("MemberName"));
            word.addProperty("ContactWay", params.get("ContactWay"));
            word.addProperty("Content", params.get("Content"));
            words.add(word);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Result", true);
            data.put("Notice", "留言成功");
            data.put("OrderID", 0);
            Map<String, Object> reply = StubServer.ok(data);
            reply.put("Notice", "留言成功，感谢您的反馈");
            return reply;
        });
    }

    /** The order named by the params' OrderID, if it belongs to their MemberID. */
    private static JsonObject order(StubServer server, Map<String, String> params) {
        for (JsonElement e : server.data("mine").getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("OrderID").getAsString().equals(params.get("OrderID"))
                    && order.get("MemberID").getAsString().equals(params.get("MemberID"))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject address(JsonArray addresses, String memberID, String addressID) {
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("AddressID").getAsString().equals(addressID) && a.get("MemberID").getAsString().equals(memberID)) {
                return a;
            }
        }
        return null;
    }
}
