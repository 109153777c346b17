/*
 * Answers whether the app holds given permissions, sending every check through
 * checkSelfPermission, which uses the Context call on API 23 and above and a PackageManager lookup
 * below it. Location counts as granted when either coarse or fine is held, while Bluetooth needs
 * both BLUETOOTH and BLUETOOTH_ADMIN.
 */
@file:JvmName("PermissionsUtils")

package io.vallelin.utils.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build

/*
 * General permission utilities.
 */

/**
 * Representing whether [permission] is permitted or not.
 */
fun permissionGranted(context: Context, permission: String) =
        checkSelfPermission(context, permission) == PERMISSION_GRANTED

/**
 * Representing whether or not location is granted (Coarse or Fine).
 */
fun hasLocationPermission(
    context: Context
): Boolean {

    // Either permission is enough, and fine is only checked when coarse is missing.
    return permissionGranted(context, ACCESS_COARSE_LOCATION) || permissionGranted(context, ACCESS_FINE_LOCATION)
}

fun hasAllBluetoothPermissions(
    context: Context
): Boolean {

    return allOfGranted(context, BLUETOOTH_ADMIN, BLUETOOTH)
}

fun hasBtAndLocPermissions(context: Context): Boolean {
    return hasAllBluetoothPermissions(context) && hasLocationPermission(context)
}

fun doesNotHaveAllBtAndLocPermissions(
    context: Context
): Boolean {

    return !hasBtAndLocPermissions(context)
}

fun allOfGranted(
        context: Context, vararg permissions: String
): Boolean {

    // With no permissions passed this returns true, while anyOfGranted returns false for the same
    // empty input.
    return permissions.all { permissionNotGranted(context, it).not() }
}

fun anyOfGranted(
        context: Context, vararg permissions: String
): Boolean {

    return permissions.any { permissionGranted(context, it) }
}

fun permissionNotGranted(context: Context, permission: String) = permissionGranted(context, permission).not()

fun locationPermissionNotGranted(context: Context) = hasLocationPermission(context).not()

fun checkSelfPermission(context: Context, permission: String): Int {

    return if (isApi23AndAbove()) {

        context.checkSelfPermission(permission)

    } else {

        // Below API 23 the grant is looked up against this app's own package name.
        context.packageManager.checkPermission(permission, context.packageName)
    }
}

fun isApi23AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
