/*
 * Holds the product code and key that BtAppActivity passes to Sdk.init.
 */
package org.cocos2dx.javascript;

public class QuickConstant {
    public static final String PRODUCT_CODE = "";
    //KEY
    public static final String PRODUCT_KEY = "";
}
