/*
 * Pages a list of image URLs or paths in a ViewPager, with each page a zoomable PhotoView loaded
 * through Glide. The inflated root view of each page is also the key returned from
 * instantiateItem. That is why isViewFromObject compares by identity and destroyItem removes that
 * same object from the container.
 */
package com.pelvonex.howzit.media_gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {
    /**
     * The constructor holds the caller's list rather than a copy, so the page count follows
     * changes to it once notifyDataSetChanged is called.
     */
    private ArrayList<String> galleryImageArrayList;
    private Context context;
    private LayoutInflater mLayoutInflater;

    ImageAdapter(Context context, ArrayList<String> arrayImageList) {
        this.galleryImageArrayList = arrayImageList;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return galleryImageArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false and added explicitly below, so the container receives
        // the view exactly once.
        View itemView = mLayoutInflater.inflate(R.layout.row_image_slider, container, false);

        PhotoView imageView = itemView.findViewById(R.id.photoView);

        Glide.with(context)
                .load(galleryImageArrayList.get(position))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of row_image_slider to be a LinearLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
