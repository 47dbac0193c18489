/*
 * Shows the ceremony schedule in a vertical RecyclerView backed by the shared list
 * Constants.ceremonyDeatail. When that list is empty, setServiceResponse first fills it with six
 * fixed entries built from parallel arrays, and then setAdapter binds it. Clicks from
 * CeremonyAdapter come back through OnClickInterface. Action 0 stores the chosen ceremony in
 * Constants. Action 1 stores its coordinates and venue in Constants and opens a maps URL with
 * ACTION_VIEW. A position outside the shared list sends the user back to HomeActivity in a fresh
 * task.
 */
package com.talratix.radhakishan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.activity.HomeActivity;
import com.talratix.radhakishan.adapter.CeremonyAdapter;
import com.talratix.radhakishan.helper.Constants;
import com.talratix.radhakishan.model.CeremonyDetail;

public class CeremonyFragment extends Fragment {

    private RecyclerView mceremonyListView;
    private CeremonyAdapter ceremony_Adapter;
    /**
     * Index of the last cover image tapped, set by action 0.
     */
    int selected_position = 0;

    /**
     * The contract between adapter and fragment: selected_position is the adapter position, and
     * actionNumber is 0 for the cover image and 1 for the location icon. Any other number does
     * nothing.
     */
    public  interface OnClickInterface {
        void getCallBack(int selected_position,int actionNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_ceremony, container, false);

        mceremonyListView = (RecyclerView)fragment.findViewById(R.id.ceremonyList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mceremonyListView.setLayoutManager(mLayoutManager);

        if (Constants.ceremonyDeatail != null && Constants.ceremonyDeatail.size() != 0) {
            setAdapter();
        }else{
            // Hidden first; setServiceResponse shows it again once the entries are added.
            mceremonyListView.setVisibility(View.GONE);
            setServiceResponse();
            // On this path the adapter is created after the fill, so it sees all six entries. The
            // refresh inside setServiceResponse runs only when an adapter already exists.
            setAdapter();
        }
        return fragment;
    }

    private void sendToHomePage() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // CLEAR_TASK combined with NEW_TASK drops the current back stack, so HomeActivity becomes
        // the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setAdapter() {
        // The adapter holds the shared list itself, so entries added to Constants.ceremonyDeatail
        // show once the adapter is notified.
        ceremony_Adapter = new CeremonyAdapter(getActivity(),Constants.ceremonyDeatail, new OnClickInterface() {
            @Override
            public void getCallBack(int selected_position, int actionNumber) {
                try {
                    if (actionNumber == 0) {
                        CeremonyFragment.this.selected_position = selected_position;
                        Constants.selectedItemObject = Constants.ceremonyDeatail.get(selected_position);
                    } else if (actionNumber == 1) {

                        Constants.latitude = Constants.ceremonyDeatail.get(selected_position).getLat();
                        Constants.longitude = Constants.ceremonyDeatail.get(selected_position).getLng();
                        Constants.Venue = Constants.ceremonyDeatail.get(selected_position).getVenueName();

                        // For example, lat 28.619323 and lng 77.02444 give
                        // "loc:28.619323,77.02444" followed by the venue name in brackets.
                        String uri = "http://maps.google.com/maps?q=loc:" + Constants.latitude + ","
                                + Constants.longitude + " (" + Constants.Venue + ")";

                        // The intent is started only when both coordinates are present. Otherwise
                        // the tap only updates Constants.
                        if (Constants.ceremonyDeatail.get(selected_position).getLat() != null
                                && Constants.ceremonyDeatail.get(selected_position).getLng() != null) {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(uri));
                            startActivity(intent);
                        }
                    }
                }catch (IndexOutOfBoundsException e){
                    // Reached when get is given a position that is not a valid index into the
                    // shared list.
                    sendToHomePage();
                }
            }
        });
        mceremonyListView.setAdapter(ceremony_Adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setServiceResponse(){
         try {
             if (mceremonyListView.getVisibility()==View.GONE){
                 mceremonyListView.setVisibility(View.VISIBLE);
             }

             // The arrays are parallel: index i of each array describes the same ceremony. All of
             // them must be at least as long as _ceremoneyName, which drives the loop.
             String _ceremoneyName[] = new String[]{"Ganesh Puja", "Mahila Sangeet", "Sehra Bandi", "Ghur Chaddi", "Phere", "Reception"};
             String _venueName[] = new String[]{"At Home", "At Home", "At Home", "From Home", "Nam Lawns, Hari Vihar, Opp. MCD Office, Near Metro Pillar No. 809-810, Dwarka, Opp. Palam Road, New Delhi-110078"
                    , "Dream farm House, Taj Express Way (Near Vijay Nagar ByPass, NH 24), Ghaziabad"};
             String _startDate[] = new String[]{"2018-11-18", "2018-11-18", "2018-11-19", "2018-11-19", "2018-11-19", "2018-11-20"};
             String _startTime[] = new String[]{"09:00 AM - 11:30 AM", "02:00 PM - 05:30 PM", "03:00 PM", "04:00 PM", "As per lagna", "07:00 PM"};
            int _coverPhoto[] = new int[]{R.drawable.event_ganeshpuja, R.drawable.event_mahilasangeet, R.drawable.event_sehrabandi, R.drawable.event_ghurchaddi, R.drawable.event_phere, R.drawable.event_reception};
            // Boxed Double lets a coordinate be null, which the click handler checks before
            // opening the map.
            Double lat[] = new Double[]{28.6211982, 28.6211982, 28.6211982, 28.6211982, 28.619323,28.63665};
            Double lng[] = new Double[]{77.4132516, 77.4132516, 77.4132516, 77.4132516, 77.02444, 77.412229};



             for (int i = 0; i < _ceremoneyName.length; i++){
                 CeremonyDetail detail = new CeremonyDetail();
                 detail.setCeremoneyName(_ceremoneyName[i]);
                 detail.setVenueName(_venueName[i]);
                 detail.setStart(_startDate[i]);
                 detail.setStarttime(_startTime[i]);
                 detail.setCoverPhoto(_coverPhoto[i]);
                 detail.setLat(lat[i]);
                 detail.setLng(lng[i]);

                 // This appends rather than replaces, so a second call with entries already
                 // present would add six duplicates.
                 Constants.ceremonyDeatail.add(detail);
             }

                 if (ceremony_Adapter != null)
                     ceremony_Adapter.setFeedResponse(Constants.ceremonyDeatail);


        } catch (Exception e) {
            // Any failure is only printed. Entries added before the failure stay in the shared
            // list.
            e.printStackTrace();
        }

    }

}
