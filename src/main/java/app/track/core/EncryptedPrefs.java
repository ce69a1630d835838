/*
 * Stores string values per module in private SharedPreferences, encrypted through CipherUtils with
 * the CryptoKeys key and IV and turned into text by EncodingUtils, with a static in-memory cache
 * in front. saveValue updates the cache first and then writes to preferences. loadValue returns a
 * non-empty cached value if there is one, and otherwise decrypts the value from preferences.
 * Neither method does anything useful unless the module has a non-empty name.
 */
package app.track.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class EncryptedPrefs {
    /**
     * Keys here are the module name followed by the key, the reverse of the preference key order.
     * loadValue reads this cache but never fills it.
     */
    public static HashMap<String, String> valueCache = new HashMap<>();

    public static String loadValue(Context context, ModuleInfo moduleInfo, String key) {
        if (moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getName())) {
            String prefKey = key + moduleInfo.getName();
            String cacheKey = moduleInfo.getName() + key;
            String cached = valueCache.get(cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
            if (!(context == null || TextUtils.isEmpty(prefKey))) {
                byte[] stored = EncodingUtils.decode(context.getSharedPreferences("d7afbc6a38848a6801f6e449f3ec8e53", Context.MODE_PRIVATE).getString(prefKey, ""));
                byte[] decrypted;
                try {
                    // If decryption fails the result is an empty array, so the caller gets an
                    // empty string and no exception.
                    decrypted = CipherUtils.decrypt(CryptoKeys.key, stored, CryptoKeys.iv);
                } catch (Exception e) {
                    decrypted = new byte[0];
                }
                return EncodingUtils.toText(decrypted);
            }
            return "";
        }
        // Null means the module or its name is missing, which is different from the empty string
        // returned when context is null.
        return null;
    }

    public static void saveValue(Context context, ModuleInfo moduleInfo, String key, String value) {
        if (moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getName())) {
            String prefKey = key + moduleInfo.getName();
            valueCache.put(moduleInfo.getName() + key, value);
            if (context != null && !TextUtils.isEmpty(prefKey)) {
                String encoded;
                String prefsName = "d7afbc6a38848a6801f6e449f3ec8e53";
                // An empty value is still put in the cache above but is never written, so any
                // value stored earlier stays in preferences.
                if (!(TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(value))) {
                    byte[] plain = EncodingUtils.toBytes(value);
                    byte[] encrypted;
                    try {
                        encrypted = CipherUtils.encrypt(CryptoKeys.key, plain, CryptoKeys.iv);
                    } catch (Throwable th) {
                        encrypted = new byte[0];
                    }
                    encoded = EncodingUtils.encode(encrypted);
                    SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    edit.putString(prefKey, encoded);
                    edit.commit();
                }
            }
        }
    }
}
