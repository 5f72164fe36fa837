/*
 * Groups static helpers for a time-window check and for small values kept in SharedPreferences.
 * Update info, request hosts and channel configs share the "app_init_update_info" file, while
 * dialog timestamps live in their own files. The once-per-day checks read a stored timestamp and,
 * on a new day or with none stored, overwrite it with now and return true, so checking and
 * recording happen in one call. Stored channel configs are a JSON array searched in order by type.
 */
package cn.evtelix.gamesdk.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.evtelix.gamesdk.base.entity.AppUpdate;
import cn.evtelix.gamesdk.base.entity.ChannelConfig;
import cn.evtelix.support.DateUtils;
import cn.evtelix.support.JsonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    /**
     * 判断当前的时间是否在参数的起始时间内
     * true在其中；false不在其中
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean checkDownTime(String startTime, String endTime) {
        // Both bounds are exclusive: with start 10:00 and end 12:00, a current time of 11:00 gives
        // true, while exactly 10:00 or 12:00 gives false.
        long sysTime = new Date().getTime();
        long start_time = DateUtils.parseDate(startTime).getTime();
        long end_time = DateUtils.parseDate(endTime).getTime();

        if (start_time < sysTime && sysTime < end_time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param activity
     * @param update
     * @描述 保存版本升级的信息
     */
    public static void setAppUpdateInfo(Activity activity, AppUpdate update) {
        // This file is shared with setLocalHost, getLocalHost and the channel config methods; each
        // writes distinct keys, so they do not overwrite one another.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 生成编辑对象
        editor.putString("last_app_version", update.last_app_version);
        editor.putString("url", update.url);
        editor.putString("title", update.title);
        editor.putInt("is_update", update.is_update);
        editor.putInt("model", update.model);
        editor.putInt("update_id", update.update_id);
        // commit() writes synchronously on the calling thread; its success result is ignored here.
        editor.commit();
    }

    /**
     * @param activity
     * @描述 获取本地存入的版本升级的信息
     */
    public static AppUpdate getAppUpdateInfo(Activity activity) {
        SharedPreferences  sharedPreferences = activity.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);//通过SharedPreferences 接口，从指定的您的APP的默认配置文件中，获取内容

        String last_app_version = sharedPreferences.getString("last_app_version", null); //获取该数据值，键值，如果此对象不存在与文件中，则返回defValue
        // last_app_version marks a saved record: null or empty means nothing was saved and null is
        // returned, while the other fields default to null or 0 when missing.
        if(last_app_version != null && !last_app_version.isEmpty()){
            AppUpdate appUpdate = new AppUpdate();
            appUpdate.last_app_version = last_app_version;
            appUpdate.url = sharedPreferences.getString("url", null);
            appUpdate.title = sharedPreferences.getString("title", null);
            appUpdate.is_update = sharedPreferences.getInt("is_update", 0);
            appUpdate.model = sharedPreferences.getInt("model", 0);
            appUpdate.update_id = sharedPreferences.getInt("update_id", 0);
            return appUpdate;
        }
        return null;
    }

    /**
     * 保存本地请求的url地址
     * @param activity
     * @param sdkUrl
     * @param payUrl
     */
    public static void setLocalHost(Activity activity,String sdkUrl,String payUrl){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 生成编辑对象
        editor.putString("sdk_url", sdkUrl);
        editor.putString("pay_url", payUrl);
        editor.commit();
    }

    /**
     * 获取本地请求的url地址
     * @param context
     * @return
     */
    public static Map<String,String> getLocalHost(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);
        Map<String,String> map = new HashMap<>();
        // The map always holds both keys; a value is null when setLocalHost has not stored it.
        map.put("sdkUrl",sharedPreferences.getString("sdk_url", null));
        map.put("payUrl",sharedPreferences.getString("pay_url", null));
        return map;
    }

    /**
     * 保存提示弹框弹出的时间
     * @param activity
     */
    public static void setDialogShowTimeByTypeId(Activity activity,String typeId) {
        String str_time = DateUtils.formatDate(new Date(),null);
        // Each typeId gets its own preferences file, so different dialog types are tracked
        // independently.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_dialog_show_time_type_" + typeId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 生成编辑对象
        editor.putString("time", str_time);
        editor.commit();
    }

    /**
     * Returns true at most once per calendar day per typeId and records the current time as a side
     * effect, so calling it just to peek uses up that day's showing. With no stored time it saves
     * now and returns true.
     */
    public static boolean getDialogShowTimeByTypeId(Activity activity,String typeId){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_dialog_show_time_type_" + typeId, Context.MODE_PRIVATE);//通过SharedPreferences 接口，从指定的您的APP的默认配置文件中，获取内容
        String str_time = sharedPreferences.getString("time", null); //获取该数据值，键值，如果此对象不存在与文件中，则返回defValue
        if(str_time == null){
            setDialogShowTimeByTypeId(activity, typeId);
            return true;
        }

        Date lastShowDate = DateUtils.parseDate(str_time,null);
        Date now = new Date();
        // Compares calendar year, month and day in the default time zone and ignores the time of
        // day: a time saved at 23:59 followed by a check at 00:01 the next day gives true, while
        // two checks hours apart on the same day give false the second time.
        if(lastShowDate.getYear() != now.getYear() || lastShowDate.getMonth() != now.getMonth()
                || lastShowDate.getDate() != now.getDate()) {
            setDialogShowTimeByTypeId(activity, typeId);
            return true;
        }
        return false;
    }

    /**
     * 更新弹框弹出的时间
     * @param activity
     */
    public static void setUpdateDialogShowTime(Activity activity) {
        String str_time = DateUtils.formatDate(new Date(),null);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_update_dialog_show_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 生成编辑对象
        editor.putString("time", str_time);
        editor.commit();
    }

    /**
     * Same once-per-day rule as getDialogShowTimeByTypeId, but one file serves the update dialog
     * instead of one per type.
     */
    public static boolean getUpdateDialogShowTime(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_update_dialog_show_time", Context.MODE_PRIVATE);//通过SharedPreferences 接口，从指定的您的APP的默认配置文件中，获取内容
        String str_time = sharedPreferences.getString("time", null); //获取该数据值，键值，如果此对象不存在与文件中，则返回defValue
        if(str_time == null){
            setUpdateDialogShowTime(activity);
            return true;
        }

        Date lastShowDate = DateUtils.parseDate(str_time,null);
        Date now = new Date();
        if(lastShowDate.getYear() != now.getYear() || lastShowDate.getMonth() != now.getMonth()
                || lastShowDate.getDate() != now.getDate()) {
            setUpdateDialogShowTime(activity);
            return true;
        }
        return false;
    }

    public static void setChannelConfig(Context context,String channel){
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 生成编辑对象
        // Stores the raw string; getChannelConfig parses it as a JSON array of objects.
        editor.putString("channelConfig", channel);
        editor.commit();
    }


    /**
     * Returns the first stored entry whose type equals channel_type, or null when none matches,
     * the array is empty, or the stored string is missing or not valid JSON.
     */
    public static ChannelConfig getChannelConfig(Context context,int channel_type,int channel_id){
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE);//通过SharedPreferences 接口，从指定的您的APP的默认配置文件中，获取内容
        String str_channel = sharedPreferences.getString("channelConfig", null); //获取该数据值，键值，如果此对象不存在与文件中，则返回defValue
        ChannelConfig config = new ChannelConfig();
        try {
            JSONArray jsonArray = new JSONArray(str_channel);

            for(int index = 0; index < jsonArray.length(); index++){
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // Each entry starts from an empty config; a field is copied only when its key is
                // present in the entry.
                config = new ChannelConfig();
                if(JsonUtils.hasJsonKey(jsonObject,"accountId")){
                    config.accountId = jsonObject.getString("accountId");
                }
                if(JsonUtils.hasJsonKey(jsonObject,"appid")){
                    config.appid = jsonObject.getString("appid");
                }
                if(JsonUtils.hasJsonKey(jsonObject,"name")){
                    config.name = jsonObject.getString("name");
                }
                if(JsonUtils.hasJsonKey(jsonObject,"type")){
                    // getInt also accepts a numeric string such as "3"; a non-numeric value throws
                    // JSONException, which ends the loop in the catch and returns null even if a
                    // later entry would match.
                    config.type = jsonObject.getInt("type");
                }
                if(JsonUtils.hasJsonKey(jsonObject,"KEY")){
                    config.KEY = jsonObject.getString("KEY");
                }
                if(JsonUtils.hasJsonKey(jsonObject,"channel_id")){
                    config.channel_id = jsonObject.getInt("channel_id");
                }

                if(channel_type == config.type){
                    return config;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
