/*
 * Collects what was read from an MRTD chip and how it was checked, so it can be shown or passed
 * between Android components. Callers fill the holder fields and protocol flags through setters,
 * then hand a jmrtd VerificationStatus to setValidationStatus, which turns it into four
 * ValidationResult verdicts, a list of CertificateInfo summaries and a list of DatagroupHashSet
 * entries. The whole object, nested types included, travels as a Parcelable: each Parcel
 * constructor reads its fields in exactly the order the matching writeToParcel writes them, so
 * both sides must change together.
 */
package com.torbedor.idsmart.mrtd;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.scuba.util.Hex;

import org.jmrtd.VerificationStatus;

@SuppressWarnings("unused")
public class MrtdDataSet implements Parcelable {

    // LDS version of chip
    private String ldsVersion;

    // Document holder data
    private String dateOfBirth;
    private String dateOfExpiry;
    private String documentNumber;
    private String personalNumber;
    private String gender;
    private String issuingState;
    private String nationality;
    private String firstName;
    private String lastName;
    private String documentCode;
    private int documentType;

    public String getPortraiPath() {
        return portraiPath;
    }

    public void setPortraiPath(String portraiPath) {
        this.portraiPath = portraiPath;
    }

    /**
     * Only stored and parcelled as a string, placed after lastName in the parcel order; this class
     * never opens the path.
     */
    private String portraiPath;

    // Security protocols supported by chip
    private boolean supportAA = false;
    private boolean supportBAC = false;
    private boolean supportEAC = false;

    // validation results of ePassport
    private ValidationResult mAaValidation;
    private ValidationResult mDhValidation;
    private ValidationResult mDsValidation;
    private ValidationResult mCsValidation;
    /**
     * Both lists start empty and only ever grow: setValidationStatus appends to them, so calling
     * it twice keeps the entries from both calls.
     */
    private ArrayList<CertificateInfo> mCertificates = new ArrayList<>();
    private ArrayList<DatagroupHashSet> mDataGroupHashes = new ArrayList<>();

    public MrtdDataSet() {
    }

    /**
     * Rebuilds the set from a parcel written by writeToParcel; the reads follow the write order
     * field for field, so a field moved or added on one side only shifts every later value.
     */
    public MrtdDataSet(Parcel source) {
        ldsVersion = source.readString();
        // Each flag travels as one byte; only 1 reads back as true, so the 0 written for false
        // becomes false again.
        supportAA = source.readByte() == 1;
        supportBAC = source.readByte() == 1;
        supportEAC = source.readByte() == 1;
        documentCode = source.readString();
        documentType = source.readInt();
        dateOfBirth = source.readString();
        dateOfExpiry = source.readString();
        documentNumber = source.readString();
        personalNumber = source.readString();
        gender = source.readString();
        issuingState = source.readString();
        nationality = source.readString();
        firstName = source.readString();
        lastName = source.readString();
        portraiPath = source.readString();

        // Each verdict was written with writeParcelable, which allows null, so a set parcelled
        // before setValidationStatus was called comes back with these four fields null.
        mAaValidation = source.readParcelable(ValidationResult.class.getClassLoader());
        mDhValidation = source.readParcelable(ValidationResult.class.getClassLoader());
        mDsValidation = source.readParcelable(ValidationResult.class.getClassLoader());
        mCsValidation = source.readParcelable(ValidationResult.class.getClassLoader());

        // readArrayList returns an untyped list whose elements are rebuilt through each nested
        // class's CREATOR, using the given class loader to find it.
        mCertificates = source.readArrayList(CertificateInfo.class.getClassLoader());
        mDataGroupHashes = source.readArrayList(DatagroupHashSet.class.getClassLoader());
    }

    String getLdsVersion() {
        return ldsVersion;
    }

    public boolean isSupportAA() {
        return supportAA;
    }

    public void setSupportAA(boolean supportAA) {
        this.supportAA = supportAA;
    }

    public boolean isSupportBAC() {
        return supportBAC;
    }

    public void setSupportBAC(boolean supportBAC) {
        this.supportBAC = supportBAC;
    }

    public boolean isSupportEAC() {
        return supportEAC;
    }

    public void setSupportEAC(boolean supportEAC) {
        this.supportEAC = supportEAC;
    }

    public void setLdsVersion(String ldsVersion) {
        this.ldsVersion = ldsVersion;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    /**
     * Get the document holders personal number
     * <p>
     * Personal number can be null
     */
    public String getPersonalNumber() {
        return personalNumber;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Get the state which issued the document
     */
    public String getIssuingState() {
        return issuingState;
    }

    /**
     * Get the document holders nationality
     */
    public String getNationality() {
        return nationality;
    }

    /**
     * First and middle names of the document holder
     */
    public String getFirstName() {
        return firstName;
    }


    /**
     * Last name of the document holder
     */
    public String getLastName() {
        return lastName;
    }

    public void setDateOfBirth(String val) {
        dateOfBirth = val;
    }

    public void setDateOfExpiry(String val) {
        dateOfExpiry = val;
    }

    public void setDocumentNumber(String val){
        documentNumber = val;
    }

    public void setPersonalNumber(String val){
        personalNumber = val;
    }

    public void setGender(String val){
        gender = val;
    }

    public void setIssuingState(String val){
        issuingState = val;
    }

    public void setNationality(String val){
        nationality = val;
    }

    public void setFirstName(String val){
        firstName = val;
    }

    public void setLastName(String val){
        lastName = val;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public String getDocumentCode() {
        return documentCode;
    }

    /**
     * Package-private, like getLdsVersion, so only code in this package reads the type back.
     */
    int getDocumentType() {
        return documentType;
    }

    public ValidationResult getAaValidation() {
        return mAaValidation;
    }

    public ValidationResult getDhValidation() {
        return mDhValidation;
    }

    public ValidationResult getDsValidation() {
        return mDsValidation;
    }

    public ValidationResult getCsValidation() {
        return mCsValidation;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller change this set and what it
     * later parcels.
     */
    public List<CertificateInfo> getCertificates() {
        return mCertificates;
    }

    public List<DatagroupHashSet> getDataGroupshaskes() {
        return mDataGroupHashes;
    }

    /**
     * Copies a finished jmrtd verification into this set in three steps: the verdict-and-reason
     * pairs from getAA, getHT (kept in mDhValidation), getDS and getCS, then one summary per chain
     * certificate, then one hash entry per data group.
     */
    public void setValidationStatus(VerificationStatus verificationStatus) {

        mAaValidation = new ValidationResult(verificationStatus.getAA(), verificationStatus.getAAReason());
        mDhValidation = new ValidationResult(verificationStatus.getHT(), verificationStatus.getHTReason());
        mDsValidation = new ValidationResult(verificationStatus.getDS(), verificationStatus.getDSReason());
        mCsValidation = new ValidationResult(verificationStatus.getCS(), verificationStatus.getCSReason());

        // A null chain adds no certificate entries; the verdicts above are still set.
        List<Certificate> certificates = verificationStatus.getCertificateChain();
        if (certificates != null) {
            for (Certificate cs : certificates) {
                // Every chain entry is cast to X509Certificate, as the serial number, dates and
                // principals below need that type.
                X509Certificate cd = (X509Certificate) cs;
                PublicKey pk = cd.getPublicKey();
                String publicKeyAlgorithm = Util.getDetailedPublicKeyAlgorithm(pk);
                try {
                    CertificateInfo info = new CertificateInfo();
                    info.setPublicKeyAlgorithm(publicKeyAlgorithm);
                    info.setSerialNumber(cd.getSerialNumber().toString());
                    info.setSignatureAlgorithm(cd.getSigAlgName());
                    // The thumbprint is SHA-1 over the certificate's full DER encoding, so it is
                    // 20 bytes; getEncoded can throw CertificateException, and a missing digest
                    // algorithm is caught too.
                    MessageDigest digest0 = MessageDigest.getInstance("SHA-1");
                    digest0.update(cd.getEncoded());
                    info.setThumbprint(digest0.digest());
                    // Issuer and subject are rendered as RFC 1779 strings, the comma-separated
                    // keyword=value form.
                    info.setIssuer(cd.getIssuerX500Principal().getName("RFC1779"));
                    info.setValidFrom(cd.getNotBefore());
                    info.setValidTo(cd.getNotAfter());
                    info.setSubject(cd.getSubjectX500Principal().getName("RFC1779"));

                    // The entry is added only after every field is set, so a failure in the try
                    // block drops that certificate, logs it, and moves on to the next one.
                    mCertificates.add(info);
                } catch (CertificateException ce) {
                    Log.e("", "CertificateException while retrieving certificate", ce);
                } catch (NoSuchAlgorithmException nsae) {
                    Log.e("", "Could not calculate message digest: no such algorithm", nsae);
                }
            }
        }

        // The hash results map is used without a null check, so the verification must supply one,
        // possibly empty; its keys are data group numbers and entries follow the map's own key
        // order.
        Map<Integer, VerificationStatus.HashMatchResult > dataGroupHashes = verificationStatus.getHashResults();
        Set<Integer> keys =  dataGroupHashes.keySet();
        for (Integer key : keys) {

            VerificationStatus.HashMatchResult r = dataGroupHashes.get(key);
            // Either hash may be null; DatagroupHashSet keeps the null and handles it when
            // parcelling and when formatting strings.
            byte[] storedHash = r.getStoredHash();
            byte[] computedHash = r.getComputedHash();
            boolean isMatch = r.isMatch();
            DatagroupHashSet hashset = new DatagroupHashSet(
                 key,
                 storedHash,
                 computedHash,
                 isMatch
            );

            mDataGroupHashes.add(hashset);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: version, three flag bytes, code,
        // type, the holder strings, portrait path, the four verdicts, then the two lists.
        dest.writeString(ldsVersion);
        dest.writeByte((byte) (supportAA ? 1 : 0));
        dest.writeByte((byte) (supportBAC ? 1 : 0));
        dest.writeByte((byte) (supportEAC ? 1 : 0));
        dest.writeString(documentCode);
        dest.writeInt(documentType);
        dest.writeString(dateOfBirth);
        dest.writeString(dateOfExpiry);
        dest.writeString(documentNumber);
        dest.writeString(personalNumber);
        dest.writeString(gender);
        dest.writeString(issuingState);
        dest.writeString(nationality);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(portraiPath);

        dest.writeParcelable(mAaValidation, flags);
        dest.writeParcelable(mDhValidation, flags);
        dest.writeParcelable(mDsValidation, flags);
        dest.writeParcelable(mCsValidation, flags);
        // writeList writes each element's class name and its writeToParcel output, which the
        // constructor's readArrayList reverses.
        dest.writeList(mCertificates);
        dest.writeList(mDataGroupHashes);
    }

    /**
     * Android uses this creator to rebuild the set, and arrays of it, when the parcel is read.
     */
    public static final Parcelable.Creator<MrtdDataSet> CREATOR = new Parcelable.Creator<MrtdDataSet>() {

        @Override
        public MrtdDataSet createFromParcel(Parcel source) {
            return new MrtdDataSet(source);
        }

        @Override
        public MrtdDataSet[] newArray(int size) {
            return new MrtdDataSet[size];
        }
    };

    /**
     * Pairs a jmrtd verdict with its reason text for one check.
     */
    public static class ValidationResult implements Parcelable {

        private VerificationStatus.Verdict mStatus;
        private String mReason;

        public ValidationResult(VerificationStatus.Verdict status, String reason) {
            mStatus = status;
            mReason = reason;
        }

        public ValidationResult(Parcel in) {
            // The verdict comes back as an index into the enum's values(), so writer and reader
            // must share the same constant order; for example the third constant is written as 2
            // and read as values()[2].
            mStatus = VerificationStatus.Verdict.values()[in.readInt()];
            mReason = in.readString();
        }

        public VerificationStatus.Verdict getStatus() {
            return mStatus;
        }

        public String getReason() {
            return mReason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mStatus must be non-null when parcelling, since ordinal() is called on it directly.
            dest.writeInt(this.mStatus.ordinal());
            dest.writeString(this.mReason);
        }

        public static final Parcelable.Creator<ValidationResult> CREATOR = new Parcelable.Creator<ValidationResult>() {

            @Override
            public ValidationResult createFromParcel(Parcel source) {
                return new ValidationResult(source);
            }

            @Override
            public ValidationResult[] newArray(int size) {
                return new ValidationResult[size];
            }
        };
    }

    /**
     * Display summary of one certificate from the verification chain, filled by
     * setValidationStatus through the package-private setters.
     */
    public static class CertificateInfo implements Parcelable{

        private String mIssuer;
        private String mSerialNumber;
        private String mSignatureAlgorithm;
        private String mSubject;
        private byte[] mThumbprint;
        private Date mValidFrom;
        private Date mValidTo;
        private String mPublicKeyAlgorithm;

        public CertificateInfo() {
        }

        /**
         * Reads in writeToParcel's order, which is not the field declaration order: serial,
         * signature algorithm, thumbprint, issuer, both dates, subject, public key algorithm.
         */
        public CertificateInfo(Parcel parcel) {
            mSerialNumber = parcel.readString();
            mSignatureAlgorithm = parcel.readString();
            // The explicit length prefix lets a null thumbprint be written as a lone 0; a positive
            // length, such as 20 for a SHA-1 thumbprint, sizes the array that readByteArray then
            // fills.
            int thumbLen = parcel.readInt();
            if (thumbLen > 0) {
                mThumbprint = new byte[thumbLen];
                parcel.readByteArray(mThumbprint);
            }
            mIssuer = parcel.readString();
            // Dates travel as Serializable objects, so a null date is written and read back as
            // null.
            mValidFrom = (Date) parcel.readSerializable();
            mValidTo = (Date) parcel.readSerializable();
            mSubject = parcel.readString();
            mPublicKeyAlgorithm = parcel.readString();
        }

        public String getIssuer() {
            return mIssuer;
        }

        public String getSerialNumber() {
            return mSerialNumber;
        }

        public String getSignatureAlgorithm() {
            return mSignatureAlgorithm;
        }

        public String getSubject() {
            return mSubject;
        }

        public byte[] getThumbprint() {
            return mThumbprint;
        }

        public Date getValidFrom() {
            return mValidFrom;
        }

        public Date getValidTo() {
            return mValidTo;
        }

        public String getPublicKeyAlgorithm() {
            return mPublicKeyAlgorithm;
        }

        /**
         * Setters are package-private, so outside this package a CertificateInfo is read-only.
         */
        void setIssuer(String issuer) {
            mIssuer = issuer;
        }

        void setSerialNumber(String serialNumber) {
            mSerialNumber = serialNumber;
        }

        void setSignatureAlgorithm(String signatureAlgorithm) {
            mSignatureAlgorithm = signatureAlgorithm;
        }

        void setSubject(String subject) {
            mSubject = subject;
        }

        void setThumbprint(byte[] thumbprint) {
            mThumbprint = thumbprint;
        }

        void setValidFrom(Date validFrom) {
            mValidFrom = validFrom;
        }

        void setValidTo(Date validTo) {
            mValidTo = validTo;
        }

        void setPublicKeyAlgorithm(String publicKeyAlgorithm) {
            mPublicKeyAlgorithm = publicKeyAlgorithm;
        }

        public static final Parcelable.Creator<CertificateInfo> CREATOR = new Parcelable.Creator<CertificateInfo>() {

            @Override
            public CertificateInfo createFromParcel(Parcel source) {
                return new CertificateInfo(source);
            }

            @Override
            public CertificateInfo[] newArray(int size) {
                return new CertificateInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mSerialNumber);
            dest.writeString(mSignatureAlgorithm);
            // A null thumbprint is written as length 0 with no bytes, which the Parcel constructor
            // turns back into null.
            if (mThumbprint == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(mThumbprint.length);
                dest.writeByteArray(mThumbprint);
            }
            dest.writeString(mIssuer);
            dest.writeSerializable(mValidFrom);
            dest.writeSerializable(mValidTo);
            dest.writeString(mSubject);
            dest.writeString(mPublicKeyAlgorithm);
        }
    }

    /**
     * Holds one data group's hash as stored on the chip and as computed from the read data,
     * together with jmrtd's match result.
     */
    public static class DatagroupHashSet implements Parcelable {
        private int mId;
        private byte[] mStoredHash;
        private byte[] mComputedHash;
        private boolean mIsMatch;

        DatagroupHashSet(int id, byte[] storedHash, byte[] computedHash, boolean isMatch) {
            mId = id;
            mStoredHash = storedHash;
            mComputedHash = computedHash;
            mIsMatch = isMatch;
        }

        /**
         * Reads the id, then each hash as a length prefix followed by its bytes, where a length of
         * 0 means the hash was null, then the match flag as one byte.
         */
        public DatagroupHashSet(Parcel parcel) {
            mId = parcel.readInt();

            int sHashLen = parcel.readInt();
            if (sHashLen != 0) {
                mStoredHash = new byte[sHashLen];
                parcel.readByteArray(mStoredHash);
            }

            int cHashLen=  parcel.readInt();
            if (cHashLen != 0) {
                mComputedHash = new byte[cHashLen];
                parcel.readByteArray(mComputedHash);
            }

            mIsMatch = parcel.readByte() == 1;
        }

        public int getDatagroupId() {
            return mId;
        }

        public byte[] getStoredHash() {
            return mStoredHash;
        }

        /**
         * Formats the stored hash as spaced hex for display, or a fixed placeholder when it is
         * null; getComputedHashString does the same with its own placeholder.
         */
        public String getStoredHashString() {
            if (mStoredHash != null) {
                return Hex.bytesToSpacedHexString(mStoredHash);
            }
            return "NOT AVAILABLE";
        }

        public byte[] getComputedHash() {
            return mComputedHash;
        }

        public String getComputedHashString() {
            if (mComputedHash != null) {
                return Hex.bytesToSpacedHexString(mComputedHash);
            }
            return "NOT COMPUTED";
        }

        public boolean isMatch() {
            return mIsMatch;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mId);
            // Each hash is written as its length then its bytes, or as a lone 0 when null; for a
            // 20-byte hash that is 20 followed by the bytes.
            if (mStoredHash != null) {
                dest.writeInt(mStoredHash.length);
                dest.writeByteArray(mStoredHash);
            }else {
                dest.writeInt(0);
            }
            if (mComputedHash != null) {
                dest.writeInt(mComputedHash.length);
                dest.writeByteArray(mComputedHash);
            }else {
                dest.writeInt(0);
            }
            // The match flag takes one byte, 1 for true, read back by the Parcel constructor.
            dest.writeByte((byte) (mIsMatch ? 1 : 0));
        }

        public static final Parcelable.Creator<DatagroupHashSet> CREATOR = new Parcelable.Creator<DatagroupHashSet>() {

            @Override
            public DatagroupHashSet createFromParcel(Parcel source) {
                return new DatagroupHashSet(source);
            }

            @Override
            public DatagroupHashSet[] newArray(int size) {
                return new DatagroupHashSet[size];
            }
        };
    }


}
