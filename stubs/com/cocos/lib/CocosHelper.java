// Stand-in for the Cocos engine's CocosHelper, which no registry here serves.
package com.cocos.lib;

public class CocosHelper {

    /** No game thread runs here: the Runnable runs at once on the caller's thread. */
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
