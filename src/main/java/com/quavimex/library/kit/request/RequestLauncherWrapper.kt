/*
 * Keeps a launcher registered up front so permissions can be requested later through launch.
 */
package com.quavimex.library.kit.request

import androidx.activity.result.ActivityResultLauncher

/** A registered permission request; see ViewModelActivity/ViewModelFragment.createPermissionLauncher. */
class RequestLauncherWrapper(private val launcher: ActivityResultLauncher<Array<String>>) {

    fun launch(permissions: Array<String>) = launcher.launch(permissions)
}
