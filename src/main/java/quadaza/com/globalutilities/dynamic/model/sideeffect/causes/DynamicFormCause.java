/*
 * Base trigger condition for a side effect, which fires whenever the reported cause type equals
 * its own. Jackson reads and writes it polymorphically through a "type" property: CHANGE,
 * COMPLETION and INITIALIZATION map to this class, and RANGE and MATCH map to subclasses.
 * Subclasses add value checks in triggerEffects and expose their extra columns through
 * mappedExtraProperties.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.causes;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
    @JsonSubTypes.Type(name = "CHANGE", value = DynamicFormCause.class),
    @JsonSubTypes.Type(name = "COMPLETION", value = DynamicFormCause.class),
    @JsonSubTypes.Type(name = "INITIALIZATION", value = DynamicFormCause.class),
    @JsonSubTypes.Type(name = "RANGE", value = RangeDynamicFormCause.class),
    @JsonSubTypes.Type(name = "MATCH", value = MatchDynamicFormCause.class)
})
public class DynamicFormCause {
    protected DynamicCauseType causeType;

    public static DynamicFormCause from(ResultSetAdapter rs) throws SQLException {
        return new DynamicFormCause(rs);
    }

    public DynamicFormCause(){}

    public DynamicFormCause(DynamicCauseType causeType) {
        this.causeType = causeType;
    }

    public DynamicFormCause(ResultSetAdapter rs) throws SQLException {
        this.causeType = DynamicCauseType.valueOf(rs.getString("CAUSE_TYPE"));
    }

    // The value is ignored here, so only the type comparison decides. A cause built with the
    // no-arg constructor has a null type and fires only for a null argument.
    public boolean triggerEffects(DynamicCauseType causeType, Object value) {
        return this.causeType == causeType;
    }

    public DynamicCauseType getCauseType() {
        return causeType;
    }

    public void setCauseType(DynamicCauseType causeType) {
        this.causeType = causeType;
    }

    // The base cause has no extra columns, so each call returns a new empty map.
    public Map<String, Object> mappedExtraProperties() {
        return new HashMap<>();
    }
}
