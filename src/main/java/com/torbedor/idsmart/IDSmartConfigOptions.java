/*
 * Builds SDK options from a JSON document in the app's assets, despite its .properties file name,
 * reading the API key, end-user identifier and service URL under the public key constants. Absent
 * keys leave fields null, except the service URL, which falls back to a built-in default; a
 * missing or malformed file yields options with only that default set.
 */
package com.torbedor.idsmart;

import android.content.Context;
import android.content.res.AssetManager;

import com.torbedor.idsmart.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class IDSmartConfigOptions
{
    private static final String DEFAULT_DOCUMENT_RECOGNITION_SERVICE_URL = "https://documentservice.torbedor.com/DocumentRecognitionService.svc";
    public static final String DOCUMENT_RECOGNITION_SERVICE_URL = "documentRecognitionServiceUrl";
    public static final String END_USER_IDENTIFIER = "endUserIdentifier";
    public static final String IDSMART_SDK_KEY = "idSmrtApiKey";
    private static final String DEFAULT_OPTIONS_FILE_NAME = "idsmartconfig.properties";


    public String documentRecognitionServiceUrl;
    public String endUserIdentifier;
    public String idSmrtApiKey;

    /**
     * Package-private, so code outside this package gets instances only through
     * loadDefaultOptions.
     */
    IDSmartConfigOptions()
    {
    }

    public static final IDSmartConfigOptions loadDefaultOptions(Context context)
    {
        IDSmartConfigOptions options = new IDSmartConfigOptions();
        AssetManager assets = context.getAssets();
        try
        {
            InputStream inputStream = assets.open(DEFAULT_OPTIONS_FILE_NAME);
            String json = IOUtils.toString(inputStream);
            JSONObject jsonObject = new JSONObject(json);

            // Each read is guarded by has(), because getString throws JSONException for an absent
            // key, which would discard the whole file's values.
            if (jsonObject.has(IDSMART_SDK_KEY)) {
                options.idSmrtApiKey = jsonObject.getString(IDSMART_SDK_KEY);
            }

            if (jsonObject.has(END_USER_IDENTIFIER)) {
                options.endUserIdentifier = jsonObject.getString(END_USER_IDENTIFIER);
            }

            if (jsonObject.has(DOCUMENT_RECOGNITION_SERVICE_URL))
            {
                options.documentRecognitionServiceUrl = jsonObject.getString(DOCUMENT_RECOGNITION_SERVICE_URL);
            }
            else
            {
                options.initWithDefaults();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // The API key stays null on this path, so the IDSmart constructor, which rejects an
            // empty key, fails when it is given these options.
            options.initWithDefaults();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            options.initWithDefaults();
        }
        return options;
    }

    private void initWithDefaults()
    {
        documentRecognitionServiceUrl = DEFAULT_DOCUMENT_RECOGNITION_SERVICE_URL;
    }
}
