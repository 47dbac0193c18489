/*
 * Wraps a single int drawable id for one pager page; it stays 0 until setCardUrl is called.
 */
package com.talratix.radhakishan.model;

/**
 * One picture of a pager: an invitation card or a gallery photo, as a drawable id.
 */
public class InvitationCardModel {

    private int cardUrl;

    public int getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(int cardUrl) {
        this.cardUrl = cardUrl;
    }
}
