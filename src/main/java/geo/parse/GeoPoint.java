package geo.parse;

import android.text.TextUtils;

import common.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 完整的轨迹点模型
 */
public final class GeoPoint {

    /**
     * Both coordinates stay 0 unless "location" holds exactly two comma-separated parts, so 0,0
     * also stands for a missing or unreadable location.
     */
    public double latitude;
    public double longitude;

    /**
     * 根据字符串初始化完整的轨迹点
     */
    public static GeoPoint parse(String pointString){
        JSONObject pointObj = null;
        JSONObject resultJson = null;

        // An empty or non-JSON string leaves pointObj null, so every field keeps its "" default.
        if (!TextUtils.isEmpty(pointString)) {
            try {
                pointObj = new JSONObject(pointString);
            } catch (Throwable t) {
            }
        }

        String location = "";
        String locatetime = "";
        String accuracy = "";
        String direction = "";
        String height = "";
        String speed = "";

        if (!TextUtils.isEmpty("location") && null != pointObj) {
            location = pointObj.optString("location");
        }
        if (!TextUtils.isEmpty("locatetime") && null != pointObj) {
            locatetime = pointObj.optString("locatetime");
        }
        if (!TextUtils.isEmpty("accuracy") && null != pointObj) {
            accuracy = pointObj.optString("accuracy");
        }
        if (!TextUtils.isEmpty("direction") && null != pointObj) {
            direction = pointObj.optString("direction");
        }
        if (!TextUtils.isEmpty("height") && null != pointObj) {
            height = pointObj.optString("height");
        }
        if (!TextUtils.isEmpty("speed") && null != pointObj) {
            speed = pointObj.optString("speed");
        }

        Map<String, String> props = new HashMap<String, String>();
        try {
            // A null pointObj or an absent "props" key throws here; the catch then leaves props
            // empty.
            resultJson = pointObj.optJSONObject("props");

            Iterator<String> it = resultJson.keys();
            while (it.hasNext()) {
                String key = it.next();

                props.put(key, resultJson.optString(key));
            }
        } catch (Throwable t) {
        }

        GeoPoint point = new GeoPoint();
        AppUtils.parseLong(locatetime);
        try {
            Float.parseFloat(accuracy);
        } catch (Exception e) {
        }
        try {
            Float.parseFloat(direction);
        } catch (Exception e) {
        }
        AppUtils.parseDouble(height);

        double longitude = 0;
        double latitude = 0;
        if (!TextUtils.isEmpty(location)) {
            // 解析经纬度
            String[] locationPoint = location.split(",");
            // Order is longitude first, then latitude: "116.4,39.9" gives longitude 116.4 and
            // latitude 39.9. One part or three parts leave both at 0.
            if (locationPoint.length == 2) {
                latitude = AppUtils.parseDouble(locationPoint[1]);
                longitude = AppUtils.parseDouble(locationPoint[0]);
            }
        }
        point.latitude = latitude;
        point.longitude = longitude;
        AppUtils.parseDouble(speed);

        return point;
    }
}
