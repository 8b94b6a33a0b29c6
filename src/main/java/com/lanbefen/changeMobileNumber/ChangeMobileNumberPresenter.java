/*
 * Operations the mobile-number change screen calls on its presenter, from validation to server
 * replies.
 */
package com.lanbefen.changeMobileNumber;

public interface ChangeMobileNumberPresenter {

    void requestChange();

    void showError(String message);

    void handleResponse(String body);

    void sendChangeRequest();

    void handleFailure(String message);

    void hideProgress();
}
