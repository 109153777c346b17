/*
 * Base activity that first lets the platform handle a permission result, then hands the activity
 * and the result to AndroidValleLin.
 */
package io.vallelin.locs.initialize.activities

import android.app.Activity
import io.vallelin.locs.initialize.AndroidValleLin

open class ValleLinActivity : Activity() {

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    AndroidValleLin.onRequestPermissionsResult(
        this, permissions, grantResults
    )
  }

}
