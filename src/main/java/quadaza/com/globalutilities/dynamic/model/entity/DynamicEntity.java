/*
 * Contract for a stored record that exposes its own id, a layout id, and a dynamic field list that
 * can be replaced.
 */
package quadaza.com.globalutilities.dynamic.model.entity;

import java.util.List;

public interface DynamicEntity {

    Long getId();

    Long getLayoutId();

    List<DynamicField> getDynamicFields();

    void setDynamicFields(List<DynamicField> dynamicFields);

}
