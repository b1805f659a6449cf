/*
 * Shows a chat image group as a grid. newInstance packs the image list, the user name and the
 * folder path into the arguments, and onCreate unpacks them. onCreateView binds the views and
 * hands the list and folder path to the adapter. The adapter reports taps back through
 * onImageClicked with a position, which pushes a PhotoViewFragment onto the host. The context
 * saved in onAttach must be a HomeActivity for that push to work.
 */
package com.pelvonex.howzit.chat.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.gallery.adapter.ChatGalleryRecylerViewAdapter;
import com.pelvonex.howzit.chat.gallery.model.ChatImageModel;
import com.pelvonex.howzit.gallery_picker.util.ItemOffsetDecoration;
import com.pelvonex.howzit.home.HomeActivity;

import java.util.ArrayList;

/**
 * The images of one image-group message as a grid of thumbnails (local copy in folderPath first,
 * else the URL); a tap opens that image full size in PhotoViewFragment.
 */
public class ChatGalleryFragment extends Fragment implements ChatGalleryRecylerViewAdapter.ImageAdapterClickListener {
    public static final String TAG = ChatGalleryFragment.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for each
     * value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.recyclerViewGallery)
    RecyclerView recyclerViewGallery;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Adapter positions index this list directly in onImageClicked, so it must be the same list,
     * in the same order, as the one given to the adapter.
     */
    private ArrayList<ChatImageModel> galleryArrayList;
    private String userName;
    private String folderPath;
    private Context context;

    public ChatGalleryFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("unchecked")
    public static ChatGalleryFragment newInstance(ArrayList<ChatImageModel> galleryArrayList, String userName, String folderPath) {
        ChatGalleryFragment fragment = new ChatGalleryFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable, so ChatImageModel has to stay Serializable for the arguments
        // Bundle to be saved.
        args.putSerializable(ARG_PARAM1, galleryArrayList);
        args.putString(ARG_PARAM2, userName);
        args.putString(ARG_PARAM3, folderPath);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields stay null, and onCreateView then shows a null name and
        // passes a null list to the adapter.
        if (getArguments() != null) {
            galleryArrayList = (ArrayList<ChatImageModel>) getArguments().getSerializable(ARG_PARAM1);
            userName = getArguments().getString(ARG_PARAM2);
            folderPath = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for the layout manager, the adapter and the HomeActivity cast in onImageClicked.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_gallery, container, false);
        // Binding has to happen before the bound views are used below; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        textViewUserName.setText(userName);
        // Three thumbnails per row, with ItemOffsetDecoration(4) adding spacing around each item.
        recyclerViewGallery.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewGallery.addItemDecoration(new ItemOffsetDecoration(4));
        recyclerViewGallery.setAdapter(new ChatGalleryRecylerViewAdapter(context, galleryArrayList, this, folderPath));
        return view;
    }

    @Override
    public void onImageClicked(int position) {
        // The tapped image's URL, thumbnail and file name, plus the folder path, go to
        // PhotoViewFragment, which is added on top of this screen.
        ChatImageModel image = galleryArrayList.get(position);
        ((HomeActivity) context).addFragmentWithoutAnimation(PhotoViewFragment.newInstance(userName, image.getFileUrl(), image.getFileThumbnail(), folderPath, image.getFileName()), PhotoViewFragment.TAG, true);
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        // The back arrow behaves like the system back key.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone; unbind throws on a second call, so this
        // depends on exactly one onCreateView before each onDestroyView.
        unbinder.unbind();
    }
}
