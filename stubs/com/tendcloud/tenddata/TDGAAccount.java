// Stand-in for TalkingData's game analytics SDK (not served here): the player's account, whose
// type is logged under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TDGAAccount {
    private static final TDGAAccount ACCOUNT = new TDGAAccount();

    public enum AccountType {
        ANONYMOUS, REGISTERED
    }

    public static TDGAAccount getTDGAccount(Context context) {
        return ACCOUNT;
    }

    public void setAccountType(AccountType type) {
        Log.i("TalkingData", "account type " + type);
    }
}
