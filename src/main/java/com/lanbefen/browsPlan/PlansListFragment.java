/*
 * Fills one list of plans from the JSON the hosting activity received in its "plansResponse"
 * extra. The fragment argument "plans" names the category, and the activity's "btnClick" extra
 * chooses the model. "Mobile" parses PackCategories and picks one of its lists; "DTH" parses
 * PlanResponse and shows either add-on packs or plans. Each kind of list goes to its own adapter
 * on the single ListView, and an empty response, an unknown category or an empty list leaves the
 * list without an adapter.
 */
package com.lanbefen.browsPlan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.adapter.AddonPlanAdapter;
import com.lanbefen.adapter.BrowsePlanAdapter;
import com.lanbefen.adapter.DthPlanAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model2.DataPack;
import com.lanbefen.model2.PackCategories;
import com.lanbefen.model2.Plan;
import com.lanbefen.model2.PlanResponse;
import com.lanbefen.model2.PlanSummary;

import in.co.galnolio.R;

import java.util.List;

public class PlansListFragment extends Fragment {

    Bundle arguments;
    String plansType;
    ListView listView;
    String plansResponse = "";
    LoadingDialog loader;
    DialogHelper dialogHelper;
    Bundle intentExtras;
    String clickType;

    DebugLogger logger = new DebugLogger();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.browse_listview, container, false);
        listView = (ListView) view.findViewById(R.id.listView);

        arguments = getArguments();
        // The category key set by the pager adapter, for example "Add-On Pack" or "Plans" for DTH.
        plansType = arguments.getString("plans");

        loader = new LoadingDialog(getContext());
        dialogHelper = new DialogHelper(getContext());

        intentExtras = getActivity().getIntent().getExtras();
        // Each tab's fragment reads the same response and click type from the activity intent, so
        // every page parses the whole JSON again.
        plansResponse = intentExtras.getString("plansResponse");
        clickType = intentExtras.getString("btnClick");

        logger.log("plansResponse",plansResponse);

        // An empty response skips parsing entirely.
        if (!plansResponse.equals("")) {
            Gson gson = new Gson();
            if (clickType.equals("Mobile")) {

                PackCategories packCategories = gson.fromJson(plansResponse,new TypeToken<PackCategories>(){}.getType());
                List<DataPack> planDetailses = null;

                // Keys are compared case-sensitively: "full", "top", "2g" and "3g" are lower case
                // while "SMS", "RATECUTTER", "Romaing", "COMBO" and "FRC" are not. A key not
                // listed leaves the list null.
                if (plansType.equals("full")) {
                    planDetailses = packCategories.getFullTalktime();
                } else if (plansType.equals("top")) {
                    planDetailses = packCategories.getTopup();
                } else if (plansType.equals("2g")) {
                    planDetailses = packCategories.getTwoG();
                } else if (plansType.equals("3g")) {
                    planDetailses = packCategories.getThreeGAndFourG();
                } else if (plansType.equals("SMS")) {
                    planDetailses = packCategories.getSms();
                } else if (plansType.equals("RATECUTTER")) {
                    planDetailses = packCategories.getRateCutter();
                } else if (plansType.equals("Romaing")) {
                    planDetailses = packCategories.getRoaming();
                } else if (plansType.equals("COMBO")) {
                    planDetailses = packCategories.getCombo();
                }else if (plansType.equals("FRC")) {
                    planDetailses = packCategories.getFrc();
                }

                if (planDetailses != null) {
                    showMobilePlans(planDetailses);
                }
            } else if (clickType.equals("DTH")) {

                PlanResponse planResponse = gson.fromJson(plansResponse,new TypeToken<PlanResponse>(){}.getType());

                // The DTH keys must equal the strings PlansPagerAdapter puts under "plans".
                if (plansType.equals("Add-On Pack")) {
                    showAddOnPacks(planResponse.getAddOnPacks());
                } else if (plansType.equals("Plans")) {
                    showDthPlans(planResponse.getPlans());
                }
            }
        }

        return view;
    }

    //TODO : Showing DTH Add-On Packs
    private void showAddOnPacks(List<PlanSummary> planSummaryList) {

        try {
            // A null list throws inside the try and is only printed, so the list view stays empty.
            if (planSummaryList.size() != 0) {
                AddonPlanAdapter addonPlanAdapter = new AddonPlanAdapter(getActivity(), planSummaryList);

                listView.setAdapter(addonPlanAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //TODO : Showing DTH Plans
    private void showDthPlans(List<Plan> planList) {
        try {
            if (planList.size() != 0) {
                DthPlanAdapter dthPlanAdapter = new DthPlanAdapter(getActivity(), planList);
                listView.setAdapter(dthPlanAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //TODO : Showing Mobile plans
    private void showMobilePlans(List<DataPack> planDetailsesList) {
        try {
            // Null and empty lists both leave the list view without an adapter.
            if (planDetailsesList != null) {

                if (planDetailsesList.size() != 0) {
                    BrowsePlanAdapter browsePlanAdapter = new BrowsePlanAdapter(getActivity(), planDetailsesList);
                    listView.setAdapter(browsePlanAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
