/*
 * Shows a bookmarks screen that, in this code, only inflates its data-bound layout and sets up a
 * toolbar whose tinted back arrow returns to the previous screen.
 */
package com.privevik.ui.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.privevik.R;
import com.privevik.databinding.ActivityBookmarksBinding;

import java.util.Objects;

public class BookmarksActivity extends AppCompatActivity {
  /**
   * Assigned in onCreate before initToolbar reads the toolbar from it.
   */
  ActivityBookmarksBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
        DataBindingUtil.setContentView(BookmarksActivity.this, R.layout.activity_bookmarks);
    initToolbar();
  }

  /**
   * SRC_ATOP tints only the arrow icon's opaque pixels, and the navigation click goes to
   * onBackPressed.
   */
  private void initToolbar() {
    setSupportActionBar(binding.toolbarBlue);
    getSupportActionBar().setTitle("Bookmarks");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
    drawable.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(drawable);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    binding.toolbarBlue.setNavigationOnClickListener(v -> onBackPressed());
  }
}
