/*
 * Connects the game's purchase calls to the in-app purchase client and reports each outcome to the
 * game through U3dPlugin callbacks. Setup checks the purchase environment, then re-queries the
 * store for every product in the shared ProductInfo map and refills that map. A purchase stores
 * the store id in orderNumber and opens the cashier; onActivityResult reads the outcome, checks
 * the signature, consumes consumables and delivers the product. Owned consumables and
 * non-consumables are fetched again and delivered as restores, and debug mode swaps in a test
 * product id.
 */
package com.galrovel.helper.Purchaser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.MotionEvent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.galrovel.helper.Convert.GalrovelConvert;
import com.galrovel.helper.Helper;
import com.galrovel.helper.HuaWei.CipherUtil;
import com.galrovel.helper.IEvnValues.HuaWeiIEvnValues;
import com.galrovel.helper.Purchaser.PurchasingInfo.Product;
import com.galrovel.helper.Purchaser.PurchasingInfo.ProductInfo;
import com.galrovel.helper.Purchaser.PurchasingType.ProductType;
import com.galrovel.helper.Purchaser.PurchasingType.PurchaseFailureReason;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GalrovelPurchaser {
	/**
	 * Prefix for every log line written by this class.
	 */
	private static String TAG = "Galrovel Purchaser = ";
	/**
	 * Set only when the environment check succeeds, so RequestPurchaser queries the store at most
	 * once per process after that.
	 */
	private static boolean priceSuccess = false;
	/**
	 * Name of the private SharedPreferences file that ProductToCache writes to.
	 */
	private static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
	/**
	 * Store id of the purchase in progress, for example "hero_rush_crowns_pack_a".
	 * onActivityResult strips the prefix from it to find the product again.
	 */
	private static String orderNumber;
	/**
	 * Prefix that turns a product key into a store id. The currencyCode field of Product acts as
	 * that key here.
	 */
	private static String hero_rush_title = "hero_rush_";
	/**
	 * Character count of "hero_rush_". Taking substring(index + 10) from the store id leaves only
	 * the product key.
	 */
	private static int hero_rush_title_length = 10;
	private static DecimalFormat decimalFormat;
	/**
	 * Set when owned consumables are found, and cleared after the restore-start callback fires, so
	 * the game gets that callback once per batch.
	 */
	private static boolean isMissOrder = false;
	/**
	 * Real product key held during a debug purchase. SendPurchasedSuccess uses it in place of the
	 * key found in the receipt.
	 */
	private static String debugProductId = "";
	
	/**
	 * Reports initialization as succeeded straight away, then asks the store for the prices. The
	 * callback may fire again later from SaveServicesProductInfo.
	 */
	public static void onCreate(final Activity activity) {
		decimalFormat = new DecimalFormat("0.00");
		// Clearing the debug key makes a fresh start fall back to the default debug product until
		// a debug purchase sets it.
		debugProductId = "";
		ProductInfo.onCreate();
		GalrovelLogger.LogDebug(TAG, "准备初始化支付");
		InitializedPurchaserSucceeded(true);
		// Returns at once if a previous environment check succeeded. Otherwise it triggers the
		// asynchronous price refresh.
		RequestPurchaser(activity);
	}
	
	/**
	 * Checks that purchases are possible for this user and region, then queries the store for the
	 * details of every known product. Any failure is only logged, and the game is not called back.
	 */
	public static void RequestPurchaser(final Activity activity) {
		if (priceSuccess) {
			return;
		}
		
		Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
		task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
		    @Override
		    public void onSuccess(IsEnvReadyResult result) {
		    	// Set before the product loop, so later calls skip the check even if some product
		    	// queries fail.
		    	priceSuccess = true;
		        // Obtain the execution result.
		    	String carrierId = result.getCarrierId();
		    	GalrovelLogger.LogDebug(TAG, "查询当前支持IAP，carrierId：" + carrierId);
		    	
				// The entries are copied out before the shared map is cleared, because each
				// SaveServicesProductInfo callback writes back into that map. Until those
				// callbacks arrive, the map is empty and PurchaserBuyId logs and returns without
				// buying.
				HashMap<String, Product> productMap = new HashMap<String, Product>();
				productMap.clear();
				productMap.putAll(ProductInfo.GetProductMap());
				ProductInfo.ClearMap();
				
				GalrovelLogger.LogDebug(TAG, "查询当前支持的IAP 列表长度：" + productMap.size());
				Set<String> keys = productMap.keySet();
				for (String key : keys) {
					Product product = productMap.get(key);
					 
					// Each product gets its own asynchronous query. The replies arrive in any
					// order and each one adds one entry back.
					SaveServicesProductInfo(activity, product);
				}
		    }
		}).addOnFailureListener(new OnFailureListener() {
		    @Override
		    public void onFailure(Exception e) {
		        // Judge whether the exception thrown by calling the isEnvReady method is IapApiException.
		        if (e instanceof IapApiException) {
		            IapApiException apiException = (IapApiException) e;
		            // Obtain the status of the error.
		            Status status = apiException.getStatus();
		            if (status.getStatusCode() == 60054) {
					    // Users in regions which IAP is not supported.
		            	GalrovelLogger.LogDebug(TAG, "当前所在地区不支持IAP");
					} else if (status.getStatusCode() == 60050) {
					    // Users not logged in.
						GalrovelLogger.LogDebug(TAG, "未登录账号");
					    // The login page's result returns to onActivityResult with
					    // REQ_CODE_IAP_CHECK_LOGIN, where it is only logged. A later
					    // RequestPurchaser call is needed to fetch prices.
					    if (status.hasResolution()) {
					        try {
					            // Bring up the login page.
					            status.startResolutionForResult(activity, HuaWeiIEvnValues.REQ_CODE_IAP_CHECK_LOGIN);
					        } catch (IntentSender.SendIntentException exp) {
					        	GalrovelLogger.LogDebug(TAG, "启动登录界面失败");
					        }
					    }
					}
		        } else {
		        	GalrovelLogger.LogDebug(TAG, "查询是否支持IAP，其他外部错误");
		        }
		    }
		});
	}

	/**
	 * Passes the initialization result to the game. It is called from onCreate and again from
	 * price replies.
	 */
	private static void InitializedPurchaserSucceeded(boolean b) {
		GalrovelLogger.LogDebug(TAG, "支付初始化成功 ：" + b);
		U3dPlugin.Android_PurchaseInitializedCallBack(b);
	}
	
	/**
	 * Returns the six cached fields of one product in a fixed order: key, title, description,
	 * price string, price, type name. It returns null only when the map is null or empty.
	 */
	public static String[] PurchaserPrice(String ProductId, Activity activity) {
		HashMap<String, Product> productMap = ProductInfo.GetProductMap();
		if (productMap != null && productMap.size() > 0) {
			Product product = productMap.get(ProductId);
			
			return new String[] {product.currencyCode, product.localizedTitle, product.localizedDescription, product.localizedPriceString, product.localizedPrice, product.localizedProductType};
		}
		return null;
	}

	/**
	 * Asks the store for one product by its store id, hero_rush_ plus the key, and uses the price
	 * type mapped from the cached type name. Each returned item is stored under the original
	 * product's key, whatever id the store reports.
	 */
	private static void SaveServicesProductInfo(final Activity activity, final Product product) {
		String productID = hero_rush_title + product.currencyCode;
		int priceType = GetPriceType(product.localizedProductType);
		
		List<String> skuIds = new ArrayList<String>();
		skuIds.add(productID);
		ProductInfoReq req = new ProductInfoReq();
		req.setPriceType(priceType);
		req.setProductIds(skuIds);
		Iap.getIapClient(activity).obtainProductInfo(req)
		  .addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
			  @Override
		  public void onSuccess(ProductInfoResult result) {
			    // A null result returns without touching the map, so that product stays missing
			    // until the next refresh.
			    if (result == null) {
			        return;
			    }
				    List<com.huawei.hms.iap.entity.ProductInfo> productList = result.getProductInfoList();	
				    if (productList != null && productList.size() > 0) {
				    	for (int i = 0; i < productList.size(); i++) {
				    		com.huawei.hms.iap.entity.ProductInfo productInfo = productList.get(i);
				    		String productId = productInfo.getProductId();
				    		String title = productInfo.getProductName();
				    		String description = productInfo.getProductDesc();
				    		String localPrice = productInfo.getPrice();
				    		long originMicroPrice = productInfo.getOriginalMicroPrice();
				    		// Divides the micro price by 10000, so an original micro price of
				    		// 6000000 gives 600. The result is stored as the numeric price.
				    		long price = originMicroPrice / 10000;
				    		String priceString = price + "";
				    		// The type comes from the store's answer, not from the cached entry.
				    		// The stored type name therefore matches what the store says.
				    		int productType = productInfo.getPriceType();
				    		String productTypeName = GetPriceTypeStr(productType);
				    		
				    		StringBuilder sb = new StringBuilder();
				    		sb.append("ProductInfo :" + productId+"\n");
				    		sb.append(" Title =" + title+"\n");
				    		sb.append(" Desc ="+ description+"\n");
				    		sb.append(" Price ="+ priceString+"\n");
				    		sb.append(" PriceType = "+productTypeName+"\n");	
				    		
				    		sb.append(" MicrosPrice = "+ localPrice+"\n");
				    		sb.append(" SubSpecialPrice = "+ productInfo.getSubSpecialPrice()+"\n");
				    		sb.append(" OriginalLocalPrice = "+ productInfo.getOriginalLocalPrice()+"\n");
				    		sb.append(" OriginalMicroPrice = "+ productInfo.getOriginalMicroPrice()+"\n");
				    		sb.append(" SubSpecialPriceMicros = "+ productInfo.getSubSpecialPriceMicros()+"\n");
				    		
				    		GalrovelLogger.LogDebug(TAG, sb.toString());
				    		// The key comes from the product that was asked for, so the map entry
				    		// is replaced rather than stored under the store id.
				    		ProductInfo.SetProductDetail(product.currencyCode, title, description, priceString, localPrice, productTypeName);
						}
				    	int productLength = ProductInfo.GetProductMap().size();
				    	GalrovelLogger.LogDebug(TAG, "长度：" + productLength);
				    	// The game is told again that initialization succeeded on every reply once
				    	// the map holds more than 90 products. With 91 products, that happens for
				    	// the last reply only, provided all the others arrived earlier.
				    	if (productLength > 90) {
				    		InitializedPurchaserSucceeded(true);
						}
				    }
			  }
		  })
		  .addOnFailureListener(new OnFailureListener() {
		  @Override
		  public void onFailure(Exception e) {
		      if (e instanceof IapApiException) {
		          IapApiException apiException = (IapApiException) e;
		          int returnCode = apiException.getStatusCode();
		            GalrovelLogger.LogDebug(TAG, "获取价格失败" + "returnCode：" + returnCode);
		      } else {
		            GalrovelLogger.LogDebug(TAG, "获取价格失败，其他外部错误");
		      }
		    }
		});
	}
	
	/**
	 * Maps a type name to the store's price type. NonConsumable gives 1, Subscription gives 2, and
	 * any other name, Consumable included, gives 0.
	 */
	private static int GetPriceType(String localizedProductType) {
		if (localizedProductType.equals(ProductType.NonConsumable.toString())) {
			return 1;
		}
		else if (localizedProductType.equals(ProductType.Subscription.toString())) {
			return 2;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * The inverse of GetPriceType. For example, 2 gives "Subscription" and an unknown code such as
	 * 5 gives "Consumable".
	 */
	private static String GetPriceTypeStr(int productType) {
		// 0：消耗型商品 1：非消耗型商品 2：订阅型商品
		String result = ProductType.Consumable.toString();
		switch (productType) {
		case 1:
			result = ProductType.NonConsumable.toString();
			break;
		case 2:
			result = ProductType.Subscription.toString();
			break;
		default:
			result = ProductType.Consumable.toString();
			break;
		}
		return result;
	}
	
	/**
	 * Starts a purchase on the UI thread and returns true at once. The real outcome reaches the
	 * game later through a U3dPlugin success or failure callback.
	 */
	public static boolean PurchaserBuyId(final String productID, final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				HashMap<String, Product> productMap =  ProductInfo.GetProductMap();
				// This branch only logs. No failure callback reaches the game, so a purchase made
				// while prices are refreshing gets no reply.
				if (productMap == null || productMap.size() <= 0) {
					GalrovelLogger.LogDebug(TAG, "当前价格map is null");
					return;
				}
				
				Product product = productMap.get(productID);
				GalrovelLogger.LogError(TAG, "galrovelPay ======= " + product.currencyCode + "====" + product.localizedTitle + "======" + product.localizedDescription + "===" + productID);
				// The builder holds the product fields followed by a comma. Each failure path
				// appends the type and the reason, giving for example
				// "key,title,desc,priceStr,price,Consumable,PurchasingUnavailable".
				StringBuilder stringBuilderPay = GetStringBuilder(product);
				
				boolean network = Helper.isNetwork();
				if (network == false) {
					U3dPlugin.Android_PurchaseFailedCallBack(stringBuilderPay.append(product.localizedProductType).append(",").append(PurchaseFailureReason.PurchasingUnavailable).toString());
					String info = "您当前无网络，请您连接网络后重试！！！";
					Helper.ShowToast(info);
					GalrovelLogger.LogDebug(TAG, info);
					return;
				}
				
				// Without a signed-in user, the failure is reported first and then the login panel
				// opens. The user has to buy again after signing in.
				if (GalrovelSocialNetworks.GetIsSigin() == false) {
					GalrovelLogger.LogDebug(TAG, "当前未登录，正在调用登陆面板");
					String info = "您当前未登陆，请您登陆成功后再次购买";
					Helper.ShowToast(info);
					U3dPlugin.Android_PurchaseFailedCallBack(stringBuilderPay.append(product.localizedProductType).append(",").append(PurchaseFailureReason.PurchasingUnavailable).toString());
					GalrovelSocialNetworks.Login("Login", activity);
					return;
				}
				
				String debugId = product.currencyCode;
				// In debug mode the store is charged for the test_crowns_pack product, while
				// debugProductId keeps the real key. SendPurchasedSuccess then delivers the real
				// product.
				if (GalrovelLogger.GetDebug()) {
					debugProductId = debugId;
					debugId = GalrovelPurchaser.GetDebugProduct().currencyCode;
				}
				// Kept in a static field, so the cashier result matches the most recent purchase
				// only. A second purchase started before the first returns overwrites it.
				orderNumber = hero_rush_title + debugId;
			    int productType = GetPriceType(product.localizedProductType);
			    
			    GalrovelLogger.LogDebug(TAG, "准备启动收银台 order：" + orderNumber + " ,priceType: " + productType + ", payLoad: " + debugId);
			    
				PurchaseIntentReq req = new PurchaseIntentReq();
				req.setProductId(orderNumber);
				req.setPriceType(productType);
				// The developer payload carries the key actually sent to the store. In debug mode
				// that is the test product's key.
				req.setDeveloperPayload(debugId);
				SendPurchaseConsumablePay(activity, req, stringBuilderPay, product);
				
			}
		});
		return true;
	}
	
	/**
	 * Looks for consumables that were paid for but never consumed, and for each purchased one runs
	 * the verify, consume and deliver path in restore mode. It does nothing unless a user is
	 * signed in.
	 */
	public static void registerMissOrderEventHandler(final Activity activity) {
		if (GalrovelSocialNetworks.GetIsSigin() == false) {
			GalrovelLogger.LogDebug(TAG,  "当前为登录，不进行掉单查询");
			return;
		}
		
	    OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
	    // priceType: 0: consumable; 1: non-consumable; 2: subscription
	    ownedPurchasesReq.setPriceType(0);
	    Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
	    task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
	        @Override
	        public void onSuccess(OwnedPurchasesResult result) {
	        	GalrovelLogger.LogDebug(TAG, "准备开始漏单：" + result + " , " + result.getInAppPurchaseDataList() + " , " + result.getInAppPurchaseDataList().size());
	            // Obtain the execution result.
	            if (result != null) {
		            if (result.getInAppPurchaseDataList() != null && result.getInAppPurchaseDataList().size() > 0) {
		            	isMissOrder = true;
		        	    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
		        	        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
		        	        // The signature list is read at the same index as the data list, so
		        	        // the two must line up entry by entry.
		        	        String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
		        	        GalrovelLogger.LogDebug(TAG, "准备开始检查签名：" + inAppPurchaseData + " , " + inAppPurchaseDataSignature);
		        	        // The signature is verified in ConfirmTransaction before consuming.
		        	        try {
		        	        	InAppPurchaseData inAppPurchaseDataBean  = new InAppPurchaseData(inAppPurchaseData);
		        	        	int purchaseState = inAppPurchaseDataBean.getPurchaseState();
		        	        	GalrovelLogger.LogDebug(TAG, "检测漏单状态：" + purchaseState);
		        	        	// State 0 means purchased. Other states are logged and skipped,
		        	        	// without any callback to the game.
		        	        	if (purchaseState == 0) {
		        	        		if (isMissOrder) {
		        	        			// The game is told a restore is starting just before the
		        	        			// first purchased entry. isMissOrder keeps it from firing
		        	        			// again in the same batch.
		        	        			U3dPlugin.Android_PurchaseRestoreStartCallback("true");
		        	        			isMissOrder = false;
									}
		        	        		ConfirmTransaction(activity, inAppPurchaseData, inAppPurchaseDataSignature, true);
								}
								else {
									GalrovelLogger.LogDebug(TAG, "漏单失败 purchase state not 0");
								}
							} catch (JSONException e) {
								GalrovelLogger.LogDebug(TAG, "漏单失败 解析 in app purchase data bean: " + e.getMessage());
							}
		        	    }
		            }
	        	    else {
	        	    	GalrovelLogger.LogDebug(TAG, "漏单失败 result is null："+ result + " , " + result.getInAppPurchaseDataList());
					}
	            }
	        }
	    }).addOnFailureListener(new OnFailureListener() {
	        @Override
	        public void onFailure(Exception e) {
	            // Obtain the error code.
	            if (e instanceof IapApiException) {
	                IapApiException apiException = (IapApiException) e;
	                Status status = apiException.getStatus();
	                int returnCode = apiException.getStatusCode();
	                GalrovelLogger.LogDebug(TAG, "漏单失败：" + status.getStatusCode() + " , " + status.getStatusMessage() + " , " + returnCode);
	            } else {
	                // Other external errors.
	                GalrovelLogger.LogDebug(TAG, "漏单失败，气态外部错误");
	            }

	        }
	    });
	}
	
	/**
	 * Asks the store for a cashier intent and starts it with REQ_CODE_BUYWITHPRICE, so the result
	 * arrives in onActivityResult. Every failure to create or launch the intent is reported to the
	 * game as PurchasingUnavailable. If the status has no resolution, nothing is launched and no
	 * callback is made.
	 */
	private static void SendPurchaseConsumablePay(final Activity activity, PurchaseIntentReq req, final StringBuilder stringBuilderPay, final Product product) {
	
		Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
		   task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
		    @Override
		    public void onSuccess(PurchaseIntentResult result) {
		        Status status = result.getStatus();
		        if (status.hasResolution()) {
		            try {
		            	GalrovelLogger.LogDebug(TAG, "启动收银台");
		                status.startResolutionForResult(activity, HuaWeiIEvnValues.REQ_CODE_BUYWITHPRICE);
		            } catch (IntentSender.SendIntentException exception) {
		            	GalrovelLogger.LogDebug(TAG, "启动收银台失败，支付返回支付失败");
		            	// stringBuilderPay still holds only the product fields here, so the
		            	// failure text gets exactly one type and reason.
		            	PayFailedCallback(stringBuilderPay, product);
		            }
		        }
		    }
		    // Process the logic when the createPurchaseIntent method fails to be called.
		}).addOnFailureListener(new OnFailureListener() {
		    @Override
		    public void onFailure(Exception e) {
		        if (e instanceof IapApiException) {
		            IapApiException apiException = (IapApiException) e;
		            Status status = apiException.getStatus();
		            int returnCode = apiException.getStatusCode();
		            GalrovelLogger.LogDebug(TAG, "启动收银台失败，返回错误码：" + status.getStatusCode() + " , " + status.getStatusMessage() + " ， " + returnCode);
		            PayFailedCallback(stringBuilderPay, product);
		        } else {
		            // Other external errors.
		            GalrovelLogger.LogDebug(TAG, "启动收银台失败，其他外部错误");
		            PayFailedCallback(stringBuilderPay, product);
		        }
		    }
		});
	}
	
	/**
	 * Fetches owned non-consumables and delivers each purchased one whose signature checks out, as
	 * a restore. Nothing is consumed, so every call delivers the same items again.
	 */
	public static void SendPurchaseNonConsumable(final Activity activity) {
		OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
		// priceType: 0: consumable; 1: non-consumable; 2: subscription
		ownedPurchasesReq.setPriceType(1);
		Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
		task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
		    @Override
		    public void onSuccess(OwnedPurchasesResult result) {
		    	GalrovelLogger.LogDebug(TAG, "准备启动查询非消耗型商品");
		        // Obtain the execution result.
		        if (result != null && result.getInAppPurchaseDataList() != null) {
		            List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
		            List<String> inAppSignature = result.getInAppSignature();
		            GalrovelLogger.LogDebug(TAG, "查询非消耗型商品列表：" + inAppPurchaseDataList.size() + " , " + inAppSignature.size());
		        	for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
		        		String inAppPurchaseData = inAppPurchaseDataList.get(i);
		        		String inAppPurchaseDataSignature = inAppSignature.get(i);
		        		GalrovelLogger.LogDebug(TAG, "查询非消耗型商品数据：" + inAppPurchaseData + " , " + inAppPurchaseDataSignature);
		        		try {
							InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
							int purchasType = inAppPurchaseDataBean.getPurchaseState();
							GalrovelLogger.LogDebug(TAG, "准备下发非消耗型商品类型：" + purchasType);
							if (purchasType == 0) {
								// The signature is checked against the embedded public key before
								// delivery. A failed check is only logged.
								boolean checkValid = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, 
		        	        		"MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEApbnEQ2jN8txBf713cy6zGk6wXWdZip/crZVCibejyBvKU"
		        	        		+ "CLtOpg1YpYWdsUkb8Wkon2wpWT3NQCU15mK1umGQSQ3lc5BIn+jKQravnxRVH/61jgFunDuW8QUXHXqgvaTfMcViY"
		        	        		+ "Q9Svzf0VcPTzqb3chGRDZaZkiJEiBYyZEGv4eNPlGx7HfmUJ1im9Q5v1wsQGBTixYaNNKHe4vCTh/hnEjU9fJTCFJ" 
		        	        		+ "Z4C3LqvRBHpPy4T4Ao20PN0l4sxhlrrRD+k3t+tasKkxeNx+gj9+Qwea9W6MToKzXfxcqHCRBMVTCWzlDjMSjXsRy"
		        	        		+ "Of1OqL5m9Jz1FAaknrpu5tYwJMAoJUTT4XMUh3qppU0JjKcV6CF43wBHODOMDXFfh0qcOHGruAPc086jjX6tPTqq+" 
		        	        		+ "NLVuonmnGUlydWWPWVDyBVYQ6fbNqVpZDFOSvLAHrq7tjtkThuoQA161sLmeo9c5K1MKlo62BZPgNi7rT4tFc0WXAy"
		        	        		+ "HryaguivHvxRXkXZpeKOfAgMBAAE=");
								if (checkValid) {
									SendPurchasedSuccess(inAppPurchaseData, true);
								}
								else {
									GalrovelLogger.LogDebug(TAG, "查询非消耗型商品，docheck失败");
								}
							}
						} catch (JSONException e) {
							GalrovelLogger.LogDebug(TAG, "查询非消耗型失败");
						}
		        	}
		        } else {
		        	GalrovelLogger.LogDebug(TAG, "启动订阅和非消耗商品失败 result: " + result + " , " + result.getInAppPurchaseDataList());
		        }
		    }
		}).addOnFailureListener(new OnFailureListener() {
		    @Override
		    public void onFailure(Exception e) {
		        // Obtain the error code.
		        if (e instanceof IapApiException) {
		            IapApiException apiException = (IapApiException) e;
		            Status status = apiException.getStatus();
		            int returnCode = apiException.getStatusCode();
		            GalrovelLogger.LogDebug(TAG, "启动订阅和非消耗型商品失败：" + status.getStatusCode() + " , " + status.getStatusMessage() + " , " + returnCode);
		        } else {
		            // Other external errors.
		        	GalrovelLogger.LogDebug(TAG, "启动订阅和非消耗型商品失败，气态外部错误");
		        }
		    }
		});
	}
	
	/**
	 * Passes a redeem code and the activity straight on to GalrovelConvert.
	 */
	public static void PurchaserConvertCode(final String representCode, final Activity activity) {
		 GalrovelConvert.CreateConvert(representCode, activity);
	}

	/**
	 * Appends the type and the PurchasingUnavailable reason to the caller's builder, so each
	 * builder should go through this only once. Appending twice would repeat the suffix.
	 */
	private static void PayFailedCallback(final StringBuilder stringBuilderPay, final Product product) {
		stringBuilderPay.append(product.localizedProductType);
		stringBuilderPay.append(",");
		stringBuilderPay.append(PurchaseFailureReason.PurchasingUnavailable);
		U3dPlugin.Android_PurchaseFailedCallBack(stringBuilderPay.toString());
	}
	
	/**
	 * Builds the shared prefix of every payload sent to the game: key, title, description, price
	 * string and price, each followed by a comma. Callers append the type last.
	 */
	private static StringBuilder GetStringBuilder(final Product product) {
		StringBuilder stringBuilderPay = new StringBuilder();
		stringBuilderPay.append(product.currencyCode);
		stringBuilderPay.append(",");
		stringBuilderPay.append(product.localizedTitle);
		stringBuilderPay.append(",");
		stringBuilderPay.append(product.localizedDescription);
		stringBuilderPay.append(",");
		stringBuilderPay.append(product.localizedPriceString);
		stringBuilderPay.append(",");
		stringBuilderPay.append(product.localizedPrice);
		stringBuilderPay.append(",");
		return stringBuilderPay;
	}
	
	/**
	 * Must be forwarded from the host activity's onActivityResult. It handles two request codes:
	 * the login-check result is only logged, and the cashier result is turned into a game
	 * callback.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data, final Activity activity)
	{
		GalrovelLogger.LogDebug(TAG, "返回的Activity result: " + requestCode);
		if (requestCode == HuaWeiIEvnValues.REQ_CODE_IAP_CHECK_LOGIN) {
			GalrovelLogger.LogDebug(TAG, "查询当前是否支持IAP数据：" + data);
			if (data != null) {
				int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
			    String carrierId = IapClientHelper.parseCarrierIdFromIntent(data);
			    GalrovelLogger.LogDebug(TAG, "返回的查询是否支持IAP：" + returnCode + " , " + carrierId);
			}
			else {
				GalrovelLogger.LogDebug(TAG, "查询是否支持IAP失败 data is null");
			}
			
		}
		else if (requestCode == HuaWeiIEvnValues.REQ_CODE_BUYWITHPRICE)  {
			// With no purchase recorded there is no product to report, so a cashier result without
			// orderNumber is ignored.
			if (orderNumber == null || orderNumber.equals("")) {
				return;
			}
			
			int index = orderNumber.indexOf(hero_rush_title);
			GalrovelLogger.LogDebug(TAG, "查询字符串：" + index);
			// Example: orderNumber "hero_rush_crowns_pack_a" gives index 0, and substring(10)
			// gives "crowns_pack_a". In debug mode this is the test product's key, not the one the
			// player chose.
			String currencyCode = orderNumber.substring(index + hero_rush_title_length);
			GalrovelLogger.LogDebug(TAG, "获取出来的id：" + orderNumber + " , " + currencyCode);
			
			final Product product = ProductInfo.GetProductMap().get(currencyCode);
			final StringBuilder stringBuilderPay = GetStringBuilder(product);
			if (data != null) {
				PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
				
				switch (purchaseResultInfo.getReturnCode()) {
	                    case 0:
	                    	// 支付成功，验签成功后再发货。
	                    	final String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
			                final String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
			                // The route is chosen from the cached product type. Non-consumables
			                // are verified and delivered directly, while consumables and
			                // subscriptions go through ConfirmTransaction, which also consumes
			                // them.
			                final int productType = GetPriceType(product.localizedProductType);
			                boolean doCheckSignature = true;
			                GalrovelLogger.LogDebug(TAG, "支付成功，验证共公钥，准备下发奖励");
			                if (productType == 1) {
			                	doCheckSignature = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, 
			                			"MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEApbnEQ2jN8txBf713cy6zGk6wXWdZip/crZVCibejyBvKU"
			                			+ "CLtOpg1YpYWdsUkb8Wkon2wpWT3NQCU15mK1umGQSQ3lc5BIn+jKQravnxRVH/61jgFunDuW8QUXHXqgvaTfMcViY"
			                			+ "Q9Svzf0VcPTzqb3chGRDZaZkiJEiBYyZEGv4eNPlGx7HfmUJ1im9Q5v1wsQGBTixYaNNKHe4vCTh/hnEjU9fJTCFJ" 
			                			+ "Z4C3LqvRBHpPy4T4Ao20PN0l4sxhlrrRD+k3t+tasKkxeNx+gj9+Qwea9W6MToKzXfxcqHCRBMVTCWzlDjMSjXsRy"
			                			+ "Of1OqL5m9Jz1FAaknrpu5tYwJMAoJUTT4XMUh3qppU0JjKcV6CF43wBHODOMDXFfh0qcOHGruAPc086jjX6tPTqq+" 
			                			+ "NLVuonmnGUlydWWPWVDyBVYQ6fbNqVpZDFOSvLAHrq7tjtkThuoQA161sLmeo9c5K1MKlo62BZPgNi7rT4tFc0WXAy"
			                			+ "HryaguivHvxRXkXZpeKOfAgMBAAE=");
			                	if (doCheckSignature) {
									// 准备下发非消耗型商品。
									GalrovelLogger.LogDebug(TAG, "支付成功，准备下发非消耗型商品");
									// False marks a fresh purchase, so the game gets the
									// purchase-succeeded callback instead of the restore callback.
									SendPurchasedSuccess(inAppPurchaseData, false);
								}
			                	else {
			                		GalrovelLogger.LogDebug(TAG, "支付成功，但非消耗型商品失败");
								}
							}
			                else {
			                	// Delivery waits for the consume call to succeed. If consumption
			                	// fails, the purchase stays owned and
			                	// registerMissOrderEventHandler can recover it later.
			                	ConfirmTransaction(activity,inAppPurchaseData, inAppPurchaseDataSignature, false);
			                }
	                        
	                        break;
	                    case 60000:
	                        // 取消支付，支付结果为OrderStatusCode.ORDER_STATE_CANCEL。
	                    	GalrovelLogger.LogDebug(TAG, "支付失败，用户取消");
	                    	PayFailedCallback(stringBuilderPay, product);
	                        break;
	                    case -1:
	                    case 60051:
	                    	// 支付失败或已拥有该商品。
	                    	GalrovelLogger.LogDebug(TAG, "支付失败，检查是否存在未发货商品");
	                    	PayFailedCallback(stringBuilderPay, product);
	                    	break;
	                    default:
	                        // 其他返回码。
	                    	GalrovelLogger.LogDebug(TAG, "支付失败，其他情况");
	                    	PayFailedCallback(stringBuilderPay, product);
	                        break;
	                }
			}
			else {
				GalrovelLogger.LogDebug(TAG, "支付失败，data is null");
				PayFailedCallback(stringBuilderPay, product);
			}
			
		}
	}

	/**
	 * Verifies the receipt signature, requires purchase state 0, and consumes the purchase by its
	 * token. Only after the consume succeeds does it deliver through SendPurchasedSuccess. Each
	 * failure step is logged and stops without a callback to the game.
	 */
	private static void ConfirmTransaction(final Activity activity,	final String inAppPurchaseDataStr,
			final String inAppPurchaseDataSignature, final boolean isRestore) { 
		boolean checkOrderIsSuccess = CipherUtil.doCheck(inAppPurchaseDataStr, inAppPurchaseDataSignature, 
				"MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEApbnEQ2jN8txBf713cy6zGk6wXWdZip/crZVCibejyBvKU"
				+ "CLtOpg1YpYWdsUkb8Wkon2wpWT3NQCU15mK1umGQSQ3lc5BIn+jKQravnxRVH/61jgFunDuW8QUXHXqgvaTfMcViY"
				+ "Q9Svzf0VcPTzqb3chGRDZaZkiJEiBYyZEGv4eNPlGx7HfmUJ1im9Q5v1wsQGBTixYaNNKHe4vCTh/hnEjU9fJTCFJ" 
				+ "Z4C3LqvRBHpPy4T4Ao20PN0l4sxhlrrRD+k3t+tasKkxeNx+gj9+Qwea9W6MToKzXfxcqHCRBMVTCWzlDjMSjXsRy"
				+ "Of1OqL5m9Jz1FAaknrpu5tYwJMAoJUTT4XMUh3qppU0JjKcV6CF43wBHODOMDXFfh0qcOHGruAPc086jjX6tPTqq+" 
				+ "NLVuonmnGUlydWWPWVDyBVYQ6fbNqVpZDFOSvLAHrq7tjtkThuoQA161sLmeo9c5K1MKlo62BZPgNi7rT4tFc0WXAy"
				+ "HryaguivHvxRXkXZpeKOfAgMBAAE=");
		
		if (checkOrderIsSuccess) {
			int purchaseState = -1;
			String purchaseToken = "";
			try {
				InAppPurchaseData inner = new InAppPurchaseData(inAppPurchaseDataStr);
				purchaseState = inner.getPurchaseState();
				// Unpaid or cancelled receipts are not consumed, so they are not delivered.
				if (purchaseState != 0) {
					return;
				}
				purchaseToken = inner.getPurchaseToken();
				} catch (JSONException e) {
					GalrovelLogger.LogDebug(TAG, "获取PurchaseToken 失败");
				return;
			}
			
			ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
			consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
			Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
			task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
	            @Override
	            public void onSuccess(ConsumeOwnedPurchaseResult result) {
	                // Consume success
	            	SendPurchasedSuccess(result.getConsumePurchaseData(), isRestore);
	            	GalrovelLogger.LogDebug(TAG, "消耗型商品进行消耗成功");
	            }
	        }).addOnFailureListener(new OnFailureListener() {
	            @Override
	            public void onFailure(Exception e) {
	                // Process the exception.
	                if (e instanceof IapApiException) {
			            IapApiException apiException = (IapApiException) e;
			            Status status = apiException.getStatus();
			            int returnCode = apiException.getStatusCode();
			            GalrovelLogger.LogDebug(TAG, "消耗型商品进行消耗失败: " + status.getStatusCode() + " , " + status.getStatusMessage() + " , " + returnCode );
		            } else {
		                // Other external errors.
		            	GalrovelLogger.LogDebug(TAG, "消耗型商品进行消耗失败，其他外部错误");
		            }
	            }
	        });
		}
		else  {
			GalrovelLogger.LogDebug(TAG, "准备消耗商品，doCheck校验签名失败");
		}
	}

	/**
	 * Turns a receipt into a success callback. It reads productId from the receipt JSON, strips
	 * the hero_rush_ prefix to get the key, and sends the cached product fields plus the type.
	 * isRestore selects the restore callback or the purchase callback.
	 */
	private static void SendPurchasedSuccess(String inAppPurchaseData, boolean isRestore) {
		String consumePurchaseId = createConsumePurchaseId(inAppPurchaseData);
		int index = consumePurchaseId.indexOf(hero_rush_title);
		GalrovelLogger.LogDebug(TAG, "准备下发奖励查询字符串：" + index);
		// The product id is expected to start with the prefix. For example,
		// "hero_rush_crowns_pack_a" gives "crowns_pack_a".
		String currencyCode = consumePurchaseId.substring(index + hero_rush_title_length);
		GalrovelLogger.LogDebug(TAG, "准备下发奖励：" + consumePurchaseId + " , " + currencyCode);
		
		if (GalrovelLogger.GetDebug()) {
			// Debug mode ignores the receipt and delivers the product chosen in PurchaserBuyId, or
			// crowns_pack_a when no debug purchase set one.
			currencyCode = debugProductId;
			if (currencyCode.equals("")) {
				currencyCode = "crowns_pack_a";
			}
		}
		
		Product product = ProductInfo.GetProductMap().get(currencyCode);
		StringBuilder stringBuilderPay = GetStringBuilder(product);
		stringBuilderPay.append(product.localizedProductType);
		if (isRestore) {
			U3dPlugin.Android_RestorePurchaseSucceededCallback(stringBuilderPay.toString());
		}
		else {
			U3dPlugin.Android_PurchaseSucceededCallBack(stringBuilderPay.toString());
		}		
	}
	
	/**
	 * Reads the productId field from the purchase JSON. optString yields an empty string if the
	 * field is missing, and a parse error also leaves the result empty.
	 */
	private static String createConsumePurchaseId(String iapJsonDataStr) {
        String payload = "";
        try {
        	JSONObject jsonObject = new JSONObject(iapJsonDataStr);
            payload = jsonObject.optString("productId");
        } catch (JSONException ex) {
            GalrovelLogger.LogDebug(TAG, "create Consume Purchase Id filed");
        }
        return payload;
    }
	
	/**
	 * Looks up the fixed test product by key. The result is null if that product is not in the
	 * map.
	 */
	private static Product GetDebugProduct() {
		return ProductInfo.GetProductMap().get("test_crowns_pack");
	}
	
	/**
	 * Only in debug mode, removes the cache entry whose key is the test product's key, an equals
	 * sign, then the real product's key.
	 */
	private static void RemoveProductToCache(Activity activity, Product product) {
		if (GalrovelLogger.GetDebug()) {
	    	ProductToCache(activity, GetDebugProduct().currencyCode+ "=" + product.currencyCode, false);
	    }
	}
	
	public static void dispatchTouchEvent(MotionEvent e)
	{
		
	}
	
	/**
	 * Either stores the given id with the value false or deletes it from the private preferences
	 * file. commit() writes synchronously before returning.
	 */
	private static void ProductToCache(Activity activity, String requestId, boolean isSave) {
		if (isSave) {
			activity.getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE).edit()
		      .putBoolean(requestId, false)
		      .commit();
		}
		else {
			activity.getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE).edit()
			      .remove(requestId)
			      .commit();
		}
	}
}
