/*
 * Hilt entry point that injects dependencies into a RequiredInspectionPopup activity.
 */
package com.quadaza.welltrax.shift;

public interface RequiredInspectionPopup_GeneratedInjector {
    void injectRequiredInspectionPopup(RequiredInspectionPopup activity);
}
