/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's goods screens
 * (卡券: tickets) and traceability screens (溯源: trace list and details, blockchain,
 * DNA applications, recorded videos), answered from data/goods.json, with goods from
 * data/category.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class GoodsApi {

    /** Recorded videos per page of getRecordVideoList. */
    static final int VIDEO_PAGE_SIZE = 10;

    static void register(final StubServer server) {
        // The member's tickets, each completed with its goods' picture when it has none.
        server.register("getTicketList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : tickets(server)) {
                JsonObject ticket = e.getAsJsonObject();
                if (text(ticket, "MemberID").equals(params.get("MemberID"))) {
                    list.add(withPicture(server, ticket));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TraceStoryList", list);
            data.put("AllTicket", new JsonArray());
            return StubServer.ok(data);
        });

        // getCardDetail (a ticket as a card) is answered by HomeApi, with the ticket centre.

        // The member's pickup tickets whose goods have a trace record (the 可溯源 page).
        server.register("getTraceList", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : tickets(server)) {
                JsonObject ticket = e.getAsJsonObject();
                int type = ticket.has("RTicketType") && ticket.get("RTicketType").getAsInt() != 0
                        ? ticket.get("RTicketType").getAsInt() : ticket.get("TickteType").getAsInt();
                JsonObject trace = trace(server, goodsID(ticket));
                if (!text(ticket, "MemberID").equals(params.get("MemberID")) || type != 1 || trace == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("TicketName", "【提货券】" + (isBTicket(ticket) ? text(ticket, "BTicketName") : text(ticket, "Name")));
                JsonObject pictured = withPicture(server, ticket);
                row.add("TicketPic", pictured.has("ThumbnailPicFileID") ? pictured.get("ThumbnailPicFileID") : pictured.get("TicketPic"));
                row.addProperty("TicketID", Long.parseLong(ticketID(ticket)));
                row.add("EndTime", trace.get("EndTime"));
                row.add("AreaName", trace.get("AreaName"));
                row.addProperty("ClassifyName", isBTicket(ticket) ? text(ticket, "BGoodsClassifyName") : text(ticket, "ClassifyName"));
                row.addProperty("GoodsID", goodsID(ticket));
                row.add("GoodsName", trace.get("GoodsName"));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TraceStoryList", list);
            return StubServer.ok(data);
        });

        // The goods' trace record. TraceStoryList holds the story of every goods grown in the
        // same area, the asked one first; the DNA flags are the member's (orders and applications).
        server.register("getTraceInfo", params -> {
            int goodsID = Integer.parseInt(params.get("GoodsID"));
            JsonObject trace = trace(server, goodsID);
            if (trace == null) {
                return StubServer.fail("该商品暂无溯源信息");
            }
            JsonObject data = new JsonObject();
            data.addProperty("GoodsID", goodsID);
            JsonArray stories = new JsonArray();
            stories.add(story(trace));
            for (JsonElement e : server.data("goods").getAsJsonArray("traces")) {
                JsonObject other = e.getAsJsonObject();
                if (other != trace && text(other, "AreaName").equals(text(trace, "AreaName"))) {
                    stories.add(story(other));
                }
            }
            data.add("TraceStoryList", stories);
            JsonArray records = new JsonArray();
            for (JsonElement e : trace.getAsJsonArray("VedioRecordList")) {
                JsonObject video = e.getAsJsonObject().deepCopy();
                video.addProperty("VideoAddress", videoUrl(server, text(video, "VideoAddress")));
                records.add(video);
            }
            JsonArray lives = new JsonArray();
            for (JsonElement e : trace.getAsJsonArray("LiveVideoList")) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                live.addProperty("VideoURL", videoUrl(server, text(live, "VideoURL")));
                lives.add(live);
            }
            data.addProperty("VedioCount", records.size());
            data.addProperty("LiveVideoCount", lives.size());
            data.add("VedioRecordList", records);
            data.add("LiveVideoList", lives);
            for (String key : new String[]{"TraceEventList", "BTDataList", "TracePDNAList", "DNAPicList", "StoryList"}) {
                if (trace.has(key)) {
                    data.add(key, trace.get(key));
                }
            }
            if (!trace.has("StoryList")) {
                // A trace with no growth records answers an empty StoryList object.
                data.add("StoryList", new JsonObject());
            }
            String memberID = params.get("MemberID");
            JsonArray orders = new JsonArray();
            for (JsonElement e : server.data("goods").getAsJsonArray("traceOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (text(order, "MemberID").equals(memberID) && order.get("GoodsID").getAsInt() == goodsID) {
                    JsonObject flag = new JsonObject();
                    flag.add("OrderID", order.get("OrderID"));
                    orders.add(flag);
                }
            }
            JsonArray applies = new JsonArray();
            for (JsonElement e : server.data("goods").getAsJsonArray("dnaApplies")) {
                JsonObject apply = e.getAsJsonObject();
                if (text(apply, "MemberID").equals(memberID) && apply.get("GoodsID").getAsInt() == goodsID) {
                    JsonObject status = new JsonObject();
                    status.add("DAID", apply.get("DAID"));
                    status.add("status", apply.get("status"));
                    applies.add(status);
                }
            }
            data.add("OrderIDFlag", orders);
            data.add("DNAFlagStatus", applies);
            // 2: an order of the goods and no application yet, so the member may apply.
            data.addProperty("DNAFlag", orders.size() == 0 ? 0 : applies.size() == 0 ? 2 : 1);
            return StubServer.ok(data);
        });

        server.register("getBlockChain", params -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("BlockChainData", server.data("goods").get("blockChain"));
            return StubServer.ok(data);
        });

        // Records the member's DNA test application (status 1 = submitted).
        server.register("submitDnaInfo", params -> {
            int goodsID = Integer.parseInt(params.get("GoodsID"));
            if (trace(server, goodsID) == null) {
                return StubServer.fail("该商品暂无溯源信息");
            }
            JsonArray applies = server.data("goods").getAsJsonArray("dnaApplies");
            for (JsonElement e : applies) {
                JsonObject apply = e.getAsJsonObject();
                if (text(apply, "MemberID").equals(params.get("MemberID")) && apply.get("GoodsID").getAsInt() == goodsID) {
                    return StubServer.fail("你已经提交过申请了!");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("DAID", applies.size() + 1);
            apply.addProperty("MemberID", Long.parseLong(params.get("MemberID")));
            apply.addProperty("GoodsID", goodsID);
            apply.addProperty("OrderID", Long.parseLong(params.get("OrderID")));
            for (String key : new String[]{"ApplyName", "PhoneNum", "Reason", "Remark"}) {
                apply.addProperty(key, params.get(key));
            }
            apply.addProperty("status", 1);
            applies.add(apply);
            Map<String, Object> reply = StubServer.ok(new JsonObject());
            reply.put("Notice", "DNA检测申请提交成功");
            return reply;
        });

        // The goods' recorded videos, VIDEO_PAGE_SIZE a page: the page asked for and the index of
        // all pages. Not wrapped in the usual reply: {"Result","Msg","Data"}.
        server.register("getRecordVideoList", params -> {
            JsonObject trace = trace(server, Integer.parseInt(params.get("GoodsID")));
            JsonArray records = trace == null ? new JsonArray() : trace.getAsJsonArray("VedioRecordList");
            int page = Integer.parseInt(params.get("PageNum"));
            JsonArray tabs = new JsonArray();
            for (int start = 0; start < records.size(); start += VIDEO_PAGE_SIZE) {
                JsonObject tab = new JsonObject();
                tab.addProperty("PageNum", String.valueOf(start / VIDEO_PAGE_SIZE + 1));
                tab.addProperty("Start", String.valueOf(start + 1));
                tab.addProperty("End", String.valueOf(Math.min(start + VIDEO_PAGE_SIZE, records.size())));
                tabs.add(tab);
            }
            JsonArray videos = new JsonArray();
            for (int i = (page - 1) * VIDEO_PAGE_SIZE; i >= 0 && i < Math.min(page * VIDEO_PAGE_SIZE, records.size()); i++) {
                JsonObject video = records.get(i).getAsJsonObject().deepCopy();
                video.addProperty("VideoAddress", videoUrl(server, text(video, "VideoAddress")));
                videos.add(video);
            }
            JsonObject data = new JsonObject();
            data.add("TabIndexs", tabs);
            data.add("RecordVideoList", videos);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Result", "true");
            reply.put("Msg", "");
            reply.put("Data", data);
            return reply;
        });
    }

    private static JsonArray tickets(StubServer server) {
        return server.data("goods").getAsJsonArray("tickets");
    }

    /** A B ticket carries only B fields (BTicketID, BTicketName, ...) and TicketID 0. */
    private static boolean isBTicket(JsonObject ticket) {
        return text(ticket, "TicketID").equals("0");
    }

    private static String ticketID(JsonObject ticket) {
        return isBTicket(ticket) ? text(ticket, "BTicketID") : text(ticket, "TicketID");
    }

    private static int goodsID(JsonObject ticket) {
        return isBTicket(ticket) ? ticket.get("BGoodsID").getAsInt() : ticket.get("GoodsID").getAsInt();
    }

    /** A copy of the ticket with its goods' ThumbnailPicFileID when it has no picture of its own. */
    private static JsonObject withPicture(StubServer server, JsonObject ticket) {
        JsonObject row = ticket.deepCopy();
        JsonObject goods = server.goods(goodsID(ticket));
        if (!row.has("ThumbnailPicFileID") && !row.has("TicketPic") && goods != null) {
            row.add("ThumbnailPicFileID", goods.get("ThumbnailPicFileID"));
        }
        return row;
    }

    static JsonObject trace(StubServer server, int goodsID) {
        return StubServer.find(server.data("goods").getAsJsonArray("traces"), "GoodsID", goodsID);
    }

    private static JsonObject story(JsonObject trace) {
        return StubServer.pick(trace, "GoodsID", "GoodsName", "ThumbnailPicFileID", "AreaName", "EndTime");
    }

    /** Video files are served from the data folder (/download/<file>). */
    private static String videoUrl(StubServer server, String file) {
        return file.startsWith("http") ? file : server.baseUrl() + "download/" + file;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
