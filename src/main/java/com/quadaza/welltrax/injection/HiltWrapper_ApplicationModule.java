/*
 * Empty module that only pulls in ApplicationModule's bindings through includes.
 */
package com.quadaza.welltrax.injection;

@dagger.Module(
    includes = {
        ApplicationModule.class
    }
)
public final class HiltWrapper_ApplicationModule {
}
