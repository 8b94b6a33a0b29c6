/*
 * Actions the balance reverse screen triggers: load, validate, then send.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

public interface ReverseRequestPresenter {

    void loadDownline();

    void submit();

    void sendRequest();
}
