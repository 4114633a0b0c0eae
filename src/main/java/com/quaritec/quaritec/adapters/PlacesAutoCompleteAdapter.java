/*
 * Drives an address autocomplete field. Each search term goes through an Android Filter to
 * PostcodeAnywhere.autoComplete along with the current country code and lastId, and the returned
 * NewAutocompleteModel list replaces resultList. publishResults either appends an empty model as
 * an "enter address manually" row or leaves a single empty model when nothing came back, then
 * notifies an optional size listener and redraws. getView picks one of three layouts, and
 * getLocation maps a position back to a real result or null.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.PostcodeAnywhere;
import com.quaritec.quaritec.models.postcodeanywhere.NewAutocompleteModel;

import java.util.ArrayList;
import java.util.Arrays;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private final String TAG = getClass().getSimpleName();

    private AutoCompleteSizeListener listSizeListener;

    /**
     * True after a search that returned nothing; resultList then holds a single placeholder.
     */
    private boolean isNoItems;
    /**
     * Nothing in the class changes this flag, so the last row is the manual-entry row whenever
     * results exist.
     */
    private boolean alwaysShowEnterAddressManuallyItem = true;

    private Context context;
    private int textViewResourceId;

    private String countryIso2;
    private String lastId;

    private ArrayList<NewAutocompleteModel> resultList = new ArrayList<>();
    private PostcodeAnywhere postcodeAnywhere;
    private PostcodeAnywhere autocompleteHelper;
    private Filter filter;

    public PlacesAutoCompleteAdapter(Context context, int textViewResourceId, String countryIso2, String lastId) {
        super(context, textViewResourceId);
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.countryIso2 = countryIso2;
        this.lastId = lastId;

        postcodeAnywhere = new PostcodeAnywhere();
        autocompleteHelper = new PostcodeAnywhere();
    }

    public void setAutoCompleteSizeListener(AutoCompleteSizeListener listener) {
        listSizeListener = listener;
    }

    @Nullable
    public NewAutocompleteModel getLocation(int pos) {
        // Returns null for the no-results placeholder, for the manual-entry row and for positions
        // past the end. With 3 results, resultList holds 4 entries, so positions 0 to 2 return
        // models and 3 returns null.
        if (resultList != null && !isNoItems && !(alwaysShowEnterAddressManuallyItem && pos == getCount() - 1) && pos < getCount()) {
            return resultList.get(pos);
        }
        return null;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList != null && resultList.get(index) != null ? resultList.get(index).getText() : null;
    }

    @Override
    public android.widget.Filter getFilter() {
        // The filter is built once and reused, and it reads countryIso2 and lastId when each
        // search runs, so the setters affect the next search.
        if (filter == null) filter = new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Android runs this off the main thread. A null term or a null reply leaves values
                // unset, which publishResults treats as no results.
                if (constraint != null) {
                    ArrayList<NewAutocompleteModel> newResultList = postcodeAnywhere.autoComplete(constraint.toString(), countryIso2, lastId);

                    if (newResultList == null) {
                        filterResults.count = 0;
                    } else {
                        filterResults.values = newResultList;
                        filterResults.count = newResultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after filtering; clearing first makes each search fully
                // replace the previous rows.
                resultList.clear();
                if (results.count > 0 && results.values != null) {
                    isNoItems = false;
                    ArrayList<NewAutocompleteModel> values = (ArrayList<NewAutocompleteModel>) results.values;
                    resultList.addAll(values);
                    if (alwaysShowEnterAddressManuallyItem) {
                        resultList.add(NewAutocompleteModel.getEmptyModel());
                    }
                    // The listener gets the size including the manual-entry row, for example 4 for
                    // 3 results, but gets 0 when nothing was found even though one placeholder row
                    // remains.
                    if(listSizeListener != null)
                        listSizeListener.resizeList(resultList.size());
                } else {
                    isNoItems = true;
                    resultList.add(NewAutocompleteModel.getEmptyModel());
                    if(listSizeListener != null)
                        listSizeListener.resizeList(0);
                }
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates a fresh row from one of three layouts.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (isNoItems) {
            return inflater.inflate(R.layout.list_item_address_autocomplete_no_items, parent, false);
        } else if (alwaysShowEnterAddressManuallyItem && position == getCount() - 1) {
            return inflater.inflate(R.layout.list_item_address_autocomplete_enter_address_manually, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.list_item_address_autocomplete, parent, false);
            TextView main = convertView.findViewById(R.id.textView);
            TextView cityCountry = convertView.findViewById(R.id.cityCountryTextView);

            Data data = getFormattedData(resultList.get(position).getText());
            if (data != null) {
                main.setText(data.main);
                cityCountry.setText(data.cityCountry.trim());
                // Rows whose next action is "Find" also show the moreTextView.
                if (resultList.get(position).getNext().equals("Find")) {
                    TextView moreTextView = convertView.findViewById(R.id.moreTextView);
                    moreTextView.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }
    }

    /**
     * Splits an address into its main part and the last two comma separated parts (city and country).
     */
    private Data getFormattedData(String dataString) {
        // For "10 High St, Flat 2, London, UK" the split gives 4 parts, so main is "10 High St,
        // Flat 2" and cityCountry is " London, UK", which getView trims.
        if (dataString == null) {
            return null;
        }

        String cityCountry = "";
        String main = "";
        Data data = new Data();
        String[] array = dataString.split(",");

        if (array.length > 2) {
            cityCountry = TextUtils.join(",", Arrays.copyOfRange(array, array.length - 2, array.length));
            main = TextUtils.join(",", Arrays.copyOfRange(array, 0, array.length - 2));
        } else if (array.length == 2) {
            cityCountry = array[1];
            main = array[0];
        } else if (array.length == 1) {
            main = array[0];
        }
        data.main = main;
        data.cityCountry = cityCountry;


        return data;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    public void setSearchTerm(String term) {
        // Starts an asynchronous filter run, and the results arrive later through publishResults.
        getFilter().filter(term);
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * Clears only the cache of the helper that serves searches.
     */
    public void clearCache() {
        postcodeAnywhere.clearCache();
    }

    private class Data {
        String main;
        String cityCountry;
    }

    public interface AutoCompleteSizeListener {
        void resizeList(int size);
    }

}
