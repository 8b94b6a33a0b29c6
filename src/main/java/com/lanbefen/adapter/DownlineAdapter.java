/*
 * Lists downline users with their name, mobile, id and three money balances, and on a tap asks the
 * server for that user's summary for today. bindViewHolder fills the row, stamps the shared
 * fromDate and toDate fields with today's date and wires the tap to requestDownline.
 * requestDownline encrypts a JSON request and passes it to SSumPresenter with this adapter as
 * callback. The result comes back through onSuccess, onFailure or onNotFound, each of which hides
 * the loader and tells the user the outcome.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model.summary.SSumCallback;
import com.lanbefen.model.summary.SSumPresenter;
import com.lanbefen.model2.UserSummary;

import in.co.galnolio.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownlineAdapter extends RecyclerView.Adapter implements SSumCallback {
    private List<UserSummary> items;
    Context context;
    RecyclerView recyclerView;
    LoadingDialog loader;
    /**
     * Shared by all rows and overwritten on every bind, so a tap sends the date from the most
     * recent bind, not from when its own row was bound.
     */
    String fromDate,toDate;

    public class DownlineViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, mobileText, idText, balanceText, dmrBalanceText, osAmountText;
        public LinearLayout downlineLayout;


        public DownlineViewHolder(View itemView) {
            super(itemView);

            downlineLayout = itemView.findViewById(R.id.backDownline);
            nameText = itemView.findViewById(R.id.txtName);
            mobileText = itemView.findViewById(R.id.txtMobile);
            idText = itemView.findViewById(R.id.txtId);
            balanceText = itemView.findViewById(R.id.txtBalance);
            osAmountText = itemView.findViewById(R.id.txtOSAmount);
            dmrBalanceText = itemView.findViewById(R.id.txtDMRBalance);


        }
    }

    public DownlineAdapter(Context context,RecyclerView recyclerView , List<UserSummary> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_downline_list, parent, false);
        return new DownlineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DownlineViewHolder) holder, position);


    }

    public void bindViewHolder(DownlineViewHolder holder, final int position) {
        final UserSummary model = items.get(position);
        holder.nameText.setText(model.getUserName());
        holder.mobileText.setText(model.getMobileNumber());
        holder.idText.setText(String.valueOf(model.getUserId()));

        // onBeforeBind is empty here; an override runs before the date stamp and the balance
        // formatting on each bind.
        onBeforeBind();
        setCurrentDate();
        // All three values are parsed before any text is set, and the texts are not cleared first,
        // so one bad value leaves all three showing what the holder last showed. For example, 1500
        // shows as "₹ 1500.00".
        try{
            float balance = Float.parseFloat(String.valueOf(model.getCurrentBalance()));
            float dmrBal = Float.parseFloat(String.valueOf(model.getDmrBalance()));
            float osAmt = Float.parseFloat(String.valueOf(model.getOutstanding()));

            holder.balanceText.setText("₹ " +String.format("%.02f",balance));
            holder.dmrBalanceText.setText("₹ " +String.format("%.02f",dmrBal));
            holder.osAmountText.setText("₹ " +String.format("%.02f",osAmt));
        }
        catch (Exception e){
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDownline(String.valueOf(model.getUserId()),fromDate,toDate);
            }
        });

    }

    public void onBeforeBind() {


    }

    /**
     * Replaces the list reference and redraws every row; the old list is no longer read.
     */
    public void setItems(List<UserSummary> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The request body is a JSON object with UserID, FromDate and ToDate, encrypted as one string
     * by AesCipher. The separately built payload string goes alongside it to the presenter.
     */
    private void requestDownline(String downlineId,String fromDate,String toDate){
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        AesCipher aesCipher = new AesCipher();
        String payloadString = encryptedPayloadBuilder.buildEncryptedPayload();

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("UserID", downlineId);
            jsonObject.put("FromDate",fromDate);
            jsonObject.put("ToDate",toDate);


            String loginString = jsonObject.toString();
            String encLoginString = aesCipher.encrypt(loginString);
            Log.i("encrypted String",encLoginString );
            SSumPresenter ssumPresenter = new SSumPresenter();
            // The callback is set before loadSummary so the reply can reach onSuccess, onFailure
            // or onNotFound.
            ssumPresenter.callback= this;
            ssumPresenter.loadSummary(encLoginString,payloadString);


        }
        catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

    private void setCurrentDate(){
        // Day, month and four-digit year in the device's default locale and time zone; both ends
        // of the range get the same day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(new Date());
        fromDate = date;
        toDate = date;
    }

    /**
     * The summary the server computed is decrypted and shown; it is never put into items.
     */
    @Override
    public void onSuccess(String response) {
        hideLoader();
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try
        {
            String decrypted = aesCipher.decrypt(response).toString();
            new DialogHelper(context).showInfoDialog(decrypted);

        }
        catch (Exception e) {
            // A reply that cannot be decrypted is only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
        hideLoader();
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try
        {
            String decrypted = aesCipher.decrypt(response).toString();
            Log.i("DecreptFR SaleS",decrypted);
            new DialogHelper(context).showInfoDialog(decrypted);

        }
        catch (Exception e) {
            e.printStackTrace();
            // SSumPresenter hands a plain message on a failed request or another HTTP code.
            new DialogHelper(context).showInfoDialog(response);
        }

    }

    @Override
    public void onNotFound() {

        hideLoader();
        Toast.makeText(context, "Page not found..!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing while loader is null and otherwise dismisses it; every callback calls this
     * first.
     */
    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }
}
