// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// AES/CBC/PKCS5Padding through javax.crypto.
package app.track.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    public static byte[] encrypt(byte[] key, byte[] plain, byte[] iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, key, plain, iv);
    }

    public static byte[] decrypt(byte[] key, byte[] encrypted, byte[] iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, encrypted, iv);
    }

    private static byte[] run(int mode, byte[] key, byte[] data, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
