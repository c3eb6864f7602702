/*
 * Holds one track's title, artist, album, duration and id in public mutable fields. It has an
 * empty and a full constructor, and a toString for logging.
 */
package dsv.platformadapter.app;

public class IPodTrackInfo {

    /*
     * 标题
     */
    public String strTitle;

    /*
     * 演唱者
     */
    public String strArtist;

    /*
     * 专辑
     */
    public String strAlbum;

    /**
     * 媒体时长
     */
    public int duration;

    /**
     * 歌曲ID
     */
    public long id;

    public IPodTrackInfo() {
        super();
    }

    public IPodTrackInfo(String strTitle, String strArtist, String strAlbum, int duration, long id) {
        super();
        this.strTitle = strTitle;
        this.strArtist = strArtist;
        this.strAlbum = strAlbum;
        this.duration = duration;
        this.id = id;
    }

    @Override
    public String toString() {
        // The text leaves out id, so two tracks that differ only in id print the same.
        return "IPodTrackInfo : " + "strTitle =" + strTitle + ": strArtist = " + strArtist + " : strAlbum = "
                + strAlbum + " : duration = " + duration;
    }
}
