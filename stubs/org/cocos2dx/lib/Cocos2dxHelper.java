// Stand-in for the cocos2d-x engine's Cocos2dxHelper: there is no GL thread, so the task runs at
// once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    /**
     * cocos2d-x hands the task to its GL thread instead.
     */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
