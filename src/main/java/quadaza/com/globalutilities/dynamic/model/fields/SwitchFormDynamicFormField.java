/*
 * A field holding a list of SwitchValue entries, each pairing a key with a layout form id, plus a
 * default entry. Unlike the other field classes, its DEFAULT_SELECTION and OPTIONS columns hold
 * JSON text, converted by one shared ObjectMapper on load and in mappedExtraProperties. Conversion
 * errors are printed and turned into null instead of being thrown, so a malformed column loads as
 * a missing value.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;
import quadaza.com.globalutilities.utils.CommonUtils;

public class SwitchFormDynamicFormField extends DynamicFormField {
    /**
     * Shared by all instances and the static helpers; it is configured once in the static block
     * before any use, after which a Jackson ObjectMapper can be used from several threads.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        // Lets an object with no serializable properties be written as {} instead of failing, and
        // makes reading skip JSON properties that SwitchValue lacks.
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private SwitchValue defaultSelection;
    private List<SwitchValue> options;

    public static SwitchFormDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new SwitchFormDynamicFormField(resultSetAdapter);
    }

    public static SwitchFormDynamicFormField from(SwitchValue defaultSelection, List<SwitchValue> options) {
        return new SwitchFormDynamicFormField(defaultSelection, options);
    }

    public SwitchFormDynamicFormField() {
        super();
    }

    private SwitchFormDynamicFormField(SwitchValue defaultSelection, List<SwitchValue> options) {
        this.defaultSelection = defaultSelection;
        this.options = options;
    }

    private SwitchFormDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        String defaultSelectionStr = resultSetAdapter.getString("DEFAULT_SELECTION");
        this.defaultSelection = jsonToDefaultSelection(defaultSelectionStr);
        String optionsStr = resultSetAdapter.getString("OPTIONS");
        this.options = jsonToOptions(optionsStr);
    }

    public SwitchValue getDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(SwitchValue defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public List<SwitchValue> getOptions() {
        return options;
    }

    public void setOptions(List<SwitchValue> options) {
        this.options = options;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("DEFAULT_SELECTION", defaultSelectionToJSON());
        map.put("OPTIONS", optionsToJSON());
        return map;
    }

    private String optionsToJSON() {
        try {
            // Jackson writes a null list as the text null, which jsonToOptions later reads back as
            // null.
            return mapper.writeValueAsString(this.options);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private List<SwitchValue> jsonToOptions(String jsonStr) {
        try {
            // Input that CommonUtils.isStringEmpty rejects yields null without parsing; the text
            // null deserializes to a null array, which the check below handles.
            if (CommonUtils.isStringEmpty(jsonStr)) return null;
            SwitchValue[] values = mapper.readValue(jsonStr, SwitchValue[].class);
            return values == null ? null : Arrays.asList(values);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String defaultSelectionToJSON() {
        try {
            return mapper.writeValueAsString(this.defaultSelection);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private SwitchValue jsonToDefaultSelection(String jsonStr) {
        try {
            if (CommonUtils.isStringEmpty(jsonStr)) return null;
            return mapper.readValue(jsonStr, SwitchValue.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SwitchValue jsonToOption(String jsonStr) {
        try {
            if (CommonUtils.isStringEmpty(jsonStr)) return null;
            return mapper.readValue(jsonStr, SwitchValue.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static SwitchValue jsonToOption(Object jsonObject) {
        // Converts an already parsed structure, such as a Map holding key and layoutFormId, into a
        // SwitchValue; unlike the text overload, a failure here is thrown as
        // IllegalArgumentException instead of returning null.
        return mapper.convertValue(jsonObject, SwitchValue.class);
    }

    public static class SwitchValue{
        /**
         * Declared as Object, so the key keeps its JSON type: {"key":1} reads back as an Integer 1
         * and {"key":"a"} as a String.
         */
        Object key;
        Long layoutFormId;

        /**
         * Jackson needs this to create instances while reading JSON.
         */
        public SwitchValue() {
        }

        public SwitchValue(Object key, Long layoutFormId) {
            this.key = key;
            this.layoutFormId = layoutFormId;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public Long getLayoutFormId() {
            return layoutFormId;
        }

        public void setLayoutFormId(Long layoutFormId) {
            this.layoutFormId = layoutFormId;
        }

        @Override
        public String toString() {
            // Always quotes the key, so key 1 prints as "1", unlike the mapper output; a null
            // layoutFormId prints as null.
            return String.format("{\"key\":\"%s\",\"layoutFormId\":%d}",key,layoutFormId);
        }
    }
}
