/*
 * Wraps a MessageDigest as a pooled object, pairing it with a StateChecker that pool code reads
 * through getDigestState.
 */
package cache;

import java.security.MessageDigest;

import pool.PooledObject;
import pool.StateChecker;

public final class MessageDigestHasher implements PooledObject {
    public final MessageDigest digest;
    public final StateChecker digestState = new StateChecker();

    public MessageDigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final StateChecker getDigestState() {
        return this.digestState;
    }
}
