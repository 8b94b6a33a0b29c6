// Part of the stand-in for the app's backend server (see BackendServer): the report endpoints and complaints.
// Every report filters what the server recorded (records "recharges", "transfers", "complaints") by the
// logged-in user, the dates and the status it is asked for.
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
import static backend.BackendServer.users;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportRoutes {
    static final String NO_DATA = "Data not available";

    private ReportRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("Complaint.asmx/ComplaintInsert", authed(ReportRoutes::addComplaint));
        routes.put("Complaint.asmx/ComplaintReport", authed(ReportRoutes::complaintReport));
        routes.put("BalanceTransferReport.asmx/BalanceTransfer", authed((req, u) -> transfers(req, u, "FromUserID", null)));
        routes.put("BalanceTransferReport.asmx/BalanceReceive", authed((req, u) -> transfers(req, u, "ToUserID", null)));
        routes.put("Balancetransferreport.asmx/WalletReceiver", authed((req, u) -> transfers(req, u, "ToUserID", "W")));
        routes.put("CommisionStructure.asmx/SelectCommissionReport", authed(ReportRoutes::commissions));
        routes.put("DateWiseReport.asmx/RechargeReport", authed((req, u) -> {
            JSONObject r = json(req);
            return recharges(u, x -> inRange(x.getString("Date"), r.optString("Date"), r.optString("ToDate")), -1);
        }));
        routes.put("LastTenRechargeDetails.asmx/LastTenRechargeReport", authed((req, u) -> recharges(u, x -> true, 10)));
        routes.put("QuickSearch.asmx/SelectRechargeReport", authed((req, u) -> {
            String number = json(req).optString("ConsumerNo", "").trim();
            return recharges(u, x -> x.optString("ConsumerNumber").equals(number), -1);
        }));
        routes.put("SalesSummaryReport.asmx/salesSummaryReport", authed(ReportRoutes::salesSummary));
    }

    interface Filter { boolean test(JSONObject record) throws Exception; }

    /** The records of one list that belong to the user and pass the filter, newest first. */
    static List<JSONObject> select(String key, JSONObject u, String userField, Filter f) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = records(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject x = all.getJSONObject(i);
            if (x.optInt(userField) == u.getInt("UserID") && f.test(x)) out.add(x);
        }
        out.sort(byDate().reversed());
        return out;
    }

    /** Orders records oldest first by their "Date". */
    static Comparator<JSONObject> byDate() {
        SimpleDateFormat f = new SimpleDateFormat(BackendServer.DATE_TIME, Locale.ENGLISH);
        return (a, b) -> {
            try {
                return f.parse(a.getString("Date")).compareTo(f.parse(b.getString("Date")));
            } catch (Exception e) {
                return 0;
            }
        };
    }

    static BackendServer.Reply addComplaint(String req, JSONObject u) throws Exception {
        JSONObject r = json(req);
        if (r.optString("Subject").trim().isEmpty()) return fail("Please select subject");
        JSONArray all = records("complaints");
        int id = nextId("complaints", "ComplaintID");
        all.put(new JSONObject().put("ComplaintID", id).put("UserID", u.getInt("UserID"))
                .put("Subject", r.optString("Subject")).put("CustomerNumber", r.optString("CustomerNumber"))
                .put("Operator", r.optString("Operator")).put("TransactionNumber", r.optString("TransactionNumber"))
                .put("Description", r.optString("Description")).put("Status", "Pending").put("Date", now()));
        return ok("Complaint registered successfully. Complaint ID " + id);
    }

    static BackendServer.Reply complaintReport(String req, JSONObject u) throws Exception {
        JSONObject r = json(req);
        JSONArray rows = new JSONArray();
        for (JSONObject c : select("complaints", u, "UserID", x -> inRange(x.getString("Date"), r.optString("Date"),
                r.optString("ToDate")) && x.optString("Status").equalsIgnoreCase(r.optString("Status")))) {
            JSONObject recharge = null;
            for (JSONObject x : select("recharges", u, "UserID", x -> x.optString("TransactionID")
                    .equals(c.optString("TransactionNumber")))) recharge = x;
            rows.put(new JSONObject().put("RechargeID", c.getInt("ComplaintID")).put("DOC", c.getString("Date"))
                    .put("ConsumerNumber", c.optString("CustomerNumber")).put("Status", c.optString("Status"))
                    .put("Amount", recharge == null ? 0 : (int) recharge.optDouble("Amount")));
        }
        return rows.length() == 0 ? fail(NO_DATA) : ok(rows.toString());
    }

    /**
     * Transfers the user sent (side "FromUserID") or received ("ToUserID"), with that side's balances;
     * a type ("W": wallet to wallet) keeps only those of that type.
     */
    static BackendServer.Reply transfers(String req, JSONObject u, String side, String type) throws Exception {
        JSONObject r = json(req);
        String mine = side.startsWith("From") ? "From" : "To";
        JSONArray rows = new JSONArray();
        for (JSONObject t : select("transfers", u, side, x -> inRange(x.getString("Date"), r.optString("Date"),
                r.optString("ToDate")) && (type == null || type.equals(x.optString("Type"))))) {
            JSONObject from = userById(t.optInt("FromUserID")), to = userById(t.optInt("ToUserID"));
            String sender = from == null ? "" : from.getString("UserName"), receiver = to == null ? "" : to.getString("UserName");
            rows.put(new JSONObject().put("BalanceTransferID", t.optInt("TransactionID"))
                    .put("SenderID", t.optInt("FromUserID")).put("ReceiverID", t.optInt("ToUserID"))
                    .put("Sender", sender).put("SenderName", sender).put("Receiver", receiver).put("ReceiverName", receiver)
                    .put("BalanceType", t.optString("BalanceType")).put("DOC", t.getString("Date"))
                    .put("Amount", (int) t.optDouble("Amount"))
                    .put("OpeningBalance", String.valueOf(t.optDouble(mine + "Opening")))
                    .put("ClosingBalance", String.valueOf(t.optDouble(mine + "Closing"))));
        }
        return rows.length() == 0 ? fail(NO_DATA) : ok(rows.toString());
    }

    /** Whether member is the user or below it in the chain of parents. */
    static boolean inDownline(JSONObject u, JSONObject member) throws Exception {
        for (JSONObject m = member; m != null; m = m.optInt("ParentID") == 0 ? null : userById(m.optInt("ParentID"))) {
            if (m.getInt("UserID") == u.getInt("UserID")) return true;
        }
        return false;
    }

    static BackendServer.Reply commissions(String req, JSONObject u) throws Exception {
        JSONObject member = userById(json(req).optInt("UserID", -1));
        if (member == null || !inDownline(u, member)) return fail("Invalid member ID");
        JSONArray rows = new JSONArray(), all = records("commissions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.optInt("UserID") == member.getInt("UserID")) rows.put(new JSONObject(c.toString()));
        }
        return rows.length() == 0 ? fail(NO_DATA) : ok(rows.toString());
    }

    /** The user's recharges that pass the filter, newest first, at most limit (-1: all). */
    static BackendServer.Reply recharges(JSONObject u, Filter f, int limit) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject x : select("recharges", u, "UserID", f)) {
            if (rows.length() == limit) break;
            rows.put(new JSONObject().put("TransactionID", x.optString("TransactionID"))
                    .put("OperatorID", x.optInt("OperatorCode")).put("OperatorName", x.optString("OperatorName"))
                    .put("ConsumerNumber", x.optString("ConsumerNumber")).put("DOC", x.getString("Date"))
                    .put("Status", x.optString("Status")).put("STATUS", x.optString("Status"))
                    .put("Amount", x.optDouble("Amount")).put("OpeningBalance", x.optDouble("OpeningBalance"))
                    .put("ClosingBalance", x.optDouble("ClosingBalance"))
                    .put("DiscountAmount", x.optDouble("DiscountAmount", 0)));
        }
        return rows.length() == 0 ? fail(NO_DATA) : ok(rows.toString());
    }

    /**
     * One row for the user and one for each member right below it, over the balance type and dates: what each
     * received, transferred, had reversed, sold (successful recharges of RCH), got refunded and earned, its
     * opening and closing balance (first and last record in the range, else its balance now), and the
     * difference between that closing balance and the one the moves give.
     */
    static BackendServer.Reply salesSummary(String req, JSONObject u) throws Exception {
        JSONObject r = json(req);
        String from = r.optString("FromDate"), to = r.optString("ToDate"), label = r.optString("BalanceType").trim();
        if (label.isEmpty() || label.equalsIgnoreCase("Select Type")) return fail("Please select type");
        String type = BalanceRoutes.wallet(label);
        boolean rch = type.equals("RCH");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < users().length(); i++) {
            JSONObject m = users().getJSONObject(i);
            if (m.getInt("UserID") != u.getInt("UserID") && m.optInt("ParentID") != u.getInt("UserID")) continue;
            double receive = 0, transfer = 0, reverse = 0, sales = 0, refund = 0, commission = 0;
            double opening = m.getDouble(rch ? "CurrentBalance" : "DMRBalance"), closing = opening;
            List<JSONObject> moves = new ArrayList<>();
            moves.addAll(select("transfers", m, "FromUserID", x -> type.equalsIgnoreCase(x.optString("BalanceType"))
                    && inRange(x.getString("Date"), from, to)));
            moves.addAll(select("transfers", m, "ToUserID", x -> type.equalsIgnoreCase(x.optString("BalanceType"))
                    && inRange(x.getString("Date"), from, to)));
            if (rch) moves.addAll(select("recharges", m, "UserID", x -> inRange(x.getString("Date"), from, to)));
            moves.sort(byDate());
            for (int k = 0; k < moves.size(); k++) {
                JSONObject x = moves.get(k);
                double amount = x.optDouble("Amount");
                String side = x.has("UserID") ? "" : x.optInt("FromUserID") == m.getInt("UserID") ? "From" : "To";
                if (k == 0) opening = x.optDouble(side.isEmpty() ? "OpeningBalance" : side + "Opening");
                if (k == moves.size() - 1) closing = x.optDouble(side.isEmpty() ? "ClosingBalance" : side + "Closing");
                if (side.isEmpty()) {
                    String status = x.optString("Status");
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        sales += amount;
                        commission += x.optDouble("DiscountAmount", 0);
                    } else if (status.equalsIgnoreCase("REFUND")) {
                        refund += amount;
                    }
                } else if (x.optString("Type").toUpperCase(Locale.ENGLISH).startsWith("RE")) {
                    reverse += side.equals("From") ? amount : -amount;
                } else if (side.equals("From")) {
                    transfer += amount;
                } else {
                    receive += amount;
                }
            }
            JSONObject parent = userById(m.optInt("ParentID"));
            rows.put(new JSONObject().put("Name", m.getString("UserName")).put("MobileNo", m.getString("MobileNumber"))
                    .put("Role", m.getString("UserType")).put("UserID", m.getInt("UserID"))
                    .put("UplineName", parent == null ? "" : parent.getString("UserName"))
                    .put("UplineNo", parent == null ? "" : parent.getString("MobileNumber"))
                    .put("OpeningBal", opening).put("ClosingBal", closing).put("ReceiveAmount", receive)
                    .put("TransferAmount", transfer).put("ReverseAmount", reverse).put("SalesAmount", sales)
                    .put("RefundAmount", refund).put("CommissionAmount", commission)
                    .put("Differnce", opening + receive - transfer - reverse - sales + commission - closing));
        }
        return ok(rows.toString());
    }
}
