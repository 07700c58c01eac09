/*
 * A choice field whose options come from a fixed list or from the settings held in ServiceDetails.
 * The row constructor reads the two flags, the default selection, a comma-separated OPTIONS column
 * and the service columns. mappedExtraProperties reverses each step, joining the list with commas
 * and merging the service keys into the same map.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class OptionsDynamicFormField extends DynamicFormField {

    private Boolean multipleChoices;
    private Boolean checkMode;
    private String defaultSelection;
    private List<String> options;
    private ServiceDetails serviceDetails;

    public static OptionsDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new OptionsDynamicFormField(resultSetAdapter);
    }

    public static OptionsDynamicFormField from(Boolean multipleChoices, Boolean checkMode, String defaultSelection,
                                               List<String> options, ServiceDetails serviceDetails) {
        return new OptionsDynamicFormField(multipleChoices, checkMode, defaultSelection, options, serviceDetails);
    }

    public OptionsDynamicFormField() {
        super();
    }

    private OptionsDynamicFormField(Boolean multipleChoices, Boolean checkMode, String defaultSelection,
                                    List<String> options, ServiceDetails serviceDetails) {
        this.multipleChoices = multipleChoices;
        this.checkMode = checkMode;
        this.defaultSelection = defaultSelection;
        this.options = options;
        this.serviceDetails = serviceDetails;
    }

    private OptionsDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        this.multipleChoices = resultSetAdapter.getBoolean("MULTIPLE_CHOICES");
        this.checkMode = resultSetAdapter.getBoolean("CHECK_MODE");
        this.defaultSelection = resultSetAdapter.getString("DEFAULT_SELECTION");
        String optionsText = resultSetAdapter.getString("OPTIONS");
        // Split on every comma with no trimming: "a, b" gives "a" and " b", an empty string gives
        // one empty option, and an option whose text contains a comma comes back as two options
        // after a write and reload. The resulting list is fixed-size.
        this.options = optionsText == null ? null : Arrays.asList(optionsText.split(","));
        // Service details are built from the row even for a fixed-list field, so getServiceDetails
        // is non-null for any field loaded this way.
        this.serviceDetails = ServiceDetails.from(resultSetAdapter);
    }

    public String getDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(String defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public Boolean isMultipleChoices() {
        return multipleChoices;
    }

    public void setMultipleChoices(Boolean multipleChoices) {
        this.multipleChoices = multipleChoices;
    }

    public Boolean isCheckMode() {
        return checkMode;
    }

    public void setCheckMode(Boolean checkMode) {
        this.checkMode = checkMode;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public ServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(ServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("MULTIPLE_CHOICES", this.multipleChoices);
        map.put("CHECK_MODE", this.checkMode);
        map.put("DEFAULT_SELECTION", this.defaultSelection);
        // Inverse of the split in the row constructor; a null list stays null rather than becoming
        // an empty string.
        map.put("OPTIONS", this.options == null ? null : this.options.stream().collect(Collectors.joining(",")));
        // The service keys share the map with the option keys, so their names must stay distinct;
        // a field built without service details writes none of them.
        if (this.serviceDetails != null)
            map.putAll(this.serviceDetails.mappedServiceProperties());
        return map;
    }
}
