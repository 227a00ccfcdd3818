/*
 * Mutable holder of track display options: whether the track is orthodromic, whether its direction
 * is shown, and its color as an int. Flags that are never set stay false and the color stays 0.
 */
package tornado.Common.Drawing;

/**
 * Настройки отрисовки трека
 */
public class TrackDrawingSettings {
    private boolean isOrthodromicTrack;

    private boolean isTrackDirectionVisible;

    private int trackColor;

    public boolean isOrthodromicTrack() {
        return isOrthodromicTrack;
    }

    public void setOrthodromicTrack(boolean orthodromicTrack) {
        isOrthodromicTrack = orthodromicTrack;
    }

    public boolean isTrackDirectionVisible() {
        return isTrackDirectionVisible;
    }

    public void setTrackDirectionVisible(boolean trackDirectionVisible) {
        isTrackDirectionVisible = trackDirectionVisible;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }
}
