/*
 * Subclasses the AndroidX FileProvider without adding members, so it inherits all parent behaviour
 * unchanged.
 */
package com.quadaza.welltrax.utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
