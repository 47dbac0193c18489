/*
 * Shows the invitation cards in a ViewPager with a CirclePageIndicator, backed by the shared list
 * Constants.invitationCard. If that list is empty, setServiceResponse first appends three bundled
 * card drawables and then binds the adapter; otherwise the adapter is bound at once. Both paths
 * end in setImageAdapter, which also styles the indicator's dots.
 */
package com.talratix.radhakishan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.adapter.InvitationcardPagerAdapter;
import com.talratix.radhakishan.helper.Constants;
import com.talratix.radhakishan.model.InvitationCardModel;
import com.viewpagerindicator.CirclePageIndicator;

public class InvitationFragment extends Fragment {

    ViewPager gallery;
    CirclePageIndicator titleIndicator;
    private InvitationcardPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_invitation, container, false);

        gallery = (ViewPager)fragmentView.findViewById(R.id.invitationPager);
        titleIndicator = (CirclePageIndicator) fragmentView.findViewById(R.id.titles);

        if (Constants.invitationCard != null && Constants.invitationCard.size() != 0) {
            setImageAdapter();
        } else {
            // Hidden first; setServiceResponse shows it again before it binds the adapter.
            gallery.setVisibility(View.GONE);
            setServiceResponse();
        }
        return fragmentView;
    }

    private void setImageAdapter() {
        adapter = new InvitationcardPagerAdapter(getActivity(), Constants.invitationCard);
        gallery.setAdapter(adapter);
        // The gap between pages, in pixels.
        gallery.setPageMargin(20);
        // Attached after the pager has its adapter, because the indicator reads the page count
        // from it.
        titleIndicator.setViewPager(gallery);
        titleIndicator.setFillColor(getActivity().getResources().getColor(R.color.colorPrimary));
        titleIndicator.setRadius(20);
        titleIndicator.setPageColor(getResources().getColor(R.color.white));
        titleIndicator.setStrokeColor(getResources().getColor(R.color.tansparent));
    }

    private void setServiceResponse(){
        try {
            if (gallery.getVisibility()==View.GONE){
                gallery.setVisibility(View.VISIBLE);
            }

            // Cards are stored as drawable resource ids in cardUrl, and the adapter sets them with
            // setImageResource.
            int _cardUrlArrayImage[] = new int[]{R.drawable.card_1, R.drawable.card_2, R.drawable.card_3};


            for (int i = 0; i < _cardUrlArrayImage.length; i++){
                InvitationCardModel cardModel = new InvitationCardModel();
                cardModel.setCardUrl(_cardUrlArrayImage[i]);

                // Appended to the shared list, which the adapter reads directly.
                Constants.invitationCard.add(cardModel);
            }
            setImageAdapter();

        } catch (Exception e) {
            // Failures are only printed, so the pager may be left without an adapter.
            e.printStackTrace();
        }

    }




}
