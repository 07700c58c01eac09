/*
 * A cause that fires for RANGE events when the value, parsed as a number, lies within the
 * inclusive bounds rangeBottom to rangeTop. The bounds come from the RANGE_BOTTOM and RANGE_TOP
 * columns.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.causes;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class RangeDynamicFormCause extends DynamicFormCause {
    private Double rangeBottom;
    private Double rangeTop;

    public static DynamicFormCause from(ResultSetAdapter rs) throws SQLException {
        return new RangeDynamicFormCause(rs);
    }

    public RangeDynamicFormCause() {
    }

    public RangeDynamicFormCause(ResultSetAdapter rs) throws SQLException {
        super(rs);
        this.rangeBottom = rs.getDouble("RANGE_BOTTOM");
        this.rangeTop = rs.getDouble("RANGE_TOP");
    }

    @Override
    public boolean triggerEffects(DynamicCauseType causeType, Object value) {
        // The && short-circuits, so a non-RANGE type returns false without parsing. Example with
        // bottom 1 and top 5: "5" passes, "5.1" fails. Text that is not numeric throws
        // NumberFormatException, and null bounds from the no-arg constructor throw on unboxing.
        return causeType == DynamicCauseType.RANGE &&
                Double.parseDouble(value.toString()) <= rangeTop &&
                Double.parseDouble(value.toString()) >= rangeBottom;
    }

    public Double getRangeBottom() {
        return rangeBottom;
    }

    public void setRangeBottom(Double rangeBottom) {
        this.rangeBottom = rangeBottom;
    }

    public Double getRangeTop() {
        return rangeTop;
    }

    public void setRangeTop(Double rangeTop) {
        this.rangeTop = rangeTop;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> mappedProperies = new HashMap<>();
        mappedProperies.put("RANGE_BOTTOM", rangeBottom);
        mappedProperies.put("RANGE_TOP", rangeTop);
        return mappedProperies;
    }
}
