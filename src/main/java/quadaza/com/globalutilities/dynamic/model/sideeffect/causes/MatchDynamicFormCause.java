/*
 * A cause that fires for MATCH events when the event value's text equals matchValue, ignoring
 * case. It is built from a row's MATCH_VALUE column or from a string.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.causes;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class MatchDynamicFormCause extends DynamicFormCause {
    private String matchValue;

    public static DynamicFormCause from(ResultSetAdapter rs) throws SQLException {
        return new MatchDynamicFormCause(rs);
    }

    public static DynamicFormCause from(String matchValue) {
        return new MatchDynamicFormCause(matchValue);
    }

    public MatchDynamicFormCause(String matchValue) {
        super(DynamicCauseType.MATCH);
        this.matchValue = matchValue;
    }

    public MatchDynamicFormCause() {}

    public MatchDynamicFormCause(ResultSetAdapter rs) throws SQLException {
        super(rs);
        this.matchValue = rs.getString("MATCH_VALUE");
    }

    @Override
    public boolean triggerEffects(DynamicCauseType causeType, Object value) {
        // An empty list is treated as the empty string. A null value skips this check and throws
        // NullPointerException at the toString calls below.
        if (value instanceof ArrayList) {
            if (((ArrayList) value).size() == 0) {
                value = "";
            }
        }

        Object data;

        // A bracketed value (e.g. a list's string form) is compared without its outer brackets
        if (value.toString().startsWith("[") && value.toString().endsWith("]")) {
            // Example: the list ["Yes"] prints as "[Yes]", is stripped to "Yes", and matches
            // "yes". A two-element list ["a","b"] becomes "a, b".
            data = value.toString().substring(1, value.toString().length() - 1);
        } else {
            data = value;
        }

        // The type check runs first, but the comparison below still needs data computed above. A
        // null matchValue never matches, because equalsIgnoreCase returns false for null.
        return causeType == DynamicCauseType.MATCH &&
                data.toString().equalsIgnoreCase(matchValue);
    }

    public String getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(String matchValue) {
        this.matchValue = matchValue;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> mappedProperties = new HashMap<>();
        mappedProperties.put("MATCH_VALUE", matchValue);
        return mappedProperties;
    }
}
