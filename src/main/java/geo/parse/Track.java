/*
 * Builds a Track from a JSON track string. It reads the scalar fields and turns each string in the
 * "points" array into a GeoPoint through GeoPoint.parse. It wraps the "startPoint" and "endPoint"
 * strings with TrackPoint.parse. Missing or malformed input gives an empty point list and 0,0 end
 * points, not null.
 */
package geo.parse;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Track{
    public ArrayList<GeoPoint> points;
    public TrackPoint startPoint;
    public TrackPoint endPoint;

    /**
     * 根据字符串初始化完整的轨迹对象
     */
    public static Track parse(String trackString){
        
        JSONObject trackObj = null;

        if (!TextUtils.isEmpty(trackString)) {
            try {
                trackObj = new JSONObject(trackString);
            } catch (Throwable t) {
            }
        }

        
        // These -1 and empty defaults only remain when the string is empty or not JSON; once
        // trackObj exists, the opt getters give 0, NaN or "" for missing keys instead.
        long trId = -1L;
        int counts = -1;
        double distance = -1.0;
        long time = -1L;
        ArrayList<String> pointsList = null;
        String startPoint = "";
        String endPoint = "";
        if (!TextUtils.isEmpty("trid") && null != trackObj) {
            trId = trackObj.optLong("trid");
        }
        if (!TextUtils.isEmpty("counts") && null != trackObj) {
            counts = trackObj.optInt("counts");
        }
        if (!TextUtils.isEmpty("distance") && null != trackObj) {
            distance = trackObj.optDouble("distance");
        }
        if (!TextUtils.isEmpty("time") && null != trackObj) {
            time = trackObj.optLong("time");
        }
        if (!TextUtils.isEmpty("startPoint") && null != trackObj) {
            startPoint = trackObj.optString("startPoint");
        }
        if (!TextUtils.isEmpty("endPoint") && null != trackObj) {
            endPoint = trackObj.optString("endPoint");
        }

        pointsList = new ArrayList<String>();
        // If trackObj is null, the call below throws a NullPointerException, which the catch
        // absorbs, leaving pointsList empty.
        try {
            JSONArray arr = trackObj.optJSONArray("points");
            if (null != arr) {
                for (int i = 0; i < arr.length(); i++) {
                    pointsList.add(arr.optString(i));
                }
            }
        } catch (Throwable t) {
        }

        ArrayList<GeoPoint> points = null;
        // pointsList was created on the line above, so points always ends up a list, empty when
        // there were no point strings.
        if (null != pointsList) {
            if (pointsList.size() == 0) {
                points = new ArrayList<GeoPoint>();
            } else {
                points = new ArrayList<GeoPoint>();

                for (int i = 0; i < pointsList.size(); i++) {
                    // An unreadable element still adds a 0,0 point, so the list length matches the
                    // JSON array length.
                    GeoPoint point = GeoPoint.parse(pointsList.get(i));
                    points.add(point);
                }
            }
        }
        return new Track(counts, trId, distance, time,
                points, TrackPoint.parse(startPoint), TrackPoint.parse(endPoint));
    }
    
    public Track(int counts, long tid, double distance, long time,
            ArrayList<GeoPoint> points, TrackPoint startPoint, TrackPoint endPoint) {
        this.points = points;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
