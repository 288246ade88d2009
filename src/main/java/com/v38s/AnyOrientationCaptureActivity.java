/*
 * Reuses the library CaptureActivity unchanged, adding no behaviour of its own.
 */
package com.v38s;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
