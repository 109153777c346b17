/*
 * Gives screens built on AppCompatActivity a permission callback that reaches AndroidValleLin.
 */
package io.vallelin.locs.initialize.activities

import android.support.v7.app.AppCompatActivity
import io.vallelin.locs.initialize.AndroidValleLin

/**
 * Same forwarding as ValleLinActivity, for apps built on AppCompatActivity.
 */
open class ValleLinAppCompatActivity : AppCompatActivity() {

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The request code is not passed on, so AndroidValleLin gets only the activity, the permission
    // names and the grant results that match them by index.
    AndroidValleLin.onRequestPermissionsResult(
        this, permissions, grantResults
    )
  }

}
