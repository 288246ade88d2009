/*
 * Inherits the barcode scanner's CaptureActivity unchanged and adds no behaviour of its own.
 */
package com.v38s;

import com.journeyapps.barcodescanner.CaptureActivity;

public class PortraitCaptureActivity extends CaptureActivity {
}
