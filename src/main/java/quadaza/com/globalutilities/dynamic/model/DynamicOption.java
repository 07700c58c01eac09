/*
 * Represents one selectable choice of a dynamic field, with selection and tooltip flags, an id,
 * ordering indexes and an active flag that Gson writes as "active". It exposes its name, id and
 * optionIndex through SearchableItem.
 */
package quadaza.com.globalutilities.dynamic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import quadaza.com.globalutilities.SearchableItem;

public class DynamicOption implements Serializable, Cloneable, SearchableItem {

  private String optionName;
  private boolean selected, toolTip;
  private int optionId, sequenceNumber, optionIndex;
  @SerializedName("active")
  private Boolean isActive = Boolean.TRUE;
  private int orderIndex = 0;

  public DynamicOption() {}

  public DynamicOption(int optionId, String optionName) {
    this.optionName = optionName;
    this.optionId = optionId;
  }

  /**
   * The fourth argument is stored as optionIndex, which getIndex reports; orderIndex stays 0.
   */
  public DynamicOption(int optionId, String optionName, Boolean isActive, int orderId) {
    this.optionName = optionName;
    this.optionId = optionId;
    this.isActive = isActive;
    this.optionIndex = orderId;
  }

  public DynamicOption(String optionName) {
    super();
    this.optionName = optionName;
  }

  public DynamicOption(String optionName, boolean selected, boolean toolTip) {
    super();
    this.optionName = optionName;
    this.setSelected(selected);
    this.setToolTip(toolTip);
  }

  /**
   * Copies only the name, selected, toolTip and id. sequenceNumber, optionIndex and orderIndex
   * become 0, and isActive becomes TRUE, whatever the source holds.
   */
  public DynamicOption(DynamicOption o) {
    this.optionName = o.optionName;
    this.selected = o.selected;
    this.toolTip = o.toolTip;
    this.optionId = o.optionId;

  }

  public String getOptionName() {
    return optionName;
  }

  public void setOptionName(String optionName) {
    this.optionName = optionName;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isToolTip() {
    return toolTip;
  }

  public void setToolTip(boolean toolTip) {
    this.toolTip = toolTip;
  }

  public int getOptionId() {
    return optionId;
  }

  public void setOptionId(int optionId) {
    this.optionId = optionId;
  }

  public int getSequenceNumber() {
    return sequenceNumber;
  }

  public void setSequenceNumber(int sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  public Boolean isActive() {
    return isActive;
  }

  public void setActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public int getOptionIndex() {
    return optionIndex;
  }

  public void setOptionIndex(int optionIndex) {
    this.optionIndex = optionIndex;
  }

  /**
   * Copies field by field. Every field is a primitive or an immutable String or Boolean, so the
   * copy can change without affecting the source.
   */
  @Override
  public DynamicOption clone() {
    DynamicOption clone = null;
    try {
      clone = (DynamicOption) super.clone();
    } catch (CloneNotSupportedException e) {
    }
    return clone;
  }

  public int getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(int orderIndex) {
    this.orderIndex = orderIndex;
  }

  @Override
  public String getText() {
    return getOptionName();
  }

  @Override
  public int getId() {
    return optionId;
  }

  /**
   * Search ordering uses optionIndex, not orderIndex.
   */
  @Override
  public int getIndex() {
    return getOptionIndex();
  }
}
