/*
 * Looks up addresses through a postcode lookup web service. autoComplete runs a blocking find
 * request for a search term and country, and getDetails asynchronously retrieves the full detail
 * for one chosen id. The API key comes from the current dynamic configuration and the base URL
 * from a string resource; when no key is configured, both produce null. autoComplete keeps a stack
 * of earlier answers on the instance, which it reuses when the same query returns as characters
 * are deleted; clearCache empties that stack.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.postcodeanywhere.NewAutocompleteModel;
import com.quaritec.quaritec.models.postcodeanywhere.PlaceDetail;
import com.quaritec.quaritec.models.postcodeanywhere.PostcodeAnywhereResults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PostcodeAnywhere {
    private static final String TAG = PostcodeAnywhere.class.getSimpleName();

    /**
     * Suggestion and result limits sent as query parameters with every find request.
     */
    private static int MAX_SUGGESTIONS = 7;
    private static int MAX_RESULTS = 25;

    /**
     * Cached find results in the order they were fetched; findFromCache pops the newer ones whose
     * search term is longer than the current term.
     */
    private Stack<PostcodeAnywhereResults> resultStack;

    public PostcodeAnywhere() {
        resultStack = new Stack<>();
    }

    /**
     * Returns suggestions from the cache or from a synchronous HTTP GET, so it has to run off
     * Android's main thread. Returns null when no key is configured, when the status is not 200,
     * or when the request or JSON parsing fails. Failed answers are not cached.
     */
    @Nullable
    public ArrayList<NewAutocompleteModel> autoComplete(String searchTerm, String countryIso2, String lastId) {
        ArrayList<NewAutocompleteModel> addressList = null;

        // A null lastId becomes "" so it can be URL-encoded and compared with cached entries,
        // which store "" rather than null.
        if (lastId == null) {
            lastId = "";
        }

        PostcodeAnywhereResults item = findFromCache(searchTerm, countryIso2, lastId);

        if (item != null) {
            addressList = item.getResultList();
        } else {
            String postCodeAnywhereApiKey = DynamicConfigurationManager.getCurrentConfiguration().getPostCodeAnywhere();
            if (postCodeAnywhereApiKey == null) {
                return null;
            }

            // Search filter and language preference are always sent as empty parameters.
            String searchFor = "";
            String languagePreference = "";
            String urlString = Quaritec.getInstance().getString(R.string.postcode_lookup_url) + "/CapturePlus/Interactive/Find/v2.10/json.ws?";
            urlString += "&Key=" + URLEncoder.encode(postCodeAnywhereApiKey);
            urlString += "&SearchTerm=" + URLEncoder.encode(searchTerm);
            urlString += "&LastId=" + URLEncoder.encode(lastId);
            urlString += "&SearchFor=" + URLEncoder.encode(searchFor);
            urlString += "&Country=" + URLEncoder.encode(countryIso2);
            urlString += "&LanguagePreference=" + URLEncoder.encode(languagePreference);
            urlString += "&MaxSuggestions=" + MAX_SUGGESTIONS;
            urlString += "&MaxResults=" + MAX_RESULTS;

            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = httpclient.execute(new HttpGet(urlString));
                StatusLine statusLine = response.getStatusLine();

                // Only a 200 body is parsed as a JSON list of suggestions and pushed onto the
                // cache. For any other status the body stream is closed and null is returned.
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    String responseString = out.toString();
                    out.close();

                    addressList = new Gson().fromJson(responseString, new TypeToken<List<NewAutocompleteModel>>() {
                    }.getType());
                    resultStack.push(new PostcodeAnywhereResults(searchTerm, countryIso2, lastId, addressList));
                } else {
                    response.getEntity().getContent().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                addressList = null;
            } catch (JsonParseException e) {
                e.printStackTrace();
                addressList = null;
            } finally {
                // Shuts down the connection manager in every outcome, because a new client is
                // created for each request.
                httpclient.getConnectionManager().shutdown();
            }
        }

        return addressList;
    }

    /**
     * Calls the retrieve endpoint for one place id through Ion and reports on Ion's callback. The
     * listener always gets onSuccess, with the first PlaceDetail of the returned list. It gets
     * null instead when no key is configured, the request fails, the list is empty or the JSON
     * cannot be parsed. With a null listener the request is still sent, but its result is dropped.
     */
    public static void getDetails(Context context, String placeId, final PlaceDetailsListener listener) {
        String postCodeAnywhereApiKey = DynamicConfigurationManager.getCurrentConfiguration().getPostCodeAnywhere();
        if (postCodeAnywhereApiKey == null) {
            if (listener != null) {
                listener.onSuccess(null);
            }
            return;
        }

        String urlString = context.getString(R.string.postcode_lookup_url) + "/CapturePlus/Interactive/Retrieve/v2.10/json.ws?";
        urlString += "Key=" + URLEncoder.encode(postCodeAnywhereApiKey);
        urlString += "&Id=" + URLEncoder.encode(placeId);

        Ion.getInstance(context, "rest")
                .build(context)
                .load(urlString)
                .setLogging("PostcodeAnywhere", Log.DEBUG)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (listener != null) {
                            if (e != null) {
                                listener.onSuccess(null);
                            } else {
                                try {
                                    ArrayList<PlaceDetail> addressList = new Gson().fromJson(result, new TypeToken<List<PlaceDetail>>() { }.getType());
                                    if (addressList != null && addressList.size() > 0) {
                                        listener.onSuccess(addressList.get(0));
                                    } else {
                                        listener.onSuccess(null);
                                    }
                                } catch (JsonParseException parseException) {
                                    parseException.printStackTrace();
                                    listener.onSuccess(null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Pops every top entry whose term is longer than the current one, then returns the new top
     * only if term, country and lastId all match exactly. For example, with "SW", "SW1" and "SW1A"
     * stacked, searching "SW1" pops "SW1A" and returns "SW1". Searching "SW1AB" pops nothing and
     * returns null, so the fetched answer is stacked on top.
     */
    private PostcodeAnywhereResults findFromCache(String searchTerm, String countryIso2, String lastId) {
        if (resultStack == null || resultStack.empty()) {
            return null;
        }

        PostcodeAnywhereResults item = resultStack.peek();

        while (!resultStack.empty()) {
            if (searchTerm.length() < item.getSearchKey().length()) {
                resultStack.pop();

                if (!resultStack.empty()) {
                    item = resultStack.peek();
                }
            } else if (isStringsEqual(searchTerm, item.getSearchKey()) && isStringsEqual(countryIso2, item.getCountryIso2()) && isStringsEqual(lastId, item.getLastId())) {
                return item;
            } else {
                // A term of equal or greater length that does not match ends the search here;
                // shorter entries further down are not consulted.
                return null;
            }
        }

        return null;
    }

    /**
     * Null-safe equality: two nulls count as equal, a null and a non-null do not.
     */
    private boolean isStringsEqual(String string1, String string2) {
        boolean stringsAreEqual = true;

        if (string1 == null && string2 == null) {
            //Same
        } else if (string1 != null && string2 != null) {
            if (!string1.equals(string2)) {
                //Not same
                stringsAreEqual = false;
            }
        } else {
            //Not same
            stringsAreEqual = false;
        }

        return stringsAreEqual;
    }

    /**
     * Discards every cached find result by replacing the stack.
     */
    public void clearCache() {
        resultStack = new Stack<>();
    }

    /**
     * Callback for getDetails; onSuccess also receives null on every failure path.
     */
    public interface PlaceDetailsListener {
        public void onSuccess(PlaceDetail details);
    }
}
