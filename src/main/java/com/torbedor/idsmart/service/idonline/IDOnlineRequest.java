/*
 * Builds the identity-check request sent over SOAP through ksoap2, either from built-in defaults
 * plus fields read from a scanned document, or by parsing a SoapObject. The no-argument
 * constructor sets credentials and a license number, turns on six service checks and fills the
 * options list with tracking and configuration values from the IDSmart singleton. populateWith
 * then copies name, birth date, sex and address from a document's extracted fields into a
 * PersonDetails that the setters create on first use, and isComplete checks the person fields
 * before sending. When serializing, ksoap2 reads the eleven properties through getPropertyCount,
 * getPropertyInfo and getProperty, which must share one index order.
 */
package com.torbedor.idsmart.service.idonline;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.IDSmartConfigOptions;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.service.Address;
import com.torbedor.idsmart.service.AddressBuilder;
import com.torbedor.idsmart.service.SimpleAddressBuilder;
import com.torbedor.idsmart.service.UkAddressBuilder;
import com.torbedor.idsmart.service.decumentrecognition.ExtractedFieldList;
import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Property indices 0 to 10 follow the alphabetical order of the element names, and getProperty and
 * getPropertyInfo must keep the same index for each field.
 */
public class IDOnlineRequest implements KvmSerializable {
    static final String TAG = IDOnlineRequest.class.getSimpleName();
    /**
     * Each property element written by getPropertyInfo is qualified with this namespace.
     */
    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.IDSmart.IDSmartService";

    private String equifaxUsername;
    private String iDSmartReference;
    private String iDSmartScorecard;
    private int licenseId;
    private StringKeyValuePairList moreOptions;
    private String password;
    private PersonDetails person;
    private String previousRequestID;
    private String previousRequestKey;
    private ServiceDetails services;
    private String userName;

    /**
     * Needs IDSmart.getInstance() to already hold tracking info and a configuration. The options
     * list gets six tracking entries, plus a seventh when an end-user identifier is set. The
     * person stays null until a setter or populateWith creates it.
     */
    public IDOnlineRequest() {
        userName = "YOUR_USERNAME";
        password = "YOUR_PASSWORD";
        licenseId = 282;
        services = new ServiceDetails();
        services.address = true;
        services.smartlink = true;
        services.deathscreen = true;
        services.dob = true;
        services.insolvency = true;
        services.sanction = true;

        IDSmart.TrackingInfo trackingInfo = IDSmart.getInstance().getTrackingInfo();
        moreOptions = new StringKeyValuePairList();
        moreOptions.add(new StringKeyValuePair("DeveloperKey", trackingInfo.getDeveloperKey()));
        moreOptions.add(new StringKeyValuePair("AppID", trackingInfo.getAppId()));
        moreOptions.add(new StringKeyValuePair("AppSignature", trackingInfo.getAppSignature()));
        moreOptions.add(new StringKeyValuePair("SdkVersion", trackingInfo.getSdkVersion()));
        moreOptions.add(new StringKeyValuePair("DeviceModel", trackingInfo.getDeviceModel()));
        moreOptions.add(new StringKeyValuePair("DeviceId", trackingInfo.getDeviceID()));

        IDSmartConfigOptions configuration = IDSmart.getInstance().getConfiguration();
        // TextUtils.isEmpty treats both null and "" as empty, so no blank EndUserIdentifier entry
        // is sent.
        if (!TextUtils.isEmpty(configuration.endUserIdentifier)) {
            moreOptions.add(new StringKeyValuePair("EndUserIdentifier", configuration.endUserIdentifier));
        }
    }

    /**
     * A null metadata object or field list leaves the request unchanged. Otherwise every setter is
     * called even when a field is missing, so a PersonDetails is created even if all extracted
     * values are null. The birth date string goes through StringUtils.parseDateString and the sex
     * string through GenderValue.fromString before being stored.
     */
    public void populateWith(DocumentReader.DocumentMetadataObject metadataObject) {
        if (metadataObject != null) {
            ExtractedFieldList fieldList = metadataObject.getExtractedFields();
            if (fieldList != null) {
                String firstName = fieldList.getFieldValueAsString("FirstName");
                setFirstName(firstName);

                String lastName = fieldList.getFieldValueAsString("LastName");
                setLastName(lastName);

                String dateOfBirth = fieldList.getFieldValueAsString("BirthDate");
                setBirthDate(StringUtils.parseDateString(dateOfBirth));

                String sex = fieldList.getFieldValueAsString("Sex");
                setSex(GenderValue.fromString(sex));

                // The address comes from either the free-form or the structured reference fields;
                // buildAddress makes the choice.
                Address address = buildAddress(fieldList);

                setAddress(address);
            }
        }
    }

    /**
     * Returns true only when a person exists and its forename, surname, first address line and
     * postcode are all non-null. Birth date and gender are not checked, and empty strings count as
     * present. For example, a person with forename and surname set but a null postcode gives
     * false.
     */
    public boolean isComplete() {
        boolean complete = person != null;
        if (person != null) {
            if (person.getForename() == null) {
                complete &= false;
            }
            if (person.getSurname() == null) {
                complete &= false;
            }
            if (person.getAddressLine1() == null) {
                complete &= false;
            }
            if (person.getPostcode() == null) {
                complete &= false;
            }
        }

        return complete;
    }

    /**
     * Does not run the no-argument constructor, so any element missing from the SOAP object leaves
     * its field null or 0. For example, services stays null, and moreOptions holds no tracking
     * entries unless the object carries them. A null soapObject yields a request with every field
     * unset.
     */
    public IDOnlineRequest(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("EquifaxUsername")) {
            Object obj = soapObject.getProperty("EquifaxUsername");
            // The check matches the SoapPrimitive class exactly, and its text is taken through
            // toString. A plain String is also accepted. Any other type leaves the field
            // unchanged. The same pattern repeats for each string property below.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                equifaxUsername = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                equifaxUsername = (String) obj;
            }
        }

        if (soapObject.hasProperty("IDSmartReference")) {
            Object obj = soapObject.getProperty("IDSmartReference");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                iDSmartReference = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                iDSmartReference = (String) obj;
            }
        }

        if (soapObject.hasProperty("IDSmartScorecard")) {
            Object obj = soapObject.getProperty("IDSmartScorecard");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                iDSmartScorecard = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                iDSmartScorecard = (String) obj;
            }
        }

        if (soapObject.hasProperty("LicenseId")) {
            Object obj = soapObject.getProperty("LicenseId");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The primitive's text is parsed as an int. Non-numeric text throws
                // NumberFormatException, which ends construction.
                licenseId = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // A numeric value is cast straight to Integer.
                licenseId = (Integer) obj;
            }
        }

        if (soapObject.hasProperty("MoreOptions")) {
            // Nested elements are cast directly to SoapObject and handed to their own parsing
            // constructors. The same applies to Person and Services below.
            SoapObject obj = (SoapObject)soapObject.getProperty("MoreOptions");
            moreOptions = new StringKeyValuePairList(obj);
        }

        if (soapObject.hasProperty("Password")) {
            Object obj = soapObject.getProperty("Password");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                password = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                password = (String) obj;
            }
        }

        if (soapObject.hasProperty("Person")) {
            SoapObject obj = (SoapObject)soapObject.getProperty("Person");
            person = new PersonDetails(obj);
        }

        if (soapObject.hasProperty("PreviousRequestID")) {
            Object obj = soapObject.getProperty("PreviousRequestID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                previousRequestID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                previousRequestID = (String) obj;
            }
        }

        if (soapObject.hasProperty("PreviousRequestKey")) {
            Object obj = soapObject.getProperty("PreviousRequestKey");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                previousRequestKey = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                previousRequestKey = (String) obj;
            }
        }

        if (soapObject.hasProperty("Services")) {
            SoapObject obj = (SoapObject)soapObject.getProperty("Services");
            services = new ServiceDetails(obj);
        }

        if (soapObject.hasProperty("UserName")) {
            Object obj = soapObject.getProperty("UserName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                userName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                userName = (String) obj;
            }
        }
    }


    /**
     * Maps an index to its field for ksoap2. licenseId is autoboxed, and an index outside 0 to 10
     * returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        Object result = null;
        switch(arg0){
            case 0:
                result = equifaxUsername;
                break;
            case 1:
                result = iDSmartReference;
                break;
            case 2:
                result = iDSmartScorecard;
                break;
            case 3:
                result = licenseId;
                break;
            case 4:
                result = moreOptions;
                break;
            case 5:
                result = password;
                break;
            case 6:
                result = person;
                break;
            case 7:
                result = previousRequestID;
                break;
            case 8:
                result = previousRequestKey;
                break;
            case 9:
                result = services;
                break;
            case 10:
                result = userName;
                break;
        }

        return result;
    }

    /**
     * ksoap2 asks for indices 0 up to this count minus one, so the count must match the cases in
     * both switch statements.
     */
    @Override
    public int getPropertyCount() {
        return 11;
    }

    /**
     * Gives the element name, namespace and type for each index. The three complex properties
     * report their own classes, so they are written as nested objects rather than strings. An
     * unknown index only logs an error and leaves info as it was.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "EquifaxUsername";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "IDSmartReference";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "IDSmartScorecard";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.namespace = NAMESPACE;
                info.name = "LicenseId";
                break;
            case 4:
                info.type = StringKeyValuePairList.class;
                info.namespace = NAMESPACE;
                info.name = "MoreOptions";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Password";
                break;
            case 6:
                info.type = PersonDetails.class;
                info.namespace = NAMESPACE;
                info.name = "Person";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "PreviousRequestID";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "PreviousRequestKey";
                break;
            case 9:
                info.type = ServiceDetails.class;
                info.namespace = NAMESPACE;
                info.name = "Services";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "UserName";
                break;
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Each person setter creates the PersonDetails on first use, so the setters can be called in
     * any order.
     */
    public void setFirstName(String firstName) {
        if (person == null) {
            person = new PersonDetails();
        }

        person.setForename(firstName);
    }

    public void setLastName(String lastName) {
        if (person == null) {
            person = new PersonDetails();
        }

        person.setSurname(lastName);
    }

    public void setBirthDate(Date birthDate) {
        if (person == null) {
            person = new PersonDetails();
        }

        person.setDateOfBirth(birthDate);
    }

    public void setSex(GenderValue value) {
        if (person == null) {
            person = new PersonDetails();
        }

        person.setGender(value);
    }

    /**
     * address must not be null, because its getters are called directly. The builder's first three
     * lines map to the person's first three lines, its fourth and fifth lines go to the person's
     * fifth and sixth lines, and the postcode is copied as is.
     */
    public void setAddress(Address address) {
        if (person == null) {
            person = new PersonDetails();
        }

        person.setAddressLine1(address.getAddressLine1());
        person.setAddressLine2(address.getAddressLine2());
        person.setAddressLine3(address.getAddressLine3());
        person.setAddressLine5(address.getAddressLine4());
        person.setAddressLine6(address.getAddressLine5());
        person.setPostcode(address.getPostCode());
    }

    /**
     * Uses the free-form builder only when both reference lines are non-empty. For example,
     * RefAddressLine1 "1 High St" with RefAddressLine2 "Flat 2" gives two plain lines plus city
     * and postcode. If either line is null or empty, the structured builder gets building number,
     * building name and thoroughfare instead. In that case AddressCity is passed as PostTown. The
     * two builders use different postcode keys, "PostCode" and "Postcode".
     */
    private Address buildAddress(ExtractedFieldList fieldList) {
        String ref1 = fieldList.getFieldValueAsString("RefAddressLine1");
        String ref2 = fieldList.getFieldValueAsString("RefAddressLine2");

        AddressBuilder builder;
        if (!TextUtils.isEmpty(ref1) && !TextUtils.isEmpty(ref2)) {
            builder = new SimpleAddressBuilder();
            builder.setProperty("AddressLine1", ref1);
            builder.setProperty("AddressLine2", ref2);
            builder.setProperty("City", fieldList.getFieldValueAsString("AddressCity"));
            builder.setProperty("PostCode", fieldList.getFieldValueAsString("AddressPostCode"));
        } else {
            builder = new UkAddressBuilder();
            builder.setProperty("BuildingNumber", fieldList.getFieldValueAsString("RefAddressBuildingNumber"));
            builder.setProperty("BuildingName", fieldList.getFieldValueAsString("RefAddressBuildingName"));
            builder.setProperty("Thoroughfare", fieldList.getFieldValueAsString("RefAddressThoroughfare"));
            builder.setProperty("PostTown", fieldList.getFieldValueAsString("AddressCity"));
            builder.setProperty("Postcode", fieldList.getFieldValueAsString("AddressPostCode"));
        }

        // The built address is what populateWith passes to setAddress.
        return builder.build();
    }
}
