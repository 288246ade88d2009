/*
 * Pairs a decode result with the frame it came from; toString gives the decoded text.
 */
package barcode;

import decode.DecodeResult;

public final class ScanResult {
    public DecodeResult result;
    public ScanFrame frame;

    @Override
    public final String toString() {
        return this.result.text;
    }
}
