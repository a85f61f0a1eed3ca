// Stand-in for QuickSDK (sign-in and pay service): the order handed to pay.
package com.quicksdk.entity;

/**
 * Only the cp order id can be read back here, unlike QuickSDK's OrderInfo, which has a getter for
 * each field.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsDesc;
    private String goodsID;
    private int count;
    private double amount;
    private String callbackUrl;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    @Override
    public String toString() {
        return "order{cp=" + cpOrderID + ", goods=" + goodsID + "/" + goodsName + "/" + goodsDesc + ", count=" + count
                + ", amount=" + amount + ", callback=" + callbackUrl + ", extra=" + extrasParams + "}";
    }
}
