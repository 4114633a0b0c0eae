/*
 * Holds three boolean flags from a SOAP response, built from a ksoap2 SoapObject or an Android
 * Parcel, and exposes them to ksoap2 by index 0 to 2. A flag stays false when its element is
 * absent or of an unhandled type. writeToParcel stores each flag as one byte, and the Parcel
 * constructor reads the bytes back in the same order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Package-private class, so only code in this package can refer to it directly.
 */
class DrivingLicenceInfo implements KvmSerializable, Parcelable
{
	static final String TAG = DrivingLicenceInfo.class.getSimpleName();
	
	private boolean mailSortFlag;
	private boolean middleNameWarning;
	private boolean resultFlag;
	
	public DrivingLicenceInfo()
	{
		super();
	}
	
	/**
	 * Each byte is compared with 1, so 1 reads as true and any other byte as false; the order must
	 * match writeToParcel.
	 */
	public DrivingLicenceInfo(Parcel in)
	{
		this.mailSortFlag = in.readByte() == 1;
		this.middleNameWarning =  in.readByte() == 1;
        this.resultFlag =  in.readByte() == 1;
	}
	
	public DrivingLicenceInfo(SoapObject xml)
	{
		 // A null response returns at once and leaves all three flags false.
		 if(xml == null) return;
		 

		    if (xml.hasProperty("MailSortFlag"))
		    {
		        Object obj = xml.getProperty("MailSortFlag");
		        // Text is parsed with Boolean.parseBoolean, which gives true only for "true" in
		        // any letter case; "1", "yes" or an empty string give false. A Boolean value is
		        // unboxed directly, and any other type leaves the flag false.
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j = (SoapPrimitive)obj;
		            this.mailSortFlag = Boolean.parseBoolean(j.toString());

		        }
		        else if (obj!= null && obj instanceof Boolean){
		            this.mailSortFlag=(Boolean)obj;
		        }
		    }
		    if (xml.hasProperty("MiddleNameWarning"))
		    {
		        Object obj = xml.getProperty("MiddleNameWarning");
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j = (SoapPrimitive)obj;
		            this.middleNameWarning = Boolean.parseBoolean(j.toString());

		        }
		        else if (obj!= null && obj instanceof Boolean){
		            this.middleNameWarning=(Boolean)obj;
		        }
		    }
		    if (xml.hasProperty("ResultFlag"))
		    {
		        Object obj = xml.getProperty("ResultFlag");
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j = (SoapPrimitive)obj;
		            this.resultFlag = Boolean.parseBoolean(j.toString());

		        }
		        else if (obj!= null && obj instanceof Boolean){
		            this.resultFlag=(Boolean)obj;
		        }
		    }
	}


	/**
	 * Names and types must line up with getProperty indices and the count of 3. An unknown index
	 * only logs an error and leaves propInfo unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable metaHashtable, PropertyInfo propInfo)
	{
		switch(index)
	    {
	        case 0:
	            propInfo.type = PropertyInfo.BOOLEAN_CLASS;
	            propInfo.name = "MailSortFlag";
	            break;
	        case 1:
	            propInfo.type = PropertyInfo.BOOLEAN_CLASS;
	            propInfo.name = "MiddleNameWarning";
	            break;
	        case 2:
	            propInfo.type = PropertyInfo.BOOLEAN_CLASS;
	            propInfo.name = "ResultFlag";
	            break;
	        default:
	        	Log.e(TAG, "Trying to read unknown property");
	        	break;
	    }
	}


	@Override
	public void setProperty(int index, Object arg1)
	{
		
	}
	
	// ------------------ Methods required for Parcelable interface ----------------------
	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Flatten this object in to a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// One byte per flag, 1 for true and 0 for false, written in the order the Parcel
		// constructor reads them.
		dest.writeByte((byte) (mailSortFlag ? 1 : 0));      
		dest.writeByte((byte) (middleNameWarning ? 1 : 0));     
		dest.writeByte((byte) (resultFlag ? 1 : 0));    
	}
	
	/**
	 * Standard Parcelable creator
	 */
	public static final Parcelable.Creator<DrivingLicenceInfo> CREATOR = new Parcelable.Creator<DrivingLicenceInfo>()
	{
		@Override
		public DrivingLicenceInfo createFromParcel(Parcel in)
		{
			return new DrivingLicenceInfo(in);
		}

		@Override
		public DrivingLicenceInfo[] newArray(int size)
		{
			return new DrivingLicenceInfo[size];
		}
	};
	// ------------------ End Methods required for Parcelable interface  ----------------------
	
	// ------------------Properties -----------------------------------------------------------
	
	public boolean isMailSortValid() 
	{ 
		// Returns the "MailSortFlag" element value.
		return mailSortFlag; 
	}
	
	public boolean isMiddleNameWarning()
	{ 
		return middleNameWarning; 
	}
	
	public boolean isLicenceValid()
	{ 
		// Returns the "ResultFlag" element value.
		return resultFlag; 
	}
	// ------------------ End Properties -----------------------------------------------------------


	@Override
	public Object getProperty(int index) 
	{
		// Each flag is autoboxed to Boolean. Indices outside 0 to 2 return null.
		switch(index)
	    {
	        case 0:
	            return mailSortFlag;
	        case 1:
	        	return middleNameWarning;
	        case 2:
	        	return resultFlag;
	    }
		
		return null;
	}
	

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases in getProperty and getPropertyInfo.
		return 3;
	}
}
