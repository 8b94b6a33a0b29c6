/*
 * Sends the balance-reverse network calls through the shared Retrofit instance and hands each
 * asynchronous reply to one of two presenter fields. fetchDownline and submitReverseRequest answer
 * to presenter, while fetchReport, acceptReverseRequest and rejectReverseRequest answer to
 * reportPresenter. ReverseRequestPresenterImpl builds a fresh instance for each call and assigns
 * presenter before calling. Every reply is sorted by the body's status text, compared ignoring
 * case: SUCCESS first, then FAILURE or FAIL, then anything else, and the body text is forwarded
 * unchanged. Transport failures become Messages.NETWORK_ERROR and non-200 codes show
 * Messages.SERVER_ERROR.
 */
package com.lanbefen.balanceReverseRequest.api;

import android.util.Log;

import com.lanbefen.balanceReverseRequest.balanceReverseRequest.ReverseRequestPresenterImpl;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.ReportPresenter;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * Sends the balance-reverse calls and routes each reply either to presenter or to
 * reportPresenter; the first two methods use presenter, the last two use reportPresenter, so the
 * matching field must be set before calling.
 */
public class ReverseRequestApi {
    /**
     * Receives replies from fetchDownline and submitReverseRequest. If it is null, the callback
     * throws inside its try block and the catch only prints the stack trace, so nothing appears on
     * screen.
     */
    public ReverseRequestPresenterImpl presenter = null;
    /**
     * Receives replies from fetchReport and the accept and reject actions. Each of those callbacks
     * calls dismissProgress on it before the try block, so it must be set before any of those
     * replies can arrive.
     */
    public ReportPresenter reportPresenter = null;

    /**
     * Requests the caller's downline list. The presenter passes an empty reqData and puts its
     * encrypted session payload in userkey. A SUCCESS body goes to onDownlineLoaded to be
     * decrypted and parsed, a FAILURE or FAIL body goes to showDecryptedMessage as a toast, and
     * any other status goes straight to showErrorMessage.
     */
    public void fetchDownline(final String reqData, final String userkey){

        // A new service proxy is created from the shared retrofit instance on each call. enqueue
        // returns at once, and the reply arrives later in the callback below.
        RechargeApi.retrofit.create(RechargeApi.class)
                .getDownlineMembers(reqData,userkey)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        Log.i("ResponseCode", response.code() + "");
                        try {
                            // Only HTTP 200 reads the body; any other code shows the generic
                            // server error without touching the body.
                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                // Status matching ignores case, so "success" and "Success" both
                                // match. A null body or status throws a NullPointerException,
                                // which the catch below prints, and nothing is shown.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    Log.i("BRRReportSuccess",response.body().getBody());
                                    presenter.onDownlineLoaded(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                                    Log.i("BRRReportFail", response.body().getBody());
                                    presenter.showDecryptedMessage(response.body().getBody());
                                } else {
                                    Log.i("BalRevReqRes", response.body().getBody());
                                    presenter.showErrorMessage(response.body().getBody());

                                }
                            } else {
                                presenter.showErrorMessage(Messages.SERVER_ERROR);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.i("err", t.getMessage());
                        try {
                            // Connection loss, timeouts and replies that cannot be converted reach
                            // onFailure rather than onResponse, so they all end in the same
                            // network error message.
                            presenter.showErrorMessage(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Submits the encrypted reverse request; the branches match fetchDownline but send
     * replies to onReverseSucceeded and onReverseFailed.
     */
    public void submitReverseRequest(final String reqData, final String userkey){

        RechargeApi.retrofit.create(RechargeApi.class)
                .requestBalance(reqData,userkey)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        Log.i("ResponseCode", response.code() + "");
                        try {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                Log.i("ResponseBody", response.body().getBody());

                                if(response.body().getStatus().equalsIgnoreCase("SUCCESS"))
                                {
                                    Log.i("BalRevReqSuccess", response.body().getBody());
                                    // The body is still encrypted here; onReverseSucceeded
                                    // decrypts it and shows the success dialog.
                                    presenter.onReverseSucceeded(response.body().getBody());

                                }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL"))
                                {

                                    Log.i("BalRevReqFail",  response.body().getBody());
                                    // onReverseFailed decrypts the body and may swap known server
                                    // texts for a member prompt before showing an error.
                                    presenter.onReverseFailed(response.body().getBody());

                                }else {
                                    Log.i("BalRevReqRes", response.body().getBody());
                                    presenter.showErrorMessage(response.body().getBody());

                                }
                            } else {
                                presenter.showErrorMessage(Messages.SERVER_ERROR);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.i("err", t.getMessage());
                        try {
                            presenter.showErrorMessage(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the reverse-request report for reportPresenter. dismissProgress runs first in both
     * callbacks, so the progress indicator closes whatever the outcome.
     */
    public void fetchReport(final String reqData, final String userkey){

        RechargeApi.retrofit.create(RechargeApi.class)
                .getBalanceReverseReport(reqData,userkey)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        reportPresenter.dismissProgress();
                        Log.i("ResponseCode", response.code() + "");
                        try {
                            // There is no else branch here, unlike fetchDownline: the status
                            // checks below also run after a non-200 code has been reported.
                            if (response.code() != HttpURLConnection.HTTP_OK) {
                                reportPresenter.showError(Messages.SERVER_ERROR);
                            }
                                Log.i("ResponseBody", response.body().getBody());

                                if(response.body().getStatus().equalsIgnoreCase("SUCCESS"))
                                {
                                    Log.i("BRRReportSuccess", response.body().getBody());
                                        // SUCCESS goes to handleReportResponse, FAILURE or FAIL
                                        // goes to handleError, and any other status goes to
                                        // showError, each receiving the unchanged body text.
                                        reportPresenter.handleReportResponse(response.body().getBody());

                                }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL"))
                                {
                                    Log.i("BRRReportFail",  response.body().getBody());
                                    reportPresenter.handleError(response.body().getBody());

                                }else {
                                    Log.i("BalRevReqRes", response.body().getBody());
                                    reportPresenter.showError(response.body().getBody());

                                }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        reportPresenter.dismissProgress();
                        Log.i("err", t.getMessage());
                        try {
                            reportPresenter.showError(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same handling as fetchReport, but a success goes to handleActionResponse and a
     * failure to handleResponse.
     */
    public void acceptReverseRequest(final String reqData, final String userkey){
        // Builds the reverseBalance call and leaves all reply handling to sendAction.
        sendAction(RechargeApi.retrofit.create(RechargeApi.class).reverseBalance(reqData,userkey));
    }

    /**
     * Rejects a reverse request; replies as for acceptReverseRequest.
     */
    public void rejectReverseRequest(final String reqData, final String userkey){
        // Builds the rejectBalanceRequest call; sendAction handles the reply exactly as it does
        // for accept.
        sendAction(RechargeApi.retrofit.create(RechargeApi.class).rejectBalanceRequest(reqData,userkey));
    }

    /**
     * Takes an already built call so that accept and reject share one callback. The call must not
     * have been executed before, because enqueue on a Retrofit Call that has already run throws
     * IllegalStateException.
     */
    private void sendAction(Call<ApiResponse> call){
        call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Runs before any branch, so the progress indicator closes on every
                        // response, including ones that later throw inside the try.
                        reportPresenter.dismissProgress();
                        Log.i("ResponseCode", response.code() + "");
                        try {
                            // As in fetchReport, the status checks below still run after a non-200
                            // code.
                            if (response.code() != HttpURLConnection.HTTP_OK) {
                                reportPresenter.showError(Messages.SERVER_ERROR);
                            }
                            Log.i("ResponseBody", response.body().getBody());

                            if(response.body().getStatus().equalsIgnoreCase("SUCCESS"))
                            {
                                Log.i("BRRReportSuccess", response.body().getBody());
                                reportPresenter.handleActionResponse(response.body().getBody());

                            }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL"))
                            {
                                Log.i("BRRReportFail",  response.body().getBody());
                                reportPresenter.handleResponse(response.body().getBody());

                            }else {
                                Log.i("BalRevReqRes", response.body().getBody());
                                reportPresenter.showError(response.body().getBody());

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // The progress indicator is also closed on transport failure, before the
                        // network error message is shown.
                        reportPresenter.dismissProgress();
                        Log.i("err", t.getMessage());
                        try {
                            reportPresenter.showError(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
