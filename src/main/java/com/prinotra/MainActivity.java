/*
 * Hosts the React Native app by naming the JavaScript root component "done" and building the
 * default delegate that renders it.
 */
package com.prinotra;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

public class MainActivity extends ReactActivity {
  @Override
  protected String getMainComponentName() {
    return "done";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    // The false argument leaves the Fabric renderer off.
    return new DefaultReactActivityDelegate(this, getMainComponentName(), false);
  }
}
