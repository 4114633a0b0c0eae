/*
 * Sends one identity check request to a SOAP endpoint and turns the reply into an IDOnlineResult.
 * checkIDSmart wraps the request in a SOAP 1.1 envelope set for .NET services and posts it over
 * HTTP with the current URL and timeout. When logging is on, it writes the raw request and
 * response XML, then builds the result from the first child of the reply body. setUrl and
 * setLogsOn only change instance fields, so they take effect on the next checkIDSmart call.
 */
package com.torbedor.idsmart.service.idonline;

import com.torbedor.idsmart.service.SoapException;
import com.torbedor.idsmart.util.LogWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class IDOnlineService
{

	private String NAMESPACE = "http://tempuri.org/";
	private String url       = "https://idonline.example/IDonline.svc";
	/**
	 * HttpTransportSE takes its timeout in milliseconds, so 80000 allows 80 seconds.
	 */
	private int timeOut      = 80000;
	
	private boolean mEnableLogging = false;

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setLogsOn(boolean enable)
	{
		this.mEnableLogging = enable;
	}

	public IDOnlineResult checkIDSmart(IDOnlineRequest request) throws XmlPullParserException, IOException
	{

		IDOnlineResult response = null;
		SoapSerializationEnvelope soapEnvelope = null;
		
		// Make SoapObject and pass it the service method name and name space
		SoapObject soapReq = new SoapObject(NAMESPACE, "CheckIDSmart");

		soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// These settings omit type attributes, follow .NET encoding rules and skip ksoap2's id and
		// root attributes.
		soapEnvelope.implicitTypes = true;
		soapEnvelope.dotNet = true;
		soapEnvelope.setAddAdornments(false);
		
		// The mapping lets the envelope serialize the IDOnlineRequest through its KvmSerializable
		// methods under the "request" name in this namespace.
		soapEnvelope.addMapping(NAMESPACE, "request", IDOnlineRequest.class);
		soapReq.addProperty("request", request);
		
		// set the soap object as the envelope body
		soapEnvelope.setOutputSoapObject(soapReq);

		// Make HttpTransportSE and pass it the servers url
		final HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		// With debug on, the transport keeps requestDump and responseDump, which the finally block
		// writes out.
		httpTransport.debug = true;

		try
		{
			ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
			// The Connection close header asks the server to end the connection after this one
			// exchange instead of keeping it alive.
			headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));

			// The first argument is the SOAP action, second the envelope
			// built earlier, third the HTTP headers
			httpTransport.call("http://tempuri.org/IIDSmartWebService/CheckIDSmart", soapEnvelope, headerPropertyArrayList);

		}
		finally
		{
			// if we are debugging then write the dumps
			if (mEnableLogging)
			{
				// This runs even when the call throws, so a failed exchange is still logged;
				// either dump can be null, for example if no response arrived.
				if (httpTransport.requestDump != null)
				{
					LogWriter.writeLog("IDOnlineRequestDump.xml", httpTransport.requestDump);
				}

				if (httpTransport.responseDump != null)
				{
					LogWriter.writeLog("IDOnlineResponseDump.xml", httpTransport.responseDump);
				}
			}
		}
		
		Object retObj = soapEnvelope.bodyIn;
		// A server fault becomes a SoapException that carries the server's fault text.
		if (retObj instanceof SoapFault)
		{
			SoapFault fault = (SoapFault) retObj;
			throw new SoapException(fault.faultstring);
		}

		SoapObject result = (SoapObject) retObj;
		// An empty body yields a null return instead of an exception; otherwise only the first
		// child is used, and it must be a SoapObject for the cast to succeed.
		if (result.getPropertyCount() > 0)
		{
			Object responseProperty = result.getProperty(0);
			SoapObject responseObject = (SoapObject) responseProperty;
			response = new IDOnlineResult(responseObject);
		}

		return response;
	}

}
