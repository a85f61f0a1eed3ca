// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine itself is not part of this
// project): a plain placeholder screen, and runOnGLThread runs the task at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.DKGRAY);
        setContentView(placeholder);
    }

    /**
     * Runs the task on the caller's thread; cocos2d-x queues it for the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
