/*
 * Injection entry point that takes a MessagingActivity whose dependencies get filled in.
 */
package com.quadaza.welltrax.main;

public interface MessagingActivity_GeneratedInjector {
  void injectMessagingActivity(MessagingActivity messagingActivity);
}
