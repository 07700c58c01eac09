/*
 * Models one side effect: a cause that decides whether it fires and an effect to run when it does,
 * plus ids for the owning layout field and a target field. from(ResultSetAdapter) builds it from a
 * database row and picks the cause subclass from the CAUSE_TYPE column. from(cause, effect) builds
 * it in memory without ids. The row-built form leaves the effect null and the in-memory form
 * leaves all three ids null, so each path needs its missing half set through the setters.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect;

import java.sql.SQLException;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;
import quadaza.com.globalutilities.dynamic.model.sideeffect.causes.DynamicFormCause;
import quadaza.com.globalutilities.dynamic.model.sideeffect.causes.MatchDynamicFormCause;
import quadaza.com.globalutilities.dynamic.model.sideeffect.causes.RangeDynamicFormCause;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.DynamicFormEffect;

public class DynamicSideEffect {
    private Long id;
    private Long layoutFieldId;
    private Long applyToField;
    private DynamicFormCause cause;
    private DynamicFormEffect effect;

    public DynamicSideEffect(){}
    public DynamicSideEffect(Long id, Long layoutFieldId, Long applyToField, DynamicFormCause cause) {
        this.id = id;
        this.layoutFieldId = layoutFieldId;
        this.applyToField = applyToField;
        this.cause = cause;
    }

    public DynamicSideEffect(DynamicFormCause cause, DynamicFormEffect effect) {
        this.cause = cause;
        this.effect = effect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLayoutFieldId() {
        return layoutFieldId;
    }

    public void setLayoutFieldId(Long layoutFieldId) {
        this.layoutFieldId = layoutFieldId;
    }

    public Long getApplyToField() {
        return applyToField;
    }

    public void setApplyToField(Long applyToField) {
        this.applyToField = applyToField;
    }

    public DynamicFormCause getCause() {
        return cause;
    }

    public void setCause(DynamicFormCause cause) {
        this.cause = cause;
    }

    public DynamicFormEffect getEffect() {
        return effect;
    }

    public void setEffect(DynamicFormEffect effect) {
        this.effect = effect;
    }

    /**
     * Reads ID, LAYOUT_FIELD_ID and APPLY_TO_FIELD_ID, then delegates cause construction. The
     * effect is not read here and stays null until setEffect is called.
     */
    public static DynamicSideEffect from(ResultSetAdapter rs) throws SQLException {
        return new DynamicSideEffect(
                rs.getLong("ID"),
                rs.getLong("LAYOUT_FIELD_ID"),
                rs.getLong("APPLY_TO_FIELD_ID"),
                dynamicFormCauseFrom(rs)
        );
    }

    public static DynamicSideEffect from(DynamicFormCause cause, DynamicFormEffect effect) {
        return new DynamicSideEffect(cause, effect);
    }

    private static DynamicFormCause dynamicFormCauseFrom(ResultSetAdapter rs) throws SQLException {
        DynamicFormCause dynamicFormCause;

        // Enum valueOf throws IllegalArgumentException when CAUSE_TYPE is not a constant name, and
        // NullPointerException when the column yields null.
        DynamicCauseType causeType = DynamicCauseType.valueOf(rs.getString("CAUSE_TYPE"));
        switch (causeType) {
            case MATCH:
                dynamicFormCause = MatchDynamicFormCause.from(rs);
                break;
            case RANGE:
                dynamicFormCause = RangeDynamicFormCause.from(rs);
                break;
            // Any other cause type gets the base cause, which fires on a matching type alone and
            // ignores the value.
            default:
                dynamicFormCause = DynamicFormCause.from(rs);
        }

        return dynamicFormCause;
    }
}
