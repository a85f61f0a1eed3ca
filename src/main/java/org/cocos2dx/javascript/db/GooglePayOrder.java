/*
 * Defines one stored purchase order: its purchase token, which is the non-null primary key, and
 * the uuid of the user it was bought for, which may be null. The DAO builds instances through the
 * two-argument constructor.
 */
package org.cocos2dx.javascript.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GooglePayOrder {
    /*** 异步验证时的购买令牌id */
    @PrimaryKey
    @NonNull
    public String purchaseToken;
    public String userUuid;

    public GooglePayOrder(@NonNull String purchaseToken, String userUuid) {
        this.purchaseToken = purchaseToken;
        this.userUuid = userUuid;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(@NonNull String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
