/*
 * Tests the flag with value 8, bit index 3; 12 gives true, 7 false.
 */
package com.mivorio.dev660614.app751982;

public final class BitFlags
{
  public static boolean isBit8Set(int flags)
  {
    return (flags & 0x8) != 0;
  }
}
