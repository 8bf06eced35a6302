// Stand-in for the Cocos engine's script bridge, which no registry here serves. No script engine
// runs behind it: each script handed to the game is logged under one tag, to be read there.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static final String TAG = "GameScript";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
