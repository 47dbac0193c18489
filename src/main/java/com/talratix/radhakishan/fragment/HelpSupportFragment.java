/*
 * Shows the help and support screen: the fragment's whole view is the fragment_help_support
 * layout, inflated unattached because the fragment manager adds it to its container itself.
 */
package com.talratix.radhakishan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talratix.radhakishan.R;

/**
 * Help & Support: where to write for help with the app.
 */
public class HelpSupportFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_support, container, false);
    }
}
