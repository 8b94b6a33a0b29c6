// Part of the stand-in server (see BackendServer): the account endpoints. Password, PIN and mobile number
// changes of the logged-in user, free user registration, the downline list and one member's sales summary,
// worked out from the users and from the shared "recharges" and "transfers" records.
package backend;

import static backend.BackendServer.authed;
import static backend.BackendServer.fail;
import static backend.BackendServer.find;
import static backend.BackendServer.inRange;
import static backend.BackendServer.json;
import static backend.BackendServer.nextId;
import static backend.BackendServer.ok;
import static backend.BackendServer.random;
import static backend.BackendServer.records;
import static backend.BackendServer.sms;
import static backend.BackendServer.userById;
import static backend.BackendServer.users;

import backend.BackendServer.Reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("ChangePassword.asmx/UpdatePassword", authed(AccountRoutes::changePassword));
        routes.put("update.asmx/UpdatePin", authed(AccountRoutes::updatePin));
        routes.put("ChangeMobileNo.asmx/UpdateMobileNo", authed(AccountRoutes::changeMobile));
        routes.put("FreeUserRegistration.asmx/UserRegistration", AccountRoutes::registerUser);
        routes.put("DownlineReport.asmx/DownlineMember", authed(AccountRoutes::downline));
        routes.put("GetSalesSummery.asmx/SalesSummaryReport", authed(AccountRoutes::salesSummary));
    }

    static Reply changePassword(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        if (!u.optString("Password").equals(r.optString("OldPassword", null))) return fail("Old password is wrong");
        if (r.optString("Password", "").isEmpty()) return fail("Please enter new password");
        u.put("Password", r.getString("Password"));
        return ok("Password changed successfully");
    }

    /** Changes the PIN when the old one matches; a request carrying the user's MobileNumber instead resets it by SMS. */
    static Reply updatePin(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        if (r.has("MobileNumber")) {
            if (!u.getString("MobileNumber").equals(r.getString("MobileNumber").trim())) return fail("Mobile number is not registered");
            u.put("PIN", String.format("%04d", random.nextInt(10000)));
            sms(u.getString("MobileNumber"), "Your new PIN is " + u.getString("PIN"));
            return ok("New PIN sent on your registered mobile number");
        }
        if (!u.optString("PIN").equals(r.optString("OldPassword", null))) return fail("Old PIN is wrong");
        if (r.optString("Password", "").isEmpty()) return fail("Please enter new PIN");
        u.put("PIN", r.getString("Password"));
        return ok("PIN changed successfully");
    }

    static Reply changeMobile(String request, JSONObject u) throws Exception {
        String mobile = json(request).optString("MobileNo", "").trim();
        if (!mobile.matches("\\d{10}")) return fail("Please enter valid mobile number");
        JSONObject other = find("MobileNumber", mobile);
        if (other != null && other != u) return fail("Mobile number is already registered");
        u.put("MobileNumber", mobile);
        return ok("Mobile number changed successfully");
    }

    /** A free user logs in with the mobile number as user name. */
    static Reply registerUser(String request, JSONObject none) throws Exception {
        JSONObject r = json(request);
        String mobile = r.optString("MobileNo", "").trim();
        if (!mobile.matches("\\d{10}")) return fail("Please enter valid mobile number");
        if (find("MobileNumber", mobile) != null || find("UserName", mobile) != null) return fail("Mobile number is already registered");
        users().put(new JSONObject().put("UserID", nextId("users", "UserID")).put("UserName", mobile).put("Password", r.optString("Password"))
                .put("PIN", "").put("MobileNumber", mobile).put("EmailID", r.optString("EmailID"))
                .put("Name", (r.optString("FirstName") + " " + r.optString("LastName")).trim())
                .put("Gender", r.optString("Gender")).put("DOB", r.optString("DOB")).put("UserType", "Free User")
                .put("ParentID", 0).put("CurrentBalance", 0.0).put("DMRBalance", 0.0).put("Outstanding", 0.0).put("OTP", false));
        return ok("Registration successful. Log in with user name " + mobile);
    }

    /** The members whose parent is the caller, with their balances. */
    static Reply downline(String request, JSONObject u) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < users().length(); i++) {
            JSONObject m = users().getJSONObject(i);
            if (m.optInt("ParentID") == u.getInt("UserID")) list.put(BalanceRoutes.details(m));
        }
        return list.length() == 0 ? fail("No downline member found") : ok(list.toString());
    }

    /** Recharges made and balance received and sent by one member of the caller's downline, FromDate..ToDate. */
    static Reply salesSummary(String request, JSONObject u) throws Exception {
        JSONObject r = json(request);
        JSONObject m = userById(r.optInt("UserID", u.getInt("UserID")));
        if (!ReportRoutes.inDownline(u, m)) return fail("Member not found in your downline");
        String id = String.valueOf(m.getInt("UserID")), from = r.optString("FromDate"), to = r.optString("ToDate");
        int count = 0;
        double sales = 0, received = 0, sent = 0;
        JSONArray recharges = records("recharges"), transfers = records("transfers");
        for (int i = 0; i < recharges.length(); i++) {
            JSONObject x = recharges.getJSONObject(i);
            if (x.optString("UserID").equals(id) && x.optString("Status").equalsIgnoreCase("SUCCESS")
                    && inRange(x.getString("Date"), from, to)) {
                count++;
                sales += x.optDouble("Amount", 0);
            }
        }
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject x = transfers.getJSONObject(i);
            if (!inRange(x.getString("Date"), from, to)) continue;
            if (x.optString("ToUserID").equals(id)) received += x.optDouble("Amount", 0);
            if (x.optString("FromUserID").equals(id)) sent += x.optDouble("Amount", 0);
        }
        return ok(String.format(Locale.ENGLISH, "%s (%s), %s to %s\nRecharges: %d, \u20B9 %.2f\nReceived: \u20B9 %.2f\nTransferred: \u20B9 %.2f",
                m.getString("UserName"), id, from, to, count, sales, received, sent));
    }
}
