// Stand-in for QuickSDK (sign-in and pay service): the Application the SDK asks the game to extend.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
