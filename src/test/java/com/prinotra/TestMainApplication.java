package com.prinotra;

import com.facebook.soloader.SoLoader;

// Robolectric takes this in place of the manifest's application: React Native's native libraries
// are built for Android devices and can't load here
public class TestMainApplication extends MainApplication {
  @Override
  public void onCreate() {
    // Has to come before super.onCreate(), which initialises SoLoader.
    SoLoader.setInTestMode();
    super.onCreate();
  }
}
