/*
 * Shows one web page under a title bar that has a back button. newInstance stores the title and
 * URL in the arguments bundle, and onCreate reads them back. onCreateView binds the views, sets
 * the title, enables JavaScript and loads the URL. A WebViewClient shows the progress bar when a
 * page starts and hides it when the page finishes. The back button hands control to the activity's
 * back handling, and onDestroyView releases the bindings made in onCreateView.
 */
package com.pelvonex.howzit.web_view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;

/**
 * A page shown in a WebView under a title bar (a chat document, a static page). Links open inside
 * the same view; the progress bar shows while a page loads.
 */
public class CommanWebviewStaticPagesFragment extends Fragment {
    public static final String TAG = CommanWebviewStaticPagesFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Unbinder unbinder;

    private String title;
    private String url;

    public CommanWebviewStaticPagesFragment() {
        // Required empty public constructor
    }

    /**
     * The values travel in the arguments bundle rather than in fields, so they survive when the
     * framework recreates the fragment through the empty constructor. A null title or URL is
     * stored as given.
     */
    public static CommanWebviewStaticPagesFragment newInstance(String title, String url) {
        CommanWebviewStaticPagesFragment fragment = new CommanWebviewStaticPagesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and url stay null, and onCreateView passes those nulls on to
        // the title view and to loadUrl.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            url = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comman_webview_static_pages, container, false);
        // Binding must happen before any use of the three view fields, which are null until then.
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        textViewTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page callbacks can still arrive after unbind has set progressBar to null, so
                // each callback checks it first.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.loadUrl(url);
        return view;
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        // The tests' back helper taps this button to leave the page.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view is gone. A second call throws
        // IllegalStateException, because the binding's unbind refuses to run twice.
        unbinder.unbind();
    }
}
