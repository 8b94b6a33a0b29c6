package com.lanbefen.balanceReverseRequest.api;

import android.util.Log;

import com.lanbefen.balanceReverseRequest.balanceReverseRequest.ReverseRequestPresenterImpl;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.ReportPresenter;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import d.c_2;
import d.e;
import d.p;

/**
 * Sends the balance-reverse calls and routes each reply either to presenter or to view; the first
 * two methods use presenter, the last two use view, so the matching field must be set before
 * calling.
 */
public class ReverseRequestApi {
    public ReverseRequestPresenterImpl presenter = null;
    public ReportPresenter view = null;

    /**
     * Loads the downline list. The response status picks the branch: "SUCCESS" passes the
     * encrypted body on for parsing, "FAILURE" or "FAIL" is shown decrypted, and any other status
     * shows the raw body.
     */
    public void fetchReverseReport(final String reqData, final String userkey){

        RechargeApi.retrofit.a(RechargeApi.class)
                .getDownlineMembers(reqData,userkey)
                .a(new e<ApiResponse>() {
                    @Override
                    public void a(c_2<ApiResponse> c, p<ApiResponse> p) {
                        // p.a() is the HTTP status code and p.b() the parsed ApiResponse.
                        Log.i("ResponseCode", p.a() + "");
                        try {
                            // Only HTTP 200 reads the body; any other code shows the generic
                            // server error.
                            if (p.a() == 200) {

                                if (p.b().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    Log.i("BRRReportSuccess",p.b().getBody());
                                    presenter.onDownlineLoaded(p.b().getBody());
                                } else if (p.b().getStatus().equalsIgnoreCase("FAILURE") || p.b().getStatus().equalsIgnoreCase("FAIL")) {
                                    Log.i("BRRReportFail", p.b().getBody());
                                    presenter.showDecryptedMessage(p.b().getBody());
                                } else {
                                    Log.i("BalRevReqRes", p.b().getBody());
                                    presenter.showErrorMessage(p.b().getBody());

                                }
                            } else {
                                presenter.showErrorMessage(Messages.SERVER_ERROR);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failure such as no connection or a timeout; the user sees the
                    // network error message.
                    @Override
                    public void a(c_2<ApiResponse> c, Throwable t) {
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
     * Submits the encrypted reverse request; the branches match fetchReverseReport but send
     * replies to onReverseSucceeded and onReverseFailed.
     */
    public void submitReverseRequest(final String reqData, final String userkey){

        RechargeApi.retrofit.a(RechargeApi.class)
                .requestBalance(reqData,userkey)
                .a(new e<ApiResponse>() {
                    @Override
                    public void a(c_2<ApiResponse> c, p<ApiResponse> p) {
                        Log.i("ResponseCode", p.a() + "");
                        try {
                            if (p.a() == 200) {
                                Log.i("ResponseBody", p.b().getBody());

                                if(p.b().getStatus().equalsIgnoreCase("SUCCESS"))
                                {
                                    Log.i("BalRevReqSuccess", p.b().getBody());
                                    presenter.onReverseSucceeded(p.b().getBody());

                                }else if(p.b().getStatus().equalsIgnoreCase("FAILURE") || p.b().getStatus().equalsIgnoreCase("FAIL"))
                                {

                                    Log.i("BalRevReqFail",  p.b().getBody());
                                    presenter.onReverseFailed(p.b().getBody());

                                }else {
                                    Log.i("BalRevReqRes", p.b().getBody());
                                    presenter.showErrorMessage(p.b().getBody());

                                }
                            } else {
                                presenter.showErrorMessage(Messages.SERVER_ERROR);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(c_2<ApiResponse> c, Throwable t) {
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
     * Fetches the reverse report for the view; the progress indicator is dismissed first so it
     * closes on every reply.
     */
    public void submitReverseReport(final String reqData, final String userkey){

        RechargeApi.retrofit.a(RechargeApi.class)
                .getBalanceReverseReport(reqData,userkey)
                .a(new e<ApiResponse>() {
                    @Override
                    public void a(c_2<ApiResponse> c, p<ApiResponse> p) {
                        view.dismissProgress();
                        Log.i("ResponseCode", p.a() + "");
                        try {
                            // A non-200 code shows the server error but does not return, so the
                            // body is still read below and a second message may follow.
                            if (p.a() != 200) {
                                view.showError(Messages.SERVER_ERROR);
                            }
                                Log.i("ResponseBody", p.b().getBody());

                                if(p.b().getStatus().equalsIgnoreCase("SUCCESS"))
                                {
                                    Log.i("BRRReportSuccess", p.b().getBody());
                                        view.handleReportResponse(p.b().getBody());

                                }else if(p.b().getStatus().equalsIgnoreCase("FAILURE") || p.b().getStatus().equalsIgnoreCase("FAIL"))
                                {
                                    Log.i("BRRReportFail",  p.b().getBody());
                                    view.handleError(p.b().getBody());

                                }else {
                                    Log.i("BalRevReqRes", p.b().getBody());
                                    view.showError(p.b().getBody());

                                }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(c_2<ApiResponse> c, Throwable t) {
                        view.dismissProgress();
                        Log.i("err", t.getMessage());
                        try {
                            view.showError(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same handling as submitReverseReport, but a success goes to handleActionResponse and a
     * failure to handleResponse.
     */
    public void fetchReverseRequestStatus(final String reqData, final String userkey){

        RechargeApi.retrofit.a(RechargeApi.class)
                .reverseBalance(reqData,userkey)
                .a(new e<ApiResponse>() {
                    @Override
                    public void a(c_2<ApiResponse> c, p<ApiResponse> p) {
                        view.dismissProgress();
                        Log.i("ResponseCode", p.a() + "");
                        try {
                            if (p.a() != 200) {
                                view.showError(Messages.SERVER_ERROR);
                            }
                            Log.i("ResponseBody", p.b().getBody());

                            if(p.b().getStatus().equalsIgnoreCase("SUCCESS"))
                            {
                                Log.i("BRRReportSuccess", p.b().getBody());
                                view.handleActionResponse(p.b().getBody());

                            }else if(p.b().getStatus().equalsIgnoreCase("FAILURE") || p.b().getStatus().equalsIgnoreCase("FAIL"))
                            {
                                Log.i("BRRReportFail",  p.b().getBody());
                                view.handleResponse(p.b().getBody());

                            }else {
                                Log.i("BalRevReqRes", p.b().getBody());
                                view.showError(p.b().getBody());

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(c_2<ApiResponse> c, Throwable t) {
                        view.dismissProgress();
                        Log.i("err", t.getMessage());
                        try {
                            view.showError(Messages.NETWORK_ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
