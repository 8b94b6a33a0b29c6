// Part of the stand-in server (see BackendServer): the balance area's endpoints. Balance transfers,
// wallet transfers, reverses and accepted requests move balance between the users held in memory
// and are recorded in records("transfers"); reverse and balance requests, and cash collections,
// are kept in records("reverseRequests"), records("balanceRequests") and records("collections").
package backend;

import static backend.BackendServer.authed;
import static backend.BackendServer.fail;
import static backend.BackendServer.inRange;
import static backend.BackendServer.json;
import static backend.BackendServer.nextId;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.records;
import static backend.BackendServer.userById;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class BalanceRoutes {
    private BalanceRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("BalanceTransfer.asmx/BalTransfer", authed(BalanceRoutes::transfer));
        routes.put("BalanceTransfer.asmx/WalletReceiver", authed(BalanceRoutes::walletReceiver));
        routes.put("BalanceReverse.asmx/BalReverse", authed(BalanceRoutes::reverse));
        routes.put("BalanceRequest.asmx/BalRequest", authed(BalanceRoutes::request));
        routes.put("BalanceReverse.asmx/ReverseRequestReport", authed((r, u) -> requestReport(r, u, "reverseRequests")));
        routes.put("BalanceRequest.asmx/RequestReport", authed((r, u) -> requestReport(r, u, "balanceRequests")));
        routes.put("BalanceRequest.asmx/RequestAccept", authed(BalanceRoutes::accept));
        routes.put("BalanceRequest.asmx/RequestReject", authed(BalanceRoutes::reject));
        routes.put("CashCollection.asmx/Insert", authed(BalanceRoutes::collect));
        routes.put("CashCollection.asmx/selectCashCollectionReport", authed(BalanceRoutes::collectionReport));
    }

    static JSONObject details(JSONObject m) throws Exception {
        return new JSONObject().put("UserID", m.getInt("UserID")).put("MarsID", m.getInt("UserID"))
                .put("Name", m.getString("UserName")).put("UserName", m.getString("UserName"))
                .put("MobileNumber", m.getString("MobileNumber")).put("UserType", m.getString("UserType"))
                .put("CurrentBalance", m.getDouble("CurrentBalance")).put("DMRBalance", m.getDouble("DMRBalance"))
                .put("Outstanding", m.getDouble("Outstanding")).put("ParentID", m.optInt("ParentID"));
    }

    static boolean inDownline(JSONObject u, JSONObject member) {
        return member != null && member.optInt("ParentID") == u.optInt("UserID");
    }

    /** "Utility Stock" (or a DMT label) is the DMT balance; every other label the recharge balance. */
    static String wallet(String balanceType) {
        String t = balanceType.toLowerCase();
        return t.contains("utility") || t.contains("dmt") ? "DMT" : "RCH";
    }

    static double amount(JSONObject r) {
        try {
            return Double.parseDouble(r.optString("Amount", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Moves amount between two users and records it; null when done, else the refusal. */
    static BackendServer.Reply move(JSONObject from, JSONObject to, double amount, String wallet, String type,
                                    String remark) throws Exception {
        String key = wallet.equals("DMT") ? "DMRBalance" : "CurrentBalance";
        if (amount <= 0) return fail("Please enter valid amount");
        double fromOpening = from.getDouble(key), toOpening = to.getDouble(key);
        if (fromOpening < amount) return fail("Insufficient balance");
        from.put(key, fromOpening - amount);
        to.put(key, toOpening + amount);
        records("transfers").put(new JSONObject().put("TransactionID", nextId("transfers", "TransactionID"))
                .put("FromUserID", from.getInt("UserID")).put("ToUserID", to.getInt("UserID")).put("Amount", amount)
                .put("BalanceType", wallet).put("Type", type).put("Remark", remark).put("Date", now())
                .put("FromOpening", fromOpening).put("FromClosing", fromOpening - amount)
                .put("ToOpening", toOpening).put("ToClosing", toOpening + amount));
        return null;
    }

    static BackendServer.Reply transfer(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject to = userById(r.optInt("ReceiverID", -1));
        String type = r.optString("Type");
        if (r.optInt("SenderID", -1) != u.getInt("UserID")) return fail("Invalid sender");
        if (to == null || to == u || (type.equals("TRANSFER") && !inDownline(u, to))) {
            return fail("Receiver is not in your downline");
        }
        double amount = amount(r);
        BackendServer.Reply refused = move(u, to, amount, wallet(r.optString("BalanceType")), type, r.optString("Remark"));
        if (refused != null) return refused;
        if (type.equals("TRANSFER")) to.put("Outstanding", to.getDouble("Outstanding") + amount);
        return ok(String.format("Rs. %.2f transferred to %s successfully", amount, to.getString("UserName")));
    }

    static BackendServer.Reply walletReceiver(String request, JSONObject u) throws Exception {
        JSONObject m = BackendServer.find("MobileNumber", json(request).optString("MobileNumber").trim());
        return m == null ? fail("No user found for this mobile number") : ok(new JSONArray().put(details(m)).toString());
    }

    static JSONObject findRequest(String list, String id) throws Exception {
        JSONArray a = records(list);
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).optString("RequestID").equals(id.trim())) return a.getJSONObject(i);
        }
        return null;
    }

    /** A pending request addressed to the user, or the refusal text. */
    static Object pendingFor(JSONObject q, JSONObject u) throws Exception {
        if (q == null) return "Request not found";
        if (!q.getString("RequestTo").equals(String.valueOf(u.getInt("UserID")))) return "Request is not addressed to you";
        if (!q.getString("STATUS").equals("Pending")) return "Request is already " + q.getString("STATUS");
        return q;
    }

    /** A direct reverse (RequestID "0") from a downline member to its parent, or an accepted reverse request. */
    static BackendServer.Reply reverse(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        String id = r.optString("RequestID", "0");
        if (!id.equals("0")) return acceptPending("reverseRequests", id, u, "RE", "Reverse request accepted successfully");
        JSONObject member = userById(r.optInt("SenderID", -1));
        if (!inDownline(u, member) || r.optInt("ReceiverID", -1) != u.getInt("UserID")) {
            return fail("Member is not in your downline");
        }
        double amount = amount(r);
        BackendServer.Reply refused = move(member, u, amount, wallet(r.optString("BalanceType")), "RE", r.optString("Remark"));
        return refused != null ? refused
                : ok(String.format("Rs. %.2f reversed from %s successfully", amount, member.getString("UserName")));
    }

    /** Type "REVERSE": a parent asks a downline member to give balance back; else a user asks its parent for balance. */
    static BackendServer.Reply request(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        double amount = amount(r);
        if (amount <= 0) return fail("Please enter valid amount");
        JSONObject q = new JSONObject().put("BalanceType", r.optString("BalanceType")).put("Amount", amount)
                .put("PayMode", r.optString("PayMode")).put("Remark", r.optString("Remark"))
                .put("STATUS", "Pending").put("DOC", now()).put("RequestFrom", u.getString("UserName"))
                .put("UserID", u.getInt("UserID"));
        String list;
        JSONObject to;
        if (r.optString("Type").equals("REVERSE")) {
            to = userById(r.optInt("SenderID", -1));
            if (!inDownline(u, to) || r.optInt("ReceiverID", -1) != u.getInt("UserID")) {
                return fail("Member is not in your downline");
            }
            q.put("CurrentBalance", to.getDouble("CurrentBalance")).put("DMRBalance", to.getDouble("DMRBalance"));
            list = "reverseRequests";
        } else {
            to = userById(u.optInt("ParentID"));
            if (to == null || r.optInt("ReceiverID", -1) != to.getInt("UserID")) return fail("You can request balance only from your parent");
            list = "balanceRequests";
        }
        q.put("RequestID", Math.max(nextId("balanceRequests", "RequestID"), nextId("reverseRequests", "RequestID")))
                .put("RequestTo", String.valueOf(to.getInt("UserID"))).put("ParentName", to.getString("UserName"));
        records(list).put(q);
        return ok("Request sent successfully");
    }

    static BackendServer.Reply requestReport(String request, JSONObject u, String list) throws Exception {
        JSONObject r = json(request);
        JSONArray rows = new JSONArray(), a = records(list);
        String me = String.valueOf(u.getInt("UserID"));
        for (int i = 0; i < a.length(); i++) {
            JSONObject q = a.getJSONObject(i);
            if ((q.getString("RequestTo").equals(me) || q.getInt("UserID") == u.getInt("UserID"))
                    && q.getString("STATUS").equalsIgnoreCase(r.optString("Status"))
                    && inRange(q.getString("DOC"), r.optString("Date"), r.optString("ToDate"))) {
                rows.put(q);
            }
        }
        return rows.length() == 0 ? fail("Unable to find data") : ok(rows.toString());
    }

    static BackendServer.Reply accept(String request, JSONObject u) throws Exception {
        return acceptPending("balanceRequests", json(request).optString("RequestID"), u, "TRANSFER", "Balance request accepted successfully");
    }

    /** Accepts the user's pending request id of the list: moves its amount from the user to the requester. */
    static BackendServer.Reply acceptPending(String list, String id, JSONObject u, String type, String done) throws Exception {
        Object q = pendingFor(findRequest(list, id), u);
        if (q instanceof String) return fail((String) q);
        JSONObject req = (JSONObject) q;
        BackendServer.Reply refused = move(u, userById(req.getInt("UserID")), req.getDouble("Amount"),
                wallet(req.getString("BalanceType")), type, req.getString("Remark"));
        if (refused != null) return refused;
        req.put("STATUS", "Accepted");
        return ok(done);
    }

    static BackendServer.Reply reject(String request, JSONObject u) throws Exception {
        String id = json(request).optString("RequestID");
        Object q = pendingFor(findRequest("balanceRequests", id), u);
        if (q instanceof String) q = pendingFor(findRequest("reverseRequests", id), u);
        if (q instanceof String) return fail((String) q);
        ((JSONObject) q).put("STATUS", "Rejected");
        return ok("Request rejected successfully");
    }

    static BackendServer.Reply collect(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject member = userById(r.optInt("ReceiverID", -1));
        if (!inDownline(u, member)) return fail("Member is not in your downline");
        double amount = amount(r), opening = member.getDouble("Outstanding");
        if (amount <= 0) return fail("Please enter valid amount");
        member.put("Outstanding", opening - amount);
        records("collections").put(new JSONObject().put("SenderID", u.getInt("UserID"))
                .put("ReceiverID", member.getInt("UserID")).put("Amount", amount).put("Remark", r.optString("Remark"))
                .put("DOC", now()).put("OpeningBalance", opening).put("ClosingBalance", opening - amount));
        return ok("{\"Message\":" + JSONObject.quote("Cash collected successfully from " + member.getString("UserName"))
                + ",\"Status\":\"SUCCESS\"}");
    }

    /** "Own": what the user paid; otherwise what the user collected, from one member or (ReceiverID 0) all. */
    static BackendServer.Reply collectionReport(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        boolean own = r.optString("ShowReportFor").equalsIgnoreCase("Own");
        int receiver = r.optInt("ReceiverID", 0), me = u.getInt("UserID");
        JSONArray rows = new JSONArray(), a = records("collections");
        for (int i = 0; i < a.length(); i++) {
            JSONObject c = a.getJSONObject(i);
            boolean mine = own ? c.getInt("ReceiverID") == me
                    : c.getInt("SenderID") == me && (receiver == 0 || c.getInt("ReceiverID") == receiver);
            if (mine && inRange(c.getString("DOC"), r.optString("FromDate"), r.optString("ToDate"))) {
                rows.put(new JSONObject().put("UserName", userById(c.getInt(own ? "SenderID" : "ReceiverID")).getString("UserName"))
                        .put("DOC", c.getString("DOC")).put("OpeningBalance", c.getDouble("OpeningBalance"))
                        .put("Amount", c.getDouble("Amount")).put("ClosingBalance", c.getDouble("ClosingBalance"))
                        .put("CreditDebit", own ? "DEBIT" : "CREDIT").put("Description", c.getString("Remark")));
            }
        }
        return rows.length() == 0 ? fail("Data not available") : ok(rows.toString());
    }
}
