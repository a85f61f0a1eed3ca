package org.cocos2dx.javascript.googlepay;

/**
 * Starts a purchase, or consumes and reports purchases already owned.
 */
public interface IGooglePay {
    /**
     * 调起谷歌支付流程
     *
     * @param productId 商品id
     */
    void purchaseGoods(String productId);

    void addOrder();
}
