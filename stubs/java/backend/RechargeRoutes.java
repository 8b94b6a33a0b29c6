// Part of the stand-in for the app's backend server (see BackendServer): the recharge endpoints. Offers, plans,
// DTH customers and electricity bills come from the seed; a recharge or bill payment takes the amount off the
// user's recharge balance and is recorded in records("recharges").
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class RechargeRoutes {
    private RechargeRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("ROffers.asmx/Select", BackendServer.authed(RechargeRoutes::offers));
        routes.put("SimplePlans.asmx/Select", BackendServer.authed(RechargeRoutes::plans));
        routes.put("SimplePlans.asmx/SelectDTHPlans", BackendServer.authed(RechargeRoutes::dthPlans));
        routes.put("SimplePlans.asmx/SelectDTHUser", BackendServer.authed(RechargeRoutes::dthUser));
        routes.put("AndroidRecharge.ASMX/Recharge", BackendServer.authed(RechargeRoutes::recharge));
        routes.put("ElectricityViewPay.asmx/ViewBill", BackendServer.authed(RechargeRoutes::viewBill));
        routes.put("ElectricityViewPay.asmx/PayBill", BackendServer.authed(RechargeRoutes::payBill));
    }

    private static JSONObject seed(String key) {
        JSONObject o = BackendServer.state.optJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    static BackendServer.Reply offers(String request, JSONObject user) throws Exception {
        JSONArray offers = seed("rOffers").optJSONArray(BackendServer.json(request).optString("OperatorName"));
        if (offers == null || offers.length() == 0) {
            return BackendServer.fail(new JSONArray().put(new JSONObject().put("rs", "").put("desc", "No offers found")).toString());
        }
        return BackendServer.ok(offers.toString());
    }

    static BackendServer.Reply plans(String request, JSONObject user) throws Exception {
        JSONObject r = BackendServer.json(request);
        JSONObject plans = seed("plans").optJSONObject(r.optString("CircleName"));
        JSONObject operator = plans == null ? null : plans.optJSONObject(r.optString("OperatorName"));
        if (operator == null) {
            return BackendServer.fail(new JSONArray().put(new JSONObject().put("rs", "").put("desc", "No plans found")).toString());
        }
        return BackendServer.ok(operator.toString());
    }

    static BackendServer.Reply dthPlans(String request, JSONObject user) throws Exception {
        JSONObject plans = seed("dthPlans").optJSONObject(BackendServer.json(request).optString("OperatorName"));
        if (plans == null) {
            return BackendServer.fail(new JSONArray().put(new JSONObject().put("message", "No plans found")).toString());
        }
        return BackendServer.ok(new JSONObject(plans.toString()).put("message", "").toString());
    }

    static BackendServer.Reply dthUser(String request, JSONObject user) throws Exception {
        JSONObject r = BackendServer.json(request);
        JSONArray customers = BackendServer.state.optJSONArray("dthCustomers");
        for (int i = 0; customers != null && i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (c.getString("Operator").equalsIgnoreCase(r.optString("OperatorName"))
                    && c.getString("ConsumerNo").equals(r.optString("ConsumerNo").trim())) {
                JSONObject record = new JSONObject(c.toString());
                record.remove("Operator");
                record.remove("ConsumerNo");
                return BackendServer.ok(new JSONArray().put(new JSONObject().put("operator", c.getString("Operator"))
                        .put("status", 1).put("records", new JSONArray().put(record))).toString());
            }
        }
        return BackendServer.fail("No customer found for this number");
    }

    /** Takes the amount off the user's recharge balance and records it; the reply text, or null when refused. */
    private static JSONObject debit(JSONObject user, JSONObject r, StringBuilder refusal) throws Exception {
        String service = r.optString("ServiceID");
        JSONObject operators = seed("rechargeOperators").optJSONObject(service);
        String operatorName = operators == null ? null : operators.optString(r.optString("OperatorId"), null);
        String number = r.optString("ConsumerNo").trim();
        double amount;
        try {
            amount = Double.parseDouble(r.optString("Amount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (operatorName == null) {
            refusal.append("Invalid operator");
        } else if (!number.matches("\\d{3,}")) {
            refusal.append("Invalid number");
        } else if (amount <= 0) {
            refusal.append("Invalid amount");
        } else if (amount > user.getDouble("CurrentBalance")) {
            refusal.append("Insufficient balance");
        }
        if (refusal.length() > 0) return null;
        double opening = user.getDouble("CurrentBalance");
        user.put("CurrentBalance", opening - amount);
        JSONObject record = new JSONObject()
                .put("TransactionID", "RC" + System.currentTimeMillis() + BackendServer.records("recharges").length())
                .put("UserID", user.getInt("UserID"))
                .put("ServiceID", service)
                .put("OperatorCode", r.optString("OperatorId"))
                .put("OperatorName", operatorName)
                .put("ConsumerNumber", number)
                .put("Amount", amount)
                .put("Status", "SUCCESS")
                .put("Date", BackendServer.now())
                .put("OpeningBalance", opening)
                .put("ClosingBalance", opening - amount);
        BackendServer.records("recharges").put(record);
        return record;
    }

    static BackendServer.Reply recharge(String request, JSONObject user) throws Exception {
        StringBuilder refusal = new StringBuilder();
        JSONObject record = debit(user, BackendServer.json(request), refusal);
        if (record == null) return BackendServer.fail(refusal.toString());
        return BackendServer.ok(String.format("Recharge successful\nTxn ID: %s\nNumber: %s\nAmount: %.2f\nBalance: %.2f",
                record.getString("TransactionID"), record.getString("ConsumerNumber"), record.getDouble("Amount"),
                record.getDouble("ClosingBalance")));
    }

    private static JSONObject bill(String consumerNo) throws Exception {
        JSONArray bills = BackendServer.state.optJSONArray("electricityBills");
        for (int i = 0; bills != null && i < bills.length(); i++) {
            if (bills.getJSONObject(i).getString("ConsumerNo").equals(consumerNo.trim())) return bills.getJSONObject(i);
        }
        return null;
    }

    /** An unknown consumer gets a bill without an amount, which the app offers to fill in by hand. */
    static BackendServer.Reply viewBill(String request, JSONObject user) throws Exception {
        String consumerNo = BackendServer.json(request).optString("ConsumerNo");
        JSONObject bill = bill(consumerNo);
        return BackendServer.ok(bill == null ? new JSONObject().put("ConsumerNo", consumerNo).toString() : bill.toString());
    }

    static BackendServer.Reply payBill(String request, JSONObject user) throws Exception {
        StringBuilder refusal = new StringBuilder();
        JSONObject r = BackendServer.json(request);
        JSONObject record = debit(user, r, refusal);
        if (record == null) return BackendServer.fail(refusal.toString());
        JSONObject bill = bill(r.optString("ConsumerNo"));
        if (bill != null) bill.put("Amount", Math.max(0, bill.getDouble("Amount") - record.getDouble("Amount")));
        return BackendServer.ok(String.format("Bill paid\nTxn ID: %s\nConsumer: %s\nAmount: %.2f\nBalance: %.2f",
                record.getString("TransactionID"), record.getString("ConsumerNumber"), record.getDouble("Amount"),
                record.getDouble("ClosingBalance")));
    }
}
