// Stand-in for QuickSDK (sign-in and pay service): pay logs the order and role it is handed and
// answers unpaid (cancelled); nothing here ever pays.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
    }
}
