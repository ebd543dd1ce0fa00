/*
 * Gathers the static utilities the plugin shares: loading the channel and game identifiers from a
 * bundled XML asset, reading the SIM operator, the app version and connectivity, showing a toast,
 * building a compact timestamp and hashing text to MD5 hex. GetSIMType, GetVersion, isNetwork,
 * GetPackageInfo and ShowToast all reach Android through U3dPlugin.GetActivity, so
 * U3dPlugin.onCreate must have stored the activity before they run. SetChannelID works from the
 * Context it is given and overwrites the public channelID and gameID fields in place, and other
 * code reads those fields afterwards.
 */
package com.galrovel.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class Helper {
    /**
     * Prefix for every log line written by this class.
     */
    private static String TAG = "Galrovel Helper :";
    /**
     * Default values, kept when GalrovelConfig.xml is missing, has no infos section or has no
     * USE_MM_CHANNEL entry.
     */
    public static String channelID = "zy135";
    public static String gameID = "galrovel121005";

    /**
     * Reads the assets file GalrovelConfig.xml. When USE_MM_CHANNEL is "0", GameID and ChannelID are
     * taken from the file; any other value takes channelID from XMLParser.getMMChannel and leaves
     * gameID as it was.
     */
    public static void SetChannelID(Context context) {
        // 从config xml 中获取 channelID
        Log.e(TAG, "开始读取ZplayConfig");
        // A failed open is printed and leaves is null, so the check below returns and the default
        // identifiers stay in place.
        InputStream is = null;
        try {
            is = context.getAssets().open("GalrovelConfig.xml"); //打开配置文件
            Log.e(TAG, "读取到的ZplayConfig配置：" + is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (is == null) {
            Log.e(TAG, "is 配置为 null 不再读取");
            return;
        }
        //获取info
        Object obj = XMLParser.paraserXML(is).get("infos");
        if (obj == null) {
            Log.e(TAG, "infos 配置为 null 不再读取");
            return;
        }
        Map<String, String> map = (Map) obj;
        String use_mm_channel = map.get("USE_MM_CHANNEL");
        if (use_mm_channel == null) {
            Log.e(TAG, "use_mm_channel 配置为null不在读取");
            return;
        }
        // Only the exact string "0" takes this branch; "1", "" or " 0" all fall to the else
        // branch. If a key is absent from the map, the field becomes null instead of keeping its
        // default.
        if (use_mm_channel.equals("0")) {
            gameID = map.get("GameID");
            channelID = map.get("ChannelID");
            Log.e(TAG, "读取出来的值：" + gameID + " > " + channelID); //打印读取的值
        } else {
            channelID = XMLParser.getMMChannel(context);
            Log.e(TAG, "读取出来的值：" + channelID); //打印读取的值
        }
    }

    //获取SIM卡和运营商类型
    public static String GetSIMType() {
        TelephonyManager tManager = (TelephonyManager) U3dPlugin.GetActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (tManager == null)
            return "";
        String IMSI = tManager.getSimOperator();
        if (IMSI == null)
            return "";
        String str = "";
        if (IMSI != null) {
            if (IMSI.equals("46000") ||
                    IMSI.equals("46002") ||
                    IMSI.equals("46007")) {
                str = "CM";
            } else if (IMSI.equals("46001")) {
                str = "CU";
            } else if (IMSI.equals("46003")) {
                str = "CT";
            }


        }

        GalrovelLogger.LogError(TAG, "----------------" + "Helper_GetSIMType():" + str);
        return str;
    }

    /**
     * Returns the manifest versionName, or "" when GetPackageInfo returns null; any exception is
     * printed and also yields "".
     */
    public static String GetVersion() {
        String version = "";
        try {
            PackageInfo packageInfo = GetPackageInfo();
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        GalrovelLogger.LogError(TAG, "----------------" + "Helper_GetVersion():" + version);
        return version;
    }

    /**
     * Answers true as soon as any reported network is CONNECTED, and false for a null or empty
     * array or when none is connected.
     */
    public static boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) U3dPlugin.GetActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            GalrovelLogger.LogError(TAG, "----------------" + "Helper_isNetwork():false");
            return false;
        }
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

        if (networkInfos != null && networkInfos.length > 0) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    GalrovelLogger.LogError(TAG, "----------------" + "Helper_isNetwork():true");
                    return true;
                }
            }
        }
        GalrovelLogger.LogError(TAG, "----------------" + "Helper_isNetwork():false");
        return false;
    }

    /**
     * Looks up this app's own package with no extra flags. Any failure is logged and turned into
     * null, so callers must check the result, as GetVersion does.
     */
    public static PackageInfo GetPackageInfo() {
        try {
            return U3dPlugin.GetActivity().getPackageManager().getPackageInfo(U3dPlugin.GetActivity().getPackageName(), 0);
        } catch (Exception pE) {
            GalrovelLogger.LogError(TAG, "-----------------获取包名失败：" + pE.getMessage());
            return null;
        }
    }

    /**
     * The work is posted to the activity's UI thread because a toast must be created and shown on
     * a thread with a looper, which lets this be called from the Unity thread; strMes is final so
     * the Runnable can capture it.
     */
    public static void ShowToast(final String strMes) {
        U3dPlugin.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(U3dPlugin.GetActivity(), strMes, Toast.LENGTH_SHORT);
                View myView = toast.getView();
                // A text toast has no view on Android 11 and later.
                if (myView != null) {
                    // Replaces the toast background with a platform colour; setView reattaches the
                    // same view.
                    myView.setBackgroundResource(android.R.color.holo_blue_light);
                    toast.setView(myView);
                }
                toast.show();
            }
        });
    }

    public static String GetDataTime() {
        // The pattern puts no separator between date and time, and removing '-' and ':' then
        // leaves 14 digits in the order yyyyMMddHHmmss, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        str = str.replace("-", "").replace(":", "");
        Log.e(TAG, "获取的时间 与 code " + str);
        return str;
    }

    /**
     * Returns null for null input and the input unchanged if MD5 or UTF-8 is unavailable;
     * otherwise 32 lowercase hex characters. Each byte is masked to 0–255, so byte -1 gives "ff",
     * and byte 10 gives "a", which is padded to "0a" to keep two digits per byte.
     */
    public static String md5Summary(String content) {

        if (content == null)
            return null;
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(content.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return content;
        }
        byte[] resultByteArray = messageDigest.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < resultByteArray.length; i++) {
            if (Integer.toHexString(0xFF & resultByteArray[i]).length() == 1)
                sb.append("0").append(Integer.toHexString(0xFF & resultByteArray[i]));
            else
                sb.append(Integer.toHexString(0xFF & resultByteArray[i]));
        }
        return sb.toString();
    }
}
