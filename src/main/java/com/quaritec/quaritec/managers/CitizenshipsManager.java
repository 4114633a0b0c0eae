/*
 * Keeps the app's current list of citizenships in memory. The constructor fills it from a JSON
 * asset bundled with the app, and updateCitizenshipList asks the server for a newer list through
 * the shared API manager. When the server reports success, the list is replaced and a local
 * broadcast announces it, so screens showing the old list can refresh. The getters never hand out
 * the shared list: each builds a new one, either a full copy or only the entries whose
 * registration, invite or dial flag is set.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.models.citizenships.Citizenship;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CitizenshipsManager {
    private static String TAG = CitizenshipsManager.class.getSimpleName();
    /**
     * Action of the local broadcast sent after a server list replaces the current one; receivers
     * registered for it with LocalBroadcastManager can then call the getters again.
     */
    public static final String CITIZENSHIPS_LIST_UPDATED_EVENT = "citizenships_list_updated_event";
    private boolean isListeningForBroadcast;
    private Quaritec context;
    /**
     * Read by every getter; it is replaced wholesale from the asset in the constructor and again
     * on each successful remote fetch, and is never edited in place.
     */
    private List<Citizenship> latestCitizenshipList = new ArrayList<>();

    public CitizenshipsManager(Quaritec context){
        this.context = context;
        // The asset is parsed synchronously here, so the getters already have data before any
        // remote call returns.
        fetchLocalCitizenshipList();
    }

    public void updateCitizenshipList(){
        fetchRemoteCitizenshipList();
    }

    private void fetchLocalCitizenshipList(){
        Gson gson = new Gson();
        long start = System.currentTimeMillis();
        // The anonymous TypeToken subclass keeps the generic type List<Citizenship> at runtime, so
        // Gson builds Citizenship objects instead of generic maps.
        List<Citizenship> citizenshipList = gson.fromJson(loadJSONFromAsset(context, "default_allowed_citizenships.json"),
                new TypeToken<List<Citizenship>>() {
                }.getType());
        long end = System.currentTimeMillis();
        Log.i(TAG, "Time spent on local fetch: " + (end - start) + " ms");
        latestCitizenshipList = citizenshipList;
    }

    private void fetchRemoteCitizenshipList(){
        QuaritecAPIManager
                .getStaticManager()
                .getCitizenships(new QuaritecAPIManager.Callback<QuaritecAPIManager.CitizenshipsResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.CitizenshipsResponse object) {
                // The reference is swapped rather than merged, so entries missing from the server
                // response disappear; the broadcast goes out only after the swap.
                latestCitizenshipList = object.getCitizenships();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CITIZENSHIPS_LIST_UPDATED_EVENT));
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.CitizenshipsResponse object) {

            }

            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    public List<Citizenship> getAllCitizenships(){
        // Returns a fresh list, so callers can add or remove entries without touching the shared
        // list; the Citizenship objects themselves are shared.
        List<Citizenship> result = new ArrayList<>();
        result.addAll(latestCitizenshipList);
        return result;
    }

    /**
     * This and the three filters below walk the current list in order and keep only entries whose
     * flag is true; the result is a new list, empty when nothing matches.
     */
    public List<Citizenship> getIsRegistrationAllowedCitizenships(){
        List<Citizenship> result = new ArrayList<>();
        for (Citizenship citizenship : latestCitizenshipList) {
            if (citizenship.isRegistrationAllowed()){
                result.add(citizenship);
            }
        }
        return result;
    }

    public List<Citizenship> getIsRegistrationShowCitizenships(){
        List<Citizenship> result = new ArrayList<>();
        for (Citizenship citizenship : latestCitizenshipList) {
            if (citizenship.isRegistrationShow()){
                result.add(citizenship);
            }
        }
        return result;
    }

    public List<Citizenship> getIsInviteShowCitizenships(){
        List<Citizenship> result = new ArrayList<>();
        for (Citizenship citizenship : latestCitizenshipList) {
            if (citizenship.isInviteShow()){
                result.add(citizenship);
            }
        }
        return result;
    }

    public List<Citizenship> getIsDialShowCitizenships(){
        List<Citizenship> result = new ArrayList<>();
        for (Citizenship citizenship : latestCitizenshipList) {
            if (citizenship.isDialShow()){
                result.add(citizenship);
            }
        }
        return result;
    }

    /**
     * Reads a whole asset into a UTF-8 string and returns null when opening or reading throws
     * IOException.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
