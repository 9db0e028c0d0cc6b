package io.sentry;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;

/**
 * Static wrappers around API calls and constructors.
 */
public final class SentryApiHelper {
  public static void performNothing() {}

  public static void performNothingElse() {}

  public static void setProgress(
      final LinearProgressIndicator linearProgressIndicator,
      final int progress,
      final boolean animate) {
    // Forwards both arguments unchanged; with animate true the indicator animates toward the new
    // value instead of jumping, using Material's two-argument overload, which also ends an
    // indeterminate state.
    linearProgressIndicator.setProgressCompat(progress, animate);
  }

  /**
   * Wraps the java.nio.file constructor; file is the path the exception reports.
   */
  public static FileSystemException createFileSystemException(final String file) {
    return new FileSystemException(file);
  }

  /**
   * The single argument is the file path at which the loop was detected.
   */
  public static FileSystemLoopException createFileSystemLoopException(
      final String file) {
    return new FileSystemLoopException(file);
  }
}
