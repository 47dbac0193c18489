/*
 * A plain holder for one ceremony: each setter stores its value as given, with no checks, and each
 * getter hands it back unchanged.
 */
package com.talratix.radhakishan.model;

/**
 * One ceremony of the wedding: its name, venue, date (yyyy-MM-dd), time, cover picture and the
 * venue's coordinates.
 */
public class CeremonyDetail {

    private String ceremoneyName;
    private String venueName;
    /**
     * Text in yyyy-MM-dd form, which the Utils date helpers parse; any other text makes them
     * return "".
     */
    private String start;
    /**
     * Shown as it is, so it may hold a single time, a range or plain words instead of a time.
     */
    private String starttime;
    private int coverPhoto;
    /**
     * Boxed, so lat and lng stay null until set, and unboxing them earlier throws.
     */
    private Double lat;
    private Double lng;

    public String getCeremoneyName() {
        return ceremoneyName;
    }

    public void setCeremoneyName(String ceremoneyName) {
        this.ceremoneyName = ceremoneyName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(int coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
