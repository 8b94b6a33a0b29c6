// Part of the stand-in server (see BackendServer): the money transfer (DMT) endpoints. Each user has
// senders ("dmtSenders"), their beneficiaries ("dmtBeneficiaries", with a verified flag) and DMT
// transfers ("dmtTransfers"); "dmtBanks" lists the banks and "dmtAccounts" the accounts a bank knows.
// A registration waits for the OTP sent to the sender's mobile; a transfer takes the user's DMRBalance.
package backend;

import static backend.BackendServer.authed;
import static backend.BackendServer.fail;
import static backend.BackendServer.inRange;
import static backend.BackendServer.json;
import static backend.BackendServer.nextId;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.records;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class MoneyTransferRoutes {
    static final double MONTHLY_LIMIT = 25000;

    private MoneyTransferRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        String p = "emoneyTransfer.asmx/";
        routes.put(p + "GetBanks", authed((req, u) -> ok(records("dmtBanks").toString())));
        routes.put(p + "GetSenderDetails", authed(MoneyTransferRoutes::senderDetails));
        routes.put(p + "SendertBeneficiaryRegistration", authed((req, u) -> registration(json(req), u, true)));
        routes.put(p + "BeneficiaryRegistration", authed((req, u) -> registration(json(req), u, false)));
        routes.put(p + "ReSendOTP", authed(MoneyTransferRoutes::resendOtp));
        routes.put(p + "VerifyRegistrationRequest", authed(MoneyTransferRoutes::verifyRegistration));
        routes.put(p + "VerifyAccount", authed(MoneyTransferRoutes::verifyAccount));
        routes.put(p + "DeleteBeneficiary", authed(MoneyTransferRoutes::deleteBeneficiary));
        routes.put(p + "MoneyTransferCall", authed(MoneyTransferRoutes::transfer));
        routes.put(p + "TransactionReceipt", authed(MoneyTransferRoutes::receipt));
        routes.put("MoneyTransferReport.asmx/SelectMoneyTransferReport", authed(MoneyTransferRoutes::report));
    }

    static BackendServer.Reply senderDetails(String request, JSONObject u) throws Exception {
        JSONObject sender = sender(u, "Mobile", json(request).optString("MobileNo"));
        if (sender == null || !sender.optBoolean("Registered")) return ok(new JSONObject().put("Message", "Sender Not Found").toString());
        JSONArray list = new JSONArray();
        for (JSONObject b : beneficiaries(sender)) {
            list.put(new JSONObject(b.toString()).put("Mobile", sender.getString("Mobile"))
                    .put("SenderName", sender.getString("SenderName"))
                    .put("SenderLimit", String.valueOf(usedThisMonth(sender)))
                    .put("SenderCode", String.valueOf(sender.getInt("SenderID")))
                    .put("BeneficiaryCode", String.valueOf(b.getInt("BeneficiaryID"))));
        }
        if (list.length() == 0) return ok(new JSONObject().put("Message", "Beneficiary Not Found").toString());
        return ok(new JSONObject().put("Status", "SUCCESS").put("Message", "SUCCESS").put("Body", list).toString());
    }

    /** Records the sender (new, or the user's registered one) and the beneficiary, both waiting for the OTP. */
    static BackendServer.Reply registration(JSONObject r, JSONObject u, boolean newSender) throws Exception {
        String mobile = r.optString("SenderMobileNumber");
        JSONObject sender = sender(u, "Mobile", mobile);
        if (newSender && sender != null && sender.optBoolean("Registered")) return fail("Sender already registered");
        if (!newSender && (sender == null || !sender.optBoolean("Registered"))) return fail("Sender Not Found");
        for (String key : new String[]{"BeneficiaryName", "AccountNo", "IFSCCode", "BankName"}) {
            if (r.optString(key).trim().isEmpty()) return fail(key + " is required");
        }
        if (sender == null) {
            if (!mobile.matches("\\d{10}") || r.optString("SenderName").trim().isEmpty()) return fail("Invalid sender details");
            sender = new JSONObject().put("SenderID", nextId("dmtSenders", "SenderID")).put("UserID", u.getInt("UserID"))
                    .put("Mobile", mobile).put("Registered", false);
            records("dmtSenders").put(sender);
        }
        if (newSender) sender.put("SenderName", r.getString("SenderName").trim());
        JSONObject bene = new JSONObject().put("BeneficiaryID", nextId("dmtBeneficiaries", "BeneficiaryID"))
                .put("SenderID", sender.getInt("SenderID")).put("BeneficiaryName", r.getString("BeneficiaryName").trim())
                .put("AccountNo", r.getString("AccountNo").trim()).put("IFSCCode", r.getString("IFSCCode").trim())
                .put("BankName", r.getString("BankName")).put("IsVerified", false);
        records("dmtBeneficiaries").put(bene);
        sendOtp(sender, bene);
        return ok(new JSONObject().put("Message", "OTP sent to " + mobile).put("SenderID", sender.getInt("SenderID"))
                .put("BeneficiaryID", bene.getInt("BeneficiaryID")).toString());
    }

    static BackendServer.Reply resendOtp(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject bene = pending(u, r);
        if (bene == null) return fail("No registration is waiting for an OTP");
        sendOtp(sender(u, "SenderID", String.valueOf(bene.getInt("SenderID"))), bene);
        return ok(new JSONObject().put("Status", "SUCCESS").put("Message", "OTP sent again").toString());
    }

    static BackendServer.Reply verifyRegistration(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject bene = pending(u, r);
        if (bene == null || !bene.getString("OTP").equals(r.optString("OTP").trim())) return fail("Invalid OTP");
        bene.remove("OTP");
        JSONObject sender = sender(u, "SenderID", String.valueOf(bene.getInt("SenderID")));
        String message = sender.optBoolean("Registered") ? "Beneficiary registered successfully" : "Sender registered successfully";
        sender.put("Registered", true);
        return ok(new JSONObject().put("Status", "SUCCESS").put("Message", message)
                .put("Body", new JSONObject().put("Status", "Registered successfully").put("Message", message)).toString());
    }

    /** Asks the bank for the account holder's name and marks the beneficiary verified. */
    static BackendServer.Reply verifyAccount(String request, JSONObject u) throws Exception {
        JSONObject bene = beneficiary(u, json(request).optInt("BeneficiaryID"));
        if (bene == null) return fail("Beneficiary not found");
        JSONObject account = null;
        for (int i = 0; i < records("dmtAccounts").length(); i++) {
            JSONObject a = records("dmtAccounts").getJSONObject(i);
            if (a.getString("AccountNo").equals(bene.getString("AccountNo")) && a.getString("IFSCCode").equalsIgnoreCase(bene.getString("IFSCCode"))) account = a;
        }
        if (account == null) return ok(new JSONObject().put("Status", "FAILURE").put("Message", "Account not found at the bank").toString());
        bene.put("IsVerified", true);
        return ok(new JSONObject().put("Status", "SUCCESS").put("BeneficiaryName", account.getString("HolderName"))
                .put("Message", "Account verified").toString());
    }

    static BackendServer.Reply deleteBeneficiary(String request, JSONObject u) throws Exception {
        JSONObject bene = beneficiary(u, json(request).optInt("BeneficiaryID"));
        if (bene == null) return fail("Beneficiary not found");
        JSONArray all = records("dmtBeneficiaries");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i) == bene) all.remove(i);
        return ok(new JSONObject().put("Status", "SUCCESS").put("Body", new JSONObject()
                .put("Status", "Beneficiary deleted successfully").put("Message", "Beneficiary deleted successfully")).toString());
    }

    static BackendServer.Reply transfer(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject bene = beneficiary(u, r.optInt("BeneficiaryID"));
        if (bene == null) return fail("Beneficiary not found");
        JSONObject sender = sender(u, "SenderID", String.valueOf(bene.getInt("SenderID")));
        double amount;
        try {
            amount = Double.parseDouble(r.optString("Amount"));
        } catch (NumberFormatException e) {
            return fail("Invalid amount");
        }
        if (amount <= 0) return fail("Invalid amount");
        if (amount > MONTHLY_LIMIT - usedThisMonth(sender)) return fail("Sender's monthly limit exceeded");
        double opening = u.getDouble("DMRBalance");
        if (amount > opening) return fail("Insufficient balance");
        u.put("DMRBalance", opening - amount);
        String bill = "DMT" + (100001 + records("dmtTransfers").length());
        records("dmtTransfers").put(new JSONObject().put("BillNumber", bill).put("UserID", u.getInt("UserID"))
                .put("SenderID", sender.getInt("SenderID")).put("SenderMobileNumber", sender.getString("Mobile"))
                .put("SenderName", sender.getString("SenderName")).put("BeneficiaryID", bene.getInt("BeneficiaryID"))
                .put("BeneficiaryName", bene.getString("BeneficiaryName")).put("BeneficiaryAccountNo", bene.getString("AccountNo"))
                .put("BankName", bene.getString("BankName")).put("IFSCCode", bene.getString("IFSCCode"))
                .put("TransferType", r.optString("TransferType", "IMPS")).put("Amount", amount).put("Charge", 0.0)
                .put("Status", "SUCCESS").put("ProviderRefNo", "RRN" + BackendServer.randomText(10).toUpperCase())
                .put("Date", now()).put("UserOpeningBalance", opening).put("UserClosingBalance", opening - amount));
        return ok(String.format("Transfer successful. Bill number %s: \u20B9 %.2f sent to %s by %s",
                bill, amount, bene.getString("BeneficiaryName"), r.optString("TransferType", "IMPS")));
    }

    static BackendServer.Reply report(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONArray list = new JSONArray();
        for (int i = 0; i < records("dmtTransfers").length(); i++) {
            JSONObject t = records("dmtTransfers").getJSONObject(i);
            if (t.getInt("UserID") == u.getInt("UserID") && inRange(t.getString("Date"), r.optString("FromDate"), r.optString("ToDate"))) list.put(t);
        }
        return ok(list.toString());
    }

    static BackendServer.Reply receipt(String request, JSONObject u) throws Exception {
        String bill = json(request).optString("BillNumber");
        JSONArray list = new JSONArray();
        for (int i = 0; i < records("dmtTransfers").length(); i++) {
            JSONObject t = records("dmtTransfers").getJSONObject(i);
            if (t.getInt("UserID") != u.getInt("UserID") || !t.getString("BillNumber").equals(bill)) continue;
            list.put(new JSONObject().put("MobileNumber", u.getString("MobileNumber")).put("ShopeName", u.getString("UserName"))
                    .put("Status", t.getString("Status")).put("PaymentType", t.getString("TransferType"))
                    .put("SenderMobileNumber", t.getString("SenderMobileNumber")).put("SenderUserName", t.getString("SenderName"))
                    .put("BeneficiaryUserName", t.getString("BeneficiaryName")).put("BeneficiaryAccountNo", t.getString("BeneficiaryAccountNo"))
                    .put("BankName", t.getString("BankName")).put("TransactionID", t.getString("ProviderRefNo"))
                    .put("DOC", t.getString("Date")).put("AmountList", String.format("%.2f", t.getDouble("Amount")))
                    .put("NetAmount", t.getDouble("Amount") + t.getDouble("Charge")));
        }
        return ok(list.toString());
    }

    // ---- helpers ----

    /** The user's sender whose field key equals value, or null. */
    static JSONObject sender(JSONObject u, String key, String value) throws Exception {
        JSONArray all = records("dmtSenders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (s.getInt("UserID") == u.getInt("UserID") && s.optString(key).equals(value)) return s;
        }
        return null;
    }

    /** The registered beneficiaries of a sender, in the order they were added. */
    static java.util.List<JSONObject> beneficiaries(JSONObject sender) throws Exception {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        JSONArray all = records("dmtBeneficiaries");
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getInt("SenderID") == sender.getInt("SenderID") && !b.has("OTP")) list.add(b);
        }
        return list;
    }

    /** A registered beneficiary of one of the user's senders, or null. */
    static JSONObject beneficiary(JSONObject u, int id) throws Exception {
        JSONArray all = records("dmtBeneficiaries");
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getInt("BeneficiaryID") == id && !b.has("OTP") && sender(u, "SenderID", String.valueOf(b.getInt("SenderID"))) != null) return b;
        }
        return null;
    }

    /** The beneficiary named by SenderID and BeneID that still waits for its OTP, or null. */
    static JSONObject pending(JSONObject u, JSONObject r) throws Exception {
        JSONArray all = records("dmtBeneficiaries");
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getInt("BeneficiaryID") == r.optInt("BeneID") && b.getInt("SenderID") == r.optInt("SenderID") && b.has("OTP")
                    && sender(u, "SenderID", String.valueOf(b.getInt("SenderID"))) != null) return b;
        }
        return null;
    }

    static void sendOtp(JSONObject sender, JSONObject bene) throws Exception {
        String otp = String.format("%06d", BackendServer.random.nextInt(1_000_000));
        bene.put("OTP", otp);
        BackendServer.sms(sender.getString("Mobile"), "Your money transfer registration OTP is " + otp);
    }

    /** The amount a sender has sent this month. */
    static double usedThisMonth(JSONObject sender) throws Exception {
        String month = now().substring(2, 10);
        double used = 0;
        JSONArray all = records("dmtTransfers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (t.getInt("SenderID") == sender.getInt("SenderID") && t.getString("Date").substring(2, 10).equals(month)
                    && t.getString("Status").equals("SUCCESS")) used += t.getDouble("Amount");
        }
        return used;
    }
}
