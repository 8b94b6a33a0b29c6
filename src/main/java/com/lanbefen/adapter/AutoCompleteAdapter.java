/*
 * Backs an auto-complete field with a list of users, matching typed text against each user's name,
 * mobile number and id. Three lists share the work: allItems keeps every user, the filter fills
 * filteredItems from it, and publishResults copies the matches into items, which getCount, getItem
 * and getView read. A chosen suggestion is written into the field as the user name alone, while
 * each dropdown row shows name and mobile number.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.co.galnolio.R;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private final int layoutResId;
    private final List<UserDetails> allItems;
    private final List<UserDetails> filteredItems;
    /**
     * Displayed entries; starts as a copy of the constructor list, and the overridden count, item
     * and view methods read this copy rather than the list given to the superclass.
     */
    private final List<UserDetails> items;

    @SuppressWarnings("unchecked")
    public AutoCompleteAdapter(Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = new ArrayList<UserDetails>(items);
        this.allItems = new ArrayList<UserDetails>(items);
        this.filteredItems = new ArrayList<UserDetails>();
    }

    public UserDetails getItemAt(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Filter getFilter() {
        return new Filter() {
            public String toDisplayString(Object obj) {
                UserDetails item = (UserDetails) obj;
                return item.getUserName();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return toDisplayString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(CharSequence str) {
                // A null constraint gives empty results with count 0, which publishResults treats
                // as a request to show every user again.
                if (str != null) {
                    filteredItems.clear();
                    for (UserDetails item : allItems) {
                        String userName = item.getUserName();
                        String userMobile = item.getMobileNumber();
                        String userId = String.valueOf(item.getUserId());
                        // Name matching ignores case but mobile and id matching do not; typing
                        // "98" keeps a user whose mobile is 9876543210 or whose id is 198, and an
                        // empty string matches every user.
                        if (userName.toLowerCase().contains(str.toString().toLowerCase())
                                || userMobile.contains(str.toString())
                                || userId.contains(str.toString())) {
                            filteredItems.add(item);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // The results hold filteredItems itself, not a copy; publishResults copies its
                    // elements into items.
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(
                    CharSequence constraint,
                    FilterResults results) {

                items.clear();
                // With no matches and a non-null constraint, items stays empty and the dropdown
                // shows nothing.
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object o : result) {
                        if (o instanceof UserDetails) {
                            items.add((UserDetails) o);
                        }
                    }
                } else if (constraint == null) {
                    items.addAll(allItems);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                // The cast needs the adapter's context to be an Activity; any exception here or
                // while binding is only printed, and the view is returned as it stands.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(layoutResId, parent, false);
            }
            UserDetails item = getItemAt(position);
            ((TextView) view.findViewById(R.id.autoText)).setText(item.getUserName() + "-" + item.getMobileNumber());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
