/**
 * Written by hand in the form of the file the Android Gradle build generates (there is no Gradle
 * here); it holds what the code reads.
 */
package de.calrorix.merchant;

public final class BuildConfig {
  public static final String APPLICATION_ID = "de.calrorix.merchant";
}
