/*
 * Declares one method that takes a LoadActivity instance so an implementer can inject into it.
 */
package com.quadaza.welltrax.load;

public interface LoadActivity_GeneratedInjector {
  void injectLoadActivity(LoadActivity loadActivity);
}
