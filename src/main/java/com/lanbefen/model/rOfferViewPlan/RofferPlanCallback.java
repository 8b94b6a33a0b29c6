/*
 * Receives RofferPlanPresenter results: showError gets a status or fixed message, and each other
 * method gets response body text.
 */
package com.lanbefen.model.rOfferViewPlan;

public interface RofferPlanCallback {
   public void showError(String message);
   public void showSuccess(String message);
   public void showFailure(String message);
   public void showOffers(String json);
   public void showDetails(String json);
   public void showCharges(String json);
   public void showRates(String json);
}
