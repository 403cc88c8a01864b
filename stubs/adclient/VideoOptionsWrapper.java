// Stand-in for AdMob's VideoOptionsParcel.
package adclient;

import videoads.VideoSettings;

public final class VideoOptionsWrapper {
    /**
     * AdMob's parcel copies the video option flags; this stub keeps the settings object itself.
     */
    public final VideoSettings options;

    public VideoOptionsWrapper(VideoSettings options) {
        this.options = options;
    }
}
