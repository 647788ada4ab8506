/*
 * Groups a package-private enum of four playback states, Stopped to Paused.
 */
package com.mivorio.dev660614.app751982;

public final class PlaybackStates
{
  static enum PlaybackState
  {
    Stopped, Preparing, Playing, Paused;
  }
}
