// Part of the stand-in for the app's backend server (see BackendServer): the home screen's "Add Member" page.
package backend;

import static backend.BackendServer.*;

import org.json.JSONObject;

import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(Map<String, Handler> routes) {
        routes.put("UserActivation.asmx/UserRegistration", authed(HomeRoutes::addMember));
    }

    /** Adds a member under the logged-in user; the name is its user name, with no balance yet. */
    static Reply addMember(String request, JSONObject parent) throws Exception {
        JSONObject r = json(request);
        String name = r.optString("Name").trim(), mobile = r.optString("MobileNumber").trim();
        if (name.isEmpty() || r.optString("Password").isEmpty()) return fail("Please enter name and password");
        if (!mobile.matches("\\d{10}")) return fail("Please enter valid mobile number");
        if (userByName(name) != null || find("MobileNumber", mobile) != null) return fail("User already registered");
        int id = nextId("users", "UserID");
        users().put(new JSONObject().put("UserID", id).put("UserName", name).put("Password", r.getString("Password"))
                .put("PIN", String.format("%04d", random.nextInt(10000))).put("MobileNumber", mobile)
                .put("EmailID", r.optString("EmailID")).put("UserType", r.optString("UserType", "Retailer"))
                .put("ParentID", parent.getInt("UserID")).put("CurrentBalance", 0.0).put("DMRBalance", 0.0)
                .put("Outstanding", 0.0).put("OTP", false));
        return ok("Member " + name + " added with user id " + id);
    }
}
