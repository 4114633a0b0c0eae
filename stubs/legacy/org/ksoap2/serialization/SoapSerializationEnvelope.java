// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes a SOAP 1.1 request from SoapObject/KvmSerializable
// values and reads the reply body back into SoapObject/SoapPrimitive trees (or a SoapFault).
package org.ksoap2.serialization;

import android.util.Base64;
import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean implicitTypes;
    public boolean dotNet;
    private boolean addAdornments = true;
    private final Hashtable<Class, String> mappings = new Hashtable<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void addMapping(String namespace, String name, Class clazz) {
        // Keys the mapping only by class and drops the type name; ksoap2 keeps both and uses the
        // name for xsi:type attributes.
        mappings.put(clazz, namespace);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request document. */
    public String write() {
        // Returns the request as a string, where ksoap2's write takes an XmlSerializer. ksoap2
        // also adds i:type attributes unless implicitTypes is set. This stub adds none and never
        // reads implicitTypes, dotNet or addAdornments.
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\"><v:Body>");
        SoapObject body = (SoapObject) bodyOut;
        writeElement(out, body.getName(), body.getNamespace(), body);
        out.append("</v:Body></v:Envelope>");
        return out.toString();
    }

    private void writeElement(StringBuilder out, String name, String namespace, Object value) {
        out.append('<').append(name);
        if (namespace != null) {
            out.append(" xmlns=\"").append(namespace).append('"');
        }
        if (value == null) {
            out.append(" i:nil=\"true\"/>");
            return;
        }
        out.append('>');
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = object.getPropertyInfo(i);
                Object child = info.value;
                writeElement(out, info.name, child == null ? null : mappings.get(child.getClass()), child);
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, null, info);
                writeElement(out, info.name, info.namespace, object.getProperty(i));
            }
        } else if (value instanceof byte[]) {
            out.append(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Vector) {
            for (Object item : (Vector) value) {
                writeElement(out, "string", null, item);
            }
        } else {
            escape(out, value.toString());
        }
        out.append("</").append(name).append('>');
    }

    private static void escape(StringBuilder out, String text) {
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
    }

    /** Reads a reply document into {@link #bodyIn}. */
    public void parse(Reader reader) throws XmlPullParserException, IOException {
        // Builds its own parser from a Reader, while ksoap2's parse is handed an XmlPullParser.
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(reader);
        while (parser.next() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body");
            }
        }
        parser.nextTag();
        Object body = read(parser);
        if ("Fault".equals(parser.getName()) && body instanceof SoapObject) {
            SoapObject fault = (SoapObject) body;
            bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
        } else {
            bodyIn = body instanceof SoapObject ? body : new SoapObject(parser.getNamespace(), parser.getName());
        }
    }

    private static String text(SoapObject object, String name) {
        return object.hasProperty(name) && object.getProperty(name) != null ? object.getProperty(name).toString() : null;
    }

    /** Reads the element the parser stands on; leaves it on that element's end tag. */
    private Object read(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (nil) {
            return null;
        }
        if (object == null && text.length() > 0) {
            return new SoapPrimitive(namespace, name, text.toString());
        }
        return object != null ? object : new SoapObject(namespace, name);
    }
}
