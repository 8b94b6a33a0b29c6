/*
 * Supplies the operator choices for each recharge category as lists of RechargeItem, each pairing
 * a display label, an operator id held as a string, and an icon resource id. Every list starts
 * with a placeholder entry whose id is "-1", so position 0 is never a real operator.
 * getOperatorIcon works from the same ids as ints and returns an icon for them, falling back to a
 * generic icon for any id it does not know.
 */
package com.lanbefen.recharge;

import in.co.galnolio.R;

import java.util.ArrayList;

public class OperatorCatalog {
    public static ArrayList<Object> operators = new ArrayList<Object>();

    /**
     * Static, unlike the other list builders, and builds a new list on every call, so a caller may
     * add or remove entries without affecting later callers. Ids "37" and "7" carry the same icon,
     * as do "1" and "39", so an entry must be identified by its id and not by its icon.
     */
    public static ArrayList<RechargeItem> getMobileOperators() {
        ArrayList<RechargeItem> mobileRechargeList = new ArrayList<RechargeItem>();
        // The placeholder uses a mipmap resource rather than a drawable; its id "-1" has no branch
        // in getOperatorIcon, so getOperatorIcon(-1) falls through to the generic icon.
        mobileRechargeList.add(new RechargeItem("Select Operator", "-1", R.mipmap.ic_shimmer_logo));
        mobileRechargeList.add(new RechargeItem("AIRTEL", "2", R.drawable.ic_airtel));
        mobileRechargeList.add(new RechargeItem("IDEA", "6", R.drawable.ic_idea));
        mobileRechargeList.add(new RechargeItem("VODAFONE", "21", R.drawable.ic_vodafone));
        mobileRechargeList.add(new RechargeItem("JIO", "15", R.drawable.ic_jio));
        mobileRechargeList.add(new RechargeItem("BSNL SPECIAL", "37", R.drawable.ic_bsnl));
        mobileRechargeList.add(new RechargeItem("BSNL NORMAL", "7", R.drawable.ic_bsnl));
        mobileRechargeList.add(new RechargeItem("DOCOMO", "1", R.drawable.ic_docomo_svg));
        mobileRechargeList.add(new RechargeItem("DOCOMO SPECIAL", "39", R.drawable.ic_docomo_svg));
        return mobileRechargeList;
    }

    /**
     * Takes the numeric form of the string ids held in the lists, so a caller must parse them
     * first; e.g. "28" parses to 28 and returns the same icon as the entry with id "28" in
     * getDthOperators. Several ids share one icon: 2, 66, 34 and 56 all return the icon of entry
     * "2", and 17 returns the same icon as 30. Ids 66, 68, 17, 56, 55 and 54 appear in none of the
     * lists built here. Any other value, such as -1 or 99, reaches the final else and gets the
     * generic icon.
     */
    public int getOperatorIcon(int operatorId) {
        if (operatorId == 2) {
            return R.drawable.ic_airtel;
        } else if (operatorId == 6) {
            return R.drawable.ic_idea;
        } else if (operatorId == 21) {
            return R.drawable.ic_vodafone;
        } else if (operatorId == 37) {
            return R.drawable.ic_bsnl;
        } else if (operatorId == 7) {
            return R.drawable.ic_bsnl;
        } else if (operatorId == 17) {
            return R.drawable.sundirect;
        } else if (operatorId == 1) {
            return R.drawable.ic_docomo_svg;
        } else if (operatorId == 39) {
            return R.drawable.ic_docomo_svg;
        } else if (operatorId == 15) {
            return R.drawable.ic_jio;

        } else if (operatorId == 4) {
            return R.drawable.airteltv;
        } else if (operatorId == 28) {
            return R.drawable.dishtv;
        } else if (operatorId == 30) {
            return R.drawable.sundirect;
        } else if (operatorId == 29) {
            return R.drawable.bigtv;
        } else if (operatorId == 5) {
            return R.drawable.tatasky;
        } else if (operatorId == 8) {
            return R.drawable.videocondth;
        } else if (operatorId == 66) {
            return R.drawable.ic_airtel;
        } else if (operatorId == 68) {
            return R.drawable.ic_bsnl;
        } else if (operatorId == 49) {
            return R.drawable.mseb;
        } else if (operatorId == 34) {
            return R.drawable.ic_airtel;
        } else if (operatorId == 32) {
            return R.drawable.ic_idea;
        } else if (operatorId == 27) {
            return R.drawable.ic_vodafone;
        } else if (operatorId == 31) {
            return R.drawable.ic_docomo_svg;
        } else if (operatorId == 19) {
            return R.drawable.ic_bsnl;
        } else if (operatorId == 56) {
            return R.drawable.ic_airtel;
        } else if (operatorId == 55) {
            return R.drawable.ic_idea;
        } else if (operatorId == 54) {
            return R.drawable.ic_vodafone;
        } else {
            return R.drawable.operater;
        }
    }

    /**
     * Instance method that returns the placeholder plus six entries. Each of their ids has a
     * branch in getOperatorIcon that returns the same icon the entry carries.
     */
    public ArrayList<RechargeItem> getDthOperators() {
        ArrayList<RechargeItem> rechargeList = new ArrayList<RechargeItem>();
        rechargeList.add(new RechargeItem("Select Operator", "-1", R.mipmap.ic_shimmer_logo));
        rechargeList.add(new RechargeItem("AIRTEL DTH", "4", R.drawable.airteltv));
        rechargeList.add(new RechargeItem("DISH TV", "28", R.drawable.dishtv));
        rechargeList.add(new RechargeItem("SUN TV", "30", R.drawable.sundirect));
        rechargeList.add(new RechargeItem("BIG TV", "29", R.drawable.bigtv));
        rechargeList.add(new RechargeItem("TATA SKY", "5", R.drawable.tatasky));
        rechargeList.add(new RechargeItem("Videocon D2H", "8", R.drawable.videocondth));
        return rechargeList;
    }

    /**
     * Returns the placeholder plus five entries whose ids 34, 32, 27, 31 and 19 each map in
     * getOperatorIcon to the icon stored with the entry.
     */
    public ArrayList<RechargeItem> getPostpaidOperators(){
        ArrayList<RechargeItem> postpaidList = new ArrayList<RechargeItem>();
        postpaidList.add(new RechargeItem("Select Operator","-1",R.mipmap.ic_shimmer_logo));
        postpaidList.add(new RechargeItem("AIRTEL POSTPAID","34",R.drawable.ic_airtel));
        postpaidList.add(new RechargeItem("IDEA POSTPAID","32",R.drawable.ic_idea));
        postpaidList.add(new RechargeItem("VODAFONE POSTPAID","27",R.drawable.ic_vodafone));
        postpaidList.add(new RechargeItem("DOCOMO POSTPAID","31",R.drawable.ic_docomo_svg));
        postpaidList.add(new RechargeItem("BSNL POSTPAID","19",R.drawable.ic_bsnl));
        return postpaidList;
    }

    /**
     * Holds a single real entry, id "49", after the placeholder, so position 1 is the only
     * selectable operator.
     */
    public ArrayList<RechargeItem> getMsebOperators(){
        ArrayList<RechargeItem> mseb = new ArrayList<RechargeItem>();
        mseb.add(new RechargeItem("Select Operator","-1",R.mipmap.ic_shimmer_logo));
        mseb.add(new RechargeItem("MSEDC","49",R.drawable.mseb));

        return mseb;
    }
}
