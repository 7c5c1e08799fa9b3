/*
 * Shows a Controlled Unclassified Information notice in an alert dialog whose single OK button
 * finishes the activity. onCreate builds CuiNoticePresenterImpl with the activity. The presenter
 * handed back through setPresenter is stored. showCuiNotice posts the dialog to the UI thread, so
 * it may be called from any thread.
 */
package com.mitanex.mitanex.module.cuinotice

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import com.mitanex.mitanex.model.LocalUser
import w4.CuiNoticePresenter
import w4.CuiNoticePresenterImpl
import w4.CuiNoticeView

class CUINoticeActivity : CuiNoticeView() {
    private val localUser = LocalUser.instance()
    private var presenter: CuiNoticePresenter? = null

    companion object {
        /**
         * The dialog and button id are ignored. Finishing the activity both ends the notice screen
         * and takes the dialog down with it.
         */
        private fun onOkClicked(activity: CUINoticeActivity, dialog: DialogInterface, id: Int) {
            activity.finish()
        }

        /**
         * The dialog is created and shown in one chain, and no reference to it is kept, so it
         * cannot be dismissed from elsewhere in this class.
         */
        private fun showCuiDialog(activity: CUINoticeActivity) {
            AlertDialog
                    .Builder(activity)
                    .also { builder ->
                        builder.setTitle("Compliance Control Message")
                        builder.setMessage(
                                "Please be advised, this device is under Controlled Unclassified Information (CUI) controls.\n" +
                                        "\t\t\t\tThe information system contains CUI with specific requirements imposed by the Department of Defense.\n" +
                                        "\t\t\t\tUse of the information system may be subject to other specified requirements associated with certain types of CUI such as Export Controlled information.\n" +
                                        "\t\t\t\tAs a CUI device it is subject to the following system use requirements.\n" +
                                        "\t\t\t\t- The company may monitor, record, and audit system usage information.\n" +
                                        "\t\t\t\t- Unauthorized use of the information is prohibited, and may result in civil or criminal penalties.\n" +
                                        "\t\t\t\t- Use of this information system indicates consent to these requirements."
                        )
                        // The negative button is the only button, so tapping OK is the one path
                        // that calls finish.
                        builder.setNegativeButton("OK") { dialog, id -> onOkClicked(activity, dialog, id) }
                    }
                    .create()
                    .show()
        }
    }

    override fun setPresenter(presenter: CuiNoticePresenter?) {
        this.presenter = presenter
    }

    override fun showCuiNotice() {
        // Posting to the UI thread lets background callers trigger the dialog without touching
        // views off the main thread.
        runOnUiThread {
            showCuiDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter object is created only for its side effects on this view, and its
        // reference is not kept here.
        CuiNoticePresenterImpl(this)
    }
}
