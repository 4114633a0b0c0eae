/*
 * Reads an electronic passport over NFC and hands its data to a subclass. onCreate loads a CSCA
 * key store from a raw resource into an MRTDTrustStore. onResume registers foreground dispatch for
 * IsoDep tags. Each tag that arrives through onNewIntent starts a PassportCreateTask, which opens
 * the card with the BAC keys given to setKey, reads the COM, DG1 and DG2 files, then verifies the
 * passport. Start, progress, validation, finish and failure events go through an
 * MrtdReadEventHandler whose listener is this activity. Subclasses must supply onSavePassportImage
 * and may override the empty callbacks.
 */
package com.torbedor.idsmart.mrtd;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torbedor.idsmart.R;
import com.torbedor.idsmart.util.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertSelector;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.BACDeniedException;
import org.jmrtd.BACKeySpec;
import org.jmrtd.FeatureStatus;
import org.jmrtd.MRTDTrustStore;
import org.jmrtd.Passport;
import org.jmrtd.PassportService;
import org.jmrtd.VerificationStatus;
import org.jmrtd.cert.KeyStoreCertStoreParameters;
import org.jmrtd.lds.COMFile;
import org.jmrtd.lds.DG1File;
import org.jmrtd.lds.DG2File;
import org.jmrtd.lds.FaceImageInfo;
import org.jmrtd.lds.FaceInfo;
import org.jmrtd.lds.LDS;
import org.jmrtd.lds.MRZInfo;

public abstract class AbsMrtdReadActivity extends FragmentActivity implements MrtdReadEventHandler.PassportEventListener {

    private static final String TAG = AbsMrtdReadActivity.class.getSimpleName();

    /**
     * No criteria are set on this selector, so it matches every X.509 certificate in the store it
     * is passed to.
     */
    private static final CertSelector SELF_SIGNED_X509_CERT_SELECTOR = new X509CertSelector();
    private MrtdReadEventHandler mPassportReadEventsHandler;
    /**
     * Holds every key passed to setKey, in call order, including duplicates; the whole list goes
     * to the Passport constructor on each read, so keys must be set before a tag is presented.
     */
    private List<BACKeySpec> keys = new ArrayList<BACKeySpec>(1);
    /**
     * Built once in onCreate; each background read reuses it to check the certificate chain.
     */
    private MRTDTrustStore trustManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassportReadEventsHandler = new MrtdReadEventHandler();
        mPassportReadEventsHandler.setListener(this);
        // getCSCAKeyStore runs first and throws IllegalStateException if the key store cannot be
        // loaded, which stops onCreate before init is reached.
        init(getCSCAKeyStore());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so events from a read still running after destruction no longer
        // reach this activity.
        mPassportReadEventsHandler.setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is registered only while the activity is resumed, so tags go to this
        // activity instead of another app.
        enableForegroundDispatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must run in onPause, matching onResume, because Android allows foreground dispatch only
        // for a resumed activity.
        disableForegroundDispatch();
    }

    private void enableForegroundDispatch() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            throw new RuntimeException("There is no NFC reader installed on your divice");
        }

        if (!adapter.isEnabled()) {
            // When NFC is switched off, no dispatch is registered and only the hook runs; the next
            // onResume checks again.
            onNfcDisabled();
        } else {
            // The intent targets the runtime subclass, and SINGLE_TOP makes a tag scan reach
            // onNewIntent of this running instance instead of a new activity.
            Intent intent = new Intent(getApplicationContext(), this.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 134217728);
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

            try {
                ndef.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException("fail", e);
            }

            IntentFilter[] intentFiltersArray = new IntentFilter[]{ndef};
            // Only tags that offer IsoDep, the ISO 14443-4 transport that passport chips use,
            // match this tech list.
            String[][] filter = new String[][]{new String[]{IsoDep.class.getName()}};

            adapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, filter);
        }
    }

    private void disableForegroundDispatch() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            throw new RuntimeException("There is no NFC reader inestalled on your divice");
        }
        adapter.disableForegroundDispatch(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the tag intent instead of the one that
        // started the activity.
        setIntent(intent);
        resolveIntent(intent);
    }

    private void resolveIntent(Intent intent) {
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            System.err.println("DEBUG: unhandled action " + action);
        }
        Tag t = (Tag) intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
        List<String> techList = Arrays.asList(t.getTechList());
        // Tags without IsoDep are ignored and no read task starts.
        if (techList.contains(IsoDep.class.getName())) {
            handleIsoDepFound(IsoDep.get(t));
        }
    }

    private void handleIsoDepFound(IsoDep isoDep) {
        try {
            // The IsoDep transceive timeout is in milliseconds, so one command may take up to one
            // second.
            isoDep.setTimeout(1000);
            // Card I/O runs on the AsyncTask worker thread and not on the UI thread.
            new PassportCreateTask().execute(isoDep);
        } catch (Exception ex) {
            Log.e(TAG, "error " + ex.toString(), ex);
        }
    }

    /**
     * Creates trust store for CSCA certificates
     *
     * @param keyStore certificate store
     */
    private void init(KeyStore keyStore) {
        trustManager = new MRTDTrustStore();
        try {
            KeyStoreCertStoreParameters keyStoreParam = new KeyStoreCertStoreParameters(keyStore);
            // The CertStore type is taken from the key store, so the BKS store loaded by
            // getCSCAKeyStore supplies the certificates.
            CertStore cscaStore = CertStore.getInstance(keyStore.getType(), keyStoreParam);

            trustManager.addCSCAStore(cscaStore);

            // With the criteria-free selector, every certificate in the store becomes a candidate
            // trust anchor.
            Collection<? extends Certificate> cscaCerts = cscaStore.getCertificates(SELF_SIGNED_X509_CERT_SELECTOR);
            // Add trust points
            trustManager.addCSCAAnchors(asTrustAnchors(cscaCerts));
        } catch (Exception e) {
            // Any failure here is only printed, which leaves trustManager without some or all CSCA
            // certificates.
            e.printStackTrace();
        }
    }

    /**
     * Helper methods, converts certificates to trust anchors.
     */
    private static Set<TrustAnchor> asTrustAnchors(Collection<? extends Certificate> certificates) {
        // Entries that are not X509Certificate are skipped, so the set can hold fewer anchors than
        // there are input certificates; an empty collection gives an empty set.
        Set<TrustAnchor> anchors = new HashSet<TrustAnchor>(certificates.size());
        for (Iterator<? extends Certificate> it = certificates.iterator(); it.hasNext(); ) {
            Certificate certificate = it.next();
            if (certificate instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                // The null argument means the anchor carries no name constraints.
                TrustAnchor anchor = new TrustAnchor(x509Certificate, null);
                anchors.add(anchor);
            }
        }
        return anchors;
    }

    /**
     * Gets CSCA certificate store
     * @return KeyStore CSCA KeyStore
     */
    private KeyStore getCSCAKeyStore() {
        InputStream cscaIn = null;
        try {
            cscaIn = getResources().openRawResource(R.raw.csca);
            // The key store type is BKS, and its data comes from the raw resource csca.
            KeyStore cscaStore = KeyStore.getInstance("BKS");
            cscaStore.load(cscaIn, "".toCharArray());
            return cscaStore;
        } catch (Exception e) {
            Log.w("PassportDetailActivity", "DEBUG", e);
            throw new IllegalStateException("Failed to create CSCA keystore", e);
        } finally {
            // The stream is closed whether loading succeeded or threw; an error while closing is
            // ignored.
            if (cscaIn != null) {
                try {
                    cscaIn.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Sets key for {@link CardService} communication.
     * @param key MRZ data
     */
    protected void setKey(BACKeySpec key) {
        keys.add(key);
    }

    /**
     * Persists a passport image and returns it's path
     * @param bmp image bitmap
     * @return image full path
     */
    public abstract String onSavePassportImage(Bitmap bmp);

    /**
     * Is invoked if NFC is not enabled
     */
    public void onNfcDisabled(){}

    /**
     * Invoked when passport is detected (before data reading)
     */
    public void onPassportDetected(){}

    @Override
    public void onPassportReadStarted(int totalDGToParse, int mrzLength) {

    }

    @Override
    public void onPassportReadProgressUpdate(int progress, int nfcProgress) {

    }

    @Override
    public void onPassportValidationStarted() {

    }

    @Override
    public void onPassportReadFinished(MrtdDataSet instance) {

    }

    @Override
    public void onPassportReadFailed(String reason) {

    }

    /**
     * Async task that is responsible to detect the passport profile and get it's data.
     */
    private class PassportCreateTask extends AsyncTask<IsoDep, Void, Passport> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Notify listener
            onPassportDetected();
        }

        @Override
        protected Passport doInBackground(IsoDep... params) {
            // Raises the priority of the worker thread only while this read runs on it.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            CardService service = null;
            try {
                IsoDep card = params[0];

                service = CardService.getInstance(card);
                // CardServiceException thrown while opening the card reaches the outer catch,
                // which reports a connection failure.
                service.open();
                PassportService passportService = new PassportService(service);
                Passport passport = null;
                try {
                    // The Passport constructor uses the keys for Basic Access Control; if access
                    // is refused, the BACDeniedException catch reports it.
                    passport = new Passport(passportService, trustManager, keys);
                    LDS lds = passport.getLDS();
                    // The start event goes out before any data group is read, so the listener can
                    // set up its progress display first.
                    mPassportReadEventsHandler.sendStartEvent(lds);
                    MrtdDataSet data = readPassport(passport);
                    mPassportReadEventsHandler.sendFinishEvent(data);
                    // The finish event is sent only after readPassport has returned a complete
                    // data set; each catch below sends one fail event instead.
                    return passport;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    mPassportReadEventsHandler.sendFailEvent("Security error.");
                } catch (BACDeniedException cse) {
                    cse.printStackTrace();
                    mPassportReadEventsHandler.sendFailEvent("Basic Access Control failed.");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    mPassportReadEventsHandler.sendFailEvent("Data reading interupted. Please try again.");
                }
            } catch (CardServiceException cse) {
                cse.printStackTrace();
                mPassportReadEventsHandler.sendFailEvent("Failed to establish connection, Please try again.");
            } finally {
                // The card service is closed on every path, including success and every handled
                // failure.
                if (service != null){
                    service.close();
                }
            }
            // Reached only after a failure event has been sent, so the task's result is null
            // whenever a read fails.
            return null;
        }

        /**
         * Reads whole data from passport. data is saved to instance of {@link MrtdDataSet}
         * @param passport {@link Passport} instance
         * @return instance of {@link MrtdDataSet}
         * @throws IOException if interrupted
         */
        private MrtdDataSet readPassport(Passport passport) throws IOException {
            MrtdDataSet rfidResult = new MrtdDataSet();
            LDS lds = passport.getLDS();

            FeatureStatus featureStatus = passport.getFeatures();
            // Each flag stays at its default unless the chip reports the feature as PRESENT.
            if (featureStatus.hasAA() == FeatureStatus.Verdict.PRESENT) {
                rfidResult.setSupportAA(true);
            }
            if (featureStatus.hasBAC() == FeatureStatus.Verdict.PRESENT) {
                rfidResult.setSupportBAC(true);
            }
            if (featureStatus.hasEAC() == FeatureStatus.Verdict.PRESENT) {
                rfidResult.setSupportEAC(true);
            }

            COMFile com = lds.getCOMFile();
            // Files are read in a fixed order: COM, then DG1 for the MRZ fields, then DG2 for the
            // portrait.
            readComFile(com, rfidResult);

            DG1File dg1 = lds.getDG1File();
            readDG1File(rfidResult, dg1);

            DG2File dg2 = lds.getDG2File();
            readDG2File(rfidResult, dg2);

            // The validation event is sent before the three verify calls, which can take time on
            // the card.
            mPassportReadEventsHandler.sendValidationEvent();
            passport.verifyCS();
            passport.verifyDS();
            passport.verifyHT();

            // The status holds the outcome of the CS, DS and HT checks just run.
            VerificationStatus verificationStatus = passport.getVerificationStatus();
            rfidResult.setValidationStatus(verificationStatus);

            return rfidResult;
        }

        private void readComFile(COMFile com, MrtdDataSet rfidResult) {
            Log.i(TAG, "COMFile");
            Log.i(TAG, "LDSVersion: " + com.getLDSVersion());
            rfidResult.setLdsVersion(com.getLDSVersion());
        }

        private void readDG1File(MrtdDataSet rfidResult, DG1File dg1) {
            Log.i(TAG, "DG1File");
            MRZInfo mrzInfo = dg1.getMRZInfo();
            rfidResult.setDocumentCode(mrzInfo.getDocumentCode());
            rfidResult.setDocumentType(mrzInfo.getDocumentType());
            rfidResult.setDateOfBirth(mrzInfo.getDateOfBirth());
            rfidResult.setDateOfExpiry(mrzInfo.getDateOfExpiry());
            rfidResult.setDocumentNumber(mrzInfo.getDocumentNumber());
            // MRZ names use '<' as filler; for example "ANNA<MARIA<<" becomes "ANNA MARIA  " and
            // trim gives "ANNA MARIA".
            rfidResult.setFirstName(mrzInfo.getSecondaryIdentifier().replace('<', ' ').trim());
            rfidResult.setGender(mrzInfo.getGender().toString());
            rfidResult.setIssuingState(mrzInfo.getIssuingState());
            rfidResult.setLastName(mrzInfo.getPrimaryIdentifier().replace('<', ' ').trim());
            rfidResult.setNationality(mrzInfo.getNationality());
            rfidResult.setPersonalNumber(mrzInfo.getPersonalNumber());
        }

        private void readDG2File(MrtdDataSet rfidResult, DG2File dg2) throws IOException {
            Log.i(TAG, "DG2File");
            InputStream inputStream = null;
            List<FaceImageInfo> allFaceImageInfos = new ArrayList<FaceImageInfo>();
            // DG2 can hold several FaceInfo records, each with several images; they are gathered
            // into one list.
            List<FaceInfo> faceInfos = dg2.getFaceInfos();

            for (FaceInfo faceInfo : faceInfos) {
                allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
            }

            // With no face image, the portrait path is never set and onSavePassportImage is not
            // called.
            if (allFaceImageInfos.size() > 0) {
                try {
                    // Only the first image found is used; the rest are ignored.
                    FaceImageInfo faceImageInfo = allFaceImageInfos.get(0);

                    inputStream = faceImageInfo.getImageInputStream();
                    String mimeType = faceImageInfo.getMimeType();

                    Log.i(TAG, "mimeType: " + mimeType);
                    Bitmap bmp = ImageUtils.readRfidImage(inputStream, mimeType);
                    // The subclass stores the decoded bitmap and returns a path, which is kept in
                    // the data set.
                    String imagePath = onSavePassportImage(bmp);
                    rfidResult.setPortraiPath(imagePath);
                } finally {
                    // The image stream is closed even if decoding or saving throws; that exception
                    // still reaches doInBackground.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            //ignore
                        }
                    }
                }
            }
        }
    }
}
