/*
 * Groups a service flag, a URL and two field names used by a choice field. from reads IS_SERVICE,
 * SERVICE_URL, SERVICE_DISPLAY_FIELD and SERVICE_VALUE_FIELD from a row, and
 * mappedServiceProperties writes the same four keys. This lets OptionsDynamicFormField store and
 * reload these values alongside its own properties.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class ServiceDetails {

    private Boolean isService;
    private String url;
    private String displayField;
    private String valueField;

    public static ServiceDetails from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new ServiceDetails(resultSetAdapter.getBoolean("IS_SERVICE"),
                resultSetAdapter.getString("SERVICE_URL"),
                resultSetAdapter.getString("SERVICE_DISPLAY_FIELD"),
                resultSetAdapter.getString("SERVICE_VALUE_FIELD"));
    }

    public ServiceDetails() {
    }

    public ServiceDetails(Boolean isService, String url, String displayField, String valueField) {
        this.isService = isService;
        this.url = url;
        this.displayField = displayField;
        this.valueField = valueField;
    }

    /**
     * Kept out of Jackson output; the same flag is exposed as a JSON property through getIsService
     * and setIsService.
     */
    @JsonIgnore
    public Boolean isService() {
        return isService;
    }

    @JsonIgnore
    public Map<String, Object> mappedServiceProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("IS_SERVICE", this.isService());
        map.put("SERVICE_URL", this.getUrl());
        map.put("SERVICE_DISPLAY_FIELD", this.getDisplayField());
        map.put("SERVICE_VALUE_FIELD", this.getValueField());
        return map;
    }

    public Boolean getIsService() {
        return isService;
    }

    public void setIsService(Boolean isService) {
        this.isService = isService;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayField() {
        return displayField;
    }

    public void setDisplayField(String displayField) {
        this.displayField = displayField;
    }

    public String getValueField() {
        return valueField;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }
}
