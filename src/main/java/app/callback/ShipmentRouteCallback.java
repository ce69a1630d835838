/*
 * Draws a shipment's recorded route once the terminal lookup returns. onResults takes the first
 * terminal id and asks the same TrackClient for tracks of the stored track id over the time window
 * below. The nested listener takes the first track, marks its start and end points with send and
 * receive icons, and draws every point as one polyline. It then animates the camera to fit them. A
 * failed or empty response at any stage draws nothing.
 */
package app.callback;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.DeveloperInShipmentDetailActivity;

import app.map.NoOpListener;
import app.track.ipc.TrackClient;
import geo.parse.GeoPoint;
import geo.parse.Track;
import geo.parse.TrackPoint;
import track.model.ResultsResponse;
import track.model.TracksRequest;
import track.model.TracksResponse;

import java.util.List;

public class ShipmentRouteCallback extends NoOpListener {
   public final DeveloperInShipmentDetailActivity activity;
   public final long trackId;
   public final TrackClient trackClient;
   /** The map that the route is drawn on, and the context of its icons. */
   public final AMap map;
   public final Context context;
   
   public ShipmentRouteCallback(DeveloperInShipmentDetailActivity activity, long trackId, TrackClient trackClient) {
      // The activity serves both as the map owner and as the context for loading icons; the
      // protected constructor lets a caller pass these separately.
      this(activity, activity.map, activity, trackId, trackClient);
   }

   protected ShipmentRouteCallback(DeveloperInShipmentDetailActivity activity, AMap map, Context context, long trackId, TrackClient trackClient) {
      this.activity = activity;
      this.map = map;
      this.context = context;
      this.trackId = trackId;
      this.trackClient = trackClient;
   }
   
   @Override
   public void onResults(ResultsResponse response) {
      // Nothing is queried unless the response succeeded and carries a valid terminal id.
      if (response.isSuccess() && response.hasValidTid()) {
         long tid = response.firstTid;
   
         // query the last 24 hours of the track
         TracksRequest tracksRequest = new TracksRequest(148778L, tid, trackId, System.currentTimeMillis() - 86400000L, System.currentTimeMillis(), 1, 0, 0, 0, 0, 5000, 1, 1, 999);
         trackClient.queryTracks(tracksRequest, new NoOpListener() {
            @Override
            public void onTracks(TracksResponse response) {
               if (response.isSuccess()) {
                  List<Track> tracks = response.tracks;
                  if (tracks != null && !tracks.isEmpty()) {
                     // Only the first track is drawn, even when several come back.
                     Track track = tracks.get(0);
                     List<GeoPoint> points = track.points;
                     if (points != null && !points.isEmpty()) {
                        TrackPoint startPoint = track.startPoint;
                        TrackPoint endPoint = track.endPoint;
                        // The start and end markers are each optional; the line is still drawn
                        // when either one is missing.
                        if (startPoint != null) {
                           GeoPoint location = startPoint.location;
                           if (location != null) {
                              LatLng latLng = new LatLng(location.latitude, location.longitude);
                              MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_send)));
                              map.addMarker(markerOptions);
                           }
                        }
                        if (endPoint != null) {
                           GeoPoint location = endPoint.location;
                           if (location != null) {
                              LatLng latLng = new LatLng(location.latitude, location.longitude);
                              MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_receive)));
                              map.addMarker(markerOptions);
                           }
                        }
                        // Each point is added both to the line and to the bounds, so the camera
                        // fits the whole route.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions polylineOptions = new PolylineOptions().width(16.0F)
                              .color(Color.parseColor("#66C071")).zIndex(1.0F);
                        for (GeoPoint point : points) {
                           LatLng latLng = new LatLng(point.latitude, point.longitude);
                           polylineOptions.add(latLng);
                           builder.include(latLng);
                        }
                        map.addPolyline(polylineOptions);
                        // The second argument, 100, is the padding kept around the bounds.
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                     }
                  }
               }
            }
         });
      }
   }
}
