package com.lanbefen.model.summary;

/**
 * Receives the outcome of SSumPresenter.loadSummary. Both onSuccess and onFailure get the response
 * body; onFailure gets a plain message instead on another HTTP code or a failed request.
 */
public interface SSumCallback {
    public void onSuccess(String response);
    public void onFailure(String response);
    public void onNotFound();
}
