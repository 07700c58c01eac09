package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;

/**
 * A dynamic field's name with its value on a load, kept per field id in DynamicLoad. Nothing on
 * the tablet reads the pair; it only travels with the load.
 */
public class DynamicFieldNameValuePair implements Serializable {

    private String name;
    private String value;
}
