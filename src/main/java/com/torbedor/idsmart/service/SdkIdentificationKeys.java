package com.torbedor.idsmart.service;

public class SdkIdentificationKeys {
	/** Key to SDK version property */
	public static final String SDK_VERSION = "SdkVersion";
	/** Key to property storing application version string */
	public static final String APP_VERSION = "AppVersion";
	/** Key to unique end user identifier property */
	public static final String END_USER_IDENTIFIER = "EndUserIdentifier";
	/** Key to developer key property */
	public static final String DEVELOPER_KEY = "DeveloperKey";
	/** Key to application id property */
	public static final String APP_ID = "AppID";
	/** Key to application signature property */
	public static final String APP_SIGNATURE = "AppSignature";
	/** Key to device id property */
	public static final String DEVICE_ID = "DeviceId";
	/** Key to hardware model property */
	public static final String DEVICE_MODEL = "DeviceModel";
}
