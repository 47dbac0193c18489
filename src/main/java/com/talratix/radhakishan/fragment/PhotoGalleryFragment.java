/*
 * Shows a swipeable photo pager with a circle page indicator, fed from the static list
 * Constants.ceremonyPhotos. When that list is null or empty, the fragment first fills it with five
 * bundled drawables and then binds the adapter. Once the list has items, later views skip filling
 * and bind directly. Because the list is static, its contents outlive this fragment.
 */
package com.talratix.radhakishan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talratix.radhakishan.R;
import com.talratix.radhakishan.adapter.GalleryPagerAdapter;
import com.talratix.radhakishan.helper.Constants;
import com.talratix.radhakishan.model.InvitationCardModel;
import com.viewpagerindicator.CirclePageIndicator;

public class PhotoGalleryFragment extends Fragment {

    private GalleryPagerAdapter adapter;
    ViewPager gallery;
    CirclePageIndicator titleIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);

        gallery = (ViewPager) view.findViewById(R.id.invitationPager);
        titleIndicator = (CirclePageIndicator) view.findViewById(R.id.titles);

        // This branch runs when the list is null or empty. The pager is hidden here and made
        // visible again in setServiceResponse, so on success it ends up shown.
        if(Constants.ceremonyPhotos == null || Constants.ceremonyPhotos.size() == 0){
            gallery.setVisibility(View.GONE);
            setServiceResponse();
        }else{
            setImageAdapter();
        }
        return view;
    }

    private void setImageAdapter() {
        adapter = new GalleryPagerAdapter(getActivity(), Constants.ceremonyPhotos);
        gallery.setAdapter(adapter);
        gallery.setPageMargin(20);
        // The pager must already have its adapter when the indicator is bound to it, which is why
        // setAdapter comes first.
        titleIndicator.setViewPager(gallery);
        titleIndicator.setFillColor(getActivity().getResources().getColor(R.color.colorPrimary));
        // Like the page margin above, the radius is given in pixels.
        titleIndicator.setRadius(20);
        titleIndicator.setPageColor(getResources().getColor(R.color.white));
        titleIndicator.setStrokeColor(getResources().getColor(R.color.tansparent));
    }

    // Fills the gallery with the bundled photos
    private void setServiceResponse() {

        try {

            if (gallery.getVisibility() == View.GONE) {
                gallery.setVisibility(View.VISIBLE);
            }

            int[] photosArray = {R.drawable.gallery_1, R.drawable.gallery_2, R.drawable.gallery_3,
                                 R.drawable.gallery_4, R.drawable.gallery_5};

            // Each drawable id becomes one model appended to the shared list. This runs only from
            // the empty-list branch; running it again would repeat the photos.
            for(int i = 0; i < photosArray.length; i++){

                InvitationCardModel galleryModel = new InvitationCardModel();
                galleryModel.setCardUrl(photosArray[i]);
                Constants.ceremonyPhotos.add(galleryModel);

            }

            setImageAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
