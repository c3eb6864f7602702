/*
 * A mutable value holder for one track's artwork: its size, dimensions and format as ints, plus
 * the raw image bytes, with a debug string.
 */
package dsv.platformadapter.app;

import java.util.Arrays;

public class CarPlayTrackArtwork {
    public int length;

    public int width;

    public int height;

    public int format;

    public byte[] buffer;


    public CarPlayTrackArtwork(){

    }

    /**
     * Stores the caller's array reference as is, so later changes to that array show through this
     * object.
     */
    public CarPlayTrackArtwork(int length, int width, int height , int format, byte[] buffer) {
        this.length = length;
        this.width = width;
        this.height = height;
        this.format = format;
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte of the buffer, or "null" if it was never set.
        return "CarPlay TrackArtwork : length =" + this.length + ": width = " + width + " : height = "+height +" : format = "+format+ " : bufferArrayList = " + Arrays.toString(buffer);
    }
}
