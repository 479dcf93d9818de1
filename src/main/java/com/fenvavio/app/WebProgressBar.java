/*
 * Wraps a ProgressBar for page loading: it is reset to 0 and shown at page start, set to each
 * WebView progress value, and removed from layout with GONE at finish.
 */
package com.fenvavio.app;

import android.view.View;
import android.widget.ProgressBar;

public class WebProgressBar {

    private final ProgressBar progressBar;

    public WebProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onPageStarted() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
    }

    public void onPageFinished() {
        progressBar.setVisibility(View.GONE);
    }
}
