/*
 * Maps each field kind to the DynamicFormField subclass that implements it, in both directions:
 * formFieldFrom builds a field of the constant's class from a database row, and of finds the
 * constant for an existing field object. Both directions depend on the class registered on each
 * constant, so a new field class must be added here first.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.lang.reflect.Constructor;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public enum FormFieldType {

    TEXT(TextDynamicFormField.class),
    NUMERIC(NumericDynamicFormField.class),
    DATE_TIME(DateTimeDynamicFormField.class),
    TIME_TICKER(TimeTickerDynamicFormField.class),
    OPTIONS(OptionsDynamicFormField.class),
    CUSTOM(CustomDynamicFormField.class),
    FEETINCH(FeetInchDynamicFormField.class),
    SUBFORM(SubFormDynamicFormField.class),
    SWITCHFORM(SwitchFormDynamicFormField.class),
    LABEL(LabelDynamicFormField.class);


    private Class<? extends DynamicFormField> formFieldClass;

    FormFieldType(Class<? extends DynamicFormField> formFieldClass) {
        this.formFieldClass = formFieldClass;
    }

    public DynamicFormField formFieldFrom(ResultSetAdapter resultSetAdapter) {
        try {
            // The row constructors are private or protected, hence getDeclaredConstructor plus
            // setAccessible; a missing constructor, or an SQLException thrown inside it, reaches
            // the caller as an IllegalStateException wrapping the cause.
            Constructor<? extends DynamicFormField> constructor = formFieldClass.getDeclaredConstructor(ResultSetAdapter.class);
            constructor.setAccessible(true);
            return constructor.newInstance(resultSetAdapter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FormFieldType of(DynamicFormField item) {
        Class clazz = item.getClass();
        for (FormFieldType fieldType : FormFieldType.values()) {
            if (fieldType == null)
                continue;
            // The class is matched by identity, so a subclass of a registered class is not
            // recognized and falls through to the exception.
            if (fieldType.formFieldClass == clazz) return fieldType;
        }
        throw new IllegalStateException(clazz.getName() + " is not a recognizable form field type. " +
                "Make sure it appears in the FormFieldType enum");
    }
}
