// Stand-in for Tencent's player SDK (LiteAV, not served here): the process-wide folder the players
// cache videos in.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static volatile String cacheFolderPath;

    private TXPlayerGlobalSetting() {
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    /** The folder set last, or null when none was set. */
    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }
}
