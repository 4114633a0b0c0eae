/*
 * Builds a top-level camera settings menu on top of a CameraSettings instance and sends each
 * tapped entry to a handler that changes that instance. The constructor reads the current
 * resolution, focus and auto capture values into fixed labels, so the settings must already be
 * loaded, and the labels are not refreshed while the same dialog object lives. Each entry carries
 * an id from SettingsItem, and the click listener switches on that id rather than on the position.
 * Resolution and reset open further dialogs, while the two toggles report the new state in a short
 * toast.
 */
package com.torbedor.idsmart.ui.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class CameraSettingsDialog {
    private final CameraSettings mSettings;
    private final Context mContext;
    private AlertDialog mSettingsDialog;

    public CameraSettingsDialog(Context context, CameraSettings settings) {
        this.mContext = context;
        this.mSettings = settings;

        final CameraSettingsDialog.SettingsList settingsList = new CameraSettingsDialog.SettingsList();
        // getPictureSize needs CameraSettings.load to have run, or its size list is still null.
        final String resolution = "Resolution:  " + settings.getPictureSize().label;
        settingsList.add(new CameraSettingsDialog.SettingsItem(resolution,
                CameraSettingsDialog.SettingsItem.CAMERA_RESOLUTION));

        String focusBeforeCapturing;
        if(this.mSettings.isFocusBeforeCapturingOn()) {
            focusBeforeCapturing = "Focus before capture: On";
        } else {
            focusBeforeCapturing = "Focus before capture: Off";
        }

        settingsList.add(new CameraSettingsDialog.SettingsItem(focusBeforeCapturing,
                CameraSettingsDialog.SettingsItem.FOCUS_BEFORE_CAPTURING));


        String autoTakePicture;
        if(this.mSettings.isAutoTakePictureOn()) {
            autoTakePicture = "Auto capture: On";
        } else {
            autoTakePicture = "Auto capture: Off";
        }

        settingsList.add(new CameraSettingsDialog.SettingsItem(autoTakePicture,
                CameraSettingsDialog.SettingsItem.AUTO_TAKE_PICTURE));


        settingsList.add(new CameraSettingsDialog.SettingsItem("Reset to defaults",
                CameraSettingsDialog.SettingsItem.RESET));
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        alert.setTitle("Camera Settings");
        alert.setItems(settingsList.getLabelsArray(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the position in settingsList, and it matches the label array because
                // that array is built from the same list in the same order.
                SettingsItem item = (SettingsItem)settingsList.get(which);
                switch(item.mId) {
                    case SettingsItem.AUTO_TAKE_PICTURE:
                        CameraSettingsDialog.this.onAutoTakePictureClick();
                        break;
                    // Falls through into the empty cases and stops at their break, so only the
                    // focus handler runs.
                    case SettingsItem.FOCUS_BEFORE_CAPTURING:
                        CameraSettingsDialog.this.onFocusBeforeCapturingClick();
                    // These ids have no entry in this menu and do nothing.
                    case SettingsItem.DOCUMENT_EXTRACTION:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    default:
                        break;
                    case SettingsItem.RESET:
                        CameraSettingsDialog.this.onResetClick();
                        break;
                    // This is the last case, so no break is needed.
                    case SettingsItem.CAMERA_RESOLUTION:
                        CameraSettingsDialog.this.onResolutionClick();
                }

            }
        });
        this.mSettingsDialog = alert.create();
        // The menu closes on a touch outside it as well as on choosing an item.
        this.mSettingsDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        this.mSettingsDialog.show();
    }

    /**
     * Lists the labels of the reduced size list. Choosing one passes that same object to
     * setPictureSize, which finds it by reference. Back reopens the main menu, whose labels still
     * show the values from construction.
     */
    private void onResolutionClick() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this.mContext);
        final List<CameraSettings.ImageSize> sizes = this.mSettings.getSupportedPictureSizes();
        String[] resolutions = new String[sizes.size()];

        for(int i = 0; i < sizes.size(); ++i) {
            resolutions[i] = ((CameraSettings.ImageSize)sizes.get(i)).label;
        }

        alert.setTitle("Resolution");
        alert.setItems(resolutions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CameraSettings.ImageSize selectedSize = (CameraSettings.ImageSize)sizes.get(which);
                CameraSettingsDialog.this.mSettings.setPictureSize(selectedSize);
            }
        });
        alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CameraSettingsDialog.this.mSettingsDialog.show();
            }
        });
        alert.show().setCanceledOnTouchOutside(true);
    }

    private void onAutoTakePictureClick() {
        // The toggle returns the new state, which picks the toast text.
        if(this.mSettings.toggleAutoTakePicture()) {
            this.showNewStatus("Auto take picture mode", "on");
        } else {
            this.showNewStatus("Auto take picture mode", "off");
        }

    }

    private void onFocusBeforeCapturingClick() {
        if(this.mSettings.toggleFocusBeforeCapturing()) {
            this.showNewStatus("Focus before capturing mode", "on");
        } else {
            this.showNewStatus("Focus before capturing mode", "off");
        }

    }

    /**
     * Asks for confirmation first; only Yes calls resetToDefault, and No just closes the dialog.
     */
    private void onResetClick() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this.mContext);
        alert.setTitle("Reset");
        alert.setMessage("Are you sure that you want to reset camera settings?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CameraSettingsDialog.this.mSettings.resetToDefault();
            }
        });
        alert.setNegativeButton("No", (DialogInterface.OnClickListener)null);
        alert.show().setCanceledOnTouchOutside(true);
    }

    private void showNewStatus(String title, String status) {
        Toast.makeText(this.mContext, title + " is: " + status, Toast.LENGTH_SHORT).show();
    }

    /**
     * The ids are not contiguous: RESET is 8, and 4 to 7 appear only as empty switch cases.
     */
    private static class SettingsItem {
        static final int CAMERA_RESOLUTION = 0;
        static final int AUTO_TAKE_PICTURE = 1;
        static final int DOCUMENT_EXTRACTION = 2;
        static final int FOCUS_BEFORE_CAPTURING = 3;
        static final int RESET = 8;
        final String mLabel;
        final int mId;

        public SettingsItem(String label, int id) {
            this.mLabel = label;
            this.mId = id;
        }
    }

    private static class SettingsList extends ArrayList<CameraSettingsDialog.SettingsItem> {
        private SettingsList() {
            super();
        }

        String[] getLabelsArray() {
            String[] labels = new String[this.size()];

            for (int i = 0; i < this.size(); i++) {
                labels[i] = get(i).mLabel;
            }

            return labels;
        }
    }
}
