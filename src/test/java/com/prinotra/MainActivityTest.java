/*
 * Robolectric test that creates MainActivity and checks that the first view in its content area is
 * a ReactRootView running the JS module "done" with the default UI manager type.
 */
package com.prinotra;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.common.UIManagerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsTheReactRootViewOfDone() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
    // The cast fails the test if that first child is not a ReactRootView.
    ReactRootView root =
        (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("done", root.getJSModuleName());
    assertEquals(UIManagerType.DEFAULT, root.getUIManagerType());
  }
}
