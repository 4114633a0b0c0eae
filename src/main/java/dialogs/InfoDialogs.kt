/*
 * Plain dialogs: an information text with OK (InfoDialog), and a title with a message (Inquiry).
 */
package dialogs

import ej0.ConfirmDialog

class InfoDialog : ConfirmDialog() {
    companion object {
        fun newInstance(info: String?): InfoDialog = InfoDialog().apply { arguments = ConfirmDialog(null, info).arguments }
    }
}

class Inquiry() : ConfirmDialog() {
    constructor(title: String?, message: String?) : this() {
        arguments = ConfirmDialog(title, message).arguments
    }
}
