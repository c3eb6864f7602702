/*
 * A mutable record of the current track's title, artist, album, duration and playing index, with a
 * string form for logging.
 */
package dsv.platformadapter.app;

public class CarPlayTrackInfo {
    public String strTitle;
    public String strArtist;
    public String strAlbum;
    public int duration;
    public int playing_trk_idx;

    /**
     * Leaves the strings null and the ints zero until fields are assigned.
     */
    public CarPlayTrackInfo(){

    }

    public CarPlayTrackInfo(String strTitle, String strArtist, String strAlbum , int duration, int playing_trk_idx) {
        this.strTitle = strTitle;
        this.strArtist = strArtist;
        this.strAlbum = strAlbum;
        this.duration = duration;
        this.playing_trk_idx = playing_trk_idx;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset title, artist or album as "null" instead of
        // failing.
        return "CarPlayTrackInfo : strTitle =" + this.strTitle + ": strArtist = " + strArtist + " : strAlbum = "+strAlbum +" : duration = "+duration+ " : playing_trk_idx = "+playing_trk_idx;
    }
}
