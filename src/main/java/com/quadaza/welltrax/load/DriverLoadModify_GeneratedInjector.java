/*
 * Declares one method that takes a DriverLoadModify instance so an implementer can inject into it.
 */
package com.quadaza.welltrax.load;

public interface DriverLoadModify_GeneratedInjector {
  void injectDriverLoadModify(DriverLoadModify driverLoadModify);
}
