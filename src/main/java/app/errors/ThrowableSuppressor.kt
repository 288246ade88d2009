/*
 * Adds exception to cause's suppressed list, either through Throwable.addSuppressed or through the
 * inherited PlatformHelpers version, depending on SdkVersionHolder.sdkVersion.
 */
package app.errors

import compat.PlatformHelpers

// Uses Throwable.addSuppressed unless the known SDK level is below 19.
open class ThrowableSuppressor : 
    PlatformHelpers() {
        final override fun addSuppressed(cause: Throwable, exception: Throwable) {
            var canUseAddSuppressed = true
            val sdkInt = SdkVersionHolder.sdkVersion
            // A null sdkVersion counts as unknown and keeps the direct call; e.g. 18 delegates to
            // the superclass, 19 calls addSuppressed directly.
            if (sdkInt != null) {
                if (sdkInt < 19) {
                    canUseAddSuppressed = false
                } else {
                    canUseAddSuppressed = true
                }
            }

            if (!canUseAddSuppressed) {
                super.addSuppressed(cause, exception)
            } else {
                cause.addSuppressed(exception)
            }
        }
    }
