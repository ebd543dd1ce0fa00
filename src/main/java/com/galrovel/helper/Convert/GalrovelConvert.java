/*
 * Redeems a code (cdKey) against a remote endpoint on a background thread and reports each granted
 * item to the game through U3dPlugin. The request is signed with Helper.md5Summary over the app
 * key, the code, a fresh galrovel_uid and a secret. The reply is accepted only when its own sign
 * equals md5Summary of its code plus the same secret. Each failure path calls back with false and
 * the fields 1,1,1, and a verified success calls back once per item.
 */
package com.galrovel.helper.Convert;

import android.app.Activity;
import android.util.Log;

import com.galrovel.helper.Helper;
import com.galrovel.helper.U3dPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalrovelConvert {

    private static final String Tag = " ====== GalrovelConvert";
    private static final String convertPath = "https://cdkey.vendor.example/newCdkey/exchange.php";
    private static final String galrovel_key = "YOUR_APP_KEY";
    /**
     * Refreshed from Helper.GetDataTime on every request; because it is static, all requests share
     * it.
     */
    private static String galrovel_uid = "";
    private static final String Sign_str = "YOUR_SIGN_SECRET";
    /**
     * Holds only the most recently started request thread, which is the one StopThread interrupts.
     */
    private static Thread thread;
    public static void CreateConvert(final String cdKey, final Activity activity){
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e(Tag, "开始请求了 :" + cdKey);
                        // When the galrovel.convert.url system property is set, it replaces
                        // convertPath as the endpoint.
                        URL url = new URL(System.getProperty("galrovel.convert.url", convertPath));
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setReadTimeout(5000);
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        galrovel_uid = Helper.GetDataTime();
                        // The sign covers key, code, uid and secret concatenated in that order;
                        // changing the order changes the sign sent.
                        String sign = Helper.md5Summary(galrovel_key + cdKey + galrovel_uid +Sign_str);
                        String data = "galrovel_key=" + galrovel_key + "&cdkey=" + cdKey + "&galrovel_uid=" + galrovel_uid + "&sign=" + sign;
                        // 设置请求体的长度
                        conn.setRequestProperty("Content-Length", String.valueOf(data.length()));
                        // 获得输出流，向服务器写入数据
                        OutputStream outputStream = conn.getOutputStream();
                        outputStream.write(data.getBytes());
                        int response = conn.getResponseCode();            //获得服务器的响应码
                        if (response == HttpURLConnection.HTTP_OK) {
                            Log.e(Tag, "读取数据了");
                            InputStream inputStream = conn.getInputStream();
                            byte[] buff = new byte[2048];
                            int temp;
                            StringBuilder out = new StringBuilder(2048);
                            // Loops while read returns a positive count, decoding each chunk with
                            // the platform default charset.
                            while ((temp = inputStream.read(buff)) > 0) {
                                out.append(new String(buff, 0, temp));
                            }
                            JSONObject pJson = new JSONObject(out.toString());
                            // getInt throws JSONException if errno is missing; the JSON catch
                            // below then reports failure.
                            int ErrorNum =pJson.getInt("errno");
                            Log.e(Tag, "错误码 :" + ErrorNum);
                            if ( ErrorNum ==0 ){
                                String code =pJson.getString("code");
                                String rs =pJson.getString("sign");
                                String r =Helper.md5Summary(code + Sign_str);
                                Log.e(Tag, " 是否相等：" + r+ "====" + rs);
                                // A reply whose sign does not match is treated as a failure, even
                                // when errno is 0.
                                if (r.equals(rs)){
                                    JSONArray jsonarray = pJson.getJSONArray("data");
                                    Log.e(Tag, " 长度：" + jsonarray.length() +" == " +  pJson);
                                    // One callback per item: a data array of three items gives
                                    // three success calls, and an empty array gives none.
                                    for (int i =0; i < jsonarray.length(); i++){
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // getString throws for a missing field, so an item without
                                        // name, count or type ends the loop. Items before it have
                                        // already been reported, and the catch then adds one
                                        // failure callback.
                                        ConvertCodeCallback(true, jsonobject.getString("name"),jsonobject.getString("count"),jsonobject.getString("type"));
                                    }
                                }else {
                                    ConvertCodeCallback(false, "1","1","1");
                                }
                            }else {
                                ConvertCodeCallback(false, "1","1","1");
                            }
                            // Reached only after an HTTP 200 reply; on the non-200 and exception
                            // paths the thread simply ends when run returns.
                            StopThread();
                            Log.e(Tag, out.toString());

                        } else {
                            Log.e(Tag, "失败");
                            ConvertCodeCallback(false, "1","1","1");
                        }
                    } catch (IOException e) {
                        Log.e(Tag, "失败======");
                        ConvertCodeCallback(false, "1","1","1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ConvertCodeCallback(false, "1","1","1");
                    }
                }
            });
            thread.start();
    }

    // 兑换结果回调
    private static void ConvertCodeCallback(final boolean isSucc, final String name, String count,final String payHeroName){
        // The game receives one comma-joined string: success with name Gold, count 10 and
        // payHeroName hero gives "true,Gold,10,hero", and failure gives "false,1,1,1".
        U3dPlugin.Android_PurchaseConvertCallBack(isSucc+","+name+","+count +","+ payHeroName);
    }

    public static void StopThread(){
       // Throws NullPointerException if called before any CreateConvert has assigned thread.
       thread.interrupt();
    }
}
