package com.practice.studymaterial.utils

import android.app.Activity
import android.app.AlertDialog
import com.practice.studymaterial.R

object DialogInfo {
    /** May be called from any thread: the alert is shown on the activity's UI thread. */
    fun showTokenExpiryDialog(activity: Activity) {
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(R.string.session_expired)
                .setMessage(R.string.session_expired_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
