// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the AES key and IV of EncryptedPrefs. Here both are made at run time, once per process, so
// values written by an earlier process read back as "".
package app.track.core;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

public final class CryptoKeys {
    public static final byte[] key = newKey();
    public static final byte[] iv = RandomUtils.randomBytes(16);

    private static byte[] newKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            return generator.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
