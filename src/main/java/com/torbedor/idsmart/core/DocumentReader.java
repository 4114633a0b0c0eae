package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.service.SoapException;
import com.torbedor.idsmart.service.decumentrecognition.DocumentRecognitionRequest;
import com.torbedor.idsmart.service.decumentrecognition.DocumentRecognitionResponse;
import com.torbedor.idsmart.service.decumentrecognition.DocumentRecognitionService;
import com.torbedor.idsmart.service.decumentrecognition.ExtractedFieldList;
import com.torbedor.idsmart.service.decumentrecognition.MetadataItemList;
import com.torbedor.idsmart.service.decumentrecognition.ValidationDetail;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Provides an ability to recognise provided image as a document through SDK web service.
 * <p/>
 * This implementation has JNI bridge to native code for document detection.
 */
public final class DocumentReader implements Detector, Reader {

    static final String TAG = DocumentReader.class.getSimpleName();

    private long mHandle = 0;

    private AverageBounds mBounds;

    static {
        System.loadLibrary("jpeg9a");
        System.loadLibrary("idsmart");
    }

    private static native long createInstanceImpl();

    private static native void destroyInstanceImpl(long handle);

    private static native Point[] detectDocumentImpl(long handle, Bitmap image, OnProgressChangeCallback callback);

    private static native Point[] detectDocumentFileImpl(long handle, String path);

    private static native Point[] detectDocumentRawImpl(long handle, byte[] buffer, int width, int height, int format, Point[] region);

    private static native Bitmap cropDocumentImpl(long handle, Bitmap image, Point[] corners);

    private static native Bitmap cropDocumentFileImpl(long handle, String path, Point[] corners);

    private static native Bitmap extractDocumentImpl(long handle, Bitmap image);

    public DocumentReader() {

        mHandle = createInstanceImpl();

        if (mHandle == 0) {
            throw new NullPointerException("Failed to create DocumentExtractor instance.");
        }

        mBounds = new AverageBounds();
    }

    /**
     * Returns a {@link DocumentFeature} of provided image based on {@link Bitmap}.
     *
     * @param image instance of {@link Bitmap} where document should be detected.
     * @return detected corners of the document as {@link Point} wrapped in {@link DocumentFeature} class,
     * if provided image doesn't contain document, null is returned.
     */
    @Override
    public DocumentFeature detect(Bitmap image, OnProgressChangeCallback progressChangeCallback) {
        if (image == null) {
            throw new NullPointerException("Image is null");
        }

        DocumentFeature result = null;

        Point[] features = detectDocumentImpl(mHandle, image, progressChangeCallback);

        if (features != null) {
            result = new DocumentFeature(features);
        }

        return result;
    }

    /**
     * Returns a {@link DocumentFeature} of provided image based on frame pixel buffer without conversion to {@link Bitmap}.
     * Detected corners are averaged over the sequence of processed frames.
     *
     * @param pixels       image represented by frame pixels packed into byte array,
     * @param width        image width
     * @param height       image height
     * @param format       image format, only {@link ImageFormat#NV21} is supported
     * @param region       optional points that define the area in which document should be detected, at least 2 corners
     * @return detected corners of the document as {@link Point} wrapped in {@link DocumentFeature},
     * if provided image doesn't contain document, null is returned.
     */
    @Override
    public DocumentFeature detect(byte[] pixels, int width, int height, int format, Point[] region) {

        if (pixels == null) {
            throw new NullPointerException("Freme buffer is null");
        }

        if (pixels.length == 0) {
            throw new IllegalArgumentException("Frame buffer can't be empty");
        }

        if (width == 0 || height == 0) {
            throw new IllegalArgumentException("Frame widht and height should be > 0");
        }

        if (format != ImageFormat.NV21) {
            throw new IllegalArgumentException("Provided image format is not supported. Currently DocumentDetector supports on ImageFormat.NV21");
        }

        if (region != null) {
            if (region.length < 2) {
                throw new IllegalArgumentException("Invalid region. Region should have at least 2 corners.");
            }
        }

        Point[] featurePoints = detectDocumentRawImpl(mHandle, pixels, width, height, format, region);

        DocumentFeature feature = null;

        if (featurePoints != null) {
            mBounds.update(featurePoints);
            feature = new DocumentFeature(mBounds.getPoints());
        }

        return feature;
    }

    /**
     * This method should be used by implementing class to detect is target region is locked.
     * Default implementation of this method for document detector is the following:
     * <ul><li> 3 consistent {@link DocumentFeature} received from native code.</li></ul>.
     *
     * @return if target region is locked or not.
     */
    @Override
    public boolean isTargetLocked() {
        return mBounds.isStable();
    }

    /**
     * Releases the native instance.
     */
    @Override
    public void release() {
        if (mHandle != 0 ) {
            destroyInstanceImpl(mHandle);
            mHandle = 0;
        }
    }

    @Override
    public DocumentMetadataObject recognise(Bitmap image) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentMetadataObject recognise(byte[] pixels, int width, int height, int format) {
        throw new UnsupportedOperationException();
    }

    /**
     * Perform image recognition using SDK web service Provided image should be a path within the file system to either
     * PNG or a JPEG image.
     *
     * @param imagePath Path to image in file system in either PNG or a JPEG format.
     * @return Recognized image as a {@link MetadataObject}
     * @throws ReaderException
     */
    @Override
    public DocumentMetadataObject recognise(String imagePath) throws ReaderException {

        if (imagePath == null) {
            throw new NullPointerException();
        }

        DocumentMetadataObject result;
        DocumentRecognitionService service = new DocumentRecognitionService();
        service.setUrl(IDSmart.getInstance().getDocumentRecognitionServiceUrl());

        DocumentRecognitionRequest request = new DocumentRecognitionRequest();
        request.setImagePath(imagePath);

        try{
            DocumentRecognitionResponse recognitionResponse = service.recogniseImage(request);
            result = new DocumentMetadataObject(recognitionResponse);
        }catch (SoapException e){
            throw new ReaderException(e);
        } catch (SocketTimeoutException e) {
            throw new ReaderException(e);
        } catch (UnknownHostException e) {
            throw new ReaderException(e);
        } catch (SocketException e) {
            throw new ReaderException(e);
        } catch (XmlPullParserException e) {
            throw new ReaderException(e);
        } catch (Exception e) {
            throw new ReaderException(e);
        }

        return result;
    }

    /**
     * Same as {@link DocumentReader#recognise(String)}, except you can additionally pass in the
     * MRZ string and an image from the RFID chip.
     *
     * @param documentImagePath Path to image document in file system in either PNG or a JPEG format.
     * @param mrzOrManual MRZ information passed on to the service.
     * @param rfidImagePath Path to image from the RFID NFC chip in the passport or ID Card, or null
     * @return Recognized document as a {@link DocumentMetadataObject}
     * @throws ReaderException
     */
    public DocumentMetadataObject recognise(final String documentImagePath, final String mrzOrManual, final String rfidImagePath) throws ReaderException {

        DocumentMetadataObject result;
        DocumentRecognitionService service = new DocumentRecognitionService();

        String endpoint = IDSmart.getInstance().getDocumentRecognitionServiceUrl();
        service.setUrl(endpoint);

        DocumentRecognitionRequest recognitionRequest = new DocumentRecognitionRequest();
        recognitionRequest.setImagePath(documentImagePath);
        recognitionRequest.setMRZInfo(mrzOrManual);

        if (rfidImagePath != null) {
            recognitionRequest.setRfidImagePath(rfidImagePath);
        }

        try{
            DocumentRecognitionResponse recognitionResponse = service.recogniseImage(recognitionRequest);
            result = new DocumentMetadataObject(recognitionResponse);
        } catch (SoapException e) {
            throw new ReaderException(e);
        } catch (SocketTimeoutException e) {
            throw new ReaderException(e);
        } catch (UnknownHostException e) {
            throw new ReaderException(e);
        } catch (SocketException e) {
            throw new ReaderException(e);
        } catch (XmlPullParserException e) {
            throw new ReaderException(e);
        } catch (NullPointerException e) {
            throw new ReaderException("connection.getHeaderFields() returnned null", e);
        } catch (Exception e) {
            throw new ReaderException(e);
        }

        return result;
    }

    /**
     * Extracts the document from the image, scaled down so that its longer side is at most 1600 pixels.
     */
    public Bitmap extract(Bitmap image) {
        Bitmap ret = extractDocumentImpl(mHandle, image);

        int size = ret.getWidth() >= ret.getHeight() ? ret.getWidth() : ret.getHeight();
        if (size > 1600) {
            float factor = 1600f / (float) size;

            int width = (int) ((float) ret.getWidth() * factor);
            int height = (int) ((float) ret.getHeight() * factor);

            ret = Bitmap.createScaledBitmap(ret, width, height, true);
        }

        return ret;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "DocumentExtractor (%d)%n", mHandle);
    }

    @Override
    protected void finalize() {
        release();
    }

    public static class DocumentFeature extends Feature {

        private boolean mFocused = false;

        public DocumentFeature(Point[] corners) {
            super(Type.Document, corners);

        }

        /**
         * Reserved for internal processing
         */
        public boolean isFocused() {
            return mFocused;
        }

        /**
         * Reserved for internal processing
         */
        public void setFocused(boolean focused) {
            mFocused = focused;
        }
    }

    public static class DocumentMetadataObject extends MetadataObject {

        private DocumentRecognitionResponse mResponse;

        DocumentMetadataObject(DocumentRecognitionResponse response) {
            super(Type.Document);

            setValue(response.getDocumentCategory());
            mResponse = response;

        }

        public DocumentMetadataObject(Parcel inputParcel) {
            super(inputParcel);
            mResponse = inputParcel.readParcelable(DocumentRecognitionResponse.class.getClassLoader());
        }

        public boolean containsRFID() {
            return mResponse.containsRFID();
        }

        public String getCountryCode() {
            return mResponse.getCountryCode();
        }

        public String getCountryName() {
            return mResponse.getCountryName();
        }

        public String getDocumentCategory() {
            return mResponse.getDocumentCategory();
        }

        public String getDocumentName() {
            return mResponse.getDocumentName();
        }

        public String getDocumentType() {
            return mResponse.getDocumentType();
        }

        public ExtractedFieldList getExtractedFields() {
            return mResponse.getExtractedFields();
        }

        public boolean getFinalValidationResult() {
            return mResponse.getFinalValidationResult();
        }

        public String getIDscanDocumentTypeId() {
            return mResponse.getIDscanDocumentTypeID();
        }

        public boolean isICAO() {
            return mResponse.isICAO();
        }

        public String getSide() {
            return mResponse.getSide();
        }

        public boolean isRecognised() {
            return mResponse.isRecognised();
        }

        public String getIssue() {
            return mResponse.getIssue();
        }

        public String getIssuingAuthority() {
            return mResponse.getIssuingAuthority();
        }

        public String getCountryState() {
            return mResponse.getState();
        }

        public String getSubType() {
            return mResponse.getSubType();
        }

        public String getTypicalSize() {
            return mResponse.getTypicalSize();
        }

        public List<ValidationDetail> getValidationDetails() {
            return mResponse.getValidationDetails();
        }


        public enum ReferenceImageType {
            White,
            NearInfrared,
            Ultraviolet
        }

        /**
         * Reference image is only available for some documents and scan types.
         *
         * @param imageType Type of reference image to read.
         * @return Reference image or null if unavailable
         */
        public Bitmap getReferenceImage(ReferenceImageType imageType) {

            Bitmap result = null;

            switch (imageType){
                case White:
                    result = readMetadataItemAsBitmap("WhiteRefImage");
                    break;
                case NearInfrared:
                    result = readMetadataItemAsBitmap("NearInfraredRefImage");
                    break;
                case Ultraviolet:
                    result = readMetadataItemAsBitmap("UltravioletARefImage");
                    break;
            }

            return result;
        }

        /**
         * Read base 64 represented item from response metadata to {@link Bitmap}
         *
         * @param itemName    item name
         * @return specified metadata item as bitmap or null
         */
        private Bitmap readMetadataItemAsBitmap(String itemName){
            Bitmap result = null;
            MetadataItemList metaDataItems = mResponse.getMetadata();
            String whiteImage = metaDataItems.getValueByName(itemName);
            if ( whiteImage != null){

                byte[] imageData = Base64.decode(whiteImage, Base64.DEFAULT);
                result = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            }
            return result;
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(mResponse, flags);
        }

        public static final Parcelable.Creator<DocumentMetadataObject> CREATOR = new Parcelable.Creator<DocumentMetadataObject>() {
            @Override
            public DocumentMetadataObject createFromParcel(Parcel source) {
                return new DocumentMetadataObject(source);
            }

            @Override
            public DocumentMetadataObject[] newArray(int size) {
                return new DocumentMetadataObject[size];
            }
        };
    }
}
