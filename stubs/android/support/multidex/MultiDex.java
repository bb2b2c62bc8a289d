// Stand-in for android.support.multidex.MultiDex: on the JVM every class is already on the class path, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Does nothing here; on runtimes without built-in multidex, the library's install adds the
     * secondary dex files to the class loader.
     */
    public static void install(Context context) {
    }
}
