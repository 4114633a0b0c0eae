package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DeathscreenInfo implements KvmSerializable, Parcelable
{
	 static final String TAG = DeathscreenInfo.class.getSimpleName();

	 private DeathscreenResultList deathscreenDOB;
	 private DeathscreenResultList deathscreenLKA;

	 DeathscreenInfo() { }

	 /**
	  * Can be used to inflate DeathscreenInfo from a Parcel.
	  * @param source the Parcel to read.
	  */
	 public DeathscreenInfo(Parcel source)
	 {
		 deathscreenDOB = source.readParcelable(DeathscreenResultList.class.getClassLoader());
		 deathscreenLKA = source.readParcelable(DeathscreenResultList.class.getClassLoader());
	 }

	 /**
	  * Can be used to inflate DeathscreenInfo from a SOAP response.
	  * @param soap the SoapObject to read.
	  */
	 public DeathscreenInfo(SoapObject soap)
	 {
		 if (soap != null)
		 {
			 if (soap.hasProperty("DeathscreenDOB"))
			 {
				 SoapObject resultsObj = (SoapObject) soap.getProperty("DeathscreenDOB");
				 deathscreenDOB = new DeathscreenResultList(resultsObj);
			 }
			 if (soap.hasProperty("DeathscreenLKA"))
			 {
				 SoapObject resultsObj = (SoapObject) soap.getProperty("DeathscreenLKA");
				 deathscreenLKA = new DeathscreenResultList(resultsObj);

			 }
		 }
	 }

	 @Override
	 public Object getProperty(int index)
	 {
		 Object prop;
		 
		 switch (index)
		 {
		 	case 0:
		 	{
		 		prop = deathscreenDOB;
		 		break;
		 	}
		 	case 1:
		 	{
		 		prop = deathscreenLKA;
		 		break;
		 	}
		 	default:
		 	{
		 		prop = null;
		 		break;
		 	}
		 }

		 return prop;
	 }

	 @Override
	 public int getPropertyCount()
	 {
		 return 2;
	 }

	 @Override
	 public void getPropertyInfo(int index, Hashtable properties, PropertyInfo pi)
	 {
		 switch (index)
		 {
		 	case 0:
		 	{
		 		pi.type = PropertyInfo.VECTOR_CLASS;
		 		pi.name = "DeathscreenDOB";
		 		break;
		 	}
		 	case 1:
		 	{
		 		pi.type = PropertyInfo.VECTOR_CLASS;
		 		pi.name = "DeathscreenLKA";
		 		break;
		 	}
		 	default:
		 	{
		 		Log.e(TAG, "Trying to read unknown property");
		 		break;
		 	}
		 }
	 }

	 @Override
	 public void setProperty(int index, Object value)
	 {
		 // read only object
	 }

	 @Override
	 public int describeContents()
	 {
		 return 0;
	 }

	 @Override
	 public void writeToParcel(Parcel dest, int flags)
	 {
		 dest.writeParcelable(deathscreenDOB, flags);
		 dest.writeParcelable(deathscreenLKA, flags);
	 }

	 /**
	  * Standard Parcelable.Creator reading object.
	  */
	 public static final Parcelable.Creator<DeathscreenInfo> CREATOR = new Parcelable.Creator<DeathscreenInfo>()
	 {
		// Return an instance inflated from a parcel
		@Override
		public DeathscreenInfo createFromParcel(Parcel source)
		{
			return new DeathscreenInfo(source);
		}

		@Override
		public DeathscreenInfo[] newArray(int size)
		{
			return new DeathscreenInfo[size];
		}
	 };

	 /**
	  * Returns the list of results on Date Of Birth.
	  * @return the list of results as a generic List object.
	  */
	 public List<DeathscreenResult> getDeathscreenDOB()
	 {
		 return deathscreenDOB;
	 }

	 /**
	  * Returns the list of results on Last Known Address.
	  * @return the list of results as a generic List object.
	  */
	 List<DeathscreenResult> getDeathscreenLKA()
	 {
		 return deathscreenLKA;
	 }
}
