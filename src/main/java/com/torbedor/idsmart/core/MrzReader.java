/*
 * Wraps a native machine-readable-zone engine behind Java detection and recognition calls. The
 * constructor builds a native detector handle from the SDK's MRZ configuration directory and an
 * OcrEngine whose whitelist is limited to uppercase letters, digits and '<'; release() frees both.
 * Bitmap detection returns the native corners as they are, while NV21 frame detection passes them
 * through an AverageBounds, so isTargetLocked can report whether the corners have settled across
 * frames. Path, bitmap and NV21 recognition all end in one native call that takes the OCR engine's
 * handle and returns a parcelable metadata object, whose check digits decide isValid.
 */
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.IDSmart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Each instance owns two native objects, the detector handle and the OCR engine, so callers should
 * call release() when done. finalize only repeats release as a fallback.
 */
public class MrzReader implements Detector, Reader {

    static final String TAG = MrzReader.class.getSimpleName();
    static final boolean DEBUG = false;

    private static final int LINE_LENGHT_30_INDEX = 0;
    private static final int LINE_LENGHT_36_INDEX = 1;
    private static final int LINE_LENGHT_44_INDEX = 2;

    /**
     * The list has 37 characters: the 26 uppercase Latin letters, the 10 digits and the '<'
     * filler. The constructor hands it to the OCR engine as its whitelist.
     */
    private static final String WHITE_CHARS_LIST = "QWERTYUIOPASDFGHJKLZXCVBNM0123456789<";

    /**
     * Native detector pointer, where 0 means none. release() resets it to 0, so a later release or
     * finalize does not destroy the native instance twice.
     */
    private long mHandle = 0;
    /**
     * This state persists across calls to the frame-based detect, so one instance should serve one
     * continuous camera stream. The bitmap detect never touches it.
     */
    private AverageBounds mBounds;
    private OcrEngine mCharacterRecognizer;

    static {
        // Both libraries load once, when the class is initialized, before any native method below
        // can run.
        System.loadLibrary("jpeg9a");
        System.loadLibrary("idsmart");
    }
    /**
     * Initialize MrzReader instance. If instance initialization will fail the the native pointer will be 0 and
     * null pointer exception will be thrown.
     */
    public MrzReader() {
        // The configuration path is read from the IDSmart singleton each time an instance is
        // built.
        final String confPath = IDSmart.getInstance().getMrzDetectorConfigurationDirPath();
        mHandle = createInstanceImpl(confPath);
        if (mHandle == 0) {
            // Thrown before mBounds and the OCR engine exist, so a failed construction leaves no
            // Java-side state behind.
            throw new NullPointerException("Failed to create MRZ detector instance.");
        }

        mBounds = new AverageBounds();
        // The OcrEngine constructor can itself throw, either when the SDK configuration path is
        // null or when its own native instance cannot be created.
        mCharacterRecognizer = new OcrEngine();
        mCharacterRecognizer.setWiteChars(WHITE_CHARS_LIST);
    }

    @Override
    protected void finalize() {
        // Calling release again is harmless, because both this class and OcrEngine zero their
        // handles after destroying them.
        release(); // just in case
    }

    /**
     * Returns null when native detection finds nothing. Otherwise the first four points are the
     * corners, and an optional fifth point carries the deskew angle. For example, with five points
     * whose last one is (3, 0), the feature gets four corners and a deskew angle of 3.0. The
     * callback argument is not consulted here.
     */
    @Override
    public MachineReadableZoneFeature detect(Bitmap image, OnProgressChangeCallback callback) {

        if (image == null) {
            throw new NullPointerException("Image is null");
        }

        MachineReadableZoneFeature feature = null;
        Point points[] = detectMRZImpl(mHandle, image);

        if (points != null) {

            // copyOf keeps only the four corner points and drops a fifth one when present.
            Point[] edge = Arrays.copyOf(points, 4);
            // Only the x field of the fifth point is read, as the deskew angle.
            if (points.length == 5) {
                feature = new MachineReadableZoneFeature(edge, points[4].x);
            } else {
                feature = new MachineReadableZoneFeature(edge);
            }
        }

        return feature;
    }

    /**
     * All arguments are checked before the native call: the buffer must be non-null and non-empty,
     * width and height must be non-zero, the format must be NV21, and any region must have at
     * least two points. The returned corners are averaged with earlier frames, not the raw corners
     * of this frame.
     */
    @Override
    public MachineReadableZoneFeature detect(byte[] frameBuffer, int width, int height, int imageFormat, Point[] region) {

        if (frameBuffer == null) {
            throw new NullPointerException("Freme buffer is null");
        }
        if (frameBuffer.length == 0) {
            throw new IllegalArgumentException("Frame buffer can't be empty");
        }
        if (width == 0 || height == 0) {
            throw new IllegalArgumentException("Frame widht and height should be > 0");
        }
        if (imageFormat != ImageFormat.NV21) {
            throw new IllegalArgumentException("Provided image format is not supported. Currently DocumentDetector supports on ImageFormat.NV21");
        }
        // A null region is passed to the native call unchanged.
        if (region != null) {
            if (region.length < 2) {
                throw new IllegalArgumentException("Invalid region. Region should have at least 2 corners.");
            }
        }

        MachineReadableZoneFeature feature = null;
        Point points[] = detectMRZRawImpl(mHandle, frameBuffer, width, height, imageFormat, region);

        if (points != null) {
            // Only frames with a detection update the running average. A frame that returns null
            // leaves mBounds untouched, and this method returns null for it.
            mBounds.update(Arrays.copyOf(points, 4));

            if (points.length == 5) {
                // This log line is written for every frame that yields an angle, whatever the
                // DEBUG setting.
                Log.i(TAG, "Java deskew angle: " + points[4].x);
                feature = new MachineReadableZoneFeature(mBounds.getPoints(), points[4].x);
            } else {
                feature = new MachineReadableZoneFeature(mBounds.getPoints());
            }
        }

        return feature;
    }

    /**
     * Stability comes only from corners fed in by the frame-based detect, so bitmap detection
     * never locks the target.
     */
    @Override
    public boolean isTargetLocked() {
        return mBounds.isStable();
    }

    /**
     * The detector handle is destroyed at most once. The OCR engine's release is called every
     * time, but it guards its own handle.
     */
    @Override
    public void release() {
        if (mHandle != 0) {
            destroyInstanceImpl(mHandle);
            mHandle = 0;
        }

        mCharacterRecognizer.release();
    }

    /**
     * A null path throws NullPointerException, and a missing file throws ReaderException wrapping
     * FileNotFoundException. If the file exists but cannot be decoded, BitmapFactory returns null,
     * and recognise(Bitmap) then throws NullPointerException.
     */
    @Override
    public MachineReadableZoneMetadata recognise(String imagePath) throws ReaderException {
        if (imagePath == null) {
            throw new NullPointerException("Image path is null");
        }
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            throw new ReaderException(new FileNotFoundException("Image file do not exist"));
        }

        final Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        return recognise(bmp);
    }

    @Override
    public MachineReadableZoneMetadata recognise(Bitmap bitmap) throws ReaderException {

        if (bitmap == null) {
            throw new NullPointerException("Bitmap is null");
        }

        // Recognition receives the OCR engine's native handle, not the detector's mHandle. Unlike
        // the other native methods, recornizeMrzImp is an instance method.
        return recornizeMrzImp(mCharacterRecognizer.getNativeHandle(), bitmap);
    }

    /**
     * Uses the same argument checks as the frame-based detect, minus the region. The frame is then
     * turned into a Bitmap and handled like any other bitmap.
     */
    @Override
    public MachineReadableZoneMetadata recognise(byte[] frameBuffer, int width, int height, int imageFormat) throws ReaderException {

        if (frameBuffer == null) {
            throw new NullPointerException("Freme buffer is null");
        }
        if (frameBuffer.length == 0) {
            throw new IllegalArgumentException("Frame buffer can't be empty");
        }
        if(width == 0 || height == 0){
            throw new IllegalArgumentException("Frame widht and height should be > 0");
        }
        if (imageFormat != ImageFormat.NV21) {
            throw new IllegalArgumentException("Provided image format is not supported. Currently DocumentDetector supports on ImageFormat.NV21");
        }

        // Convert the NV21 frame to a bitmap via JPEG encoding
        YuvImage image = new YuvImage(frameBuffer, imageFormat, width, height, null);
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compresses the whole frame at quality 100. The round trip through JPEG yields a frame
        // that BitmapFactory can decode into a Bitmap; if decoding fails, the null bitmap leads to
        // NullPointerException in recognise(Bitmap).
        image.compressToJpeg(new Rect(0, 0, width, height), 100, os);
        final byte[] jpegData = os.toByteArray();

        final Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        return recognise(bitmap);
    }

    private static native long createInstanceImpl(String configurationDirPath);

    private static native void destroyInstanceImpl(long instance);

    private static native Point[] detectMRZImpl(long instance, Bitmap image);

    private static native Point[] detectMRZRawImpl(long instance, byte[] frameBuffer, int width, int height, int imageFormat, Point[] region);

    private static native Point[] detectMRZWithROIImpl(long instance, Bitmap image, Point[] region);

    private native MachineReadableZoneMetadata recornizeMrzImp(long instance, Bitmap bitmap);

    /**
     * A detected zone made of its corner points plus an optional deskew angle.
     */
    public static class MachineReadableZoneFeature extends Feature {

        /**
         * NaN marks that no angle was supplied, which keeps it apart from a real angle of 0.
         * Callers should test it with Double.isNaN.
         */
        private double mDeskewAngle = Double.NaN;

        public MachineReadableZoneFeature(Point[] corners, int descewAngle) {
            super(Type.MachineReadableZone, corners);
            // The int angle is widened to double, so it never has a fractional part.
            mDeskewAngle = descewAngle;
        }

        public MachineReadableZoneFeature(Point[] corners) {
            super(Type.MachineReadableZone, corners);
        }

        public double getDeskewAngle() {
            return mDeskewAngle;
        }
    }

    /**
     * Pairs the check digit computed from a field with the check digit read from the zone.
     */
    public static class CheckDigit implements Parcelable {

        private final int mCalculated;
        private final int mOriginal;

        /**
         * Both values are stored as given, with no range check.
         */
        public CheckDigit(int calculated, int original) {
            mCalculated = calculated;
            mOriginal = original;
        }

        /**
         * Reads calculated first and then original, the same order writeToParcel writes them.
         * Changing one order requires changing the other.
         */
        public CheckDigit (Parcel in) {
            mCalculated = in.readInt();
            mOriginal = in.readInt();
        }

        public int getOriginal() {
            return mOriginal;
        }

        public int getCalculated() {
            return mCalculated;
        }

        /**
         * For example, calculated 7 with original 7 is valid, while calculated 7 with original 3
         * is not.
         */
        public boolean isValid() {
            // A '<' in place of the check digit is accepted as valid.
            return mOriginal == 0x3C || mOriginal == mCalculated;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCalculated);
            dest.writeInt(mOriginal);
        }

        public static final Parcelable.Creator<CheckDigit> CREATOR
                = new Parcelable.Creator<CheckDigit>() {
            public CheckDigit createFromParcel(Parcel in) {
                return new CheckDigit(in);
            }

            public CheckDigit[] newArray(int size) {
                return new CheckDigit[size];
            }
        };
    }

    /**
     * Holds the recognized fields of one zone. Its setters are package-private, so code outside
     * this package can only read it.
     */
    public static class MachineReadableZoneMetadata extends MetadataObject {

        private String mPrimaryType;
        private String mSecondaryType;
        private String mIssuer;
        private String mDocumentNumber;
        private CheckDigit mDocumentnumberCheckDigit;
        private String mSex;
        private String mName;
        private String mNationality;
        private String mDateOfBirth;
        private CheckDigit mDateOfBirthCheckDigit;
        private String mDateOfExpiryOrValidUntil;
        private CheckDigit mDateOfExpiryOrValidUntilCheckDigit;
        private String mPersonalNumber;
        private CheckDigit mPersonalNumberCheckDigit;
        private String mOptionalValue1;
        private String mOptionalValue2;
        private CheckDigit mPartialSumCheckDigit;

        public MachineReadableZoneMetadata() {
            super(Type.MachineReadableZone);
            setValue(getPrimaryType());
        }

        /**
         * Must read the fields in exactly the order writeToParcel writes them, after the
         * superclass state. A null check digit survives the round trip, because writeParcelable
         * records null and readParcelable returns it.
         */
        public MachineReadableZoneMetadata(Parcel in) {
            super(in);
            mPrimaryType = in.readString();
            mSecondaryType = in.readString();
            mIssuer = in.readString();
            mDocumentNumber = in.readString();
            mDocumentnumberCheckDigit = in.readParcelable(CheckDigit.class.getClassLoader());
            mSex = in.readString();
            mName = in.readString();
            mNationality = in.readString();
            mDateOfBirth = in.readString();
            mDateOfBirthCheckDigit = in.readParcelable(CheckDigit.class.getClassLoader());
            mDateOfExpiryOrValidUntil = in.readString();
            mDateOfExpiryOrValidUntilCheckDigit = in.readParcelable(CheckDigit.class.getClassLoader());
            mPersonalNumber = in.readString();
            mPersonalNumberCheckDigit = in.readParcelable(CheckDigit.class.getClassLoader());
            mOptionalValue1 = in.readString();
            mOptionalValue2 = in.readString();
            mPartialSumCheckDigit = in.readParcelable(CheckDigit.class.getClassLoader());
        }

        @Override
        public String getValue() {
            return super.getValue();
        }

        public String getPrimaryType() {
            return mPrimaryType;
        }

        public String getSecondaryType() {
            return mSecondaryType;
        }

        public String getIssuer() {
            return mIssuer;
        }

        public String getDocumentNumber() {
            return mDocumentNumber;
        }

        public CheckDigit getDocumentnumberCheckDigit() {
            return mDocumentnumberCheckDigit;
        }

        public String getSex() {
            return mSex;
        }

        /**
         * Returns the value stored by setName.
         */
        public String getFullName() {
            return mName;
        }

        public String getNationality() {
            return mNationality;
        }

        public String getDateOfBirth() {
            return mDateOfBirth;
        }

        public CheckDigit getDateOfBirthCheckDigit() {
            return mDateOfBirthCheckDigit;
        }

        public String getDateOfExpiryOrValidUntil() {
            return mDateOfExpiryOrValidUntil;
        }

        public CheckDigit getDateOfExpiryOrValidUntilCheckDigit() {
            return mDateOfExpiryOrValidUntilCheckDigit;
        }

        public String getPersonalNumber() {
            return mPersonalNumber;
        }

        public CheckDigit getPersonalNumberCheckDigit() {
            return mPersonalNumberCheckDigit;
        }

        public String getOptionalValue1() {
            return mOptionalValue1;
        }

        public String getOptionalValue2() {
            return mOptionalValue2;
        }

        public CheckDigit getPartialSumCheckDigit() {
            return mPartialSumCheckDigit;
        }

        void setName(String name) {
            mName = name;
        }

        /**
         * Each char setter stores a one-character string, so 'P' becomes "P".
         */
        void setPrimaryType(char primaryType) {
            mPrimaryType = new String(new char[]{primaryType});
        }

        void setSecondaryType(char secondaryType) {
            mSecondaryType = new String(new char[]{secondaryType});
        }

        void setIssuer(String issuer) {
            mIssuer = issuer;
        }

        void setDocumentNumber(String documentNumber) {
            mDocumentNumber = documentNumber;
        }

        void setDocumentnumberCheckDigit(CheckDigit documentnumberCheckDigit) {
            mDocumentnumberCheckDigit = documentnumberCheckDigit;
        }

        void setSex(char sex) {
            mSex = new String(new char[]{sex});
        }

        void setNationality(String nationality) {
            mNationality = nationality;
        }

        void setDateOfBirth(String dateOfBirth) {
            mDateOfBirth = dateOfBirth;
        }

        void setDateOfBirthCheckDigit(CheckDigit dateOfBirthCheckDigit) {
            mDateOfBirthCheckDigit = dateOfBirthCheckDigit;
        }

        void setDateOfExpiryOrValidUntil(String dateOfExpiryOrValidUntil) {
            mDateOfExpiryOrValidUntil = dateOfExpiryOrValidUntil;
        }

        void setDateOfExpiryOrValidUntilCheckDigit(CheckDigit dateOfExpiryOrValidUntilCheckDigit) {
            mDateOfExpiryOrValidUntilCheckDigit = dateOfExpiryOrValidUntilCheckDigit;
        }

        void setPersonalNumber(String personalNumber) {
            mPersonalNumber = personalNumber;
        }

        void setPersonalNumberCheckDigit(CheckDigit personalNumberCheckDigit) {
            mPersonalNumberCheckDigit = personalNumberCheckDigit;
        }

        void setOptionalValue1(String optionalValue1) {
            mOptionalValue1 = optionalValue1;
        }

        void setOptionalValue2(String optionalValue2) {
            mOptionalValue2 = optionalValue2;
        }

        void setPartialSumCheckDigit(CheckDigit partialSumCheckDigit) {
            mPartialSumCheckDigit = partialSumCheckDigit;
        }

        /**
         * Missing check digits are skipped, so an object with all five null counts as valid. A
         * single failing digit makes the whole result false; for example, a valid document number
         * with an invalid date of birth gives false.
         */
        public boolean isValid() {
            boolean validState =true;

            // Only the check digits that are present are taken into account.
            if (mDocumentnumberCheckDigit != null) {
                validState &= mDocumentnumberCheckDigit.isValid();
            }
            if (mDateOfBirthCheckDigit != null) {
                validState &= mDateOfBirthCheckDigit.isValid();
            }
            if (mDateOfExpiryOrValidUntilCheckDigit != null) {
                validState &= mDateOfExpiryOrValidUntilCheckDigit.isValid();
            }
            if (mPersonalNumberCheckDigit != null) {
                validState &= mPersonalNumberCheckDigit.isValid();
            }
            if (mPartialSumCheckDigit != null) {
                validState  &= mPartialSumCheckDigit.isValid();
            }
            return validState;
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass state goes first, because the Parcel constructor calls super(in) before
            // reading these fields.
            super.writeToParcel(dest, flags);
            dest.writeString(mPrimaryType);
            dest.writeString(mSecondaryType);
            dest.writeString(mIssuer);
            dest.writeString(mDocumentNumber);
            dest.writeParcelable(mDocumentnumberCheckDigit, flags);
            dest.writeString(mSex);
            dest.writeString(mName);
            dest.writeString(mNationality);
            dest.writeString(mDateOfBirth);
            dest.writeParcelable(mDateOfBirthCheckDigit, flags);
            dest.writeString(mDateOfExpiryOrValidUntil);
            dest.writeParcelable(mDateOfExpiryOrValidUntilCheckDigit, flags);
            dest.writeString(mPersonalNumber);
            dest.writeParcelable(mPersonalNumberCheckDigit, flags);
            dest.writeString(mOptionalValue1);
            dest.writeString(mOptionalValue2);
            dest.writeParcelable(mPartialSumCheckDigit, flags);
        }


        /**
         * Parcelable needs this static CREATOR to rebuild instances, and arrays of them, from a
         * Parcel.
         */
        public static final Parcelable.Creator<MachineReadableZoneMetadata> CREATOR
                = new Parcelable.Creator<MachineReadableZoneMetadata>() {
            public MachineReadableZoneMetadata createFromParcel(Parcel in) {
                return new MachineReadableZoneMetadata(in);
            }

            public MachineReadableZoneMetadata[] newArray(int size) {
                return new MachineReadableZoneMetadata[size];
            }
        };
    }
}
