/*
 * Names the custom form components and turns a stored raw value into a ManuallyValue, pairing a
 * value with a flag that says whether it was entered manually. Both getManuallyValueFrom methods
 * parse only for TANK and return null for the other constants. Every conversion goes through one
 * shared Jackson mapper.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

import quadaza.com.globalutilities.utils.CommonUtils;

public enum CustomComponentType {

    ODOMETER,
    CUSTOM_GAUGE,
    TANK;

    /**
     * Configured so that unknown JSON properties are ignored when reading and empty beans do not
     * fail when writing. A configured ObjectMapper can be shared across threads.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Blank input, or JSON that fails to parse, gives null; a parse failure is printed rather than
     * thrown.
     */
    public ManuallyValue getManuallyValueFrom(String rawValue) {
        if (this == TANK) {
            try {
                if (!CommonUtils.isStringEmpty(rawValue))
                    return mapper.readValue(rawValue, ManuallyValue.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Uses Jackson's convertValue, for example on a Map with manual and value keys; a mismatch
     * throws IllegalArgumentException, which is not caught here.
     */
    public ManuallyValue getManuallyValueFrom(Object rawValue) {
        if (this == TANK)
            return mapper.convertValue(rawValue, ManuallyValue.class);
        return null;
    }

    @Override
    public String toString() {
        return name();
    }

    /**
     * Tries three readings in order. A number becomes a non-manual whole value ("42.9" gives 42).
     * Failing that, JSON is parsed as a ManuallyValue. Anything else becomes a manual value
     * holding the raw text. A null input gives null.
     */
    @Deprecated
    public ManuallyValue convertValue(Object rawValue) {
        if (rawValue != null) {
            try {
                return new ManuallyValue(false, (int) Double.valueOf(rawValue.toString()).doubleValue());
            } catch (Exception e) {
                try {
                    return mapper.readValue(rawValue.toString(), ManuallyValue.class);
                } catch (Exception ex) {
                    return new ManuallyValue(true, rawValue.toString());
                }
            }
        }
        return null;
    }

    public static class ManuallyValue {

        private boolean manual;
        private Object value;

        public ManuallyValue() {
        }

        public ManuallyValue(boolean manual, Object value) {
            this.manual = manual;
            this.value = value;
        }

        public boolean isManual() {
            return manual;
        }

        public void setManual(boolean manual) {
            this.manual = manual;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // value is always written in quotes, so a value of 42 prints as
            // {"manual":false,"value":"42"} and reads back as a string.
            return String.format("{\"manual\":%s,\"value\":\"%s\"}", manual, value);
        }

    }

}
