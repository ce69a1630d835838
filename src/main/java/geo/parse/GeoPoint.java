/*
 * Turns a JSON point string into a GeoPoint by reading its "location" field, a
 * "longitude,latitude" text pair, and splitting that text on the comma. Each failure along the way
 * gives a point at 0,0 rather than null or an exception: empty input, bad JSON, a missing field,
 * or a value that is not exactly two parts.
 */
package geo.parse;

import android.text.TextUtils;

import common.util.AppUtils;

import org.json.JSONObject;

/**
 * 完整的轨迹点模型
 */
public final class GeoPoint {

    public double latitude;
    public double longitude;

    /**
     * 根据字符串初始化完整的轨迹点
     */
    public static GeoPoint parse(String pointString){
        JSONObject pointObj = null;

        // An empty or non-JSON string leaves pointObj null, so location keeps its "" default.
        if (!TextUtils.isEmpty(pointString)) {
            try {
                pointObj = new JSONObject(pointString);
            } catch (Throwable t) {
            }
        }

        String location = "";

        if (!TextUtils.isEmpty("location") && null != pointObj) {
            location = pointObj.optString("location");
        }

        GeoPoint point = new GeoPoint();

        double longitude = 0;
        double latitude = 0;
        if (!TextUtils.isEmpty(location)) {
            // 解析经纬度
            String[] locationPoint = location.split(",");
            // Only an exactly two-part value is used: "1.5,2.5" gives longitude 1.5 and latitude
            // 2.5, while "1,2,3" keeps both at 0.
            if (locationPoint.length == 2) {
                latitude = AppUtils.parseDouble(locationPoint[1]);
                longitude = AppUtils.parseDouble(locationPoint[0]);
            }
        }
        point.latitude = latitude;
        point.longitude = longitude;

        return point;
    }
}
