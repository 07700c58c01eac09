/*
 * Enumerates effect kinds. Each constant carries a display name, the field type used to define its
 * value (none for SET_VALUE), a label prefix for that definition, and a method name with return
 * type "void".
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;

public enum EffectType implements Serializable {
	SHOW_HIDE("SHOW/HIDE", DynamicFieldType.CHECK_BOX, "SHOW:", "showHideFields", "void"), 
	SET_VALUE("SET VALUE(S)", null, "VALUE: ", "setValue", "void"),
	SET_REQUIRED("SET REQUIRED", DynamicFieldType.CHECK_BOX, "REQUIRED: ", "setRequired", "void"), 
	SHOW_POPUP("SHOW POPUP", DynamicFieldType.TEXT, "TEXT: ", "showPopup", "void"), 
	SET_OPTIONS("SET OPTIONS", DynamicFieldType.CHECK_BOX, "OPTIONS:", "setOptions", "void");

	private String effectName;
	private DynamicFieldType definitionType;
	private String definitionLabel, methodName, returnType;

	private EffectType() {
	}

	/**
	 * The constants' arguments fix these values when the class loads; nothing else changes them
	 * unless a setter is called.
	 */
	private EffectType(String effectName, DynamicFieldType definitionType, String definitionLabel, String methodName,
			String returnType) {
		setEffectName(effectName);
		this.definitionType = definitionType;
		this.definitionLabel = definitionLabel;
		this.methodName = methodName;
		this.returnType = returnType;
	}

	public String getEffectName() {
		return effectName;
	}

	/**
	 * Setters mutate the single shared enum constant, so a change is seen everywhere that constant
	 * is used in the JVM.
	 */
	public void setEffectName(String effectName) {
		this.effectName = effectName;
	}

	public DynamicFieldType getDefinitionType() {
		return definitionType;
	}

	public void setDefinitionType(DynamicFieldType definitionType) {
		this.definitionType = definitionType;
	}

	public String getDefinitionLabel() {
		return definitionLabel;
	}

	public void setDefinitionLabel(String definitionLabel) {
		this.definitionLabel = definitionLabel;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
}
