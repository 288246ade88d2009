/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package messaging;

/** FCM GmsRpc. */
public class GmsRpc {
}
