/*
 * Robolectric tests check that SentryApiHelper.setProgress leaves a linear indicator determinate
 * at the requested value whatever its starting mode, and that its exception factories keep the
 * path they are given.
 */
package io.sentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SentryApiHelperTest {
  /**
   * The MaterialComponents theme wrapper is needed because Material widgets check for a Material
   * theme when constructed.
   */
  private LinearProgressIndicator indicator(boolean indeterminate) {
    LinearProgressIndicator indicator = new LinearProgressIndicator(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents));
    indicator.setIndeterminate(indeterminate);
    return indicator;
  }

  @Test
  public void setsTheProgressOfDeterminateAndIndeterminateIndicators() {
    for (boolean indeterminate : new boolean[] {false, true}) {
      LinearProgressIndicator indicator = indicator(indeterminate);
      // In the indeterminate pass, this call must also switch the indicator to determinate, or the
      // assertions below fail.
      SentryApiHelper.setProgress(indicator, 40, true);
      assertEquals(40, indicator.getProgress());
      assertFalse(indicator.isIndeterminate());
    }
  }

  @Test
  public void exceptionsReportTheGivenPath() {
    // getFile returns the path string passed to the factory.
    assertEquals("/a/b", SentryApiHelper.createFileSystemException("/a/b").getFile());
    assertEquals("/a/loop", SentryApiHelper.createFileSystemLoopException("/a/loop").getFile());
  }
}
