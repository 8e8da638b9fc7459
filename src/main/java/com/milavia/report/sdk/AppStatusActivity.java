/*
 * Status notice screen. It shows the intent's content text, keeps AppStatusFlag.isShowing true
 * while it exists, and offers an OK button that ends the process through ExitOnClickListener.
 */
package com.milavia.report.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.milavia.app.report.sdk.R;

public class AppStatusActivity extends Activity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fun_report_app_status_activity);
    TextView contentTextView = (TextView) findViewById(R.id.content);
    Intent intent = getIntent();
    String content = intent.getStringExtra("content");
    // Null or empty content leaves the layout's own text.
    if (!TextUtils.isEmpty(content)) {
      contentTextView.setText(content);
    }
    View okButtonView = findViewById(R.id.ok);
    okButtonView.setOnClickListener(new ExitOnClickListener());
    // The flag is raised once the views are wired; onDestroy clears it again.
    AppStatusFlag.isShowing = true;
  }

  @Override
  public final void onDestroy() {
    AppStatusFlag.isShowing = false;
    super.onDestroy();
  }

  /**
   * The empty override ignores the Back key, so Back does not close the screen.
   */
  @Override
  public final void onBackPressed() {

  }
}
