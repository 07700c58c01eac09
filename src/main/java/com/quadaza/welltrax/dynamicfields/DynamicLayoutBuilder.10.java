package com.quadaza.welltrax.dynamicfields;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.EffectType;
import quadaza.com.globalutilities.dynamic.model.FieldType;
import quadaza.com.globalutilities.dynamic.model.SimpleField;

/**
 * Base activity that turns each DynamicField into a view and writes user input back into the field
 * model. Changes then run the field's cause/effect rules through the shared methods object.
 */
public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

	protected Commodity commodityLoad = null;

	protected boolean isPickUp = false;
	protected boolean isReject = false;

	/**
	 * Static, so it is shared by every instance. It must be assigned before any listener built
	 * here fires, since every listener calls it.
	 */
	protected static CauseEffectMethods methods;

	private boolean numericChanged = false;
	private boolean textChanged = false;
	private boolean radioButtonChanged = false;
	private boolean checkBoxChanged = false;

	private View view;

	EditTextAdvanced topTemp;

	protected boolean currentCauseStatus;
	private boolean needGrossBarrelsCalculation = false;

	EditTextAdvanced startMeterTxtInput;
	EditTextAdvanced endMeterTxtInput;
	FeetInchQuarterComponent bottomGauge;
	FeetInchQuarterComponent bottomHeight;

	protected DynamicTicket dynamicTicketObj;

	/**
	 * A matching default overrides the incoming found/index. If nothing matches, the caller's
	 * index is used only when found was passed as true; otherwise position 0 is selected,
	 * including when the default is null.
	 */
	private void setSpinnerDefaultSelection(DynamicField field, SearchableSpinner spinner, boolean found, int index, List<String> optionsList) {
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).equals(field.getDefaultStringValue())) {
                found = true;
                index = i;
                break;
            }
        }
        if (found) {
            spinner.setSelection(index);
        } else {
            spinner.setSelection(0);
        }
    }

	/**
	 * A null active option list yields an empty vertical layout. Each option's id becomes its
	 * checkbox's view id, which the listener uses to find the option again.
	 */
	private View buildCheckBoxView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex, final int requestCode) {
		LinearLayout checkOptionBtnLayout = new LinearLayout(this);
		checkOptionBtnLayout.setOrientation(LinearLayout.VERTICAL);
		if (field.getActiveOptions() == null) {
			return checkOptionBtnLayout;
		}
		for (final DynamicOption option : field.getActiveOptions()) {
			final CheckBox optionBtn = new CheckBox(this);
			optionBtn.setText(option.getOptionName());
			optionBtn.setTextColor(getResources().getColor(R.color.Black));
			optionBtn.setId(option.getOptionId());
			optionBtn.setChecked(option.isSelected());

			// A true value from getIsEnabledForLayoutTablet disables the boxes.
			optionBtn.setEnabled(!field.getIsEnabledForLayoutTablet());

			// apply the default unless the user has already changed a box
			if ((!checkBoxChanged) && (field.getDefaultStringValue() != null) && (field.getDefaultStringValue().equals(option.getOptionName()))) {
				optionBtn.setChecked(true);
			}
			optionBtn.setGravity(Gravity.CENTER_VERTICAL);
			optionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

					for (DynamicOption opt : field.getActiveOptions()) {
						if (opt.getOptionId() == compoundButton.getId()) {
							opt.setSelected(isChecked);
						}
					}
					checkBoxChanged = true;
					try {
						// The stored value is the selected names joined with ", " in option order,
						// e.g. "A, B". It is an empty string when nothing is selected.
						String newValue = "";
						for (DynamicOption opt : field.getActiveOptions()) {
							if (opt.isSelected()) {
								newValue += (newValue.length() > 0) ? ", " : "";
								newValue += opt.getOptionName();
							}
						}
						field.setStringValue(newValue);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// causeEffectMethods
					if (!Utils.isListEmpty(field.getCauses())) {
						for (DynamicOption opt : field.getActiveOptions()) {
							if (opt.isSelected()) {
								for (DynamicCause cause : field.getCauses()) {
									if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
										// The flag holds the condition as it stood before this
										// change. When several causes are checked, the last one
										// wins.
										currentCauseStatus = cause.isConditionMet();
										if (cause.isEffectTriggered(opt.getOptionId())) {
											if (!Utils.isListEmpty(cause.getEffects())) {
												for (DynamicEffect effect : cause.getEffects()) {
													methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
												}
											}
										}
									}
								}
							}
						}
					}


					// These tag handlers run after the model and effects are updated, so they see
					// the new selection.
					if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("unlockFields"))) {
						unlockFieldsOnTrailer(isChecked, true);
					} else if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("tankInProduction"))) {
						tankInProductionChecked(isChecked);
					}

					checkBoxChanged = true;
				}
			});
			checkOptionBtnLayout.addView(optionBtn);
		}
		return checkOptionBtnLayout;
	}

	/**
	 * Button ids are the positions 0..n-1 in the active option list, so the checked id indexes
	 * that list. A preselected option also sets the field's string value at build time.
	 */
	private View buildRadioView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		RadioGroup radioGroup = new RadioGroup(this);
		int i = 0;
		for (DynamicOption option : field.getActiveOptions()) {
			RadioButton rdoButton = new RadioButton(this);
			rdoButton.setText(option.getOptionName());
			rdoButton.setId(i++);

			rdoButton.setEnabled(!field.getIsEnabledForLayoutTablet());

			rdoButton.setTextColor(getResources().getColor(R.color.Black));
			rdoButton.setChecked(option.isSelected());
			if (option.isSelected()) {
				field.setStringValue(option.getOptionName());
			}
			radioGroup.addView(rdoButton);
		}

		((RadioGroup) radioGroup).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// All options are cleared first so only one stays selected.
				for (DynamicOption option : field.getActiveOptions()) {
					option.setSelected(false);
				}
				// An id above the option count is reduced by the count, e.g. 7 with 3 options
				// gives 4, then 1.
				while (checkedId > (field.getActiveOptions().size())) {
					checkedId -= field.getActiveOptions().size();
				}
				DynamicOption option = field.getActiveOptions().get(checkedId);
				if (checkedId < field.getActiveOptions().size() && checkedId >= 0) {
					option.setSelected(true);
					field.setSelectionIndex(option.getOptionIndex());
				}
				field.getCauses();
				// The selection index comes from the option's own index, not from its position in
				// the list.
				if (checkedId >= 0 && checkedId < field.getActiveOptions().size()) {
					option.setSelected(true);
					field.setSelectionIndex(option.getOptionIndex());
					field.setStringValue(option.getOptionName());
				} else {
					System.out.println("MORGAN TEST CHECKED ID IS " + checkedId);
				}
				radioButtonChanged = true;
			}
		});

		return radioGroup;
	}

	/**
	 * An existing value is kept. Otherwise the default is shown and also copied into the model, so
	 * it is stored even if the user never types.
	 */
	private View buildTextView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		// keep a value that has already been set, otherwise use the default
		if (!Utils.isStringEmpty(field.getStringValue())) {
			editText.setText(field.getStringValue());
		} else if (!Utils.isStringEmpty(field.getDefaultStringValue())) {
			editText.setText(field.getDefaultStringValue());
			field.setStringValue(field.getDefaultStringValue());
		}
		// The view is single-line only when exactly one line is configured.
		editText.setSingleLine(field.getNumberOfLines() == 1);
		editText.setHint(field.getHint());
		editText.setTextColor(Color.parseColor("#000000"));
		if (field.getMaxChar() > 0) {
			editText.setMaxChars(field.getMaxChar());
		}
		if (field.getMinChar() > 0) {
			editText.setMinChars(field.getMinChar());
		}
		if (field.getMaxChar() > 0) {
			editText.setMaxChars(field.getMaxChar());
		}
		if (field.getNumberOfLines() > 1) {
			editText.setGravity(Gravity.TOP);
			editText.setMaxLines(field.getNumberOfLines());
			editText.setLines(field.getNumberOfLines());
		}
		// Receipt text is forced to upper case and copied into the ticket's receipt number on
		// every change.
		if (field.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
			editText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		}
		editText.setRequired(field.isRequired());
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The model is updated before causes are checked, so effects see the new text.
				field.setStringValue(String.valueOf(s));
				if (field.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
					dynamicTicketObj.setReceiptNumber(String.valueOf(s));
				}
				// Typing exactly "lol" into the sealOffNo field fills in test values.
				if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("sealOffNo"))) {
					if (String.valueOf(s).equals("lol")) {
						populateTestValues();
					}
				}

				// causeEffectMethods
				if (field.getCauses() != null) {
					for (DynamicCause cause : field.getCauses()) {
						if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
							currentCauseStatus = cause.isConditionMet();
							if (cause.isEffectTriggered(String.valueOf(s))) {
								if (!Utils.isListEmpty(cause.getEffects())) {
									for (DynamicEffect effect : cause.getEffects()) {
										methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
									}
								}
							}
						}
					}
				}
				textChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		customEdit.setEnabled(!field.getIsEnabledForLayoutTablet());
		customEdit.setEditTextAdvanced(editText);
		return customEdit;
	}

	private View buildNumericView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();
		// Losing focus on a meter, CF or bsnw field recomputes gross barrels. Temperature and
		// gravity fields recompute corrected gravity first, then gross barrels.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (null != field.getInternalTagName()) {
						if ((field.getInternalTagName().equals("CF")) || (field.getInternalTagName().equals("startMeter"))
								|| (field.getInternalTagName().equals("endMeter")) || (field.getInternalTagName().equals("bsnw"))) {
							computeGrossBarrels();
						} else if ((field.getInternalTagName().equals("observedTemp")) || (field.getInternalTagName().equals("observedGravity"))) {
							computeCorrectedGravity();
							computeGrossBarrels();
						}
					}
				}
			}
		});

		if (null != field.getInternalTagName()) {
			if (field.getInternalTagName().equals("startMeter")) {
				startMeterTxtInput = editText;
				// Returning true consumes every editor action, not only Next. Next moves focus to
				// the end meter only if it exists and is enabled.
				startMeterTxtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_NEXT) {
							// move focus to the end meter field
							if(null != endMeterTxtInput){
								if (endMeterTxtInput.isEnabled()) endMeterTxtInput.requestFocus();
							}
						}
						return true;
					}
				});
			} else if (field.getInternalTagName().equals("endMeter")) {
				endMeterTxtInput = editText;
			}
		}

		int decimals = field.getNumberOfDecimals();
		// CF fields and fields without a tag are never formatted. The English locale gives a '.'
		// separator, which Double.valueOf parses back, and grouping is off. With 2 decimals,
		// 1234.5 shows as "1234.50".
		if ((decimals > 0) && (null != field.getInternalTagName()) && (!field.getInternalTagName().equals("CF"))) {
			editText.setMaxDecimals(decimals);
			NumberFormat nf = NumberFormat.getInstance(new Locale("en", "EN"));
			nf.setMinimumFractionDigits(decimals);
			nf.setGroupingUsed(false);
			// show a value that is already set
			if (field.getNumValue() != null) {
				Number num = field.getNumValue();
				field.setStringValue(nf.format(num));
				editText.setText(nf.format(num));
			}
		}



		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if ((s != null) && (!Utils.isStringEmpty(String.valueOf(s)))) {
						// With decimals, a lone "." stores 0.
						if (field.getNumberOfDecimals() > 0) {
							if (s.toString().equals("") || s.toString().equals(".")) {
								field.setNumValue(0);
							} else {
								field.setNumValue(Double.valueOf(String.valueOf(s)));
							}
							numericChanged = true;
						} else {
							// Integer parsing is used only below 10 characters without a '.', so
							// the value fits an int (at most 999999999). "1234567890" is stored as
							// a Double. A lone "-" throws and is caught below.
							if (String.valueOf(s).length() < 10 && String.valueOf(s).indexOf('.') < 0) {
								field.setNumValue(Integer.valueOf(String.valueOf(s)));
							} else {
								field.setNumValue(Double.valueOf(String.valueOf(s)));
							}
							numericChanged = true;
						}
					} else {
						// Empty text stores the field's default number.
						field.setNumValue(field.getDefaultNumValue());
					}
					// causeEffectMethods
					if (field.getCauses() != null) {
						System.out.println("CAUSEEFFECT causes is NOT null");
						for (DynamicCause cause : field.getCauses()) {
							if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
								currentCauseStatus = cause.isConditionMet();
								// The text is parsed again here. For empty text parseDouble
								// throws, so no cause is evaluated and no condition flag changes.
								// Unlike text and checkbox fields, each checked cause records
								// whether it met its condition.
								if (cause.isEffectTriggered(Double.valueOf(Double.parseDouble(String.valueOf(s))))
										&& !Utils.isListEmpty(cause.getEffects())) {
									cause.setConditionMet(true);
									for (DynamicEffect effect : cause.getEffects()) {
										methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
									}
								} else {
									cause.setConditionMet(false);
								}
							}
						}
					} else {
						System.out.println("CAUSEEFFECT causes IS null");
					}
				} catch (Exception e) {
					if (s != null) {
						System.out.println("Error processing dynamic num value: " + s);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// getMinValue must be non-null. Signed input is enabled only for a negative minimum, and
		// setInputType replaces the previous input type.
		if (field.getMinValue().intValue() < 0) {
			editText.setMinValue(field.getMinValue().doubleValue());
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}
		return customEdit;
	}

	/**
	 * Adds two causes, CHANGE and INITIALIZATION, each with a SET_VALUE effect on this calculation
	 * field. They go on every DYNAMIC input in the calculation list, or on the instructor field
	 * when the list is empty. Inputs that cannot be found are skipped. Each call adds new causes,
	 * so repeated calls stack them.
	 */
	private void setupCalculationFieldListeners(DynamicField calculationField, int dependencyFormIdNum, int dependencyIndex) {
		// loop twice to give the field a cause if value changes and the
		// other if to initialize
		for (int k = 0; k < 2; k++) {
			DynamicCause onChangeCause = k == 0 ? new DynamicCause(DynamicCauseType.CHANGE, null) : null;
			DynamicCause onInitCause = k == 1 ? new DynamicCause(DynamicCauseType.INITIALIZATION, null) : null;
			DynamicCause causeObj = onChangeCause != null ? onChangeCause : onInitCause;
			DynamicEffect effect = new DynamicEffect(calculationField.getId(), EffectType.SET_VALUE, dependencyFormIdNum,
					dependencyIndex);
			causeObj.addEffect(effect);

			if (!Utils.isListEmpty(calculationField.getCalculationList())) {
				for (SimpleField internal : calculationField.getCalculationList()) {
					if (internal.getFieldType() == FieldType.DYNAMIC) {
						DynamicField tempField = getFieldIncludingDependency(internal.getId(), dependencyFormIdNum, dependencyIndex);
						if (tempField != null) {
							tempField.addCause(causeObj);
						}
					}
				}
			} else if (calculationField.getInstructorField() != null) {
				DynamicField tempField = getFieldIncludingDependency(calculationField.getInstructorField().getId(), dependencyFormIdNum, dependencyIndex);
				if (tempField != null) {
					tempField.addCause(causeObj);
				}
			}
		}
	}

	private View buildCalculationView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {

		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();

		// The field is read-only; its value is only ever set through effects.
		editText.setEnabled(false);
		editText.setTextColor(getResources().getColor(R.color.Black));

		int decimals = 0;
		if (field.getType() == DynamicFieldType.INVENTORY) {
			// INVENTORY fields take their decimals from the instructor field, which must be
			// non-null.
			decimals = field.getInstructorField().getNumberOfDecimals();
		} else {
			decimals = field.getNumberOfDecimals();
		}

		if (decimals > 0) {
			editText.setMaxDecimals(decimals);
			// This uses the device's default locale with grouping on, unlike the numeric view.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(decimals);
			// show a value that is already set
			if (field.getNumValue() != null) {
				Number num = field.getNumValue();
				field.setStringValue(nf.format(num));
				editText.setText(nf.format(num));
			}
		}

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// causeEffectMethods
					if ((s != null) && (!Utils.isStringEmpty(String.valueOf(s))) && (field.getCauses() != null)) {
						System.out.println("CAUSEEFFECT causes is NOT null");
						for (DynamicCause cause : field.getCauses()) {
							if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
								currentCauseStatus = cause.isConditionMet();
								if (cause.isEffectTriggered(Double.valueOf(Double.parseDouble(String.valueOf(s))))) {
									if (!Utils.isListEmpty(cause.getEffects())) {
										for (DynamicEffect effect : cause.getEffects()) {
											System.out.println("NEWEFFECTTEST3 " + field.getFieldName() + " IS CALLING AN EFFECT");
											methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
										}
									}
								}
							}
						}
					} else {
						System.out.println("CAUSEEFFECT causes IS null");
					}
				} catch (Exception e) {
					if (s != null) {
						System.out.println("Error processing dynamic num value: " + s);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// This returns the inner edit text, not the wrapping component.
		return editText;
	}

	private View buildFeetInchView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		FeetInchQuarterComponent feetInchQuarterComponent = new FeetInchQuarterComponent(this, field);

		// The component is disabled when the layout flag is set or the ticket is a reject.
		feetInchQuarterComponent.setEnabled((field.getIsEnabledForLayoutTablet() == false) && (isReject == false));

		feetInchQuarterComponent.setCustomEventListener((forward, value) -> {
			if (null != field.getInternalTagName()) {
				// When the field has a tag, commodityLoad must be non-null. Gross barrels and
				// focus moves apply only to pickups of crude, or when needGrossBarrelsCalculation
				// is set.
				if (((commodityLoad.getIsCrude() == true) || (needGrossBarrelsCalculation == true)) && isPickUp) {
					computeGrossBarrels();
					if (forward == true) {
						if (field.getInternalTagName().equals("topGauge")) {
							// When the bottom gauge is disabled, focus skips to the bottom height.
							if (bottomGauge.isEnabled()) bottomGauge.requestFocus();
							else bottomHeight.requestFocus();
						} else if (field.getInternalTagName().equals("bottomGauge")) {
							if (bottomHeight != null)
							{
								if (bottomHeight.isEnabled()) bottomHeight.requestFocus();
							}
						} else if (field.getInternalTagName().equals("bottomHeight")) {
							requestFocus(topTemp);
						}

					}
				}
			}

			// this happens in watchers in every TextBox and checkbox...
			if (field.getCauses() != null) {
				for (DynamicCause cause : field.getCauses()) {
					if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
						currentCauseStatus = cause.isConditionMet();
						if (cause.isEffectTriggered(Double.valueOf(feetInchQuarterComponent.getCurrentValue()))
								&& !Utils.isListEmpty(cause.getEffects())) {
							cause.setConditionMet(true);
							for (DynamicEffect effect : cause.getEffects()) {
								methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
							}
						} else {
							cause.setConditionMet(false);
						}
					}
				}
			}
			// This runs on every change, after causes, whatever the tag or commodity.
			updateGrossBarrels(field, value);
		});
		return feetInchQuarterComponent;
	}
}
