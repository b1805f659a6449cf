/*
 * Connects CommanWebviewStaticPagesFragment to its inflated layout. The constructor finds the
 * title, web view and progress bar by id and assigns them to the fragment's fields. It also routes
 * clicks on the back image to onViewClicked through a debouncing listener. unbind undoes both
 * steps and may run only once per binding.
 */
package com.pelvonex.howzit.web_view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class CommanWebviewStaticPagesFragment_ViewBinding implements Unbinder {
  private CommanWebviewStaticPagesFragment target;

  private View imageViewBackButtonView;

  public CommanWebviewStaticPagesFragment_ViewBinding(final CommanWebviewStaticPagesFragment target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommanWebviewStaticPagesFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.webView = null;
    target.progressBar = null;

    // Detaching the listener drops the listener's reference to the fragment.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
