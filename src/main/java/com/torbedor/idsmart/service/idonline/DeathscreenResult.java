/*
 * Holds one record from a SOAP response as 23 string fields, filled either from a ksoap2
 * SoapObject or from an Android Parcel. The SoapObject constructor copies each known element by
 * name. getPropertyCount, getProperty and getPropertyInfo expose the same fields to ksoap2
 * serialization by index 0 to 22, with matching element names. writeToParcel and the Parcel
 * constructor move the fields across process boundaries in a fixed order of their own, which is
 * not the index order. Getters return the stored strings unchanged, except the three date getters,
 * which pass the stored text to StringUtils.parseDateString.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Represents a result from the Deathscreen check.
 */
public class DeathscreenResult implements KvmSerializable, Parcelable
{
		
	/**
	 * Log tag, taken from the class's simple name; used only when getPropertyInfo receives an
	 * index outside 0 to 22.
	 */
	static final String TAG = DeathscreenResult.class.getSimpleName();
	
	/**
	 * Every field stays null unless its element is present in the SoapObject or it is read from a
	 * Parcel.
	 */
	private String address1;
	private String address2;
	private String address3;
	private String address4;
    private String address5;
    /**
     * The three date fields keep the text exactly as received; it is converted to Date only in the
     * date getters.
     */
    private String dOB;
    private String dOD;
    private String dOR;
    private String distNo;
    private String district;
    private String entryNo;
    private String forename;
    private String forthName;
    private String gROReference;
    private String maidenName;
    private String pageNo;
    private String placeOfBirth;
    private String postcode;
    private String regNo;
    private String secondName;
    private String surname;
    private String thirdName;
    private String volumneNo;
    
	/**
	 * Package-private no-argument constructor that leaves every field null, so only classes in
	 * this package can create an empty record.
	 */
	DeathscreenResult() { }
	
	/**
	 * Reads 23 strings in exactly the order writeToParcel writes them, where distNo and district
	 * come before dOB, unlike the getProperty index order. A field added in one method must go at
	 * the same position in the other, or every later field shifts by one.
	 */
	public DeathscreenResult(Parcel in) {
		this.address1 = in.readString();
		this.address2 = in.readString();
		this.address3 = in.readString();
		this.address4 = in.readString();
		this.address5 = in.readString();
	    this.distNo = in.readString();
	    this.district = in.readString();
	    this.dOB = in.readString();
	    this.dOD = in.readString();
	    this.dOR = in.readString();
	    this.entryNo = in.readString();
	    this.forename = in.readString();
	    this.forthName =  in.readString();
	    this.gROReference = in.readString();
	    this.maidenName = in.readString();
	    this.pageNo = in.readString();
	    this.placeOfBirth = in.readString();
	    this.postcode = in.readString();
	    this.regNo = in.readString();
	    this.secondName = in.readString();
	    this.surname = in.readString();
	    this.thirdName = in.readString();
	    this.volumneNo = in.readString();
	}

	/**
	 * Copies each known element by its exact, case-sensitive name. Elements the response lacks
	 * leave their fields null.
	 */
	public DeathscreenResult(SoapObject xml) {
		
		// A null response returns at once and leaves all 23 fields null.
		if(xml == null) return;

	    // Each block below follows this pattern. If the property is missing, the field stays null.
	    // A value whose class is exactly SoapPrimitive is stored through toString(). A plain
	    // String is stored as it is. Any other type, such as a nested SoapObject or a subclass of
	    // SoapPrimitive (getClass().equals does not match subclasses), is skipped, and the field
	    // stays null.
	    if (xml.hasProperty("Address1"))
	    {
	        Object obj = xml.getProperty("Address1");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.address1 = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.address1 = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Address2"))
	    {
	        Object obj = xml.getProperty("Address2");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.address2 = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.address2 = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Address3"))
	    {
	        Object obj = xml.getProperty("Address3");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.address3 = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.address3 = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Address4"))
	    {
	        Object obj = xml.getProperty("Address4");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.address4 = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.address4 = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Address5"))
	    {
	        Object obj = xml.getProperty("Address5");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.address5 = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.address5 = (String) obj;
	        }
	    }
	    // The "DOB" text is stored without parsing, so a malformed date cannot make construction
	    // fail; any problem surfaces only when getDateOfBirth is called.
	    if (xml.hasProperty("DOB"))
	    {
	        Object obj = xml.getProperty("DOB");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.dOB = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.dOB = (String) obj;
	        }
	    }
	    if (xml.hasProperty("DOD"))
	    {
	        Object obj = xml.getProperty("DOD");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.dOD = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.dOD = (String) obj;
	        }
	    }
	    if (xml.hasProperty("DOR"))
	    {
	        Object obj = xml.getProperty("DOR");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.dOR = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.dOR = (String) obj;
	        }
	    }
	    if (xml.hasProperty("DistNo"))
	    {
	        Object obj = xml.getProperty("DistNo");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.distNo = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.distNo = (String) obj;
	        }
	    }
	    if (xml.hasProperty("District"))
	    {
	        Object obj = xml.getProperty("District");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.district = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.district = (String) obj;
	        }
	    }
	    if (xml.hasProperty("EntryNo"))
	    {
	        Object obj = xml.getProperty("EntryNo");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.entryNo = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.entryNo = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Forename"))
	    {
	        Object obj = xml.getProperty("Forename");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.forename = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.forename = (String) obj;
	        }
	    }
	    // The element name "ForthName" must match the response spelling character for character,
	    // like every other name here and in getPropertyInfo.
	    if (xml.hasProperty("ForthName"))
	    {
	        Object obj = xml.getProperty("ForthName");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.forthName = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.forthName = (String) obj;
	        }
	    }
	    if (xml.hasProperty("GROReference"))
	    {
	        Object obj = xml.getProperty("GROReference");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.gROReference = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.gROReference = (String) obj;
	        }
	    }
	    if (xml.hasProperty("MaidenName"))
	    {
	        Object obj = xml.getProperty("MaidenName");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.maidenName = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.maidenName = (String) obj;
	        }
	    }
	    if (xml.hasProperty("PageNo"))
	    {
	        Object obj = xml.getProperty("PageNo");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.pageNo = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.pageNo = (String) obj;
	        }
	    }
	    if (xml.hasProperty("PlaceOfBirth"))
	    {
	        Object obj = xml.getProperty("PlaceOfBirth");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.placeOfBirth = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.placeOfBirth = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Postcode"))
	    {
	        Object obj = xml.getProperty("Postcode");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.postcode = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.postcode = (String) obj;
	        }
	    }
	    if (xml.hasProperty("RegNo"))
	    {
	        Object obj = xml.getProperty("RegNo");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.regNo = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.regNo = (String) obj;
	        }
	    }
	    if (xml.hasProperty("SecondName"))
	    {
	        Object obj = xml.getProperty("SecondName");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.secondName = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.secondName = (String) obj;
	        }
	    }
	    if (xml.hasProperty("Surname"))
	    {
	        Object obj = xml.getProperty("Surname");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.surname = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.surname = (String) obj;
	        }
	    }
	    if (xml.hasProperty("ThirdName"))
	    {
	        Object obj = xml.getProperty("ThirdName");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.thirdName = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.thirdName = (String) obj;
	        }
	    }
	    // "VolumneNo" is spelled the same way here and in getPropertyInfo case 22; a lookup with
	    // any other spelling finds nothing and leaves volumneNo null.
	    if (xml.hasProperty("VolumneNo"))
	    {
	        Object obj = xml.getProperty("VolumneNo");
	        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j =(SoapPrimitive) obj;
	            this.volumneNo = j.toString();
	        }

	        else if (obj!= null && obj instanceof String){
	            this.volumneNo = (String) obj;
	        }
	    }
	}

	/**
	 * Maps indices 0 to 22 onto the fields in declaration order. This mapping must agree with
	 * getPropertyInfo and getPropertyCount; for example index 13 returns gROReference and
	 * getPropertyInfo(13) names it "GROReference".
	 */
	@Override
	public Object getProperty(int index) {
		
		switch(index)
	    {
	        case 0:
	            return address1;
	        case 1:
	            return address2;
	        case 2:
	            return address3;
	        case 3:
	            return address4;
	        case 4:
	            return address5;
	        case 5:
	            return dOB;
	        case 6:
	            return dOD;
	        case 7:
	            return dOR;
	        case 8:
	            return distNo;
	        case 9:
	            return district;
	        case 10:
	            return entryNo;
	        case 11:
	            return forename;
	        case 12:
	            return forthName;
	        case 13:
	            return gROReference;
	        case 14:
	            return maidenName;
	        case 15:
	            return pageNo;
	        case 16:
	            return placeOfBirth;
	        case 17:
	            return postcode;
	        case 18:
	            return regNo;
	        case 19:
	            return secondName;
	        case 20:
	            return surname;
	        case 21:
	            return thirdName;
	        case 22:
	            return volumneNo;
	    }
		// Any index outside 0 to 22, including a negative one, yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo, because serialization
		// asks for indices 0 up to this count minus one.
		return 23;
	}

	/**
	 * Fills the caller's PropertyInfo with the element name and String type for one index; the
	 * Hashtable argument is not read.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		
		switch(index)
	    {
	        case 0:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Address1";
	            break;
	        case 1:
	        	info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Address2";
	        	break;
	        case 2:
	        	info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Address3";
	        	break;
	        case 3:
	        	info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Address4";
	        	break;
	        case 4:
	        	info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Address5";
	        	break;
	        case 5:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "DOB";
	            break;
	        case 6:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "DOD";
	            break;
	        case 7:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "DOR";
	            break;
	        case 8:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "DistNo";
	            break;
	        case 9:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "District";
	            break;
	        case 10:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "EntryNo";
	            break;
	        case 11:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Forename";
	            break;
	        case 12:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "ForthName";
	            break;
	        case 13:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "GROReference";
	            break;
	        case 14:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "MaidenName";
	            break;
	        case 15:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "PageNo";
	            break;
	        case 16:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "PlaceOfBirth";
	            break;
	        case 17:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Postcode";
	            break;
	        case 18:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "RegNo";
	            break;
	        case 19:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "SecondName";
	            break;
	        case 20:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "Surname";
	            break;
	        case 21:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "ThirdName";
	            break;
	        case 22:
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "VolumneNo";
	            break;
	        default:
	        	// An unknown index only logs an error, so info keeps whatever name and type it
	        	// held before the call.
	        	Log.e(TAG, "Trying to read unknown property");
	        	break;
	    }
	}

	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation.
	 */
	@Override
	public int describeContents() {
		// Zero states that the flattened form holds no file descriptors.
		return 0;
	}
	
	/**
	 * Flatten this object in to a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel layout read back by the Parcel constructor.
		// Parcel.writeString accepts null, so a field that was never set comes back as null after
		// the round trip.
		dest.writeString(this.address1);
		dest.writeString(this.address2);
		dest.writeString(this.address3);
		dest.writeString(this.address4);
		dest.writeString(this.address5);
		dest.writeString(this.distNo);
		dest.writeString(this.district);
		dest.writeString(this.dOB);
		dest.writeString(this.dOD);
		dest.writeString(this.dOR);
		dest.writeString(this.entryNo);
		dest.writeString(this.forename);
		dest.writeString(this.forthName);
		dest.writeString(this.gROReference);
		dest.writeString(this.maidenName);
		dest.writeString(this.pageNo);
		dest.writeString(this.placeOfBirth);
		dest.writeString(this.postcode);
		dest.writeString(this.regNo);
		dest.writeString(this.secondName);
		dest.writeString(this.surname);
		dest.writeString(this.thirdName);
		dest.writeString(this.volumneNo);
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
	 * Parcel constructor, and newArray returns an array whose elements are all null.
	 */
	public static final Parcelable.Creator<DeathscreenResult> CREATOR = new Parcelable.Creator<DeathscreenResult>() {
		public DeathscreenResult createFromParcel(Parcel in) {
			return new DeathscreenResult(in);
		}

		public DeathscreenResult[] newArray(int size) {
			return new DeathscreenResult[size];
		}
	};
	

	/**
	 * The address getters return the raw strings, each of which may be null.
	 */
	public String getAddressLine1()
    { 
		return address1; 
	}
	
	public String getAddressLine2() 
	{ 
		return address2; 
	}
	
	public String getAddressLine3() 
	{ 
		return address3; 
	}
	
	public String getAddressLine4() 
	{ 
		return address4; 
	}
	
	public String getAddressLine5() 
	{ 
		return address5; 
	}

    /**
     * @return the dateOfBirth
     */
    public Date getDateOfBirth() 
    { 
    	// Passes the raw "DOB" text, which may be null, to StringUtils.parseDateString; the result
    	// for null or unparseable text depends on that helper.
    	return StringUtils.parseDateString(dOB); 
    }

    /**
     * @return the dateOfDeath
     */
    public Date getDateOfDeath() 
    { 
    	// Same conversion as getDateOfBirth, applied to the "DOD" text.
    	return StringUtils.parseDateString(dOD); 
    }

    /**
     * @return the dateOfRegistration
     */
    public Date getDateOfRegistration() 
    { 
    	// Same conversion as getDateOfBirth, applied to the "DOR" text.
    	return StringUtils.parseDateString(dOR); 
    }

    /**
     * @return the distNo
     */
    public String getDistinctNumber()                      
	{ 
		// Returns the "DistNo" element text unchanged.
		return distNo; 
	}

    /**
     * @return the district
     */
    public String getDistrict() 
    {
    	return district; 
    }

    /**
     * @return the entryNumber
     */
    public String getEntryNumber() 
    { 
    	return entryNo; 
    }

    /**
     * @return the firstName
     */
    public String getFirstName() 
    { 
    	// Returns the "Forename" element, exposed under the name getFirstName.
    	return forename; 
    }


    /**
     * @return the forthName
     */
    public String getForthName() 
    { 
    	return forthName; 
    }

    /**
     * @return the grOReference
     */
    public String getGroReferenceNumber() 
    { 
    	// Returns the "GROReference" element text unchanged.
    	return gROReference; 
    }

    /**
     * @return the maidenName
     */
    public String getMaidenName() 
    { 
    	return maidenName; 
    }

    /**
     * @return the pageNo
     */
    public String getPageNumber() 
    { 
    	return pageNo; 
    }

    /**
     * @return the placeOfBirth
     */
    public String getPlaceOfBirth() 
    { 
    	return placeOfBirth; 
    }


    /**
     * @return the postcode
     */
    public String getPostcode()
    { 
    	return postcode; 
    }


    /**
     * @return the regNo
     */
    public String getRegistrationNumber() 
    { 
    	// Returns the "RegNo" element text unchanged.
    	return regNo;
    }


    /**
     * @return the secondName
     */
    public String getSecondName() 
    { 
    	return secondName; 
    }

    /**
     * @return the surname
     */
    public String getLastName() 
    { 
    	// Returns the "Surname" element, exposed under the name getLastName.
    	return surname; 
    }

    /**
     * @return the thirdName
     */
    public String getThirdName()
    { 
    	return thirdName; 
    }

    /**
     * @return the volumneNo
     */
    public String getVolumeNumber() 
    { 
    	// Returns the "VolumneNo" element text unchanged.
    	return volumneNo; 
    }
}
