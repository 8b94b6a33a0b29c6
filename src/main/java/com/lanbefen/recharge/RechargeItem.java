/*
 * Holds a name, code and Integer amount set in the constructor and read through getters; the
 * amount may be null.
 */
package com.lanbefen.recharge;

public class RechargeItem {
    public RechargeItem(String name, String code, Integer amount){

        this.name = name;
        this.amount = amount;
        this.code = code;
    }

    String name;
    Integer amount;
    String code;

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }


    public String getCode() {
        return code;
    }
}
