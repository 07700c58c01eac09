package com.quadaza.welltrax.shift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This class should be injected with the members of the corresponding component.
 */
@OriginatingElement(
    topLevelClass = ShiftFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShiftFragment_GeneratedInjector {
  /**
   * Entry point through which the fragment component injects ShiftFragment's members, installed in
   * FragmentComponent.
   */
  void injectShiftFragment(ShiftFragment shiftFragment);
}
