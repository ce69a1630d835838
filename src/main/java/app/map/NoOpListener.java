/*
 * Implements the four ResponseVisitor callbacks with empty bodies, so it can be handed to any API
 * that needs a visitor when the track responses are to be ignored.
 */
package app.map;

import track.model.ResponseVisitor;
import track.model.ResultsResponse;
import track.model.TidResponse;
import track.model.TracksResponse;
import track.model.TridResponse;

public class NoOpListener implements ResponseVisitor {

    @Override
    public void onResults(ResultsResponse response) {

    }

    @Override
    public void onTid(TidResponse response) {

    }

    @Override
    public void onTrid(TridResponse response) {

    }

    @Override
    public void onTracks(TracksResponse response) {

    }
}
