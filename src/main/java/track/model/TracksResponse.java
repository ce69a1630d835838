/*
 * Copies a BaseResponse and turns the "tracks" array in its JSON body into Track objects, parsing
 * the text of each element with Track.parse. tracks is never left null: a missing body, a missing
 * key, or text that is not a JSON array gives an empty list.
 */
package track.model;

import android.text.TextUtils;

import geo.parse.Track;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TracksResponse extends BaseResponse {

    public List<Track> tracks;

    public TracksResponse(BaseResponse s){
        super(s);
        JSONObject trackObj = null;

        if (!TextUtils.isEmpty(super.body)) {
            try {
                trackObj = new JSONObject(super.body);
            } catch (Throwable t) {
            }
        }

        String tracksJson = "";
        List<Track> trackList = null;

        if (!TextUtils.isEmpty("tracks") && null != trackObj) {
            // optString hands back the array as JSON text, which is parsed again into a JSONArray
            // below; an absent key leaves "", which makes that parse throw.
            tracksJson = trackObj.optString("tracks");
        }
        try {
            JSONArray json = new JSONArray(tracksJson);
            if (json.length() == 0) {
                trackList = new ArrayList<Track>();
            } else {
                trackList = new ArrayList<Track>();

                for (int i = 0; i < json.length(); i++) {
                    Track track = Track.parse(json.getString(i));
                    trackList.add(track);
                }
            }
        } catch (JSONException e) {
            // A parse error part-way through discards the tracks already parsed, so the result is
            // all or nothing.
            trackList = new ArrayList<Track>();
        }

        this.tracks = trackList;
    }
}
