/*
 * Holds one online audio track whose id, URL, name and duration Gson fills from the serialized
 * JSON keys, plus local selection, loading and playback flags. Two formatters render a count of
 * seconds as zero-padded minutes:seconds, either for the full duration or for the start or end
 * point chosen by a DOT value.
 */
package com.privoza.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MusicOnline implements Serializable {

    /**
     * Selects which of durationStart and durationEnd getDurationText(DOT) formats.
     */
    public enum DOT {START, END};

    @SerializedName("key_id")
    private String keyId;

    @SerializedName("audio_url")
    private String url;

    @SerializedName("audio_name")
    private String name;

    @SerializedName("duration")
    private int duration;

    /**
     * getDurationText(DOT) treats these as seconds, the same way as duration.
     */
    private int durationStart;
    private int durationEnd;

    private boolean isSelected;
    private boolean isLoading;
    private boolean isDownload;
    private boolean isPlayer;
    /** Whether the audio is bundled in the app's assets. */
    private boolean isAssetAudioFile;

    /**
     * Returns the audio file name: the asset name for bundled audio, otherwise the key id.
     */
    public String getAudioFileName(){
        return isAssetAudioFile ? name : keyId;
    }

    /**
     * Example: durationEnd 75 with DOT.END gives minutes 1 and seconds 15, so "01:15". A value of
     * 600 gives "10:00". Minutes are not capped, so 3600 gives "60:00".
     */
    public String getDurationText(DOT dot) {
        final int time = dot == DOT.START ? durationStart : durationEnd;
        // A time of zero or a negative time falls through to "00:00".
        if (time > 0) {
            int minutes = time / 60;
            int seconds = time % 60;

            return (minutes >= 10 ? minutes : "0" + minutes) + ":" + (seconds >= 10 ? seconds : ("0" + seconds));
        }
        return "00:00";
    }

    /**
     * Same formatting as the DOT overload, applied to the serialized duration field.
     */
    public String getDurationText() {
        if (duration > 0) {
            int minutes = duration / 60;
            int seconds = duration % 60;

            return (minutes >= 10 ? minutes : "0" + minutes) + ":" + (seconds >= 10 ? seconds : ("0" + seconds));
        }
        return "00:00";
    }

    @Override
    public String toString() {
        return "MusicOnline{duration=" + duration + ", durationStart=" + durationStart
                + ", durationEnd=" + durationEnd + '}';
    }
}
