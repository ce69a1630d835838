package geo.parse;

import android.text.TextUtils;

import common.util.AppUtils;

import org.json.JSONObject;

/**
 * 轨迹首位点模型
 */
public final class TrackPoint {

    public GeoPoint location;
    
    /**
     * 根据字符串初始化完整的轨迹首尾点
     */
    public static TrackPoint parse(String trackPointString)  {
        JSONObject trackPointObj = null;

        // An empty or non-JSON string leaves trackPointObj null and all fields at "".
        if (!TextUtils.isEmpty(trackPointString)) {
            try {
                trackPointObj = new JSONObject(trackPointString);
            } catch (Throwable t) {
            }
        }
        
        String location = "";
        String time = "";
        String createTime = "";
        String locateTime = "";
        
        if (!TextUtils.isEmpty("location") && null != trackPointObj) {
            location = trackPointObj.optString("location");
        }
        if (!TextUtils.isEmpty("time") && null != trackPointObj) {
            time = trackPointObj.optString("time");
        }
        if (!TextUtils.isEmpty("createtime") && null != trackPointObj) {
            createTime = trackPointObj.optString("createtime");
        }
        if (!TextUtils.isEmpty("locatetime") && null != trackPointObj) {
            locateTime = trackPointObj.optString("locatetime");
        }

        TrackPoint point =new TrackPoint();
        // The whole string is passed, not the extracted "location" value; GeoPoint.parse reads the
        // "location" key from it itself. The location is never null.
        point.location =  GeoPoint.parse(trackPointString);
        AppUtils.parseLong(time);
        AppUtils.parseLong(createTime);
        AppUtils.parseLong(locateTime);
        
        return point;
    }
}
