package top.renvaza.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchLoadsTheBundledWebApp() {
    PackageInfo webView = new PackageInfo();
    webView.versionName = "120.0";
    // Set before setupActivity so the stub WebView package is already in place while the activity
    // is created.
    ShadowWebView.setCurrentWebViewPackage(webView);
    // Runs the activity through create, start and resume.
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals("http://localhost", Shadows.shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
  }
}
