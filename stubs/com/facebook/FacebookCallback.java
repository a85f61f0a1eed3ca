// Stand-in for the Facebook SDK (sign-in and share service, not served here): a login result
// callback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
