// Stand-in for Vitamio (io.vov.vitamio), which no registry serves. Vitamio ships native decoders
// that must be unpacked before use; this stand-in plays through the platform's own media player,
// so there is nothing to unpack and it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
