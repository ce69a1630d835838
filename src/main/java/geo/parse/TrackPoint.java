package geo.parse;

/**
 * 轨迹首位点模型
 */
public final class TrackPoint {

    public GeoPoint location;
    
    /**
     * 根据字符串初始化完整的轨迹首尾点
     */
    public static TrackPoint parse(String trackPointString)  {
        TrackPoint point =new TrackPoint();
        // The whole string is passed; GeoPoint.parse reads the "location" key from it itself. An
        // empty or non-JSON string gives a location at 0,0, never null.
        point.location =  GeoPoint.parse(trackPointString);
        
        return point;
    }
}
