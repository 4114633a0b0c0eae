/*
 * Holds seventeen yes/no flags read from a SOAP reply, one per service key, and exposes them to
 * the ksoap2 serializer through the KvmSerializable methods. The SoapObject constructor fills the
 * flags by key name. getProperty, getPropertyCount and getPropertyInfo then describe the same
 * seventeen values by index so ksoap2 can write them under NAMESPACE. The index methods share one
 * fixed order, Address at 0 through Telephone at 16, and must stay aligned. Adding a flag means a
 * new field, a new constructor block, a new case in both switches and a higher count.
 */
package com.torbedor.idsmart.service.idonline;

import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Details about the available IDSmart services
 */
class ServiceDetails implements KvmSerializable {

    /**
     * XML namespace that getPropertyInfo sets on every property. Changing it changes the qualified
     * element names that serialization writes.
     */
    private static final String NAMESPACE
            = "http://schemas.datacontract.org/2004/07/IDScan.IDSmart.IDSmartService.DataClasses";
    /**
     * Log tag used when getPropertyInfo is asked for an index it does not know.
     */
    static final String TAG = ServiceDetails.class.getSimpleName();
    /**
     * Each flag defaults to false and stays false when the reply lacks its key or holds a value of
     * another type. The flags are package-private, so any class in this package can read or set
     * them without going through getProperty.
     */
    boolean address;
    boolean bankaccount;
    boolean birth;
    boolean cardavs;
    boolean cardnumber;
    boolean crediva;
    boolean deathscreen;
    boolean dob;
    boolean driving;
    boolean insolvency;
    boolean mpan;
    boolean nhs;
    boolean ni;
    boolean passport;
    boolean sanction;
    boolean smartlink;
    boolean telephone;

    /**
     * Leaves every flag false.
     */
    public ServiceDetails() {
    }

    /**
     * A null reply leaves all flags false. Each of the seventeen blocks below runs the same steps
     * for its own key. It skips the key if it is absent, parses the text of a SoapPrimitive,
     * unboxes a Boolean, and ignores anything else.
     */
    public ServiceDetails(SoapObject result) {
        if (result != null) {
            if (result.hasProperty("Address")) {
                Object property = result.getProperty("Address");
                // The class test is exact, so a subclass of SoapPrimitive fails it, falls through
                // to the Boolean check and is ignored. Boolean.parseBoolean ignores case and
                // accepts only the word true: "true" or "True" give true, while "1" or "yes" give
                // false.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    address = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    address = (Boolean) property;
                }
            }
            // Same steps as the Address block. The key strings in these blocks are the same names
            // that getPropertyInfo writes for the matching index.
            if (result.hasProperty("Bankaccount")) {
                Object property = result.getProperty("Bankaccount");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    bankaccount = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    bankaccount = (Boolean) property;
                }
            }
            if (result.hasProperty("Birth")) {
                Object property = result.getProperty("Birth");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    birth = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    birth = (Boolean) property;
                }
            }
            if (result.hasProperty("Cardavs")) {
                Object property = result.getProperty("Cardavs");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    cardavs = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    cardavs = (Boolean) property;
                }
            }
            if (result.hasProperty("Cardnumber")) {
                Object property = result.getProperty("Cardnumber");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    cardnumber = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    cardnumber = (Boolean) property;
                }
            }
            if (result.hasProperty("Crediva")) {
                Object property = result.getProperty("Crediva");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    crediva = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    crediva = (Boolean) property;
                }
            }
            if (result.hasProperty("Deathscreen")) {
                Object property = result.getProperty("Deathscreen");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    deathscreen = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    deathscreen = (Boolean) property;
                }
            }
            // The key is "Dob", matching index 7 in both switches below.
            if (result.hasProperty("Dob")) {
                Object property = result.getProperty("Dob");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    dob = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    dob = (Boolean) property;
                }
            }
            if (result.hasProperty("Driving")) {
                Object property = result.getProperty("Driving");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    driving = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    driving = (Boolean) property;
                }
            }
            if (result.hasProperty("Insolvency")) {
                Object property = result.getProperty("Insolvency");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    insolvency = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    insolvency = (Boolean) property;
                }
            }
            if (result.hasProperty("Mpan")) {
                Object property = result.getProperty("Mpan");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    mpan = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    mpan = (Boolean) property;
                }
            }
            if (result.hasProperty("Nhs")) {
                Object property = result.getProperty("Nhs");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    nhs = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    nhs = (Boolean) property;
                }
            }
            if (result.hasProperty("Ni")) {
                Object property = result.getProperty("Ni");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    ni = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    ni = (Boolean) property;
                }
            }
            if (result.hasProperty("Passport")) {
                Object property = result.getProperty("Passport");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    passport = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    passport = (Boolean) property;
                }
            }
            if (result.hasProperty("Sanction")) {
                Object property = result.getProperty("Sanction");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    sanction = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    sanction = (Boolean) property;
                }
            }
            if (result.hasProperty("Smartlink")) {
                Object property = result.getProperty("Smartlink");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    smartlink = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    smartlink = (Boolean) property;
                }
            }
            // Last flag read. Telephone is index 16, the highest index accepted by getProperty and
            // getPropertyInfo.
            if (result.hasProperty("Telephone")) {
                Object property = result.getProperty("Telephone");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    telephone = Boolean.parseBoolean(j.toString());
                } else if (property != null && property instanceof Boolean) {
                    telephone = (Boolean) property;
                }
            }
        }
    }

    /**
     * Ignores both arguments, so an instance gets flag values only from the SoapObject constructor
     * or from direct field writes within the package.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Returns the flag at the given index, autoboxed to a Boolean, using the order shared with
     * getPropertyInfo. For example, index 7 gives dob and index 16 gives telephone.
     */
    @Override
    public Object getProperty(int index) {
        Object property;

        switch (index) {
            case 0:
                property = address;
                break;
            case 1:
                property = bankaccount;
                break;
            case 2:
                property = birth;
                break;
            case 3:
                property = cardavs;
                break;
            case 4:
                property = cardnumber;
                break;
            case 5:
                property = crediva;
                break;
            case 6:
                property = deathscreen;
                break;
            case 7:
                property = dob;
                break;
            case 8:
                property = driving;
                break;
            case 9:
                property = insolvency;
                break;
            case 10:
                property = mpan;
                break;
            case 11:
                property = nhs;
                break;
            case 12:
                property = ni;
                break;
            case 13:
                property = passport;
                break;
            case 14:
                property = sanction;
                break;
            case 15:
                property = smartlink;
                break;
            case 16:
                property = telephone;
                break;
            // Indexes below 0 or above 16 return null rather than throwing.
            default:
                property = null;
        }
        return property;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in both switches. Under the KvmSerializable contract,
        // callers walk indexes 0 to count minus 1. A larger value would reach the null and
        // log-only default branches.
        return 17;
    }

    /**
     * Fills the caller's PropertyInfo with boolean type, NAMESPACE and the element name for one
     * index; hashTable is never read. Each name matches the key the constructor reads for the same
     * field. For example, index 1 names "Bankaccount", the key that fills bankaccount.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable hashTable, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Address";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Bankaccount";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Birth";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Cardavs";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Cardnumber";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Crediva";
                break;
            case 6:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Deathscreen";
                break;
            case 7:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Dob";
                break;
            case 8:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Driving";
                break;
            case 9:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Insolvency";
                break;
            case 10:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Mpan";
                break;
            case 11:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Nhs";
                break;
            case 12:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Ni";
                break;
            case 13:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Passport";
                break;
            case 14:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Sanction";
                break;
            case 15:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Smartlink";
                break;
            case 16:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Telephone";
                break;
            // An unknown index only logs an error. info keeps whatever type, namespace and name
            // the caller had already put in it.
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }
}
