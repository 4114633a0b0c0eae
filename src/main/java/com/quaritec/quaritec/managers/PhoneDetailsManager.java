/*
 * Gathers device and account details from Android system services and build constants, and packs
 * them into Device and UserAccount models. getDevice fills a Device with build fields, telephony
 * identifiers, the Wi-Fi MAC, the Android ID, the screen size and the saved GCM registration id.
 * LoginManager sends this object with its challenge request, and getDeviceWithLocation adds
 * coordinates to it. The getters keep no state and look up their system service on every call;
 * getDeviceName is the only instance method.
 */
package com.quaritec.quaritec.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.quaritec.quaritec.gcm.GcmHelper;
import com.quaritec.quaritec.models.Device;
import com.quaritec.quaritec.models.UserAccount;

import java.util.ArrayList;
import java.util.List;

public class PhoneDetailsManager {

    /**
     * Each field is read on its own, so getImei and getDeviceId both query
     * TelephonyManager.getDeviceId and store the same value twice.
     */
    public static Device getDevice(@NonNull Context context) {
        Device device = new Device();
        device.setOsversion(getOsversion());
        device.setRelease(getRelease());
        device.setDevice(getDevice());
        device.setModel(getModel());
        device.setProduct(getProduct());
        device.setBrand(getBrand());
        device.setDisplay(getDisplay());
        device.setCpuabi(getCpuabi());
        device.setUnknown(getUnknown());
        device.setHardware(getHardware());
        device.setBuildid(getBuildid());
        device.setManufacturer(getManufacturer());
        device.setSerial(getSerial());
        device.setDeviceuser(getDeviceUser());
        device.setHost(getHost());
        device.setImei(getImei(context));
        device.setImsi(getImsi(context));
        device.setNumberline1(getNumberline1(context));
        device.setMac(getMacAddress(context));
        device.setDeviceId(getDeviceId(context));
        device.setAndroidId(getAndroidId(context));
        device.setScreenResolution(getScreenResolution(context));
        // The GCM key is read from GcmHelper.getSavedRegistrationId at the time the Device is
        // built.
        device.setGcmKey(GcmHelper.getSavedRegistrationId(context));

        return device;
    }


    public static Device getDeviceWithLocation(Location location, @NonNull Context context) {
        // Builds the full device first, so this does all the work of getDevice plus two coordinate
        // reads.
        Device device = getDevice(context);
        // Fully qualified because android.location.Location is imported above; the coordinates are
        // stored as strings, so 51.5 becomes "51.5".
        com.quaritec.quaritec.models.Location deviceLocation = new com.quaritec.quaritec.models.Location();
        deviceLocation.setLatitude(String.valueOf(location.getLatitude()));
        deviceLocation.setLongitude(String.valueOf(location.getLongitude()));
        device.setLocation(deviceLocation);
        return device;
    }

    public static String getOsversion() {
        // Read from the os.version system property, not from Build.
        return System.getProperty("os.version"); // OS version
    }

    public static String getRelease() {
        return android.os.Build.VERSION.RELEASE; // Release version
    }

    public static String getDevice() {
        return android.os.Build.DEVICE; // Device
    }

    public static String getModel() {
        return android.os.Build.MODEL; // Model
    }

    public static String getProduct() {
        return android.os.Build.PRODUCT; // Product
    }

    public static String getBrand() {
        return android.os.Build.BRAND; // Brand
    }

    public static String getDisplay() {
        return android.os.Build.DISPLAY; // Display
    }

    public static String getCpuabi() {
        // API 21 and newer use the first entry of SUPPORTED_ABIS, and older versions fall back to
        // CPU_ABI.
        return android.os.Build.VERSION.SDK_INT < 21 ?
                android.os.Build.CPU_ABI : android.os.Build.SUPPORTED_ABIS[0]; // CPU ABI
    }

    public static String getUnknown() {
        // Returns the fixed literal; no device lookup happens.
        return "unknown";
    }

    public static String getHardware() {
        return android.os.Build.HARDWARE;
    }

    public static String getBuildid() {
        return android.os.Build.ID;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER; //Manufacturer
    }

    public static String getSerial() {
        return android.os.Build.SERIAL; // Serial Number
    }

    public static String getDeviceUser() {
        return android.os.Build.USER; //Username
    }

    public static String getHost() {
        return android.os.Build.HOST; // Host
    }

    public static String getImei(Context context) {
        TelephonyManager m_telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Same call as getDeviceId below, so the IMEI and device id fields hold the same value.
        return m_telephonyManager.getDeviceId();
    }

    public static String getImsi(Context context) {
        TelephonyManager m_telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return m_telephonyManager.getSubscriberId();
    }

    public static String getNumberline1(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return  tm.getLine1Number();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        return wInfo.getMacAddress();
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison is case-sensitive: manufacturer "Maker" with model "Maker X1" gives
        // "MAKER X1", model "X1" gives "MAKER X1", but model "maker X1" gives "MAKER maker X1".
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase() + " " + model;
        }
    }

    public static String getDeviceId(Context context) {
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephony.getDeviceId();
    }
    
    /**
     * Private, so it is reachable only through getDevice.
     */
    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // The result is written as width, then height, so a 1080 by 1920 size gives "1080x1920".
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.d("PhoneDetailsManager", "ScreenResolution: " + width + "x" + height);
        return width + "x" + height;
    }
    
    public static String getBluetoothMacAddress() { 
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();   
        // Uses the default adapter directly and needs no context.
        return bluetoothAdapter.getAddress();
    }
    
    public static List<UserAccount> getUsernames(Context context) {
        AccountManager manager = AccountManager.get(context); 
        // Creates one UserAccount per Account and keeps only the name; when no accounts are
        // reported, the list is empty.
        Account[] accounts = manager.getAccounts();        
        List<UserAccount> result = new ArrayList<>();
        for (Account account: accounts) {
            UserAccount userAccount = new UserAccount();
            userAccount.setAccount(account.name);
            result.add(userAccount);
        }

        return result;
    }
    
    public static String getPhoneNumber(Context context) {
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Same getLine1Number call as getNumberline1.
        return tMgr.getLine1Number();
    }
}
