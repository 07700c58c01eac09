/*
 * Describes one dynamic form field as a SQL column and turns it into column-definition text and
 * JDBC values. The static factories choose a type and size for each field kind and pass them to
 * the private constructor. columnTypeDeclaration, defaultValueDeclaration and nullableDeclaration
 * then produce the pieces of the definition. When the column already exists, its ColumnMetadata is
 * merged in first so that sizes do not shrink. ColumnType converts incoming values to SQL values
 * and read values back.
 */
package quadaza.com.globalutilities.dynamic.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class ColumnDetails {

    private static final String COLUMN_NAME_PREFIX = "DYNAMIC_FIELD_";
    private static final int DEFAULT_MAX_CHARS = 150;
    private static final int DEFAULT_MAX_DECIMAL_PRECISION = 10;

    private String fieldName;
    private ColumnType columnType;
    private Object defaultValue;
    private boolean nullable;
    private int maxChars;
    private int maxDecimalPrecision;
    private int maxDecimalScale;

    /**
     * The name is upper-cased and spaces become underscores, so "Tank Level" maps to
     * DYNAMIC_FIELD_TANK_LEVEL. A null field name throws.
     */
    public static String columnNameBy(String fieldName) {
        return COLUMN_NAME_PREFIX + fieldName.toUpperCase().replaceAll(" ", "_");
    }

    public static ColumnDetails defaultColumn(String fieldName, boolean isRequired) {
        return new ColumnDetails(fieldName, ColumnType.VARCHAR, null, !isRequired, DEFAULT_MAX_CHARS, 0, 0);
    }

    /**
     * A null, zero or negative maxChars falls back to 150 characters.
     */
    public static ColumnDetails textColumn(String fieldName, boolean isRequired, Integer maxChars, String defaultValue) {
        return new ColumnDetails(fieldName, ColumnType.VARCHAR, defaultValue, !isRequired, maxChars != null && maxChars > 0 ? maxChars : DEFAULT_MAX_CHARS, 0, 0);
    }

    public static ColumnDetails dateColumn(String fieldName, boolean isRequired) {
        return new ColumnDetails(fieldName, ColumnType.DATETIME, null, !isRequired, 0, 0, 0);
    }

    public static ColumnDetails intColumn(String fieldName, boolean isRequired) {
        return new ColumnDetails(fieldName, ColumnType.INT, null, !isRequired, 0, 0, 0);
    }

    /**
     * Precision is the scale plus the integer digits of maxValue. With scale 2, a maxValue of
     * 999.0 gives 2 + 2 + 1 = 5, and 1000.0 gives 6. A null or zero maxValue makes log10 negative
     * infinity, which the int cast turns into Integer.MIN_VALUE. The sum is then negative, so the
     * constructor substitutes precision 10. A scale of 0 selects INT, which prints no precision.
     */
    public static ColumnDetails numericColumn(String fieldName, boolean isRequired, Number defaultValue, Double maxValue, Integer maxScale) {
        if (maxValue == null) {
            maxValue = 0D;
        }

        if (maxScale == null) {
            maxScale = 0;
        }

        ColumnType columnType = maxScale > 0 ? ColumnType.DECIMAL : ColumnType.INT;
        int maxChars = maxScale + (int) Math.log10(maxValue) + 1;
        return new ColumnDetails(fieldName, columnType, defaultValue, !isRequired, 0, maxChars, maxScale);
    }


    private ColumnDetails(String fieldName, ColumnType columnType, Object defaultValue, boolean nullable, int maxChars, int maxDecimalPrecision, int maxDecimalScale) {
        this.fieldName = fieldName;
        this.columnType = columnType;
        this.defaultValue = defaultValue;
        this.nullable = nullable;
        this.maxChars = maxChars;
        // Any precision of zero or less becomes 10, so a DECIMAL declaration never has zero width.
        this.maxDecimalPrecision = maxDecimalPrecision <= 0 ? DEFAULT_MAX_DECIMAL_PRECISION : maxDecimalPrecision;
        this.maxDecimalScale = maxDecimalScale;
    }

    public String getColumnName() {
        return columnNameBy(fieldName);
    }

    public String getFieldName() {
        return fieldName;
    }

    public ColumnType getColumnType() {
        return columnType;
    }

    public boolean isNullable() {
        return nullable;
    }

    /**
     * Merging metadata changes this object's sizes before the text is built, so later calls keep
     * the enlarged values. Only VARCHAR and DECIMAL get a size suffix, such as VARCHAR(150) or
     * DECIMAL(5,2). INT and DATETIME print the bare enum name.
     */
    public String columnTypeDeclaration(ColumnMetadata metaData) {
        String declaration = columnType.toString();

        if (metaData != null) {
            validateWithExistingMetadata(metaData);
        }

        switch (columnType) {
            case VARCHAR:
                declaration += "(" + maxChars + ")";
                break;
            case DECIMAL:
                declaration += "(" + maxDecimalPrecision + "," + maxDecimalScale + ")";
                break;
        }

        return declaration;
    }

    /**
     * Sizes only ever grow here, and the scale never shrinks. If our precision is 10 with scale 4
     * and the existing column has precision 12 with scale 2, the second branch keeps the existing
     * 10 integer digits beside our scale of 4, giving precision 14. This keeps the count of
     * integer digits when the scale is larger.
     */
    private void validateWithExistingMetadata(ColumnMetadata metaData) {
        // Character length only grows. The decimal fields below are merged for every column type.
        if (metaData.maxLength > this.maxChars) {
            this.maxChars = metaData.maxLength;
        }

        // When the existing column is wider in both precision and scale, its sizes are taken
        // unchanged.
        if (metaData.precision > this.maxDecimalPrecision && metaData.scale > this.maxDecimalScale) {
            this.maxDecimalPrecision = metaData.precision;
            this.maxDecimalScale = metaData.scale;
        } else if (this.maxDecimalScale > metaData.scale) {
            this.maxDecimalPrecision = Math.max(this.maxDecimalPrecision + this.maxDecimalScale - metaData.scale,
                    metaData.precision - metaData.scale + this.maxDecimalScale);
        } else if (metaData.precision > this.maxDecimalPrecision) {
            // This branch runs when our scale is not larger than the existing one, so only the
            // precision widens, for example from our 10 to the existing 12.
            this.maxDecimalPrecision = metaData.precision;
        }
    }

    /**
     * Returns null when there is nothing to declare: no default, an empty text default, a numeric
     * default whose text is exactly "0", or a DATETIME column.
     */
    public String defaultValueDeclaration() {
        String declaration = null;

        if (defaultValue != null) {
            if (columnType == ColumnType.VARCHAR && !defaultValue.toString().isEmpty()) {
                // quotes are doubled so the value stays a single SQL string literal
                declaration = "'" + defaultValue.toString().replace("'", "''") + "'";
            } else if ((columnType == ColumnType.INT || columnType == ColumnType.DECIMAL) && !defaultValue.toString().equals("0")) {
                declaration = defaultValue.toString();
            }
        }

        return declaration;
    }

    /**
     * A value passes only if its text parses as a JSON object holding both "key" and
     * "layoutFormId". Empty values, malformed JSON and non-object JSON all give false, because
     * every exception is swallowed.
     */
    public static boolean isSwitchValueJSONValid(Object value) {
        boolean isValid = false;

        try {
            if (!CommonUtils.isStringEmpty(value)) {
                JsonObject optionsResponseObject = new JsonParser().parse(value.toString()).getAsJsonObject();
                isValid = optionsResponseObject.has("key") && optionsResponseObject.has("layoutFormId");
            }
        } catch (Exception ignored) {
        }

        return isValid;
    }

    public String nullableDeclaration() {
        return "NULL";
    }

    /**
     * The constructor reads the row the ResultSet currently points at, so the caller must position
     * the cursor first. The outer class reads these private fields directly when merging sizes.
     */
    public static class ColumnMetadata {
        private int maxLength;
        private int precision;
        private int scale;

        public ColumnMetadata(ResultSet resultSet) throws SQLException {
            this.maxLength = resultSet.getInt("MAX_LENGTH");
            this.precision = resultSet.getInt("PRECISION");
            this.scale = resultSet.getInt("SCALE");
        }
    }

    /**
     * Each constant overrides parseToSqlValue, and only DATETIME overrides parseFromSqlValue. The
     * base versions return the value unchanged.
     */
    public enum ColumnType {

        VARCHAR {
            // Switch JSON becomes its option text, an ArrayList is joined with commas, and
            // anything else uses toString. A null value or an empty list makes the conversion
            // throw, so the result is null.
            public Object parseToSqlValue(Object value) {
                Object responseObject = null;

                try {
                    if (ColumnDetails.isSwitchValueJSONValid(value)) {
                        responseObject = SwitchFormDynamicFormField.jsonToOption(value.toString()).toString();
                    } else if (value instanceof ArrayList) {
                        responseObject = parseArraysString(value);
                    } else {
                        responseObject = value.toString();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }

                return responseObject;
            }
        },

        INT {
            public Object parseToSqlValue(Object value) {
                Object responseObject = null;

                try {
                    // Parsing through double accepts decimal text and truncates toward zero, so
                    // "3.7" gives 3 and "-2.9" gives -2. Unparsable or null input gives null.
                    responseObject = Double.valueOf(Double.parseDouble(value.toString())).intValue();
                } catch (Exception e) {
                    e.getStackTrace();
                }

                return responseObject;
            }
        },

        DECIMAL {
            public Object parseToSqlValue(Object value) {
                Object responseObject = null;

                try {
                    responseObject = Double.parseDouble(value.toString());
                } catch (Exception e) {
                    e.getStackTrace();
                }

                return responseObject;
            }
        },

        DATETIME {
            // A java.util.Date, which includes SQL timestamps, is wrapped in the project's
            // DateTime type. Other values pass through.
            public Object parseFromSqlValue(Object value) {
                Object responseObject = null;

                try {
                    if (value instanceof Date) {
                        responseObject = DateTime.getDateTime((Date) value);
                    } else {
                        responseObject = super.parseFromSqlValue(value);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }

                return responseObject;
            }

            public Object parseToSqlValue(Object value) {
                Object responseObject = null;

                try {
                    // Only a map with a "date" key is converted; its date and time entries are
                    // combined into a SQL timestamp. Any other input reaches the base method below
                    // and is returned unchanged.
                    if (value instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) value;

                        if (map.containsKey("date")) {
                            responseObject = new DateTime(map.get("date").toString(), map.get("time").toString()).getSQLTimestamp();
                        }
                    }
                } catch (ParseException e) {
                    // Unlike the other constants, a date that fails to parse is rethrown here
                    // rather than turned into null.
                    throw new IllegalStateException(e);
                }

                if (responseObject == null) {
                    responseObject = super.parseToSqlValue(value);
                }

                return responseObject;
            }
        };

        /**
         * Builds "a,b," and then drops the trailing comma, so [a, b] becomes "a,b". The list must
         * not be empty.
         */
        Object parseArraysString(Object value) {
            String parseString = "";

            for (Object name : ((ArrayList<Object>) value)) {
                parseString = parseString.concat(name.toString()).concat(",");
            }

            return parseString.substring(0, parseString.length() - 1);
        }

        public Object parseFromSqlValue(Object value) {
            return value;
        }

        public Object parseToSqlValue(Object value) {
            return value;
        }
    }

}
