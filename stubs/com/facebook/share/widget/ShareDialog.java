// Stand-in for the Facebook SDK (sign-in and share service, not served here): show opens the share
// screen with the quote as its text.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";

    public static void show(Activity activity, ShareLinkContent content) {
        activity.startActivity(new Intent(ACTION_SHARE).putExtra(Intent.EXTRA_TEXT, content.getQuote()));
    }
}
