package in.co.galnolio.a;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentSuperDistributorBinding extends ViewDataBinding {
  public final TextView balReverseRequestReport;

  public final TextView balanceReport;

  public final TextView balanceRequest;

  public final TextView balanceRequestReport;

  public final TextView balanceReverseRequest;

  public final TextView cashCollection;

  public final TextView cashCollectionReport;

  public final TextView downlineList;

  public final TextView layoutBalanceReport;

  public final TextView layoutBalanceRequest;

  public final TextView layoutBalanceRequestReport;

  public final TextView layoutBalanceReverseRequest;

  public final TextView layoutBalanceReverseRequestReport;

  public final TextView layoutCashCollection;

  public final TextView layoutCashCollectionReport;

  public final TextView layoutCommissionStructure;

  public final TextView layoutDownlineList;

  public final TextView layoutSearchNumber;

  public final TextView searchNumber;

  protected FragmentSuperDistributorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView balReverseRequestReport, TextView balanceReport, TextView balanceRequest, TextView balanceRequestReport, TextView balanceReverseRequest, TextView cashCollection, TextView cashCollectionReport, TextView downlineList, TextView layoutBalanceReport, TextView layoutBalanceRequest, TextView layoutBalanceRequestReport, TextView layoutBalanceReverseRequest, TextView layoutBalanceReverseRequestReport, TextView layoutCashCollection, TextView layoutCashCollectionReport, TextView layoutCommissionStructure, TextView layoutDownlineList, TextView layoutSearchNumber, TextView searchNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balReverseRequestReport = balReverseRequestReport;
    this.balanceReport = balanceReport;
    this.balanceRequest = balanceRequest;
    this.balanceRequestReport = balanceRequestReport;
    this.balanceReverseRequest = balanceReverseRequest;
    this.cashCollection = cashCollection;
    this.cashCollectionReport = cashCollectionReport;
    this.downlineList = downlineList;
    this.layoutBalanceReport = layoutBalanceReport;
    this.layoutBalanceRequest = layoutBalanceRequest;
    this.layoutBalanceRequestReport = layoutBalanceRequestReport;
    this.layoutBalanceReverseRequest = layoutBalanceReverseRequest;
    this.layoutBalanceReverseRequestReport = layoutBalanceReverseRequestReport;
    this.layoutCashCollection = layoutCashCollection;
    this.layoutCashCollectionReport = layoutCashCollectionReport;
    this.layoutCommissionStructure = layoutCommissionStructure;
    this.layoutDownlineList = layoutDownlineList;
    this.layoutSearchNumber = layoutSearchNumber;
    this.searchNumber = searchNumber;
  }
}
