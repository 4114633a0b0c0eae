/*
 * Sends one document recognition request to a SOAP 1.1 web service over HTTP with ksoap2 and turns
 * the reply into a DocumentRecognitionResponse. recogniseImage prepares the request, sets up the
 * envelope and type mappings, and adds authentication info. It also adds metadata built from the
 * app's tracking info and configuration, then makes a blocking call. When logging is on, the raw
 * request and response are written to files even if the call throws. A SOAP fault becomes a
 * SoapException, and a reply with no properties gives null.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.text.TextUtils;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.IDSmartConfigOptions;
import com.torbedor.idsmart.service.SoapException;
import com.torbedor.idsmart.util.LogWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DocumentRecognitionService {

    /**
     * Starts empty, so setUrl must be called before recogniseImage.
     */
    private String mUrl;
    /**
     * Milliseconds passed to HttpTransportSE; 60000 means a 60-second timeout.
     */
    private int mTimeOut;
    /**
     * Also becomes the transport's debug flag, which is what makes ksoap2 keep the request and
     * response dumps.
     */
    private boolean mEnableLogging;


    public DocumentRecognitionService(){
        mUrl = "";
        mTimeOut = 60000;
        mEnableLogging = false;
    }

    public void setUrl(String url){
        mUrl = url;
    }

    public void setLogsOn(boolean doAllowLogging){
        mEnableLogging = doAllowLogging;
    }

    /**
     * A null request skips prepare() and is sent as an empty recognitionRequest property.
     */
    public DocumentRecognitionResponse recogniseImage(DocumentRecognitionRequest request) throws XmlPullParserException, IOException {

        if(request != null) {
            // Loads the image bytes now so the ImageData property is filled; an unreadable file
            // throws IllegalStateException before any network work.
            request.prepare();
        }

        DocumentRecognitionResponse response = null;

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Leaves type attributes off the elements, uses .NET-style encoding and drops the id and
        // root adornments.
        soapEnvelope.implicitTypes = true;
		soapEnvelope.dotNet = true;
		soapEnvelope.setAddAdornments(false);

		// Register custom .NET classes with SOAP serializer
		soapEnvelope.addMapping("http://tempuri.org/",
                "serviceAuthenticationInfo", ServiceAuthenticationInfo.class);
		// Each mapping ties an element name in the operation's namespace to the class that
		// serializes it. The names must match the property names added to soapReq below.
		soapEnvelope.addMapping("http://tempuri.org/", "metadata",
                DocumentRecognitionRequestMetadata.class);
		soapEnvelope.addMapping("http://tempuri.org/", "recognitionRequest",
                DocumentRecognitionRequest.class);

		// Registering base64 marshalling lets byte-array properties such as the image data be
		// written to the envelope.
		MarshalBase64 marshal = new MarshalBase64();
		marshal.register(soapEnvelope);

        ServiceAuthenticationInfo autehnticationInfo = new ServiceAuthenticationInfo("service_user", "SERVICE_PASSWORD_PLACEHOLDER");


        // Metadata is built fresh on each call, and no request id is set here.
        DocumentRecognitionRequestMetadata metadata = new DocumentRecognitionRequestMetadata();

        metadata.addExtraMetaData(new MetadataItem("ReturnReferenceImages", "true"));

        IDSmart.TrackingInfo info = IDSmart.getInstance().getTrackingInfo();

        // Tracking values from the IDSmart instance are sent as name/value items in this order.
        metadata.addExtraMetaData(new MetadataItem("DeveloperKey", info.getDeveloperKey()));
        metadata.addExtraMetaData(new MetadataItem("AppID", info.getAppId()));
        metadata.addExtraMetaData(new MetadataItem("AppSignature", info.getAppSignature()));
        metadata.addExtraMetaData(new MetadataItem("SdkVersion", info.getSdkVersion()));
        metadata.addExtraMetaData(new MetadataItem("DeviceModel", info.getDeviceModel()));
        metadata.addExtraMetaData(new MetadataItem("DeviceId", info.getDeviceID()));

        IDSmartConfigOptions configuration = IDSmart.getInstance().getConfiguration();

        // TextUtils.isEmpty is true for both null and "", so the identifier is sent only when it
        // has content.
        if(!TextUtils.isEmpty(configuration.endUserIdentifier)) {
            metadata.addExtraMetaData(new MetadataItem("EndUserIdentifier", configuration.endUserIdentifier));
        }

		SoapObject soapReq = new SoapObject("http://tempuri.org/",
                "RecogniseImage");

		soapReq.addProperty("serviceAuthenticationInfo", autehnticationInfo);
		soapReq.addProperty("metadata", metadata);
        soapReq.addProperty("recognitionRequest", request);

        soapEnvelope.setOutputSoapObject(soapReq);

		// A new transport is made for each call, using the current URL and timeout.
		HttpTransportSE httpTransport = new HttpTransportSE(mUrl, mTimeOut);
        httpTransport.debug = mEnableLogging;
		try {
			ArrayList<HeaderProperty> list = new ArrayList<HeaderProperty>();
			// Asks the server to close the connection after replying instead of keeping it open.
			list.add(new HeaderProperty("Connection", "close"));

            httpTransport.call(
                    "http://tempuri.org/IDocumentRecognitionService/RecogniseImage",
                    soapEnvelope, list);
		} finally {
            // Runs in finally so the dumps are saved even when the call fails. The null checks
            // cover a failure that happens before a dump exists.
            if(mEnableLogging){
                if (httpTransport.requestDump != null)
                    LogWriter.writeLog("requestDump.xml",
                            httpTransport.requestDump);
                if (httpTransport.responseDump != null)
                    LogWriter.writeLog("responseDump.xml",
                            httpTransport.responseDump);
            }

		}

		// After the call, bodyIn holds the parsed response body, which is either a fault or the
		// result object.
		Object retObj = soapEnvelope.bodyIn;

		if (retObj instanceof SoapFault) {
			SoapFault fault = (SoapFault) retObj;
			throw new SoapException(fault.faultstring);
		} else {

			// Any reply that is not a fault is treated as a SoapObject, and its first child is
			// taken as the recognition result.
			SoapObject result = (SoapObject) retObj;

			// With zero properties, response stays null and the method returns null, so callers
			// must handle that case.
			if (result.getPropertyCount() > 0) {
				Object rfiDeviceCapabilitieObject = result.getProperty(0);

                SoapObject requestResult = (SoapObject) rfiDeviceCapabilitieObject;

                response = new DocumentRecognitionResponse(requestResult);
            }
		}

        return response;
    }
}
