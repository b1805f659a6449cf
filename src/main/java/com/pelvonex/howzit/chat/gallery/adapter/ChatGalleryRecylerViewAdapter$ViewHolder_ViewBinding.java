/*
 * Binds the gallery row's one image view into an adapter ViewHolder and later clears it. The
 * constructor looks up imageViewRoom in the row view and keeps the holder, and unbind nulls both
 * again. The lookup fails at once if the layout has no view with that id.
 */
package com.pelvonex.howzit.chat.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class ChatGalleryRecylerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatGalleryRecylerViewAdapter.ViewHolder target;

  @UiThread
  public ChatGalleryRecylerViewAdapter$ViewHolder_ViewBinding(ChatGalleryRecylerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewRoom = Utils.findRequiredViewAsType(source, R.id.imageViewRoom, "field 'imageViewRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGalleryRecylerViewAdapter.ViewHolder target = this.target;
    // Unbinding can happen only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewRoom = null;
  }
}
