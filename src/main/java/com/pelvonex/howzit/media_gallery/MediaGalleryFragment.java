/*
 * newInstance stores the list of media strings in the fragment's arguments, and onCreate reads it
 * back. onCreateView then builds the pager from that list, using the context saved in onAttach.
 * The lifecycle runs onAttach and onCreate before onCreateView, so both are set by the time the
 * pager is built. A page-change listener keeps the title counter in step with the visible page.
 */
package com.pelvonex.howzit.media_gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;

import java.util.ArrayList;

/**
 * The shared media of a group or user, one zoomable image per page (ImageAdapter); the title
 * tells which page of how many is shown ("2 / 5").
 */
public class MediaGalleryFragment extends Fragment {
    public static final String TAG = MediaGalleryFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.textViewMenuNameTitle)
    TextView textViewMenuNameTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    private ArrayList<String> mediaList;
    private Context context;

    /**
     * The system recreates fragments through this no-argument constructor, so data must come
     * through newInstance's arguments.
     */
    public MediaGalleryFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments survive the fragment being recreated, which is why the list goes there and not
     * into a field.
     */
    public static MediaGalleryFragment newInstance(ArrayList<String> mediaList) {
        MediaGalleryFragment fragment = new MediaGalleryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, mediaList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaList = getArguments().getStringArrayList(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewPager.setAdapter(new ImageAdapter(context, mediaList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(position);
            }
        });
        // onPageSelected does not fire for the first page, so the title is set by hand; with 5
        // images it reads "1 / 5".
        setTitle(0);
        return view;
    }

    private void setTitle(int position) {
        // position is zero-based, so page index 1 of 5 shows "2 / 5".
        textViewMenuNameTitle.setText((position + 1) + " / " + mediaList.size());
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields once the view is gone.
        unbinder.unbind();
    }
}
