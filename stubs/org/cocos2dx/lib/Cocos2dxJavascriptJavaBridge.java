// Stand-in for the cocos2d-x engine's JS bridge: there is no JS engine, so the script the game is
// given is logged under the tag "JS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * In cocos2d-x this string is run as JavaScript by the engine.
     */
    public static void evalString(String value) {
        Log.i("JS", value);
    }
}
