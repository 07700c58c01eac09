// Stand-in for the old androidx.hilt:hilt-common androidx.hilt.Assisted (only androidx.hilt 1.3.0 is
// served here, without it): marks the ViewModel constructor parameter, the SavedStateHandle, that
// the ViewModel's ViewModelAssistedFactory supplies.
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.CLASS)
public @interface Assisted {
}
