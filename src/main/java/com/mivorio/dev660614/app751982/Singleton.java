/*
 * Holder idiom: the one instance is built when InstanceHolder is first accessed.
 */
package com.mivorio.dev660614.app751982;

public final class Singleton
{
  private Singleton()
  {
  }

  static final class InstanceHolder
  {
    public static final Singleton INSTANCE = new Singleton();
  }
}
