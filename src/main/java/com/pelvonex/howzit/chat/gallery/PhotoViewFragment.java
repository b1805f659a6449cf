/*
 * Shows one chat image in a zoomable PhotoView. newInstance packs five strings into the arguments,
 * and onCreate restores them. onCreateView asks HomeActivity for a saved local file and picks what
 * Glide loads based on the result. The context must be a HomeActivity because onCreateView casts
 * it, and the back arrow returns to the previous screen.
 */
package com.pelvonex.howzit.chat.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;

import java.io.File;

/**
 * One chat image full size and zoomable: the copy saved as fileName in folderPath when there is
 * one, else the file URL (the thumbnail shown while it loads).
 */
public class PhotoViewFragment extends Fragment {
    public static final String TAG = PhotoViewFragment.class.getSimpleName();

    /**
     * Argument keys map in order to userName, fileUrl, thumbUrl, folderPath and fileName, and
     * newInstance and onCreate must agree on them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.photoView)
    PhotoView photoView;
    Unbinder unbinder;

    /**
     * All five stay null when the fragment has no arguments.
     */
    private String userName, fileUrl, thumbUrl, folderPath, fileName;
    private Context context;

    public PhotoViewFragment() {
        // Required empty public constructor
    }

    public static PhotoViewFragment newInstance(String userName, String fileUrl, String thumbUrl, String folderPath, String fileName) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userName);
        args.putString(ARG_PARAM2, fileUrl);
        args.putString(ARG_PARAM3, thumbUrl);
        args.putString(ARG_PARAM4, folderPath);
        args.putString(ARG_PARAM5, fileName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = getArguments().getString(ARG_PARAM1);
            fileUrl = getArguments().getString(ARG_PARAM2);
            thumbUrl = getArguments().getString(ARG_PARAM3);
            folderPath = getArguments().getString(ARG_PARAM4);
            fileName = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        // Binding precedes the uses of textViewUserName and photoView below, and the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        textViewUserName.setText(userName);
        // A null result is taken to mean there is no local copy, and the remote branch runs.
        File file = ((HomeActivity) context).getFolderImageFile(folderPath, fileName);
        if (file != null) {
            // The local copy loads with no thumbnail request.
            Glide.with(context).load(file).into(photoView);
        } else {
            // The thumbnail request runs alongside the full image at fileUrl and is shown until
            // the full image replaces it.
            Glide.with(context).load(fileUrl).thumbnail(Glide.with(context).load(thumbUrl)).into(photoView);
        }
        return view;
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        // The back arrow behaves like the system back key.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbind throws if called twice, so each onDestroyView must follow
        // its own onCreateView.
        unbinder.unbind();
    }
}
