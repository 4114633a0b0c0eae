package com.torbedor.idsmart;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Main SDK class, holding initialisation logic and providing access for application to all essential SDK parameters.
 */
public class IDSmart
{

    /**
     * An single instance of IDSmart SDK class.
     */
    private static IDSmart INSTANCE = null;

    /**
     * Default JPEG image quality.
     */
    public static final int DEFAULT_JPEG_IMAGE_QUALITY = 80;

    /**
     * The maximum document edge length, measured in pixels.
     */
    public static final int MAXIMUM_DOCUMENT_EGDE_LEGHT = 1600;

    /**
     * Convenience reference to class own simple name.
     */
    final static String TAG = IDSmart.class.getSimpleName();

    /**
     * The SDK configuration options.
     */
    private final IDSmartConfigOptions mConfiguration;

    /**
     * The high accuracy face detector configuration file absolute path.
     */
    private final String mHaahFaceDetectorConfigurationFilePath;

    /**
     * The fast and more memory efficient face detector configuration file absolute path.
     */
    private final String mLbpFaceDetectorConfigurationFilePath;

    /**
     * The OCR engine configuration directory absolute path.
     */
    private final String mOcrEngineConfigurationDirPath;

    /**
     * The MRZ detector configuration directory absolute path.
     */
    private final String mMrzDetectorConfigurationDirPath;

    /**
     * Logs from service directory absolute path.
     */
    private final File mServiceDumpLogsDir;

    /**
     * A tracking information container.
     */
    private final TrackingInfo mTrackingInfo;

    /**
     * IDSmart SDK constructor. It prepares the SDK directory structure in the external files directory,
     * containing SDK configuration files and service logs. Applications call IDSmart.init() and then
     * access the SDK via getInstance().
     *
     * @param context
     *         application context used to access external storage to create all essential
     *         IDSmart SDK directories.
     * @param configuration IDSmart SDK options, or null to load the default options
     */
    IDSmart(final Context context, IDSmartConfigOptions configuration)
    {
        final Resources res = context.getResources();

        /** Prepare IDSmartF SDK directory structure. */
        final File rootDir = new File(context.getExternalFilesDir(null),  "IDSmartSDK");
        if (!rootDir.exists())
        {
            final boolean success = rootDir.mkdirs();
            if (!success)
            {
                Log.e(TAG, "Failed to create drectory structure for IDSmart SDK");
            }
        }

        /** Load high accuracy face detector configuration. */
        File haahFaceDetectorConfig = new File(rootDir, "haarcascade_frontalface_default.xml");
        if (!haahFaceDetectorConfig.exists())
        {
            copyResourceToFile(res, R.raw.haarcascade_frontalface_default, haahFaceDetectorConfig);
        }
        mHaahFaceDetectorConfigurationFilePath = haahFaceDetectorConfig.toString();

        /** Load fast and more memory efficient face detector configuration. */
        File lbpFaceDetectorConfig = new File(rootDir, "lbpcascade_frontalface.xml");
        if (!lbpFaceDetectorConfig.exists())
        {
            copyResourceToFile(res, R.raw.lbpcascade_frontalface, lbpFaceDetectorConfig);
        }
        mLbpFaceDetectorConfigurationFilePath = lbpFaceDetectorConfig.toString();

        /** Prepare OCR engine configuration directory. */
        final File tesseractConfigDir = new File(rootDir, "tessdata");
        if (!tesseractConfigDir.exists())
        {
            final boolean success = tesseractConfigDir.mkdirs();
            if (!success)
            {
                Log.e(TAG, "Failed to create tesseract configuration directory");
            }
        }
        mOcrEngineConfigurationDirPath = tesseractConfigDir.toString();

        /** Get all supported OCR engine configurations. */
        File ocrConfig = new File(mOcrEngineConfigurationDirPath, "eng.traineddata");
        if (!ocrConfig.exists())
        {
            copyResourceToFile(res, R.raw.ocr_config_2, ocrConfig);
        }

        /** Get all supported MRZ engine configurations. */
        File mrzConfig = new File(mOcrEngineConfigurationDirPath, "mrz.traineddata");
        if (!mrzConfig.exists())
        {
            copyResourceToFile(res, R.raw.mrz, mrzConfig);
        }

        /** Prepare MRZ detector configuration directory. */
        final File mrzDetectorConfigDir = new File(rootDir, "mrzdata");
        if (!mrzDetectorConfigDir.exists())
        {
            final boolean success = mrzDetectorConfigDir.mkdirs();
            if (!success)
            {
                Log.e(TAG, "Failed to create mrz detector configuration directory");
            }
        }
        mMrzDetectorConfigurationDirPath = mrzDetectorConfigDir.toString();

        /** Get alphabet configuration file. */
        final File alpha201File = new File(mMrzDetectorConfigurationDirPath, "alpha201.xml");
        if (!alpha201File.exists())
        {
            copyResourceToFile(res, R.raw.alpha201, alpha201File);
        }

        /** Get filler configuration file. */
        final File filler16File = new File(mMrzDetectorConfigurationDirPath, "filler16.xml");
        if (!filler16File.exists())
        {
            copyResourceToFile(res, R.raw.filler16, filler16File);
        }

        /** Prepare SDK's logs directory. */
        mServiceDumpLogsDir = new File(rootDir, "logs");
        if (!mServiceDumpLogsDir.exists())
        {
            final boolean success = mServiceDumpLogsDir.mkdirs();
            if (!success)
            {
                Log.e(TAG, "Failed to create service logs directory");
            }
        }

        /** Load configuration */
        mConfiguration = (configuration == null) ? IDSmartConfigOptions.loadDefaultOptions(context) : configuration;
        if(TextUtils.isEmpty(mConfiguration.idSmrtApiKey)) throw new RuntimeException("IDSmart SDK key is not provided");

        /** Load tracking info */
        String appId = context.getPackageName();
        String certificate = getApplicationSignature(context);
        Log.i(TAG, "ADD_ID: " + appId);
        Log.i(TAG, "SIGNATURE: " + certificate);
        Log.i(TAG, "SERVICE_URL: " + mConfiguration.documentRecognitionServiceUrl);
        mTrackingInfo = new TrackingInfo(appId, mConfiguration.idSmrtApiKey, certificate, getDeviceId(context));
    }

    /**
     * SDK object initialisation, mandatory to enable usage of SDK.
     *
     * @param applicationContext
     *         an application context.
     * @param configuration IDSmart SDK options, or null to load the default options
     */
    public static void init(Context applicationContext, IDSmartConfigOptions configuration)
    {
        INSTANCE = new IDSmart(applicationContext, configuration);
    }

    public static void init(Context applicationContext)
    {
        INSTANCE = new IDSmart(applicationContext, null);
    }

    /**
     * {@link IDSmart} single instance retrieval.
     *
     * @return a class object
     */
    public static IDSmart getInstance()
    {
        if (INSTANCE == null)
            throw new RuntimeException("IDSmart SDk is not initialised. Please call IDSmart.init() first");
        return INSTANCE;
    }

    /**
     * Retrieves the high accuracy face detector configuration file absolute path.
     *
     * @return a file path
     */
    public String getHighAccuracyFaceDetectorConfigurationFilePath()
    {
        return mHaahFaceDetectorConfigurationFilePath;
    }

    /**
     * Retrieves the fast and more memory efficient face detector configuration file absolute path.
     *
     * @return a file path
     */
    public String getFastFaceDetectorConfigurationFilePath()
    {
        return mLbpFaceDetectorConfigurationFilePath;
    }

    /**
     * Retrieves the OCR engine configuration directory absolute path.
     *
     * @return a directory path
     */
    public String getOcrEngineConfigurationDirPath()
    {
        return mOcrEngineConfigurationDirPath;
    }

    /**
     * Retrieves the MRZ engine configuration directory absolute path.
     *
     * @return a directory path
     */
    public String getMrzDetectorConfigurationDirPath()
    {
        return mMrzDetectorConfigurationDirPath;
    }

    /**
     * Retrieves the configured document recognition service URL string.
     *
     * @return a service URL string
     */
    public String getDocumentRecognitionServiceUrl()
    {
        return mConfiguration.documentRecognitionServiceUrl;
    }

    /**
     * Retrieves the SDK's service log directory path.
     *
     * @return a {@link File} object
     */
    public File getServiceLogsDir()
    {
        return mServiceDumpLogsDir;
    }

    /**
     * Retrieves the tracking information package.
     *
     * @return a TrackingInfo object.
     */
    public TrackingInfo getTrackingInfo()
    {
        return mTrackingInfo;
    }


    /**
     * Retrieves the SDK configuration options.
     *
     * @return an {@link IDSmartConfigOptions} object
     */
    public IDSmartConfigOptions getConfiguration()
    {
        return mConfiguration;
    }

    /**
     * Copies binary resource into File.
     */
    private static void copyResourceToFile(final Resources res, final int resId, final File destination)
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
            inputStream = res.openRawResource(resId);
            outputStream = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            destination.delete();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private String getApplicationSignature(Context applicationContext)
    {
        PackageManager pm = applicationContext.getPackageManager();
        String packageName = applicationContext.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try
        {
            packageInfo = pm.getPackageInfo(packageName, flags);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }


        Signature signature = packageInfo.signatures[0];
        byte[] cert = signature.toByteArray();
        String hexString = null;
        try
        {
            /** SHA1 cert fingerprint */
            MessageDigest md = MessageDigest.getInstance("SHA1");

            /** Convert the cert fingerprint render to a hex string */
            byte[] publicKey = md.digest(cert);

            StringBuffer result = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++)
            {
                if (i != 0)
                {
                    result.append(':');
                }
                String appendString = Integer.toHexString(0xFF & publicKey[i]);
                if (appendString.length() == 1)
                {
                    result.append("0");
                }
                result.append(appendString);
            }

            hexString = result.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return hexString;
    }

    /**
     * Index and tracking information container.
     */
    public static class TrackingInfo
    {
        /**
         * IDSmart SDK version string.
         */
        private final String mSdkVersion;

        /**
         * Device model name.
         */
        private final String mDeviceModel;

        private final String mPackegeName;
        private final String mSdkApiKey;
        private final String mCertificateFingerprint;
        private final String mDeviceID;

        public TrackingInfo(String appId, String sdkKey, String certFingerPrint, String deviceId)
        {
            mSdkVersion = "1.0";
            mDeviceModel = getDeviceName();

            mPackegeName = appId;
            mSdkApiKey = sdkKey;
            mCertificateFingerprint = certFingerPrint;
            mDeviceID = deviceId;
        }

        public String getDeveloperKey()
        {
            return mSdkApiKey;
        }

        public String getAppId()
        {
            return mPackegeName;
        }

        public String getAppSignature()
        {
            return mCertificateFingerprint;
        }

        public String getSdkVersion()
        {
            return mSdkVersion;
        }

        public String getDeviceModel()
        {
            return mDeviceModel;
        }

        public String getDeviceID()
        {
            return mDeviceID;
        }

        public static String getDeviceName()
        {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer))
            {
                return capitalize(model);
            }
            else
            {
                return capitalize(manufacturer) + " " + model;
            }
        }

        private static String capitalize(String s)
        {
            if (s == null || s.length() == 0)
            {
                return "";
            }
            char first = s.charAt(0);
            if (Character.isUpperCase(first))
            {
                return s;
            }
            else
            {
                return Character.toUpperCase(first) + s.substring(1);
            }
        }
    }
}
