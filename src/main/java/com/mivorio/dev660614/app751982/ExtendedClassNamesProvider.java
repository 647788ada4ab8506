/*
 * Extends the class-name lookup contract without adding any members.
 */
package com.mivorio.dev660614.app751982;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
