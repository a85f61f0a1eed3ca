/*
 * Drives in-app purchases through the Google Play Billing client and reports the results to the
 * game's JavaScript side. purchaseGoods connects when needed and first settles any purchases the
 * account still owns through the addOrder path. If there are none, it looks up the requested
 * product and opens the billing screen. The client then calls onPurchasesUpdated, which saves each
 * completed purchase locally, consumes it and passes its token to JavaScript.
 * googlePayVerifySuccess, addOrder and queryLocalOrderAndConsume repeat the consume and report for
 * tokens from a server check, for owned purchases, or for a user's saved orders.
 */
package org.cocos2dx.javascript.googlepay;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ApplicationHelper;
import org.cocos2dx.javascript.GlobalApplication;
import org.cocos2dx.javascript.db.GooglePayDatabase;
import org.cocos2dx.javascript.db.GooglePayOrder;
import org.cocos2dx.javascript.utils.klog.KLog;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Google play 工具类
 */

public class GooglePayManager implements PurchasesUpdatedListener, IGooglePay {
    private static final String TAG = "GooglePlayManager";

    private AppActivity mContext;
    //谷歌计费客户端
    private BillingClient billingClient;
    //当前正在购买的商品
    private String mCurrentSku;

    private static GooglePayManager googlePayManager;

    /**
     * Returns the single shared manager, creating it with the first activity passed; later calls
     * return that instance and ignore their argument.
     */
    public static GooglePayManager instance(AppActivity context) {
        if (googlePayManager == null) {
            googlePayManager = new GooglePayManager(context);
        }
        return googlePayManager;
    }

    //开始链接到GooglePlay服务
    public void startConnection(BillingClientStateListener clientStateListener) {
        //防止多次链接
        if (billingClient == null || billingClient.isReady()) {
            // Returns without connecting when there is no client or it is already connected, so a
            // repeated call does not open a second connection.
            return;
        }

        //默认设置一个，防止设为null不会回调
        if (clientStateListener == null) {
            // A null listener is replaced by one that only logs a failed setup, so the client
            // always receives a listener.
            clientStateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    //初始化结果
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        KLog.e(TAG, "debugMessage:" + billingResult.getDebugMessage());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    //与GooglePlay服务连接断开
                }
            };
        }
        billingClient.startConnection(clientStateListener);
    }

    //断开与GooglePlay的链接
    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    //构造方法
    public GooglePayManager(AppActivity activity) {
        // Building the client does not connect it; startConnection connects later, when a purchase
        // or addOrder finds the client not ready. This instance is the purchase listener, so the
        // results of launched billing flows arrive in onPurchasesUpdated.
        mContext = activity;
        //创建GooglePlay计费客户端
        billingClient = BillingClient.newBuilder(mContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    //购买商品
    @Override
    public void purchaseGoods(final String goodsId) {
        //设置当前购买的商品Id
        mCurrentSku = goodsId;
        // The requested id is kept in mCurrentSku because purchaseSku later picks the matching
        // product out of an async reply by comparing against it.
        final List<String> skuList = new ArrayList<>();
        skuList.add(mCurrentSku);
        //查询商品信息并购买商品
        if (billingClient.isReady()) {
            KLog.e(TAG, "ready and query");
            //如果已连接
            /*
             * 有可能有未消耗（消耗为必须操作，否则无法再次购买该商品）的之前购买成功的商品
             * 需要先消耗未消耗商品，否则无法购买该商品
             */
            purchaseOrAddOrder(skuList);
        } else {
            KLog.e(TAG, "not ready");
            //如果未连接，先连接
            startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    //与计费服务断开
                    KLog.e(TAG, "disconnect");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    //计费链接设置返回
                    KLog.e(TAG, "connect");
                    int responseCode = billingResult.getResponseCode();
                    // Only a successful setup continues to the purchase; any other code is logged
                    // and the request ends with no JavaScript callback.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        //连接成功
                        purchaseOrAddOrder(skuList);
                    } else {
                        //连接失败
                        KLog.e(TAG, "debugMessage:" + billingResult.getDebugMessage());
                    }
                }
            });
        }
    }

    /**
     * 判断有无未消耗的订单
     * 有则补单，无则购买商品（正式购买流程）
     */
    private void purchaseOrAddOrder(final List<String> skuList) {
        // queryPurchases answers synchronously with the in-app purchases the account still owns,
        // that is, those not yet consumed.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int responseCode = purchasesResult.getBillingResult().getResponseCode();
        //查询已购商品信息
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            //请求成功
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            KLog.e(TAG, "query ok list = " + purchases.toString());
            // If any owned purchase exists, each one is consumed and reported through addOrder,
            // and the requested product is not bought in this call. For example, two owned
            // purchases give two window.addOrder calls and no billing screen. An empty list or a
            // failed query goes on to the normal purchase.
            if (purchases.size() > 0) {
                //补单
                for (Purchase purchase : purchases) {
                    addOrder(purchase.getSku(), purchase.getPurchaseToken());
                }
            } else {
                //首次购买
                queryAndPurchaseSkus(skuList);
            }
        } else {
            //请求失败，直接进入正式购买流程
            queryAndPurchaseSkus(skuList);
        }
    }

    /**
     * 购买流程结束后的回调，结果可能是成功或取消
     * 成功时逐个处理购买的商品
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        //购买流程的结果，有可能成功或取消
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            //请求到的购买商品，list
            for (Purchase purchase : purchases) {
                //处理购买的商品：存入本地数据库、消耗并上传
                handlePurchase(purchase);
            }
        }
    }

    /**
     * 查询Sku对应商品详情，并直接购买商品（首次购买时）
     */
    private void queryAndPurchaseSkus(final List<String> skuList) {
        // A null or empty list ends the flow without a query.
        if (skuList == null || skuList.size() == 0) {
            return;
        }
        //查询商品详细
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailList) {
                int responseCode = billingResult.getResponseCode();
                KLog.e(TAG, "query success ,skuDetailList=" + skuDetailList);
                // Only an OK reply with a non-null list opens the billing screen; otherwise the
                // debug message is logged and nothing is reported to JavaScript.
                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailList != null) {
                    //询价成功
                    purchaseSku(skuDetailList);
                } else {
                    KLog.e(TAG, billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * 跳转至Google支付界面，由用户完成支付流程，（首次购买时）
     */
    private void purchaseSku(List<SkuDetails> skuDetails) {
        for (SkuDetails skuDetail : skuDetails) {
            // mCurrentSku is read when the reply arrives, so it holds the id from the latest
            // purchaseGoods call; details for any other id are skipped.
            if (skuDetail.getSku().equals(mCurrentSku)) {
                //构建购买请求对象
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetail)
                        .build();
                billingClient.launchBillingFlow(mContext, flowParams);
            }
        }
    }

    //处理已购买状态的商品
    private void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are saved and consumed; a pending purchase is left
        // untouched here. The order row is written before the consume, keyed by token and holding
        // the current user's uuid; inserting a token that is already stored throws from the DAO's
        // OR ABORT insert.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //插入订单到本地数据库
            GlobalApplication.getInstance().getGooglePayDatabase().googlePayDao().insertOrder(
                    new GooglePayOrder(purchase.getPurchaseToken(), ApplicationHelper.instance(mContext.getApplication()).getUserUuid()));

            //进行消耗和上传逻辑
            consumeAndUpload(purchase.getPurchaseToken());
        }
    }

    /**
     * 消耗该商品，并上传购买凭证
     */
    private void consumeAndUpload(String purchaseToken) {
        //消耗
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // consumeAsync only starts the consume, and its callback does nothing with the result.
        // uploadToServer runs right away, so the token reaches JavaScript whether or not the
        // consume succeeds.
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            //消耗结果回调
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            }
        });
        //上传购买凭证
        uploadToServer(purchaseToken);
    }

    /**
     * Re-sends owned purchases: connects first if the client is not ready, then queryHistory
     * consumes and reports each one.
     */
    @Override
    public void addOrder() {
        if (!billingClient.isReady()) {
            startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult == null) {
                        return;
                    }
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //补发订单流程
                        queryHistory();
                    } else {
                        //初始化结果
                        KLog.e(TAG, "debugMessage:" + billingResult.getDebugMessage());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } else {
            queryHistory();
        }
    }

    /**
     * 查询支付成功未消耗的商品，补发、自动消耗、上传
     */
    private void queryHistory() {
        KLog.e(TAG, "start query history");
        // Unlike purchaseOrAddOrder, this sends every owned purchase through consumeAndUpload, so
        // JavaScript receives window.sdkBuyRslt for each token instead of window.addOrder; a
        // failed query does nothing.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //请求成功
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            KLog.e(TAG, "query ok list = " + purchases.toString());
            for (Purchase purchase : purchases) {
                //做消耗、上传，防止消耗失败
                consumeAndUpload(purchase.getPurchaseToken());
            }
        }
    }

    /**
     * 检测指定功能是否被支持
     *
     * @param featureType 功能类型
     * @return bool true:支持
     */
    public boolean isFeatureSupported(String featureType) {
        // A missing client counts as unsupported without asking the billing service.
        if (billingClient == null) {
            return false;
        }
        // OK means supported, and anything else is logged with its debug message.
        BillingResult billingResult = billingClient.isFeatureSupported(featureType);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return true;
        }
        String errorMsg = billingResult.getDebugMessage();
        Log.e(TAG, "isFeatureSupported: isFeatureSupported = false , errorMsg : " + errorMsg);
        return false;
    }


    /**
     * 在GL线程中通过JS回调sdkBuyRslt传出购买凭证
     */
    private void uploadToServer(final String purchaseToken) {
        KLog.e(TAG, "uploadToServer ---  purchaseToken = " + purchaseToken);
        // The JavaScript bridge is called on the GL thread, so the call is posted there through
        // runOnGLThread instead of running on the calling thread.
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The token is escaped because it sits inside a single-quoted JavaScript string;
                // for example, a token ab'c becomes 'ab\'c'.
                String script = "window.sdkBuyRslt(0,'" + escapeJsString(purchaseToken) + "','0')";
                KLog.e(TAG, script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * 补发消耗失败的商品
     *
     * @param purchaseToken 补单使用的订单令牌
     * @param productId     商品Id
     */
    private void addOrder(final String productId, final String purchaseToken) {
        // Consumes and reports without the database write that handlePurchase does; as in
        // consumeAndUpload, the report does not wait for the consume result.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            //消耗结果回调
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

            }
        });

        KLog.e(TAG, "addOrder ---  purchaseToken = " + purchaseToken + "prodId =" + productId);
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Both values sit inside single-quoted literals, so each one is escaped.
                String script = "window.addOrder('" + escapeJsString(productId) + "','" + escapeJsString(purchaseToken) + "')";
                KLog.e(TAG, script);
                //通过JS回调addOrder传出商品id和令牌
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * 转义字符串，使其可放入JS单引号字符串字面量中
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            // Null becomes the four letters null, which the callers place inside quotes, so
            // JavaScript receives the string 'null', not a null value.
            return "null";
        }
        // The extra 16 characters leave room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    // Other control characters, and U+2028 and U+2029, which end a line in older
                    // JavaScript string literals, become a backslash, the letter u and four hex
                    // digits; for example, a tab becomes backslash u0009.
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * 服务器返回请求结果、验证通过、本地订单消耗、删除本地订单数据库信息
     *
     * @param token 令牌
     */
    public void googlePayVerifySuccess(String token) {
        //服务器验证成功、本地订单消耗
        consumeAndUpload(token);
        // The server has accepted the token, so it is consumed and reported again, and then its
        // saved order row, if any, is deleted; a token with no row deletes nothing.
        GooglePayDatabase googlePayDatabase = GlobalApplication.getInstance().getGooglePayDatabase();
        /*** 移除数据库订单信息*/
        GooglePayOrder dbOrder = googlePayDatabase.googlePayDao().queryOrderByToken(token);
        if (dbOrder != null) {
            googlePayDatabase.googlePayDao().deleteOrder(dbOrder);
        }
    }

    /**
     * 查询本地数据库订单信息并消耗订单
     *
     * @param currentUserId 当前登录用户userUuid
     */
    public void queryLocalOrderAndConsume(String currentUserId) {
        GooglePayDatabase googlePayDatabase = GlobalApplication.getInstance().getGooglePayDatabase();
        // Orders are matched by user uuid, and a null id matches no row, which gives an empty
        // list. Each saved token is consumed and reported through sdkBuyRslt; the rows stay in the
        // database until googlePayVerifySuccess deletes them.
        List<GooglePayOrder> orders = googlePayDatabase.googlePayDao().queryOrderList(currentUserId);
        if (googlePayDatabase != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                String purchaseToken = orders.get(i).purchaseToken;
                consumeAndUpload(purchaseToken);
            }
        }
    }
}
