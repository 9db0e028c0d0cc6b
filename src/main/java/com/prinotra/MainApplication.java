/*
 * Android application that runs React Native. It builds one host that serves the "index" bundle
 * with only the main package and developer support off, hands that host out through
 * getReactNativeHost, and loads the native libraries when the app starts.
 */
package com.prinotra;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // With false, the host runs without the developer menu and loads the bundle packaged
          // with the app.
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          return Collections.singletonList(new MainReactPackage());
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // SoLoader must be initialized before React Native loads any of its native code.
    SoLoader.init(this, false);
  }
}
