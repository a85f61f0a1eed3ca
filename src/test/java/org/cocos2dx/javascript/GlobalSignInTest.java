/*
 * Signs in through Google and Facebook from the Global activity and checks what reaches the game.
 * Each result is delivered back to the activity with receiveResult, as Android would return it,
 * and turned into a cc.* script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.google.auth.signin.helper.GoogleLoginHelper;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.cocos2dx.javascript.utils.FaceBookJsBridge;
import org.cocos2dx.javascript.utils.GoogleLoginJsBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Google and Facebook sign-in in the Global app; results come back through the activity. */
public class GlobalSignInTest extends AppTestBase {

    private GlobalAppActivity activity;

    /**
     * A new activity for each test; AppTestBase has already cleared the singletons left by the
     * previous one.
     */
    @Before
    public void startGlobalApp() {
        activity = Robolectric.buildActivity(GlobalAppActivity.class).setup().get();
    }

    @Test
    public void googleLoginReportsTheAccountOrACancelAndLogoutRunsItsCallback() {
        GoogleLoginJsBridge.googleLogin();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Google sign-in is started for a result with request code 999.
        assertEquals(999, signIn.requestCode);
        assertEquals(GoogleLoginHelper.ACTION_SIGN_IN, signIn.intent.getAction());

        // An OK result with a token and a user id becomes a success, with the quote in g'tok
        // escaped. A cancelled result becomes a cancel.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleLoginHelper.EXTRA_ID_TOKEN, "g'tok").putExtra(GoogleLoginHelper.EXTRA_USER_ID, "g1"));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("cc.onGoogleLoginSuccess('g\\'tok','g1')", "cc.onGoogleLoginCancel()"), js());

        // The helper logs the logout, and the game gets an empty script.
        GoogleLoginJsBridge.googleLogout();
        assertTrue(log("GoogleLoginHelper").contains("signed out"));
        assertEquals("", lastJs());
    }

    @Test
    public void facebookLoginComesBackThroughTheActivityAndLogoutAndShareReachTheSdk() {
        // Facebook login is started for a result through LoginManager's login action.
        FaceBookJsBridge.facebookLogin();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "f'tok").putExtra(LoginManager.EXTRA_USER_ID, "f1"));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // An OK result without a token is also reported as a cancel.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("cc.onFacebookLoginSuccess('f\\'tok','f1')", "cc.onFacebookLoginCancel()",
                "cc.onFacebookLoginCancel()"), js());

        FaceBookJsBridge.facebookLogout();
        assertTrue(log("LoginManager").contains("logged out"));

        // Sharing opens the share action with the message placed in EXTRA_TEXT.
        FaceBookJsBridge.facebookShare("Join me");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        assertEquals("Join me", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
