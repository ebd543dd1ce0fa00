/*
 * Acts as the static bridge between the Unity host activity and the native feature managers. The
 * activity forwards its lifecycle, touch and activity-result events here after onCreate has stored
 * it. Unity calls the Android_* methods to reach the analytics, ads, purchase and social managers,
 * usually handing them the stored activity. The managers report back through the *CallBack
 * methods, which turn each result into a string and send it to the Unity object "UnityHelper"
 * through SendMessage. Two permission flags link Android_PermissionsRequestCallback and
 * Android_PermissionsAllow so that ad initialization can run again after a repeated permission
 * request.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;
import com.galrovel.helper.Ads.InitializationMediationAds;
import com.galrovel.helper.Analytics.AnalyticsManager;
import com.galrovel.helper.Application.GameApplication;
import com.galrovel.helper.Purchaser.GalrovelPurchaser;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;

public class U3dPlugin {

	private static String TAG = "Galrovel U3dPlugin ";
	/**
	 * Set only in onCreate and never cleared here; every manager call that takes an activity
	 * receives this reference.
	 */
	private static Activity m_pActivity;

	/**
	 * Stays false until Unity sends a parsed value through Android_PermissionsAllow.
	 */
	public static boolean IsPermissionsAllow = false;
	/**
	 * Set by Android_PermissionsRequestCallback and reset to false once Android_PermissionsAllow
	 * has reinitialized ads.
	 */
	private static boolean IsAgainPermissions = false;

	/**
	 * Before onCreate this logs an error and still returns null, so callers such as Helper's
	 * platform queries fail with NullPointerException if they run too early.
	 */
	public static Activity GetActivity(){

		if(m_pActivity == null){
			GalrovelLogger.LogError(TAG,"Activity is NULL !!!");
			m_pActivity = null;
		}
		return m_pActivity;
	}

	/**
	 * The activity is stored first because SendMessage and the social manager depend on it. Debug
	 * logging is then switched off and the resulting flag is reported to Unity as a string.
	 */
	public static void onCreate(Activity pActivity){
		m_pActivity = pActivity;
        GalrovelLogger.SetDebug(false);
        SendMessage("Unity_SetDebugCallBack",GalrovelLogger.GetDebug().toString());
		GalrovelSocialNetworks.onCreate(m_pActivity);
	}
	public static void onStart(){

	}
	public static void onStop(){

	}
	public static void onConfigurationChanged(Configuration pNewConfig){

	}
	public static void onLowMemory(){

	}
	/**
	 * Ad mediation is torn down before the social manager.
	 */
	public static void onDestroy(){
		InitializationMediationAds.onDestroy();
		GalrovelSocialNetworks.onDestroy();
	}
	public static void onPause(){
		GalrovelSocialNetworks.onPause();
	}
	public static void onResume(){
		 GalrovelSocialNetworks.onResume();
	}
	public static void onTrimMemory(int pLevel){

	}
	/**
	 * Only the ad manager sees back presses, and nothing is returned, so the activity gets no
	 * signal about whether the press was handled.
	 */
	public static void onBackPressed(){
		InitializationMediationAds.onBackPressed();
	}
	public static void onWindowFocusChanged(boolean hasFocus){

	}
	public static void onNewIntent(Intent pIntent){

	}
	/**
	 * Touch events go only to the purchaser.
	 */
	public static void dispatchTouchEvent(MotionEvent event){
		GalrovelPurchaser.dispatchTouchEvent(event);
	}
	/**
	 * Every result goes to both managers whatever its request code, social first and purchaser
	 * second.
	 */
	public static void onActivityResult(int requestCode,int resultCode,Intent pData){
		GalrovelSocialNetworks.onActivityResult(requestCode,resultCode,pData,m_pActivity);
		GalrovelPurchaser.onActivityResult(requestCode,resultCode,pData,m_pActivity);
	}

	
	/**
	 * Calls the method named strFunName on the Unity game object "UnityHelper" with a single
	 * string argument; that object and method must exist on the Unity side for the message to
	 * arrive.
	 */
	public static void SendMessage(String strFunName,String strParam){
		GalrovelLogger.LogError(TAG,"----------------" + "SendMessage():" + strFunName + ";" + strParam);
		UnityPlayer.UnitySendMessage("UnityHelper", strFunName, strParam);
	}

	//----------------------------------------Android Analytics------------------------------------
	public static void Android_AnalyticeInitializeFlurry(String FlurryKey) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializeFlurry >" + FlurryKey);
		AnalyticsManager.InitializeFlurry(FlurryKey, m_pActivity);
	}
	public static void Android_AnalyticeInitializeAppflyer(String devKey,String appFlyrId){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializeAppflyer >" + devKey + ">" + appFlyrId);
		AnalyticsManager.InitializeAppflyer(devKey, appFlyrId, m_pActivity, GameApplication.application);
	}
	public static void Android_AnalyticeInitializTalkingData(String AppId, String ChannelId){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializTalkingData >" + AppId + ">" + ChannelId);
		AnalyticsManager.InitializTalkingData(AppId, ChannelId, m_pActivity);
	}
	public static void Android_AnalyticeFlurryEvent(String EventId){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" + EventId);
		AnalyticsManager.FlurryEvent(EventId);
	}
	/**
	 * Overloads are told apart by argument count and type, so Unity must pass boxed Boolean and
	 * String objects that match the signature it means.
	 */
	public static void Android_AnalyticeFlurryEvent(String EventId, Boolean Timed){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" + EventId + ">" + Timed);
		AnalyticsManager.FlurryEvent(EventId, Timed);
	}
	public static void Android_AnalyticeFlurryEvent(String EventId, String Parameters){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" + EventId + ">" + Parameters);
		AnalyticsManager.FlurryEvent(EventId, Parameters);
	}
	public static void Android_AnalyticeFlurryEvent(String EventId, String Parameters, Boolean Timed){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" + EventId + ">" + Parameters + ">" + Timed);
		AnalyticsManager.FlurryEvent(EventId, Parameters, Timed);
	}
	/**
	 * The one-argument form ends a timed event by id alone; the overload below also sends a
	 * parameter string and logs at error level.
	 */
	public static void Android_AnalyticFlurryEndEventTimed(String EventId){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticFlurryEndEventTimed >" + EventId);
		AnalyticsManager.FlurryEndEventTimed(EventId);
	}
	public static void Android_AnalyticFlurryEndEventTimed(String EventId,String parameters){
		GalrovelLogger.LogError(TAG,"Android_AnalyticFlurryEndEventTimed >" + EventId + ">" + parameters);
		AnalyticsManager.FlurryEndEventTimed(EventId, parameters);
	}
	/**
	 * The parameter string is passed through unparsed; its format is whatever
	 * AnalyticsManager.AppFlyerEvent expects.
	 */
	public static void Android_AnalyticAppFlyerEvent(String EventId, String Parameters){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticAppFlyerEvent >" + EventId + ">" + Parameters);
		AnalyticsManager.AppFlyerEvent(EventId, Parameters, m_pActivity);
	}
	public static void Android_AnalyticTalkingDataEvent(String EventId){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" + EventId);
		AnalyticsManager.TalkingDataEvent(EventId, m_pActivity);
	}
	public static void Android_AnalyticTalkingDataEvent(String EventId, String EventLable){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" + EventId + ">" + EventLable);
		AnalyticsManager.TalkingDataEvent(EventId, EventLable, m_pActivity);
	}
	public static void Android_AnalyticTalkingDataEvent(String EventId, String EventLable,String Parameters){
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" + EventId + ">" + EventLable + ">" + Parameters);
		AnalyticsManager.TalkingDataEvent(EventId, EventLable, Parameters, m_pActivity);
	}
	//----------------------------------------Android Analytics------------------------------------
	
	//----------------------------------------Android Ads------------------------------------
	public static void Android_InitializeAds(){
		GalrovelLogger.LogDebug(TAG,"Android_InitializeAds >" + IsPermissionsAllow);
		InitializationMediationAds.onCreate(m_pActivity);
	}
	public static void Android_ShowBannerAds(){
		GalrovelLogger.LogError(TAG,"Android_ShowBannerAds");
		InitializationMediationAds.ShowBannerAds(m_pActivity);
	}
	public static void Android_CloseBannerAds(){
		GalrovelLogger.LogDebug(TAG,"Android_CloseBannerAds");
		InitializationMediationAds.HideBanner(m_pActivity);
	}
	/**
	 * Availability is the ad manager's synchronous answer for the stored activity.
	 */
	public static boolean Android_InterstitialAdAvilable(){
		GalrovelLogger.LogDebug(TAG,"Android_InterstitialAdAvilable");
		return InitializationMediationAds.InterstitialAdAvilable(m_pActivity);
	}
	public static void Android_ShowInterstitialAds(){
		GalrovelLogger.LogDebug(TAG,"Android_ShowInterstitialAds");
		InitializationMediationAds.ShowInterstitialAds(m_pActivity);
	}
	public static boolean Android_RewardVideoIsAvailable(){
		return InitializationMediationAds.RewardVideoIsAvailable(m_pActivity);
	}
	public static void Android_ShowRewardVideoAds(){
		GalrovelLogger.LogDebug(TAG,"Android_ShowRewardVideoAds");
		InitializationMediationAds.ShowRewardVideoAds(m_pActivity);
	}
	public static void Android_ShowNativeAds(){
		GalrovelLogger.LogError(TAG,"Android_ShowNativeAds");
	}
	public static void Android_CloseNativeAds(){
		GalrovelLogger.LogDebug(TAG,"Android_CloseNativeAds");
	}
	public static void Android_ShowPromoWindowAds(){
		GalrovelLogger.LogError(TAG,"Android_ShowPromoWindowAds");
	}
	public static void Android_ClosePromoWindowAds(){
		GalrovelLogger.LogDebug(TAG,"Android_ClosePromoWindowAds");
	}
	
	/**
	 * Opens the mediation test suite through the ad manager.
	 */
	public static void Android_ShowTestSuitAds(){
		GalrovelLogger.LogDebug(TAG,"Android_ShowTestSuitAds");
		InitializationMediationAds.ShowTestSuitAds(m_pActivity);
	}
	
	/**
	 * The ad callbacks turn their Boolean into "true" or "false" because Unity messages carry only
	 * strings, and a null argument throws NullPointerException at toString.
	 */
	public static void Android_BannerClickFinshedAdsCallBack(Boolean isClicked){
		GalrovelLogger.LogDebug(TAG,"Android_BannerClickFinshedAdsCallBack >" + isClicked);
		SendMessage("Unity_BannerClickFinshedAdsCallBack", isClicked.toString());
	}
	public static void Android_InterstitialFinishedAdsCallBack(Boolean interClose){
		GalrovelLogger.LogDebug(TAG,"Android_InterstitialFinishedAdsCallBack >" + interClose);
		SendMessage("Unity_InterstitialFinishedAdsCallBack", interClose.toString());
	}
	public static void Android_RewardVideoFinishedAdsCallBack(Boolean rewardVideo){
		GalrovelLogger.LogError(TAG,"Android_RewardVideoFinishedAdsCallBack >" + rewardVideo);
		SendMessage("Unity_RewardVideoFinishedAdsCallBack", rewardVideo.toString());
	}
	public static void Android_RewardVideoCloseFinishedAdsCallBack(Boolean rewardVideoClose){
		GalrovelLogger.LogDebug(TAG,"Android_RewardVideoCloseFinishedAdsCallBack >" + rewardVideoClose);
		SendMessage("Unity_RewardVideoCloseFinishedAdsCallBack", rewardVideoClose.toString());
	}
	//----------------------------------------Android Ads------------------------------------
	
	//----------------------------------------Android Purchase------------------------------------
	public static void Android_PurchasrInitalizd(){
		GalrovelLogger.LogDebug(TAG,"Android_PurchasrInitalizd");
		GalrovelPurchaser.onCreate(m_pActivity);
	}
	/**
	 * Returns whatever PurchaserBuyId returns for this product id.
	 */
	public static boolean Android_PurchaserBuyId(String strId){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserBuyId >" + strId);
		return GalrovelPurchaser.PurchaserBuyId(strId, m_pActivity);
	}
	/**
	 * Restore is done by registering the purchaser's missed-order handler.
	 */
	public static void Android_PurchaserRestore(){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserRestore");
		GalrovelPurchaser.registerMissOrderEventHandler(m_pActivity);
	}
	/**
	 * Returns the purchaser's price array for the product unchanged.
	 */
	public static String[] Android_PurchaserPrice(String productId) {
		GalrovelLogger.LogDebug(TAG, "Android_PurchaserPrice >" + productId);
		return GalrovelPurchaser.PurchaserPrice(productId, m_pActivity);
	}
	public static void Android_PurchaserConvertCode(String ConvertCode){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserConvertCode >" + ConvertCode);
		GalrovelPurchaser.PurchaserConvertCode(ConvertCode, m_pActivity);
	}
	public static void Android_PurchaseNonConsumable(){
		GalrovelPurchaser.SendPurchaseNonConsumable(m_pActivity);
	}

	/**
	 * The purchase callbacks forward their value unchanged, or as "true" or "false" for Booleans,
	 * to Unity methods of matching names.
	 */
	public static void Android_PurchaseInitializedCallBack(Boolean isInitia){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseInitializedCallBack >" + isInitia);
		SendMessage("Unity_PurchaseInitializedCallBack",isInitia.toString());
	}
	public static void Android_PurchaseSucceededCallBack(String productId){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseSucceededCallBack >" + productId);
		SendMessage("Unity_PurchaseSucceededCallBack",productId);
	}

	public static void Android_RestorePurchaseSucceededCallback(String productId){
		GalrovelLogger.LogDebug(TAG,"Android_RestorePurchaseSucceededCallback >" + productId);
		SendMessage("Unity_RestorePurchaseSucceededCallback",productId);
	}

	public static void Android_PurchaseFailedCallBack(String productId){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseFailedCallBack >" + productId);
		SendMessage("Unity_PurchaseFailedCallBack",productId);
	}
	public static void Android_PurchaseRestoreStartCallback(String restoreStart){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseRestoreStartCallback >" + restoreStart);
		SendMessage("Unity_PurchaseRestoreStartCallback",restoreStart);
	}
	public static void Android_PurchaseConvertCallBack(String convertProductId){
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseConvertCallBack >" + convertProductId);
		SendMessage("Unity_PurchaseConvertCallBack", convertProductId);
	}
	//----------------------------------------Android Purchase------------------------------------
	
	//----------------------------------------Android SocialNetworking------------------------------------
	public static void Android_SocialNetworkingInitalizd(){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingInitalizd");
		
	}
	/**
	 * Reports the social manager's current sign-in state without starting a sign-in.
	 */
	public static boolean Android_SocialNetworkingAuthenticated(){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingAuthenticated");
		return GalrovelSocialNetworks.GetIsSigin();
	}
	public static void Android_SocialNetworkingSignIn(String signInType){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignIn");
		GalrovelSocialNetworks.Login(signInType, m_pActivity);
	}
	public static void Android_SocialNetworkingSignOut(String signInOutType){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignOut");
		// SignInOut takes the activity first, the reverse of the argument order used by Login.
		GalrovelSocialNetworks.SignInOut(m_pActivity, signInOutType);
	}

    public static void Android_Authenticated(String authenticationType){
		GalrovelLogger.LogDebug(TAG,"Android_Authenticated > "+ authenticationType);
		GalrovelSocialNetworks.CheckAuthentication(authenticationType, m_pActivity);
	}

	/**
	 * Returns the social manager's answer to the exit request.
	 */
	public static boolean Android_ExitGame(){
		GalrovelLogger.LogDebug(TAG,"Android_ExitGame");
		return GalrovelSocialNetworks.ExitGame(m_pActivity);
	}

	public static boolean Android_ShowSocialNetworkingAchievements(){
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingAchievements");
		return false;
	}
	public static boolean Android_SocialNetworkingUnlockAchievements(String achievementId) {
		GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingUnlockAchievements");
		return false;
	}

	public static boolean Android_SocialNetworkingUnlockAchievements(String achievementId,int percent){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingUnlockAchievements >" + achievementId + ">" + percent);

		return false;
	}
	public static boolean Android_ShowSocialNetworkingLeaderboard(){
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingLeaderboard");
		return false;
	}
	public static boolean Android_ShowSocialNetworkingLeaderboard(String msg){
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingLeaderboard >" + msg);
		return false;
	}
	public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardId,long score){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingReportLeaderboard >" + leaderboardId + ">" + score);
		return false;
	}
	public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardId,long score,String metadata){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingReportLeaderboard >" + leaderboardId + ">" + score + ">"+ metadata);
		return false;
	}

	/**
	 * The sign-in result reaches Unity as "true" or "false"; a null Boolean throws at toString.
	 */
	public static void Android_SocialNetworkingSignInCallBack(Boolean isSignIn){
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignInCallBack > " + isSignIn);
		SendMessage("Unity_SocialNetworkingSignInCallBack", isSignIn.toString());
	}

	public static void Android_AuthenticatedCallBack(String authenticatedType){
		GalrovelLogger.LogDebug(TAG,"Android_AuthenticatedCallBack > " + authenticatedType);
		SendMessage("Unity_AuthenticatedCallBack", authenticatedType);
	}
	//----------------------------------------Android SocialNetworking------------------------------------

	//------------------------------------Android PermissionsRequest--------------------------------------
	public static void Android_PermissionsAllow(String isAllow){
		GalrovelLogger.LogDebug(TAG,"Android_PermissionsAllow isAllow:"+ isAllow);
		IsPermissionsAllow = Boolean.parseBoolean(isAllow);
		GalrovelLogger.LogDebug(TAG,"Android_PermissionsAllow  IsPermissionsAllow: "+IsPermissionsAllow);

		if(IsPermissionsAllow && IsAgainPermissions){
			Android_InitializeAds();
			IsAgainPermissions = false;
		}
	}
	
	/**
	 * The flag is stored before Unity is told, so a following Android_PermissionsAllow sees it. A
	 * null argument throws NullPointerException when it is unboxed into the primitive field.
	 */
	public static void Android_PermissionsRequestCallback(Boolean isAgainPermissions){
		IsAgainPermissions = isAgainPermissions;
		GalrovelLogger.LogDebug(TAG,"Android_PermissionsRequestCallback > " + isAgainPermissions);
		SendMessage("Unity_PermissionsRequestCallback", isAgainPermissions.toString());
	}
}
