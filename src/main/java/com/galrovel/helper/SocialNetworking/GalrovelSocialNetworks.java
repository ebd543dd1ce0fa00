/*
 * Connects the app to Huawei Mobile Services for update checks, game-service setup and account
 * sign-in and sign-out, and reports results to the Unity side through U3dPlugin callbacks.
 * onCreate runs on the UI thread, checks for an app update and then initializes the JOS client; a
 * successful init stores the buoy client that onPause, onResume and a successful sign-in use.
 * Login tries a silent sign-in first and, if that fails, launches the sign-in activity, whose
 * result must be forwarded to onActivityResult. Both successful sign-in paths go through
 * getAuthHuaweiId, which records the openId and the signed-in flag that GetIsSigin, SignInOut and
 * the authentication callback read later. All state is static and shared by every caller.
 */
package com.galrovel.helper.SocialNetworking;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.galrovel.helper.IEvnValues.HuaWeiIEvnValues;
import com.galrovel.helper.SocialNetworking.SocialType.AuthenticatedType;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

import java.io.Serializable;

public class GalrovelSocialNetworks
{
    // Huawei
    private static String TAG;

    /**
     * Assigned only when the JOS init task succeeds and stays null if init fails, so every use
     * checks it for null first.
     */
    private static BuoyClient buoyClient;
    /**
     * Created by each Login call, replacing any earlier service; if SignInOut runs before any
     * Login it only logs and signs nothing out.
     */
    private static HuaweiIdAuthService huaweiIdAuthService;
    private static boolean _IsSignIn;
    /**
     * Holds the literal "openId" until a sign-in stores the account's real openId, so an
     * authentication callback sent before sign-in carries that literal.
     */
    private static String _OpenId = "openId";

    public static void onCreate(final Activity activity)
    {
        // The update check starts before JOS init, and both run on the UI thread; the init failure
        // listener can call onCreate again, which repeats both steps.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "GalrovelGalrovelSocialNetworks";
                //检查升级
                GalrovelSocialNetworks.CheckUpdate(activity);

                GalrovelSocialNetworks.InitJosApps(activity);

                GalrovelLogger.LogDebug(TAG, "init success");
            }
        });
    }

    private static void InitJosApps(Activity activity) {
        // The game default auth parameters are passed to init together with the anti-addiction
        // callback.
        AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        // 初始化华为隐私政策
        Task<Void> initTask = JosApps.getJosAppsClient(activity).init(
                new AppParams(mAuthParam, new AntiAddictionCallback() {
                    @Override
                    public void onExit() {
                        // Sign-out and authorization cancel only start asynchronous tasks, so the
                        // process kill posted next may happen before they finish.
                        GalrovelLogger.LogDebug(TAG, "实现防沉迷策略功能，保存游戏，调用账号退出接口");
                        //调用账号退出
                        SignInOut(activity,"NONE");

                        GalrovelSocialNetworks.ExitGameOver(activity);
                    }
                }));

        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Obtain the buoy client of the game service.
                buoyClient = Games.getBuoyClient(activity);

                GalrovelLogger.LogDebug(TAG, "获取华为隐私政策成功");
            }
        });

        initTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                // A failure that is not an ApiException is neither logged nor acted on.
                if (e instanceof ApiException) {
                    int Code = ((ApiException) e).getStatusCode();
                    GalrovelLogger.LogDebug(TAG, "init jos apps 获取隐私政策失败" + Code);

                    //关闭App
                    if (Code == 7401)
                    {
                        GalrovelSocialNetworks.ExitGameOver(activity);
                    }
                    //获取失败则重新获取（限定了重新获取的错误码）
                    if (Code == 907135003
                        || Code == 907135002
                        || Code == -10
                    )
                    {
                        GalrovelSocialNetworks.onCreate(activity);
                    }
                }
            }
        });
    }

    private static void CheckUpdate(Activity activity) {
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                // The dialog is shown only when the intent carries an ApkUpgradeInfo under the
                // "updatesdk_update_info" key; a null intent or any other extra is only logged.
                if (intent != null) {
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo)
                    {
                        GalrovelLogger.LogDebug(TAG, "弹出HMS 升级弹窗");
                        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo)info, false);
                    }
                    else
                    {
                        GalrovelLogger.LogDebug(TAG, "弹出HMS 升级弹窗失败info ：" + info);
                    }
                }
                else {
                    GalrovelLogger.LogDebug(TAG, "弹出HMS 升级弹窗失败 intent: " + intent);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                GalrovelLogger.LogDebug(TAG, "info not instanceof ApkUpgradeInfo");
            }

            @Override
            public void onMarketStoreError(int i) {
                GalrovelLogger.LogDebug(TAG, "check update failed: " + i);
            }

            @Override
            public void onUpdateStoreError(int i) {
                GalrovelLogger.LogDebug(TAG, "check update failed: " + i);
            }
        });
    }

    public static void Login(final String loginType, final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loginType is only logged; it does not change how sign-in works.
                GalrovelLogger.LogDebug(TAG, "类型：" + loginType);

                HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .createParams();
                huaweiIdAuthService = HuaweiIdAuthManager.getService(activity, authParams);
                // 静默登录
                Task<AuthHuaweiId> task = huaweiIdAuthService.silentSignIn();
                task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                    @Override
                    public void onSuccess(AuthHuaweiId authHuaweiId) {
                        GalrovelLogger.LogDebug(TAG, "静默登录成功，获取账号信息");
                        getAuthHuaweiId(authHuaweiId);
                        getGamePlayer(activity);
                    }
                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Only an ApiException leads to the interactive sign-in; any other failure
                        // sends no callback to Unity.
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            GalrovelLogger.LogDebug(TAG, "静默登录失败，获取错误码：" + apiException.getStatusCode());
                            Intent intent = huaweiIdAuthService.getSignInIntent();
                            // The result comes back through onActivityResult, which must be called
                            // with this same request code for the sign-in to finish.
                            activity.startActivityForResult(intent, HuaWeiIEvnValues.SIGN_IN_INTENT);
                        }
                    }
                });
            }
        });
    }

    /**
     * signInOutType is not read; the flag is cleared at once, before the sign-out and cancel tasks
     * finish, and their results are only logged.
     */
    public static void SignInOut(Activity activity, String signInOutType)
    {
        if(huaweiIdAuthService != null)
        {
            _IsSignIn = false;
            // Sign-out and authorization cancel are started together and are not ordered with
            // respect to each other.
            huaweiIdAuthService.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    GalrovelLogger.LogDebug(TAG, "signOut complete");
                }
            });

            huaweiIdAuthService.cancelAuthorization().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        GalrovelLogger.LogDebug(TAG, "取消账户授权");
                    } else {
                        // 取消授权的异常处理
                        Exception exception = task.getException();
                        if (exception instanceof ApiException) {
                            int statusCode = ((ApiException) exception).getStatusCode();
                            GalrovelLogger.LogDebug(TAG, "取消账号授权异常处理：" + statusCode);
                        }
                    }
                }
            });
        }
        else
        {
            GalrovelLogger.LogDebug(TAG, "huaweiIdAuthService is null 不能退出账号");
        }
    }

    /**
     * certification is not read and the result does not depend on sign-in state.
     */
    public static void CheckAuthentication(final String certification, final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //直接按18岁（已成年）处理
                SendGameAuthenticated(18, AuthenticatedType.AuthenticatedSucceed);
            }
        });
    }

    //发送验证回调
    private static void SendGameAuthenticated(final int age, AuthenticatedType type)
    {
        // The callback receives one comma-separated string built by GetStringBuilder.
        U3dPlugin.Android_AuthenticatedCallBack(GetStringBuilder(age,_OpenId,type).toString());
    }

    public static boolean GetIsSigin()
    {
        return _IsSignIn;
    }


    /**
     * The floating window is hidden on pause and shown again on resume, once the buoy client
     * exists.
     */
    public static void onPause() {
        GalrovelLogger.LogDebug(TAG, "进入到onPause：" + buoyClient);
        if (buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    public static void onResume() {
        GalrovelLogger.LogDebug(TAG, "进入到onResume：" + buoyClient);
        if (buoyClient != null) {
            buoyClient.showFloatWindow();
        }
    }

    public static boolean ExitGame(final Activity activity)
    {
        return false;
    }

    private static void ExitGameOver(Activity activity){
        // The kill is posted to the UI thread, so work already queued there runs first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 杀应用进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public static void onDestroy()
    {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, final Activity activity) {
        // Other request codes are ignored; only the result of the sign-in intent launched by Login
        // is handled here.
        if (requestCode == HuaWeiIEvnValues.SIGN_IN_INTENT) {
            if (data != null) {
                Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
                // A successful result takes the same steps as a silent sign-in: record the
                // account, then request the player.
                if (authHuaweiIdTask.isSuccessful()) {
                    GalrovelLogger.LogDebug(TAG, "显示图标方式登录成功");
                    AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                    getAuthHuaweiId(huaweiAccount);
                    getGamePlayer(activity);
                } else {
                    ApiException apiException = (ApiException) authHuaweiIdTask.getException();
                    int errorCode = apiException.getStatusCode();
                    GalrovelLogger.LogDebug(TAG, "显示图标方式登录失败: " + errorCode);

                    // Both a failed result and a null intent clear the flag and report false to
                    // Unity.
                    _IsSignIn = false;
                    U3dPlugin.Android_SocialNetworkingSignInCallBack(false);
                }
            } else {
                GalrovelLogger.LogDebug(TAG, "Failed to data is null");
                _IsSignIn = false;
                U3dPlugin.Android_SocialNetworkingSignInCallBack(false);
            }
        }
    }

    /**
     * Called after each successful sign-in; it reports true to Unity before the floating window is
     * shown.
     */
    private static void getAuthHuaweiId(AuthHuaweiId huaweiAccount) {
        String displayName = huaweiAccount.getDisplayName();
        // 获取unionId和openId信息。
        String unionId = huaweiAccount.getUnionId();
        String openId = huaweiAccount.getOpenId();

        GalrovelLogger.LogDebug(TAG, "登录成功：" + displayName + " , " + unionId + " , " + openId);

        // Replaces the openId used by later authentication callbacks.
        _OpenId = openId;
        _IsSignIn = true;
        U3dPlugin.Android_SocialNetworkingSignInCallBack(true);

        // 登录成功后显示浮标。
        if (null != buoyClient) {
            buoyClient.showFloatWindow();
        }
    }

    // 游戏内获取玩家数据
    private static void getGamePlayer(Activity activity) {
        // The player data is only logged; nothing from it is stored or sent to Unity, and a
        // failure there does not undo the sign-in.
        PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(activity);
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String displayName = player.getDisplayName();
                String unionId = player.getUnionId();
                String openId = player.getOpenId();
                String gamePlayer = player.getPlayerId();
                GalrovelLogger.LogDebug(TAG, "Game player: " + displayName + " , " + unionId + " , " + openId + " , " + gamePlayer);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    int rtnCode = ((ApiException) exception).getStatusCode();
                    GalrovelLogger.LogDebug(TAG, "Game player rtnCode: " + rtnCode);
                }
            }
        });
    }

    //拼装认证回调数据：age,openId,authenticatedType
    private static StringBuilder GetStringBuilder(final int age, final String openId, final AuthenticatedType authenticatedType)
    {
        // For example, age 18 and openId "abc" give "18,abc," followed by the type's string form.
        return new StringBuilder().append(age).append(",").append(openId).append(",").append(authenticatedType);
    }
}
