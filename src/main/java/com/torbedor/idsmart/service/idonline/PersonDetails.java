/*
 * Carries one person's identity, address, card, licence, passport and related text values between
 * the app and a SOAP service through the ksoap2 KvmSerializable contract. For an outgoing request,
 * ksoap2 asks getPropertyCount how many elements there are. For each index it then calls
 * getPropertyInfo for the element's name, type and namespace, and getProperty for its value, so
 * these three methods must agree index by index. Incoming data takes a different path: the
 * SoapObject constructor looks up each element by name and copies its text into the matching
 * field. The setters and getters let callers fill or read a handful of fields directly before the
 * object is serialized.
 */
package com.torbedor.idsmart.service.idonline;

import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Holds personal details of a person
 *
 */
class PersonDetails implements KvmSerializable {
    
    /**
     * Log tag built from the simple class name; getPropertyInfo writes an error under this tag
     * when it is given an index outside 0 to 47.
     */
    static final String TAG = PersonDetails.class.getSimpleName();
    /**
     * Namespace that getPropertyInfo assigns to each of the 48 elements it describes, so every
     * serialized child element is qualified with this same data-contract namespace.
     */
    private static final String NAMESPACE = 
            "http://schemas.datacontract.org/2004/07/IDScan.IDSmart.IDSmartService";

    /**
     * Each String field holds an element's text exactly as it was received or set, with no
     * trimming or validation. A field stays null until the constructor finds its element or a
     * setter assigns it, and getProperty then passes that null to the serializer.
     */
    private String accountNumber;
    private String address1;
    private String address2;
    private String address3;
    /**
     * Fourth address value; setAddressLine4 writes here and the element name used for it is
     * Address4CityOrCounty.
     */
    private String address4CityOrCounty;
    private String address5;
    private String address6;
    private String bForeName;    
    private String bMiddleName;
    private String bSurName;
    private String cV2Info;
    /**
     * The only nested complex value. It is serialized at index 11 with type AddressLabel.class,
     * and the constructor builds it from a child SoapObject.
     */
    private AddressLabel cardAddressInfo;
    private String cardExpireInfo;
    private String cardHolderInfo;
    private String cardNumber;
    private String cardNumberInfo;
    private String cardStartInfo;
    private String cardType;
    private String cardTypeInfo;
    /**
     * Date of birth kept as text. setDateOfBirth fills it from a Date through
     * StringUtils.dateToString, while the constructor copies the service's DOB text unchanged.
     */
    private String dOB;
    private String drivingLicence1;
    private String drivingLicence2;
    private String drivingLicence3;
    private String drivingMailsort;
    private String drivingPostcode;
    private String forename;
    /**
     * Starts as Male. An object whose input had no usable Gender element, and that never received
     * one through setGender, therefore still reports Male at index 26.
     */
    private GenderValue gender = GenderValue.Male;
    private String issueNumberInfo;
    private String maiden;
    private String middleName;
    private String mpanNumber1;
    private String mpanNumber2;
    private String mpanNumber3;
    private String mpanNumber4;
    private String nhs;
    private String ni;
    private String passport1;
    private String passport2;
    private String passport3;
    private String passport4;
    private String passport5;
    private String passport6;
    private String passport7;
    private String passport8;
    private String postcode;
    private String sortCode;
    private String surname;
    private String telephone;
        
    /**
     * Creates an empty record for building a request: every String field and cardAddressInfo are
     * null and gender is Male until setters fill them.
     */
    public PersonDetails() {}

    /**
     * Returns the value for a serializer index. The mapping from index to field must match
     * getPropertyInfo case by case, because ksoap2 pairs the name taken from one with the value
     * taken from the other. For example, index 19 returns dOB here and getPropertyInfo names index
     * 19 DOB. Adding a field means adding a case here and a case with the same number in
     * getPropertyInfo, and raising the count in getPropertyCount.
     */
    @Override
    public Object getProperty(int index) {
        Object property;
        // Indices 0 to 47 follow the alphabetical order of the element names, from AccountNumber
        // to Telephone. This keeps the switch easy to check against getPropertyInfo.
        switch (index) {
            case 0:
                property = accountNumber;
                break;
            case 1:
                property = address1;
                break;
            case 2:
                property = address2;
                break;
            case 3:
                property = address3;
                break;
            case 4:
                property = address4CityOrCounty;
                break;
            case 5:
                property = address5;
                break;
            case 6:
                property = address6;
                break;
            case 7:
                property = bForeName;
                break;
            case 8:
                property = bMiddleName;
                break;
            case 9:
                property = bSurName;
                break;
            case 10:
                property = cV2Info;
                break;
            case 11:
                // Returns the AddressLabel object itself rather than text, so the serializer
                // writes it as a nested element using the AddressLabel type declared for index 11.
                property = cardAddressInfo;
                break;
            case 12:
                property = cardExpireInfo;
                break;
            case 13:
                property = cardHolderInfo;
                break;
            case 14:
                property = cardNumber;
                break;
            case 15:
                property = cardNumberInfo;
                break;
            case 16:
                property = cardStartInfo;
                break;
            case 17:
                property = cardType;
                break;
            case 18:
                property = cardTypeInfo;
                break;
            case 19:
                property = dOB;
                break;
            case 20:
                property = drivingLicence1;
                break;
            case 21:
                property = drivingLicence2;
                break;
            case 22:
                property = drivingLicence3;
                break;
            case 23:
                property = drivingMailsort;
                break;
            case 24:
                property = drivingPostcode;
                break;
            case 25:
                property = forename;
                break;
            case 26:
                // Gender is the only enum field. Its toString() text is what gets sent, which
                // matches the STRING_CLASS type declared for index 26. The call needs gender to be
                // non-null, which holds with the Male default unless setGender stores null.
                property = gender.toString();
                break;
            case 27:
                property = issueNumberInfo;
                break;
            case 28:
                property = maiden;
                break;
            case 29:
                property = middleName;
                break;
            case 30:
                property = mpanNumber1;
                break;
            case 31:
                property = mpanNumber2;
                break;
            case 32:
                property = mpanNumber3;
                break;
            case 33:
                property = mpanNumber4;
                break;
            case 34:
                property = nhs;
                break;
            case 35:
                property = ni;
                break;
            case 36:
                property = passport1;
                break;
            case 37:
                property = passport2;
                break;
            case 38:
                property = passport3;
                break;
            case 39:
                property = passport4;
                break;
            case 40:
                property = passport5;
                break;
            case 41:
                property = passport6;
                break;
            case 42:
                property = passport7;
                break;
            case 43:
                property = passport8;
                break;
            case 44:
                property = postcode;
                break;
            case 45:
                property = sortCode;
                break;
            case 46:
                property = surname;
                break;
            case 47:
                property = telephone;
                break;
            default:
                // Indices outside 0 to 47 return null rather than throwing, so a caller that asks
                // beyond getPropertyCount gets no value.
                property = null;
                break;
        }
        
        return property;
    }
    
    /**
     * Builds the object from a SOAP response element. Each element is looked up by its exact name.
     * When present, a SoapPrimitive value is stored as its toString() text and a plain String is
     * stored as is; an absent element, or a value of another type, leaves the field at its
     * default. A null argument produces the same state as the empty constructor. The names read
     * here are the same names that getPropertyInfo declares.
     */
    public PersonDetails(SoapObject soap) {
        // With null input the whole block is skipped, leaving every String field and
        // cardAddressInfo null and gender set to Male.
        if (soap != null) {
        
            // Reused holder for the raw value of the element currently being read; each block
            // overwrites it before use.
            Object property;       
            
            // hasProperty guards the lookup, so an element absent from the response leaves
            // accountNumber null instead of reaching getProperty.
            if (soap.hasProperty("AccountNumber")) {
                property = soap.getProperty("AccountNumber");
                // The exact class is compared, so only a SoapPrimitive itself takes this branch,
                // not a subclass. Its toString() gives the element's text: a primitive holding
                // 12345678 yields the string 12345678.
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    accountNumber = j.toString();
                } else if (property!= null && property instanceof String){
                    accountNumber = (String)property;
                }
            }
            
            // Address1 through Address6 and the other text elements below repeat the same
            // three-way pattern: SoapPrimitive text, raw String, or left untouched.
            if (soap.hasProperty("Address1")) {
                property = soap.getProperty("Address1");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address1 = j.toString();
                } else if (property!= null && property instanceof String){
                    address1 = (String)property;
                }
            }
            
            if (soap.hasProperty("Address2")) {
                property = soap.getProperty("Address2");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address2 = j.toString();
                } else if (property!= null && property instanceof String){
                    address2 = (String)property;
                }
            }
            
            if (soap.hasProperty("Address3")) {
                property = soap.getProperty("Address3");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address3 = j.toString();
                } else if (property!= null && property instanceof String){
                    address3 = (String)property;
                }
            }
            
            if (soap.hasProperty("Address4CityOrCounty")) {
                property = soap.getProperty("Address4CityOrCounty");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address4CityOrCounty = j.toString();
                } else if (property!= null && property instanceof String){
                    address4CityOrCounty = (String)property;
                }
            }
            
            if (soap.hasProperty("Address5")) {
                property = soap.getProperty("Address5");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address5 = j.toString();
                } else if (property!= null && property instanceof String){
                    address5 = (String)property;
                }
            }
            
            if (soap.hasProperty("Address6")) {
                property = soap.getProperty("Address6");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    address6 = j.toString();
                } else if (property!= null && property instanceof String){
                    address6 = (String)property;
                }
            }
            
            if (soap.hasProperty("BForeName")) {
                property = soap.getProperty("BForeName");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    bForeName = j.toString();
                } else if (property!= null && property instanceof String){
                    bForeName = (String)property;
                }
            }
            
            if (soap.hasProperty("BMiddleName")) {
                property = soap.getProperty("BMiddleName");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    bMiddleName = j.toString();
                } else if (property!= null && property instanceof String){
                    bMiddleName = (String)property;
                }
            }
            
            if (soap.hasProperty("BSurName")) {
                property = soap.getProperty("BSurName");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    bSurName = j.toString();
                } else if (property!= null && property instanceof String){
                    bSurName = (String)property;
                }
            }
            
            if (soap.hasProperty("CV2Info")) {
                property = soap.getProperty("CV2Info");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cV2Info = j.toString();
                } else if (property!= null && property instanceof String){
                    cV2Info = (String)property;
                }
            }
            
            // CardAddressInfo is read differently from the text fields because it is a complex
            // element holding its own children.
            if (soap.hasProperty("CardAddressInfo")) {
                property = soap.getProperty("CardAddressInfo");
                // Any value that is not a SoapPrimitive, including null, passes this test. It is
                // cast to SoapObject and handed to the AddressLabel constructor, which does the
                // nested parsing. A SoapPrimitive value leaves cardAddressInfo null.
                if (!(property instanceof SoapPrimitive)) {
                    SoapObject propertyInfo = (SoapObject)property;
                    cardAddressInfo = new AddressLabel(propertyInfo);
                }
            }
            
            if (soap.hasProperty("CardExpireInfo")) {
                property = soap.getProperty("CardExpireInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardExpireInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    cardExpireInfo = (String)property;
                }
            }
            
            if (soap.hasProperty("CardHolderInfo")) {
                property = soap.getProperty("CardHolderInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardHolderInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    cardHolderInfo = (String)property;
                }
            }
            
            if (soap.hasProperty("CardNumber")) {
                property = soap.getProperty("CardNumber");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardNumber = j.toString();
                } else if (property!= null && property instanceof String){
                    cardNumber = (String)property;
                }
            }
            
            if (soap.hasProperty("CardNumberInfo")) {
                property = soap.getProperty("CardNumberInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardNumberInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    cardNumberInfo = (String)property;
                }
            }
            
            if (soap.hasProperty("CardStartInfo")) {
                property = soap.getProperty("CardStartInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardStartInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    cardStartInfo = (String)property;
                }
            }
            
            if (soap.hasProperty("CardType")) {
                property = soap.getProperty("CardType");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardType = j.toString();
                } else if (property!= null && property instanceof String){
                    cardType = (String)property;
                }
            }
            
            if (soap.hasProperty("CardTypeInfo")) {
                property = soap.getProperty("CardTypeInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    cardTypeInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    cardTypeInfo = (String)property;
                }
            }
            
            // DOB text is copied as the service sends it; unlike setDateOfBirth, no Date
            // conversion happens here.
            if (soap.hasProperty("DOB")) {
                property = soap.getProperty("DOB");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    dOB = j.toString();
                } else if (property!= null && property instanceof String){
                    dOB = (String)property;
                }
            }
            
            if (soap.hasProperty("DrivingLicence1")) {
                property = soap.getProperty("DrivingLicence1");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    drivingLicence1 = j.toString();
                } else if (property!= null && property instanceof String){
                    drivingLicence1 = (String)property;
                }
            }
            
            if (soap.hasProperty("DrivingLicence2")) {
                property = soap.getProperty("DrivingLicence2");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    drivingLicence2 = j.toString();
                } else if (property!= null && property instanceof String){
                    drivingLicence2 = (String)property;
                }
            }
            
            if (soap.hasProperty("DrivingLicence3")) {
                property = soap.getProperty("DrivingLicence3");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    drivingLicence3= j.toString();
                } else if (property!= null && property instanceof String){
                    drivingLicence3 = (String)property;
                }
            }
            
            if (soap.hasProperty("DrivingMailsort")) {
                property = soap.getProperty("DrivingMailsort");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    drivingMailsort = j.toString();
                } else if (property!= null && property instanceof String){
                    drivingMailsort = (String)property;
                }
            }
            
            if (soap.hasProperty("DrivingPostcode")) {
                property = soap.getProperty("DrivingPostcode");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    drivingPostcode = j.toString();
                } else if (property!= null && property instanceof String){
                    drivingPostcode = (String)property;
                }
            }
            
            if (soap.hasProperty("Forename")) {
                property = soap.getProperty("Forename");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    forename = j.toString();
                } else if (property!= null && property instanceof String){
                    forename = (String)property;
                }
            }
            
            // Gender is converted to the enum instead of being stored as text, so it follows its
            // own rule rather than the shared pattern.
            if (soap.hasProperty("Gender")) {
                property = soap.getProperty("Gender");
                // Only a SoapPrimitive is handled here; a plain String Gender value is not read,
                // so the field keeps Male. The text goes through GenderValue.fromString, so the
                // resulting enum for any given text depends on that method.
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    gender = GenderValue.fromString(j.toString());
                } 
            }
            
            if (soap.hasProperty("IssueNumberInfo")) {
                property = soap.getProperty("IssueNumberInfo");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    issueNumberInfo = j.toString();
                } else if (property!= null && property instanceof String){
                    issueNumberInfo = (String)property;
                }
            }
            
            if (soap.hasProperty("Maiden")) {
                property = soap.getProperty("Maiden");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    maiden = j.toString();
                } else if (property!= null && property instanceof String){
                    maiden = (String)property;
                }
            }
            
            if (soap.hasProperty("MiddleName")) {
                property = soap.getProperty("MiddleName");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    middleName = j.toString();
                } else if (property!= null && property instanceof String){
                    middleName = (String)property;
                }
            }
            
            if (soap.hasProperty("MpanNumber1")) {
                property = soap.getProperty("MpanNumber1");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    mpanNumber1 = j.toString();
                } else if (property!= null && property instanceof String){
                    mpanNumber1 = (String)property;
                }
            }
            
            if (soap.hasProperty("MpanNumber2")) {
                property = soap.getProperty("MpanNumber2");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    mpanNumber2 = j.toString();
                } else if (property!= null && property instanceof String){
                    mpanNumber2 = (String)property;
                }
            }
            
            if (soap.hasProperty("MpanNumber3")) {
                property = soap.getProperty("MpanNumber3");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    mpanNumber3 = j.toString();
                } else if (property!= null && property instanceof String){
                    mpanNumber3 = (String)property;
                }
            }
            
            if (soap.hasProperty("MpanNumber4")) {
                property = soap.getProperty("MpanNumber4");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    mpanNumber4= j.toString();
                } else if (property!= null && property instanceof String){
                    mpanNumber4 = (String)property;
                }
            }
            
            if (soap.hasProperty("Nhs")) {
                property = soap.getProperty("Nhs");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    nhs = j.toString();
                } else if (property!= null && property instanceof String){
                    nhs = (String)property;
                }
            }
            
            if (soap.hasProperty("Ni")) {
                property = soap.getProperty("Ni");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    ni = j.toString();
                } else if (property!= null && property instanceof String){
                    ni = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport1")) {
                property = soap.getProperty("Passport1");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport1 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport1 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport2")) {
                property = soap.getProperty("Passport2");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport2 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport2 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport3")) {
                property = soap.getProperty("Passport3");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport3 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport3 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport4")) {
                property = soap.getProperty("Passport4");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport4 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport4 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport5")) {
                property = soap.getProperty("Passport5");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport5 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport5 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport6")) {
                property = soap.getProperty("Passport6");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport6 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport6 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport7")) {
                property = soap.getProperty("Passport7");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport7 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport7 = (String)property;
                }
            }
            
            if (soap.hasProperty("Passport8")) {
                property = soap.getProperty("Passport8");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    passport8 = j.toString();
                } else if (property!= null && property instanceof String){
                    passport8 = (String)property;
                }
            }
            
            if (soap.hasProperty("Postcode")) {
                property = soap.getProperty("Postcode");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    postcode = j.toString();
                } else if (property!= null && property instanceof String){
                    postcode = (String)property;
                }
            }
            
            if (soap.hasProperty("SortCode")) {
                property = soap.getProperty("SortCode");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    sortCode = j.toString();
                } else if (property!= null && property instanceof String){
                    sortCode = (String)property;
                }
            }
            
            if (soap.hasProperty("Surname")) {
                property = soap.getProperty("Surname");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    surname = j.toString();
                } else if (property!= null && property instanceof String){
                    surname = (String)property;
                }
            }
            
            // Telephone is the last element read. The lookups follow the same alphabetical order
            // as the serializer indices, although the order has no effect when reading by name.
            if (soap.hasProperty("Telephone")) {
                property = soap.getProperty("Telephone");
                if (property!=null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) property;
                    telephone = j.toString();
                } else if (property!= null && property instanceof String){
                    telephone = (String)property;
                }
            }            
        }
    }

    /**
     * Tells ksoap2 how many elements to write. The value 48 covers indices 0 through 47, the cases
     * handled in getProperty and getPropertyInfo, and it must change whenever a case is added or
     * removed.
     */
    @Override
    public int getPropertyCount() {
        // A count above 48 would send the extra indices to the default branches, where getProperty
        // gives null and getPropertyInfo only logs. A lower count would silently drop the last
        // elements, Telephone first.
        return 48;
    }

    /**
     * Fills in the name, namespace and type for the element at the given index so ksoap2 can write
     * it. Each numbered case sets all three fields of info; the hashtable argument is not read.
     * Element names use the service's capitalised spelling, so the field bForeName is sent as
     * BForeName.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
       // Each case mirrors the same case number in getProperty. If the two switches fell out of
       // step, one field's value would be written under another field's element name.
       switch(index)
       {
       case 0:
           // PropertyInfo.STRING_CLASS marks the element as simple text, which fits the String
           // value that getProperty(0) returns from accountNumber.
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "AccountNumber";
           break;
       case 1:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address1";
           break;
       case 2:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address2";
           break;
       case 3:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address3";
           break;
       case 4:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address4CityOrCounty";
           break;
       case 5:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address5";
           break;
       case 6:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Address6";
           break;
       case 7:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "BForeName";
           break;
       case 8:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "BMiddleName";
           break;
       case 9:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "BSurName";
           break;
       case 10:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CV2Info";
           break;
       // Index 11 declares AddressLabel.class instead of STRING_CLASS. This tells the serializer
       // that getProperty(11) returns an object to be written as a nested element.
       case 11:
           info.type = AddressLabel.class;
           info.namespace = NAMESPACE;
           info.name = "CardAddressInfo";
           break;          
       case 12:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardExpireInfo";
           break;
       case 13:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardHolderInfo";
           break;
       case 14:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardNumber";
           break;
       case 15:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardNumberInfo";
           break;
       case 16:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardStartInfo";
           break;
       case 17:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardType";
           break;
       case 18:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "CardTypeInfo";
           break;
       case 19:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DOB";
           break;
       case 20:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DrivingLicence1";
           break;
       case 21:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DrivingLicence2";
           break;
       case 22:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DrivingLicence3";
           break; 
       case 23:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DrivingMailsort";
           break;
       case 24:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "DrivingPostcode";
           break;
       case 25:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Forename";
           break;
       // Gender is declared as a string because getProperty(26) returns the enum's toString() text
       // rather than the enum itself.
       case 26:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Gender";
           break;
       case 27:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "IssueNumberInfo";
           break;
       case 28:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Maiden";
           break;
       case 29:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "MiddleName";
           break;
       case 30:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "MpanNumber1";
           break;
       case 31:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "MpanNumber2";
           break;
       case 32:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "MpanNumber3";
           break;
       case 33:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "MpanNumber4";
           break;            
       case 34:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Nhs";
           break;
       case 35:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Ni";
           break;
       case 36:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport1";
           break;
       case 37:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport2";
           break;
       case 38:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport3";
           break;
       case 39:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport4";
           break; 
       case 40:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport5";
           break;
       case 41:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport6";
           break;
       case 42:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport7";
           break;
       case 43:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Passport8";
           break;
       case 44:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Postcode";
           break;
       case 45:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "SortCode";
           break;
       case 46:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Surname";
           break;
       // Index 47 is the highest handled index, matching the count of 48 returned by
       // getPropertyCount.
       case 47:
           info.type = PropertyInfo.STRING_CLASS;
           info.namespace = NAMESPACE;
           info.name = "Telephone";
           break;
       // For an unknown index only an error is logged; info keeps whatever the caller put in it.
       default:
           Log.e(TAG, "Trying to read unknown property");
       }
    }

    /**
     * Ignores both arguments, so ksoap2 cannot fill this object through the KvmSerializable
     * setter. Incoming values reach the fields only through the SoapObject constructor or the
     * named setters.
     */
    @Override
    public void setProperty(int index, Object value) {
    }
    
    /**
     * Stores the value in address1, which is sent at index 1 as Address1; null is stored as given.
     */
    public void setAddressLine1(String line) {
        address1 = line;
    }
    
    /**
     * Returns address1 as set or as parsed from the Address1 element; it is null if neither
     * happened.
     */
    public String getAddressLine1() {
        return this.address1;
    }
    
    /**
     * Stores the value in address2, sent at index 2 as Address2.
     */
    public void setAddressLine2(String line) {
        address2 = line;
    }
    
    /**
     * Stores the value in address3, sent at index 3 as Address3.
     */
    public void setAddressLine3(String line) {
        address3 = line;
    }
    
    /**
     * The fourth value is stored in address4CityOrCounty and sent at index 4 under the element
     * name Address4CityOrCounty.
     */
    public void setAddressLine4(String line) {
        address4CityOrCounty = line;
    }
    
    /**
     * Stores the value in address5, sent at index 5 as Address5.
     */
    public void setAddressLine5(String line) {
        address5 = line;
    }
    
    /**
     * Stores the value in address6, sent at index 6 as Address6.
     */
    public void setAddressLine6(String line) {
        address6 = line;
    }
    
    /**
     * Converts the Date to text with StringUtils.dateToString and stores it in dOB, which is sent
     * at index 19 as DOB. The exact text format is decided entirely by that helper.
     */
    public void setDateOfBirth(Date dob) {
        this.dOB = StringUtils.dateToString(dob);
    }
    
    /**
     * Stores the value in forename, sent at index 25 as Forename.
     */
    public void setForename(String name) {
        forename = name;
    }
    
    /**
     * Returns forename as set or as parsed from the Forename element, possibly null.
     */
    public String getForename(){
        return this.forename;
    }
    
    /**
     * Replaces the Male default. getProperty(26) later turns the value into text with toString().
     */
    public void setGender(GenderValue value) {
        gender = value;
    }
    
    /**
     * Stores the value in middleName, sent at index 29 as MiddleName.
     */
    public void setMiddlename(String name) {
        this.middleName = name;
    }
    
    /**
     * Stores the value in surname, sent at index 46 as Surname.
     */
    public void setSurname(String name) {
        this.surname = name;
    }
    
    /**
     * Returns surname as set or as parsed from the Surname element, possibly null.
     */
    public String getSurname(){
        return this.surname;
    }
    
    /**
     * Stores the value in postcode, sent at index 44 as Postcode. It is separate from
     * drivingPostcode, which is index 24 and has no setter.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
    
    /**
     * Returns postcode as set or as parsed from the Postcode element, possibly null.
     */
    public String getPostcode(){
        return this.postcode;
    }
}
