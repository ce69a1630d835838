// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the name of an SDK module, under which EncryptedPrefs keeps values.
package app.track.core;

public final class ModuleInfo {
    private final String name;

    public ModuleInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
