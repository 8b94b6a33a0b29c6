/*
 * A submit entry point plus callbacks that receive a complaint request's outcome.
 */
package com.lanbefen.addComplaint;

public interface ComplaintPresenter {

    void submitComplaint();

    void onSuccessResponse(String response);

    void onFailureResponse(String message);

    void detach();

    void onEmptyResponse(String message);

}
