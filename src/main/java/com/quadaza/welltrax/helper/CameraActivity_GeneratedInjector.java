package com.quadaza.welltrax.helper;

// @Partial implementation in Hilt.
//
// This is a dependency injection container.
public interface CameraActivity_GeneratedInjector {
  // @Component injection into CameraActivity.
  void injectCameraActivity(CameraActivity arg0);
}
