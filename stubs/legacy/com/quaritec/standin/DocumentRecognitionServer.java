// Stand-in for the ID-scanning SDK's document recognition SOAP service (not reachable): an in-process HTTP server on
// localhost. It reads the holder's data from the QR code printed on the document and classifies the document by its
// shape (no OCR is rebuilt); the QR code is decoded by ZXing.
package com.quaritec.standin;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torbedor.idsmart.core.ShadowDocumentReader;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import android.graphics.Point;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class DocumentRecognitionServer {

    /** Port the SDK's configuration (assets/idsmartconfig.properties) points at. */
    public static final int PORT = 8093;
    private static HttpServer server;

    private DocumentRecognitionServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.createContext("/DocumentRecognitionService.svc", DocumentRecognitionServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try (InputStream body = exchange.getRequestBody()) {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.parse(new InputStreamReader(body, StandardCharsets.UTF_8));
            reply = recognise((SoapObject) envelope.bodyIn);
        } catch (Exception e) {
            status = 500;
            reply = fault(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String recognise(SoapObject call) throws Exception {
        SoapObject auth = (SoapObject) call.getProperty("serviceAuthenticationInfo");
        if (text(auth, "Username").isEmpty() || text(auth, "Password").isEmpty()) {
            return fault("Authentication failed");
        }
        Map<String, String> metadata = items((SoapObject) call.getProperty("metadata"));
        if (metadata.getOrDefault("DeveloperKey", "").isEmpty()) {
            return fault("Developer key missing");
        }
        SoapObject request = (SoapObject) call.getProperty("recognitionRequest");
        byte[] image = Base64.getMimeDecoder().decode(text(request, "ImageData"));
        String started = now();
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        Map<String, String> fields = picture != null ? readCode(picture) : Collections.<String, String>emptyMap();
        String category = picture == null ? "" : category(picture);
        boolean recognised = !fields.isEmpty() && !category.isEmpty();
        String expiry = fields.getOrDefault("ExpiryDate", "");
        boolean valid = recognised && expiry.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) > 0;

        StringBuilder result = new StringBuilder();
        element(result, "ContainsRFID", "false");
        element(result, "CountryCode", fields.getOrDefault("IssuingCountryCode", ""));
        element(result, "CountryName", fields.getOrDefault("IssuingCountryName", ""));
        element(result, "DocumentCategory", category);
        element(result, "DocumentName", recognised ? fields.getOrDefault("IssuingCountryName", "") + " " + category : "");
        element(result, "DocumentType", category);
        result.append("<a:ExtractedFields>");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            result.append("<a:ExtractedField>");
            element(result, "Name", field.getKey());
            element(result, "Value", field.getValue());
            result.append("</a:ExtractedField>");
        }
        result.append("</a:ExtractedFields>");
        element(result, "ExtractionSucceed", String.valueOf(!fields.isEmpty()));
        element(result, "FinalValidationResult", String.valueOf(valid));
        element(result, "IsRecognised", String.valueOf(recognised));
        element(result, "ProcessStartedAt", started);
        element(result, "ProcessFinishedAt", now());
        element(result, "RequestID", sha1(image));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body>"
                + "<RecogniseImageResponse xmlns=\"http://tempuri.org/\"><RecogniseImageResult"
                + " xmlns:a=\"http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface\">"
                + result + "</RecogniseImageResult></RecogniseImageResponse></s:Body></s:Envelope>";
    }

    /** The document's kind by the shape of the region that stands out from the picture's border. */
    private static String category(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] luma = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = picture.getRGB(x, y);
                luma[y * w + x] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            }
        }
        Point[] corners = ShadowDocumentReader.findDocument(luma, w, h);
        if (corners == null) {
            return "";
        }
        int dw = corners[2].x - corners[0].x + 1;
        int dh = corners[2].y - corners[0].y + 1;
        return category(Math.max(dw, dh) / (double) Math.min(dw, dh));
    }

    /** ID-1 cards are 85.60 x 53.98 mm, passport pages (TD3) 125 x 88 mm. */
    static String category(double aspect) {
        if (Math.abs(aspect - 1.586) < 0.08) {
            return "Identity Card";
        }
        if (Math.abs(aspect - 1.42) < 0.07) {
            return "Passport";
        }
        return "";
    }

    /** The QR code's "Name=value" lines; empty when the image has no readable code. */
    private static Map<String, String> readCode(BufferedImage picture) throws Exception {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, w, h, null, 0, w);
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            for (String line : code.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (NotFoundException e) {
            // no code on the picture: nothing read
        }
        return fields;
    }

    private static Map<String, String> items(SoapObject metadata) {
        Map<String, String> items = new LinkedHashMap<>();
        for (int i = 0; i < metadata.getPropertyCount(); i++) {
            Object list = metadata.getProperty(i);
            if (list instanceof SoapObject) {
                SoapObject l = (SoapObject) list;
                for (int j = 0; j < l.getPropertyCount(); j++) {
                    if (l.getProperty(j) instanceof SoapObject) {
                        SoapObject item = (SoapObject) l.getProperty(j);
                        items.put(text(item, "Key"), text(item, "Value"));
                    }
                }
            }
        }
        return items;
    }

    private static String text(SoapObject object, String name) {
        Object value = object.hasProperty(name) ? object.getProperty(name) : null;
        return value == null || value instanceof SoapObject ? "" : value.toString();
    }

    private static void element(StringBuilder out, String name, String value) {
        out.append("<a:").append(name).append('>')
                .append(value.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</a:").append(name).append('>');
    }

    private static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>" + String.valueOf(message).replace("&", "&amp;").replace("<", "&lt;")
                + "</faultstring></s:Fault></s:Body></s:Envelope>";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
