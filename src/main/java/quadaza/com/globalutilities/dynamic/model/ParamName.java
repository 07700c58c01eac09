package quadaza.com.globalutilities.dynamic.model;

/**
 * Names of the parameters a DynamicCause reads. A param's field name is matched against the
 * constant's name, ignoring case.
 */
public enum ParamName {

    MATCH_VALUE("Match Value"),
    SELECTION_STATUS("Selection Status"),
    RANGE_TOP("Range Top"),
    RANGE_BOTTOM("Range Bottom");

    private String displayName;

    ParamName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
