/*
 * Abstract base for a field placed on a form layout, holding position, visibility, label, tooltip,
 * print details, required rules and side effects. Jackson reads the "type" property to pick the
 * subclass when deserializing. When loading from a row, a subclass calls the package-private
 * adapter constructor first for the shared columns and then reads its own. Each subclass reports
 * its own settings through mappedExtraProperties, and subclasses may replace the default
 * columnDetails.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;
import quadaza.com.globalutilities.dynamic.model.sideeffect.DynamicSideEffect;

/**
 * The "type" value selects the subclass, so {"type":"DateTime",...} becomes a
 * DateTimeDynamicFormField.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = TextDynamicFormField.class, name = "Text"),
        @JsonSubTypes.Type(value = NumericDynamicFormField.class, name = "Number"),
        @JsonSubTypes.Type(value = OptionsDynamicFormField.class, name = "Options"),
        @JsonSubTypes.Type(value = DateTimeDynamicFormField.class, name = "DateTime"),
        @JsonSubTypes.Type(value = TimeTickerDynamicFormField.class, name = "TimeTicker"),
        @JsonSubTypes.Type(value = CustomDynamicFormField.class, name = "Custom"),
        @JsonSubTypes.Type(value = FeetInchDynamicFormField.class, name = "FeetInch"),
        @JsonSubTypes.Type(value = SubFormDynamicFormField.class, name = "SubForm"),
        @JsonSubTypes.Type(value = SwitchFormDynamicFormField.class, name = "SwitchForm"),
        @JsonSubTypes.Type(value = LabelDynamicFormField.class, name = "Label")
})
public abstract class DynamicFormField {

    protected long id;
    // Read from DOMAIN_FIELD_ID and separate from id, which is the row's own ID.
    protected long fieldId;
    protected long layoutId;
    protected int order;
    protected int column;
    protected boolean enabled;
    protected boolean isEnabledForLayoutPortal;
    protected boolean isEnabledForLayoutTablet;
    protected boolean labelVisible;
    protected String label;
    protected String tooltip;
    protected PrintDetails printDetails;
    // Parsed by RequiredTypes.getListFrom from the IS_REQUIRED text; a null or empty list means
    // not required.
    protected List<RequiredTypes> required;
    // No constructor here fills this list; only setSideEffects sets it.
    protected List<DynamicSideEffect> sideEffects;

    // Package-private, so only classes in this package can call it. Subclasses call it through
    // super(adapter) before reading their own columns.
    DynamicFormField(ResultSetAdapter adapter) throws SQLException {

        this.id = adapter.getLong("ID");
        this.layoutId = adapter.getLong("LAYOUT_ID");
        this.fieldId = adapter.getLong("DOMAIN_FIELD_ID");
        this.order = adapter.getInt("FIELD_ORDER");
        this.column = adapter.getInt("FIELD_COLUMN");
        this.enabled = adapter.getBoolean("IS_ENABLED");

        this.isEnabledForLayoutPortal = adapter.getBoolean("IS_ENABLED_LAYOUT_PORTAL");
        this.isEnabledForLayoutTablet = adapter.getBoolean("IS_ENABLED_LAYOUT_TABLET");

        this.required = RequiredTypes.getListFrom(adapter.getString("IS_REQUIRED"));
        this.labelVisible = adapter.getBoolean("IS_LABEL_VISIBLE");
        this.label = adapter.getString("LABEL");

        this.tooltip = adapter.getString("TOOLTIP");

        // PrintDetails reads its own columns from the same adapter row.
        this.printDetails = new PrintDetails(adapter);

    }

    public DynamicFormField() {

    }

    // id is set to 10 rather than taken from an argument. order and column are unboxed, so null
    // for either throws NullPointerException.
    public DynamicFormField(long fieldId, long layoutId, Integer order, Integer column, String label) {

        this.id = 10;
        this.fieldId = fieldId;
        this.layoutId = layoutId;
        this.order = order;
        this.column = column;
        this.label = label;

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFieldId() {
        return fieldId;
    }

    public void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getIsEnabledForLayoutPortal() {
        return isEnabledForLayoutPortal;
    }

    public void setEnabledForLayoutPortal(boolean enabledForLayoutPortal) {
        isEnabledForLayoutPortal = enabledForLayoutPortal;
    }

    public boolean getIsEnabledForLayoutTablet() {
        return isEnabledForLayoutTablet;
    }

    public void setEnabledForLayoutTablet(boolean enabledForLayoutTablet) {
        isEnabledForLayoutTablet = enabledForLayoutTablet;
    }

    public List<RequiredTypes> getRequired() {
        return required;
    }

    public void setRequired(List<RequiredTypes> required) {
        this.required = required;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public PrintDetails getPrintDetails() {
        return printDetails;
    }

    public void setPrintDetails(PrintDetails printDetails) {
        this.printDetails = printDetails;
    }

    public ColumnDetails columnDetails(String columnName) {
        // The base version passes !isRequired(), so a field with no required types gives true.
        return ColumnDetails.defaultColumn(columnName, !isRequired());
    }

    public List<DynamicSideEffect> getSideEffects() {
        return sideEffects;
    }

    public void setSideEffects(List<DynamicSideEffect> sideEffects) {
        this.sideEffects = sideEffects;
    }

    public boolean isRequired() {
        // False for a null or empty list; any single entry makes it true.
        return this.required != null && !this.required.isEmpty();
    }

    // Each subclass returns its type-specific settings keyed by the database column names it
    // reads.
    public abstract Map<String, Object> mappedExtraProperties();
}
