/*
 * A numeric form field subtype that adds no state of its own. Its constructors pass straight
 * through to NumericDynamicFormField, either from a row or from minimum, maximum, step and decimal
 * settings.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

/**
 * A separate class so the JSON type id "FeetInch" selects it apart from "Number".
 */
public class FeetInchDynamicFormField extends NumericDynamicFormField {

    public static FeetInchDynamicFormField from(ResultSetAdapter adapter) throws SQLException {
        return new FeetInchDynamicFormField(adapter);
    }

    public static FeetInchDynamicFormField from(Double minValue, Double maxValue, Double stepValue, Integer decimals) {
        return new FeetInchDynamicFormField(minValue, maxValue, stepValue, decimals);
    }

    public FeetInchDynamicFormField() {
        super();
    }

    private FeetInchDynamicFormField(ResultSetAdapter adapter) throws SQLException {
        super(adapter);
    }

    private FeetInchDynamicFormField(Double minValue, Double maxValue, Double stepValue, Integer decimals) {
        super(minValue, maxValue, stepValue, decimals);
    }

}
