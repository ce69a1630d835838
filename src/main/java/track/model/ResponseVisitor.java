/*
 * Callback with one method for each of the four typed response classes.
 */
package track.model;

public interface ResponseVisitor {
    void onTid(TidResponse r);
    void onTrid(TridResponse r);
    void onResults(ResultsResponse r);
    void onTracks(TracksResponse r);
}
