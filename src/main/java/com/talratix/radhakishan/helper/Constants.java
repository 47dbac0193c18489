/*
 * Keeps static, process-wide state that screens share instead of passing values to each other: the
 * content lists, the ceremony picked last and the map place opened last.
 */
package com.talratix.radhakishan.helper;

import com.talratix.radhakishan.model.CeremonyDetail;
import com.talratix.radhakishan.model.InvitationCardModel;

import java.util.ArrayList;

/**
 * State shared by the screens for as long as the app runs. The lists start empty and are filled
 * once by the screens that show them.
 */
public class Constants {

    public static ArrayList<CeremonyDetail> ceremonyDeatail = new ArrayList<>();
    public static ArrayList<InvitationCardModel> invitationCard = new ArrayList<>();
    public static ArrayList<InvitationCardModel> ceremonyPhotos = new ArrayList<>();

    /** The ceremony whose picture was tapped last. */
    public static CeremonyDetail selectedItemObject;

    /** The place of the last map that was opened. */
    public static Double latitude, longitude;
    /**
     * Like latitude and longitude, Venue stays null until a map has been opened, so unboxing
     * latitude or longitude before then throws.
     */
    public static String Venue;

    /** The wedding venue: where the Phere take place on the wedding day. */
    public static Double WeddingLattitude = 28.619323;
    public static Double WeddingLongitude = 77.02444;
}
