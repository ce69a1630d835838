/*
 * Parses the body of a copied BaseResponse for a "results" array and keeps the "tid" of its first
 * entry in firstTid, or -1 when that cannot be read. hasValidTid then needs both the success code
 * 10000 and a positive tid.
 */
package track.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultsResponse extends BaseResponse {
    
    public long firstTid = -1;

    public ResultsResponse(BaseResponse s) {
        super(s);

        try {

            JSONObject trackObj = null;
            String body = super.body;
            if (!TextUtils.isEmpty(body)) {
                try {
                    trackObj = new JSONObject(body);
                } catch (Throwable t) {
                }
            }

            JSONArray resultsJson = null;

            // An unparsed body gives an empty array here, and a parsed body without the key gives
            // null; both end in the catch below.
            if (!TextUtils.isEmpty("results") && null != trackObj) {
                resultsJson = trackObj.optJSONArray("results");
            } else {
                resultsJson = new JSONArray();
            }

            // a missing or empty "results" array throws and falls back to -1
            firstTid = resultsJson.getJSONObject(0).optLong("tid");

          
        } catch (Throwable t) {
            firstTid = -1;
        }

    }

    public boolean hasValidTid(){
        return 10000 == code && firstTid > 0;
    }
}
