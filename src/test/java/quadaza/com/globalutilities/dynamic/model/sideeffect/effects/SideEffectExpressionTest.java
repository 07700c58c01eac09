/*
 * A Robolectric test that reads a form layout from JSON and builds its views with
 * DynamicLayoutAdapter. It then types into fields to fire their CHANGE side effects. field() and
 * onChange() build the JSON by string concatenation, and ObjectMapper ignores unknown properties
 * so any extra keys do not fail the read. As the asserts show, $n in an expression reads field n's
 * value and #n names field n itself.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;

/** Side effects of a form layout (RTU, station log) as the server sends them, run by the form's adapter. */
@RunWith(RobolectricTestRunner.class)
public class SideEffectExpressionTest {

    /**
     * id is 900 plus fieldId, order equals fieldId, and layoutId 9 matches the layout's own id.
     */
    private static String field(int fieldId, String type, String label, String sideEffects) {
        return "{\"type\":\"" + type + "\",\"id\":" + (900 + fieldId) + ",\"fieldId\":" + fieldId + ",\"layoutId\":9,\"order\":" + fieldId
                + ",\"enabled\":true,\"labelVisible\":true,\"label\":\"" + label + "\",\"sideEffects\":[" + sideEffects + "]}";
    }

    /**
     * A CHANGE cause on the field that owns it, whose expression's result is applied to field
     * applyTo.
     */
    private static String onChange(int applyTo, String expression) {
        return "{\"applyToField\":" + applyTo + ",\"cause\":{\"type\":\"CHANGE\",\"causeType\":\"CHANGE\"},\"effect\":{\"expression\":" + expression + "}}";
    }

    private static EditText input(DynamicLayoutAdapter form, int fieldId) {
        // The editable input is the second child of the field's view group.
        return (EditText) ((ViewGroup) form.getFieldUI(fieldId)).getChildAt(1);
    }

    @Test
    public void changeOfAFieldEvaluatesValuesFieldsAndFunctionsIntoOtherFields() throws Exception {
        String layout = "{\"id\":9,\"name\":\"Meter\",\"active\":true,\"fields\":["
                + field(1, "Number", "Start", "") + ","
                + field(2, "Number", "End", String.join(",",
                        onChange(3, "{\"type\":\"FUNCTION\",\"name\":\"substract\",\"args\":[{\"value\":\"$2\"},{\"value\":\"$1\"}]}"),
                        onChange(1, "{\"type\":\"FUNCTION\",\"name\":\"disable\",\"args\":[{\"type\":\"VAL\",\"value\":\"#1\"}]}"),
                        onChange(4, "{\"type\":\"FUNCTION\",\"name\":\"no_such_function\",\"args\":[{\"value\":\"$2\"}]}"))) + ","
                + field(3, "Number", "Used", "") + ","
                + field(4, "Text", "Note", "") + "]}";
        DynamicFormLayout formLayout = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(layout, DynamicFormLayout.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is passed both as the context and as the screen.
        DynamicLayoutAdapter form = DynamicLayoutAdapter.fromLayout(screen, screen, formLayout);

        input(form, 1).setText("120");
        // Field 1 is still enabled until field 2 changes, because the disable effect hangs on End.
        assertTrue(input(form, 1).isEnabled());
        // Typing into End fires all three of its effects: 150 − 120 = 30 goes to Used, Start is
        // disabled, and Note gets nothing.
        input(form, 2).setText("150");

        // substract($2, $1): the values of fields 2 and 1, in that order.
        assertEquals(30.0, Double.parseDouble(input(form, 3).getText().toString()), 0.0001);
        // disable(#1): field 1 itself.
        assertFalse(input(form, 1).isEnabled());
        // An unknown function gives null, which leaves the field as it was.
        assertEquals("", input(form, 4).getText().toString());
    }
}
