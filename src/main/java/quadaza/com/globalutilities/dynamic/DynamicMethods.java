package quadaza.com.globalutilities.dynamic;

import static quadaza.com.globalutilities.dynamic.model.Calculation.Operator.ADD;
import static quadaza.com.globalutilities.dynamic.model.Calculation.Operator.EQUALS;

import com.quadaza.globalutilities.accounting.model.FuelSurcharge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import quadaza.com.globalutilities.crm.model.Group;
import quadaza.com.globalutilities.crm.model.RateSheet;
import quadaza.com.globalutilities.crm.model.RateSheetTariff;
import quadaza.com.globalutilities.dynamic.model.Calculation;
import quadaza.com.globalutilities.dynamic.model.Calculation.Logic;
import quadaza.com.globalutilities.dynamic.model.Calculation.Operator;
import quadaza.com.globalutilities.dynamic.model.CommonField;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.FieldType;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

public class DynamicMethods {	
	
	/**
	 * Every pick-up and drop-off ticket of the current dynamic load that init accepted; the
	 * loaded-mile common fields sum over this list, not just the current tickets.
	 */
	private ArrayList<DynamicTicket> fullTicketList = new ArrayList<DynamicTicket>();
	
	/**
	 * Live values searched by id and name: the selected pick-up's values, then the selected
	 * drop-off's, then the rate sheet's. Lookups return the first match, so a pick-up value hides
	 * a drop-off or rate sheet value with the same id. Each init replaces it with a new list, so a
	 * reference held from before an init no longer reflects the current selection.
	 */
	public ArrayList<DynamicField> fullDynamicFieldList = new ArrayList<DynamicField>();
	/**
	 * Only the schedule, rate sheet and fuel surcharge constructor sets this;
	 * FUEL_SURCHARGE_RATE_LOOKUP reads it.
	 */
	private FuelSurcharge fuelSurcharge = null;
	private RateSheet rateSheet;	
	private ScheduleEntry scheduleEntry;
	private Schedule schedule;
	/**
	 * Default source for getFieldById when the caller passes none; changing it needs no init
	 * because it only steers lookups, not list contents.
	 */
	private SourceType currentSourceType;
	/**
	 * Counts tokens visited across all nested runCalculation calls. It starts at 0 and is reset
	 * only by constructors and runCalculationAndResetLoopCheck, so repeated runCalculation calls
	 * on one instance accumulate toward the 10000 limit.
	 */
	private int infiniteLoopCheck = 0;
	/**
	 * Positions of the current pick-up and drop-off tickets in the dynamic load's lists; getters
	 * that test dropOffIndex >= 0 treat a negative drop-off index as having no current drop-off.
	 */
	private int pickUpIndex = 0;
	private int dropOffIndex = 0;
	private int scheduleEntryIndex = 0;
	
	/**
	 * Compared case-insensitively with an instructor field's string value to choose between the
	 * drop-off and pick-up ticket lists.
	 */
	public final static String DROP_OFF = "DROP OFF";
	public final static String PICK_UP = "PICK UP";
	
	
	
	
	/**
	 * With no context, init leaves both lists empty, so lookups find nothing until setRateSheet or
	 * updateMethodValues supplies a rate sheet.
	 */
	public DynamicMethods(){
		init();
	}
	
	/**
	 * Rate-sheet-only context: init loads just the rate sheet's values and no tickets.
	 */
	public DynamicMethods(RateSheet rateSheet) throws Exception{		
		this.rateSheet = rateSheet;
		init();
	}
	
	/**
	 * Checks, in order, a null schedule, an empty entry list and the index range, throwing an
	 * Exception whose message names the failure; e.g. index 3 on a 3-entry list fails as out of
	 * bounds. Both ticket indexes stay 0.
	 */
	public DynamicMethods(Schedule schedule, int scheduleEntryIndex) throws Exception{		
		if(schedule != null){
			if (!CommonUtils.isListEmpty(schedule.getEntryList())){
				if (schedule.getEntryList().size() > scheduleEntryIndex && scheduleEntryIndex >= 0){
					this.scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);
					this.scheduleEntryIndex = scheduleEntryIndex;
					this.schedule = schedule;
					infiniteLoopCheck = 0;
					init();
				} else {
					throw new Exception("Schedule entry index of " + scheduleEntryIndex + " is out of bounds.");	
				}									
			} else {
				throw new Exception("Schedule entry list is empty.");	
			}
		} else {
			throw new Exception("Schedule is null.");
		}
	}
			
	/**
	 * Same checks as the two-argument form; ticketIndex becomes the pick-up or drop-off index
	 * according to currentSourceType, and any other source type leaves both at 0. The source type
	 * is stored before init and later steers getFieldById.
	 */
	public DynamicMethods(Schedule schedule, int scheduleEntryIndex, SourceType currentSourceType, int ticketIndex) throws Exception{		
		if(schedule != null){
			if (!CommonUtils.isListEmpty(schedule.getEntryList())){
				if (schedule.getEntryList().size() > scheduleEntryIndex && scheduleEntryIndex >= 0){
					this.scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);
					this.scheduleEntryIndex = scheduleEntryIndex;
					this.schedule = schedule;
					infiniteLoopCheck = 0;
					this.currentSourceType = currentSourceType;
					if (currentSourceType == SourceType.PICK_UP) {
						this.pickUpIndex = ticketIndex;
					} else if (currentSourceType == SourceType.DROP_OFF) {
						this.dropOffIndex = ticketIndex;
					}
					init();
				} else {
					throw new Exception("Schedule entry index of " + scheduleEntryIndex + " is out of bounds.");	
				}									
			} else {
				throw new Exception("Schedule entry list is empty.");	
			}
		} else {
			throw new Exception("Schedule is null.");
		}
	}
	
	/**
	 * Always uses entry 0 and requires a dynamic load with pick-ups plus either a load status
	 * other than COMPLETE or at least one drop-off; otherwise it throws naming the load id. The
	 * entry's load must be non-null for the status check.
	 */
	public DynamicMethods(Schedule schedule, RateSheet rateSheet, FuelSurcharge fuelSurcharge) throws Exception{		
		this.scheduleEntry = schedule.getEntryList().get(0);
		this.schedule = schedule;		
		this.rateSheet = rateSheet;
		this.fuelSurcharge = fuelSurcharge;
		this.infiniteLoopCheck = 0;
		
		if (scheduleEntry.getDynamicLoad() != null && !CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getPickUpList()) && 
				 (scheduleEntry.getLoad().getStatus() != StatusTypeLoad.COMPLETE || !CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList()))
				) {				
			init();
		} else {
			throw new Exception("Missing Ticket Values for load id " + scheduleEntry.getLoad().getId());
		}
	}
	
	/**
	 * Wraps one entry with no schedule, so schedule-based common fields such as odometer and login
	 * or logout times read 0.
	 */
	public DynamicMethods(ScheduleEntry scheduleEntry){
		this.scheduleEntry = scheduleEntry;
		init();
	}
	
	/**
	 * Each setter that changes indexes or the rate sheet calls init so that the field list follows
	 * the new selection.
	 */
	public void setTicketIndexes(int pickUpIndex, int dropOffIndex){
		this.pickUpIndex = pickUpIndex;
		this.dropOffIndex = dropOffIndex;
		init();
	}
	
	/**
	 * The single index argument becomes the pick-up index when isPickUp is true, otherwise the
	 * drop-off index.
	 */
	public void updateIndex(boolean isPickUp, int dropOffIndex) {
		if (isPickUp) {
			pickUpIndex = dropOffIndex;
		} else {
			this.dropOffIndex = dropOffIndex;
		}
		init();
	}
	
	public void setRateSheet(RateSheet rateSheet){
		this.rateSheet = rateSheet;
		init();
	}
	
	public void updateMethodValues(int pickUpIndex, int dropOffIndex, RateSheet rateSheet){
		this.pickUpIndex = pickUpIndex;
		this.dropOffIndex = dropOffIndex;
		this.rateSheet = rateSheet;
		init();
	}
	
	public void setCurrentSourceType(SourceType currentSourceType) {
		this.currentSourceType = currentSourceType;
	}
	
	/**
	 * Rebuilds both lists from scratch, so it must run after any change to the schedule entry,
	 * ticket indexes or rate sheet.
	 */
	public void init() {	
		fullTicketList = new ArrayList<DynamicTicket>();
		fullDynamicFieldList = new ArrayList<DynamicField>();
		
		//TICKETS
		DynamicLoad liveDynamicLoad = scheduleEntry != null ? scheduleEntry.getDynamicLoad() : null;
		if(scheduleEntry != null && liveDynamicLoad != null) {		
			//PICK UP
			ArrayList<DynamicTicket> pickUpList = liveDynamicLoad.getPickUpList();
			// A pick-up index at or beyond the list size drops every pick-up ticket from the
			// ticket list, not just the selected ticket's values.
			if(!CommonUtils.isListEmpty(pickUpList) && pickUpIndex < pickUpList.size()) {
				
				fullTicketList.addAll(pickUpList);
			
				DynamicTicket selectedPickUp = pickUpList.get(pickUpIndex);
				if(selectedPickUp != null && !CommonUtils.isListEmpty(selectedPickUp.getDynamicValues())) {			
					fullDynamicFieldList.addAll(selectedPickUp.getDynamicValues());
				}
			}
			
			//DROP OFF
			ArrayList<DynamicTicket> dropOffList = liveDynamicLoad.getDropOffList();
			// A negative drop-off index still adds every drop-off ticket, so mileage totals count
			// them, but contributes none of their field values.
			if(!CommonUtils.isListEmpty(dropOffList) && dropOffIndex < dropOffList.size()) {
				fullTicketList.addAll(dropOffList);
				
				DynamicTicket selectedDropOff = dropOffIndex >= 0 ? dropOffList.get(dropOffIndex) : null;
				if(dropOffIndex >= 0 && selectedDropOff != null && !CommonUtils.isListEmpty(selectedDropOff.getDynamicValues())) {
					fullDynamicFieldList.addAll(selectedDropOff.getDynamicValues());
				}
			}		
		}
		
		//RATE SHEET
		if(rateSheet != null && !CommonUtils.isListEmpty(rateSheet.getDynamicValues())) {
			fullDynamicFieldList.addAll(rateSheet.getDynamicValues());
		}

	}
		
	/**
	 * Runs effects in field order, then cause order, then effect order; each goes through
	 * runEffect, so one failing effect is printed and the rest still run.
	 */
	protected void runDynamicFieldEffects(DynamicCauseType causeType) {
		if(fullDynamicFieldList != null) {
			for(DynamicField df:fullDynamicFieldList) {
				if(df.getCauses() != null) {
					for(DynamicCause dc:df.getCauses()) {
						if(dc.getType() == causeType) {
							for(DynamicEffect de:dc.getEffects()) {
								runEffect(de);
							}
						}
					}
				}
			}
		}
	}
	
	public void runEffect(DynamicEffect de){
		try {
			// getDeclaredMethod sees only methods declared on the runtime class itself, not
			// inherited ones, so an effect type's named method must be declared in the concrete
			// class and take exactly one DynamicEffect. setAccessible lets private handlers be
			// called, and any lookup or invocation error is printed and swallowed.
			Method method = getClass().getDeclaredMethod(de.getEffectType().getMethodName(), DynamicEffect.class);
			method.setAccessible(true);
			method.invoke(this, de);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
		
	
	/**
	 * Returns null when the formula is acceptable, otherwise a message for the user. It changes
	 * the fields: common fields are resolved from their display names and every field's
	 * calculation is recomputed from its field name, replacing the stored one.
	 */
	public String validateCalculation(List<SimpleField> fieldList) throws Exception{
		if(!CommonUtils.isListEmpty(fieldList)) {
			
			SimpleField previousField = null;
			
			//PREPARE THE FIELDS
			for(SimpleField field:fieldList) {
				if (field.getFieldType() == FieldType.COMMON && field.getCommonField() == null) {
					field.setCommonField(CommonField.getFromString(field.getDisplayName()));
				}
				
				//set calculation based on name
				field.setCalculation(Calculation.setValueWithName(field.getFieldName()));
				
			}
			
			// Counts open groups. As in getClosedParenIndex, any logic token other than
			// CLOSE_PAREN opens a group, so IF, THEN and ELSE each need their own closing
			// parenthesis; e.g. IF c ) THEN a ) ELSE b ) ends with a count of 0.
			int parentheses = 0;
			
			for(SimpleField field:fieldList) {
				//should be an if or open parenthesis
				if(previousField == null && field.getCalculation() != null && (field.getCalculation().getLogic() == null || field.getCalculation().getLogic() != Logic.IF && field.getCalculation().getLogic() != Logic.OPEN_PAREN)) {
					return "Invalid first field " + field.getDisplayName();
				}
				
				if (field.getCalculation() != null && field.getCalculation().getLogic() != null){
					// Going below zero means a close came before any opener.
					if (field.getCalculation().getLogic() == Logic.CLOSE_PAREN) {
						parentheses--;
						if (parentheses < 0) {
							return "Closed a parenthesis without having an open parenthesis.";
						}
					} else {
						parentheses++;	//we have an open parenthesis						
					}
				}
				
				if (previousField != null && previousField.getCalculation() != null) {
					// Rejects two OPEN_PAREN tokens in a row.
					if (field.getCalculation() != null && matchLogic(field, Logic.OPEN_PAREN) && matchLogic(previousField, Logic.OPEN_PAREN)){
						return "Invalid field sequence " + previousField.getDisplayName() + " " + field.getDisplayName() + ".";
					}
				}
					
				//check to see if any infinite loops exist
				if (field.getFieldType() == FieldType.DYNAMIC && field.getDynamicFieldType() == DynamicFieldType.CALCULATION) {
					DynamicField calcField = getFieldById(field.getId(), null);
					ArrayList<DynamicField> calcFieldList = new ArrayList<DynamicField>();
					String fieldName = infiniteLoopChecker(calcField, calcFieldList);
					
					if (fieldName != null) {		
						return fieldName; 
					} 
					
					String baseFieldName = infiniteLoopCheckerV2(calcField, field, calcField.getCalculationList());
					if (baseFieldName != null) {		
						return baseFieldName; 
					}
				}
	
				previousField = field;
			}
			
			// Checked after the loop so that nesting can dip and recover along the way; a positive
			// count means an opener was never closed.
			if (parentheses > 0) {
				return "Parenthesis was left open.";
			}
			
			//LAST FIELD			
			if(previousField.getCalculation() != null && (previousField.getCalculation().getLogic() == null || previousField.getCalculation().getLogic() != Logic.CLOSE_PAREN)) {
				return "Invalid last field " + previousField.getDisplayName();
			} 
		} else {
			return "No fields have been added to calculation.";
		}
		
		return null; //no error
	}
	
	
	//ensure an infinite loop is not set up using a calculation field
	private String infiniteLoopCheckerV2(DynamicField baseField, SimpleField subField, ArrayList<SimpleField> calcList){
		//INFINITE LOOP CHECKER
		for (SimpleField field:calcList){
			// A match on id, or on name (ignoring case) when the listed entry has id 0, means
			// baseField is reached from within its own calculation; the message names the sub
			// field whose list holds the reference.
			if (baseField.getId() == field.getId() || (field.getId() == 0 && field.getFieldName().equalsIgnoreCase(baseField.getFieldName()))){
				//ids match - found an infinite loop
				return "Infinite loop exists - " + baseField.getFieldName() + " is called from field " + subField.getFieldName();
			}
			
			// Descends into nested calculation fields, passing the nested field as the new
			// reporter, so a reference two levels down is reported against the intermediate field.
			if (field.getDynamicFieldType() == DynamicFieldType.CALCULATION){
				DynamicField subCalcField = getFieldById(field.getId(), null);
				String subResult = infiniteLoopCheckerV2(baseField, field, subCalcField.getCalculationList());
				if (subResult != null) {
					return subResult;
				}
			}
		}
		
		return null;
	}
	
	//ensure an infinite loop is not set up using a calculation field
	private String infiniteLoopChecker(DynamicField calcField, ArrayList<DynamicField> calcFieldList){
		//INFINITE LOOP CHECKER
		String loopField = "";
		for (DynamicField field:calcFieldList){	
			// loopField collects path names up to the entry being compared, so the message shows
			// the chain from the root to the first occurrence of the repeated field; e.g. C uses
			// A, A uses B and B uses A gives C --> A.
			loopField = loopField + ((CommonUtils.isStringEmpty(loopField)) ? "" : " --> ") + field.getFieldName();			
			// Name matching applies only when the field being checked has id 0, and ignores case.
			if (calcField.getId() == field.getId() || (calcField.getId() == 0 && calcField.getFieldName().equalsIgnoreCase(field.getFieldName()))){
				//ids match - found an infinite loop				
				return "Infinite loop exists - " + loopField;
			}
		}
				
		calcFieldList.add(calcField);
				
		if(calcField != null && !CommonUtils.isListEmpty(calcField.getCalculationList())) {
			//loop through calculation fields
			for(SimpleField subField:calcField.getCalculationList()) {
				if (subField.getFieldType() == FieldType.DYNAMIC && subField.getDynamicFieldType() == DynamicFieldType.CALCULATION) {
					DynamicField subCalcField = getFieldById(subField.getId(), null);										
					// Each child gets its own copy of the path, so only ancestors count as
					// repeats; two siblings that share a sub-calculation are not reported.
					String subLoop = infiniteLoopChecker(subCalcField, new ArrayList<DynamicField>(calcFieldList));
					if (subLoop != null) {
						return subLoop;
					}
				}
			}
		}
				
		return null;
	}
	
	/**
	 * Entry point for a fresh top-level evaluation: clearing the shared counter keeps earlier
	 * evaluations on this instance from counting toward the limit.
	 */
	public Double runCalculationAndResetLoopCheck(List<SimpleField> fieldList, boolean fuelTax) throws Exception {
		infiniteLoopCheck = 0;
		return runCalculation(fieldList, fuelTax);
	}
	
	//Wrapper for runCalculation that can track the current field that is running the calculation
	public Double runCalculation(List<SimpleField> fieldList, boolean fuelTax) throws Exception {
		
		// An empty list yields 0.0 without touching the counter.
		Double returnVal = 0.0;
		
		if(!CommonUtils.isListEmpty(fieldList)) {	
			try {
				double value = 0;
				Double total = null;
				// The pending operator starts as ADD and stays in force until another operator
				// token appears; the first value seeds total directly, so an operator before it
				// has no effect. With no precedence, 2 + 3 * 4 folds left to right as (2 + 3) * 4
				// = 20.
				Operator operator = ADD;
				
				for(int i = 0; i < fieldList.size(); i++) {				
					SimpleField field = fieldList.get(i);
	
					//build total
					boolean varioSet = false;				
					
					// Counted before every token, operators included, and across all recursive
					// calls through the shared field.
					infiniteLoopCheck++; //keep track of the iterations to prevent an accidental infinite loop
					if(infiniteLoopCheck >= 10000){
						//Exception found!
						throw new Exception("An infinite loop exists in the calculation formula");
					}
					
					if (field.getFieldType() == FieldType.CALCULATION ) {
						if (field.getCalculation() != null) {
							//OPERATION			
							if(field.getCalculation().getOperator() != null) {
								//find operator, it is applied to the next value
								operator = field.getCalculation().getOperator();
								continue;
							} //END OPERATOR SETTING
							else if(field.getCalculation().getLogic() != null){											
									
								// Recurses into the bracket contents and leaves i on the matching
								// close, so the loop increment resumes after it; e.g. tokens ( 2 +
								// 3 ) at 0..4 give startIndex 1, i = 4 and value 5.
								if(field.getCalculation().getLogic() == Logic.OPEN_PAREN) {
									//get's all values within the parenthesis																	
									int startIndex = i+1; 								
									i += getClosedParenIndex(fieldList.subList(startIndex, fieldList.size())) + 1;
																
									//recalculation of the values in the parenthesis									
									value = runCalculation(fieldList.subList(startIndex, i), fuelTax);
									varioSet = true;
								} else {									
									// IF, OR and AND each open a group closed by their own
									// CLOSE_PAREN. The while loop evaluates each condition group
									// in turn: a result of exactly 1.0 sets ifEvaluation, a failed
									// AND clears it and stops the chain, and a failed IF or OR
									// leaves it unchanged.
									boolean ifEvaluation = false;
									while (field.getCalculation() != null && field.getCalculation().getLogic() != null &&
											(field.getCalculation().getLogic() == Logic.IF || 
											field.getCalculation().getLogic() == Logic.OR ||
											field.getCalculation().getLogic() == Logic.AND)){
										
										//ENCOUNTERED IF							
										//EVALUATE IF CONDITION												
										//collect condition
										int startIndex = i+1;
										int indexEndIF = startIndex + getClosedParenIndex(fieldList.subList(startIndex, fieldList.size()));
										
										double ifCondition = runCalculation(fieldList.subList(startIndex, indexEndIF), fuelTax);
										// i moves to the condition's close paren and then past it,
										// landing on either another IF, OR or AND (the loop
										// continues) or the next part of the construct, normally
										// THEN.
										i = indexEndIF;
										
										if (ifCondition == 1) { //use this condition set
											ifEvaluation = true;										
										} else {
											if (field.getCalculation().getLogic() == Logic.AND){
												ifEvaluation = false;
												i = startIndex;
												break;
											}
										}
										
										i++;
										field = fieldList.get(i);
									}																	
									
									//NEXT presumably a THEN
									//COLLECT FOR THEN															
									
									if (ifEvaluation) {
										//MET IF CONDITION										
																		
										//THEN
										int startIndex = findNextLogicIndex(fieldList.subList(i, fieldList.size()), Logic.THEN) + i;
										startIndex++;
										int thenIndex = getClosedParenIndex(fieldList.subList(startIndex, fieldList.size())) + 1;
										thenIndex += i;
										value = runCalculation(fieldList.subList(startIndex, thenIndex), fuelTax);
										i = thenIndex;
										i += findEndOfLogic(fieldList.subList(i, fieldList.size()), Logic.ELSE);
										
										varioSet = true;
									} else {										
										//DID NOT MET IF CONDITION
										int startIndex;
											
										//could be the bracket for a else or the start of a nested if										
										if (field.getCalculation() != null && field.getCalculation().getLogic() != null &&
												field.getCalculation().getLogic() == Logic.ELSE) {
											// The current token is ELSE, so its body starts at the
											// next token.
											startIndex = i + 1;
										} else {
											// Otherwise finds the nearer of the next ELSE and next
											// IF, both relative to i. For IF c ) THEN a ) ELSE b )
											// at 0..8 with c false, field is THEN at 3 and ELSE
											// lies 3 tokens on, so i becomes 6, startIndex 7, i
											// ends on 8 and value comes from [b].
											int nextElseIndex = findNextLogicIndex(fieldList.subList(i, fieldList.size()), Logic.ELSE);												
											int nextIFIndex = findNextLogicIndex(fieldList.subList(i, fieldList.size()), Logic.IF);	
		
											// An IF ahead of any ELSE becomes the next token
											// evaluated, so this group contributes no value and
											// the IF that follows supplies one.
											if (nextIFIndex > -1 && (nextElseIndex < 0 || nextIFIndex < nextElseIndex)) { //passed a nested if
												//step back so the loop increment lands on the nested if
												i += nextIFIndex - 1;
												continue;
											} else if (nextElseIndex >= 0) { //passed the if statement of a nested ifelse
												i += nextElseIndex;
		
											} else { //no nested if or nested if else, skip the THEN block
												// With neither ELSE nor IF ahead, i jumps to the
												// close of the THEN group and continue skips the
												// fold, so the failed IF adds nothing to the total.
												i += findEndOfLogic(fieldList.subList(i, fieldList.size()), Logic.THEN);
												continue;
											}											
											
											startIndex = i + 1; //start of bracket
										}
																		
										//process bracket							
										i = startIndex + getClosedParenIndex(fieldList.subList(startIndex, fieldList.size()));
										
										value = runCalculation(fieldList.subList(startIndex, i), fuelTax);
									}
									
									varioSet = true;	
								}																								
							}										
						}
					} else if (field.getFieldType() == FieldType.COMMON || (field.getFieldType() == FieldType.PRIMATIVE && field.getDynamicFieldType() == DynamicFieldType.TEXT)){					
						//COMMON FIELD					
						if (field.getFieldType() == FieldType.COMMON && field.getCommonField() == null){
							field.setCommonField(CommonField.getFromString(field.getDisplayName()));
						} 
						
						//check to see field can be calculated with instructor field
						SimpleField instructorField = null;
						
						// A bracket right after a common or text field holds an instructor (a
						// ticket index and/or a DROP OFF or PICK UP selector) built by
						// processInstructorField; i moves to that bracket's close, so i+1 and i+2
						// below refer to the tokens after it.
						if (fieldList.size() > i+1 && fieldList.get(i+1).getCalculation().getLogic() == Logic.OPEN_PAREN){
							int startIndex = i + 2; //start after open paren				
							int endIndex = getClosedParenIndex(fieldList.subList(startIndex, fieldList.size())) + startIndex; //close paren
							
							instructorField = processInstructorField(fieldList.subList(startIndex, endIndex));		
							
							i = endIndex; //move start index to closed parenthesis
						}						
						
						// Takes the numeric path unless the formula reads field = value with a
						// non-empty comparand string and the field has a string value or is TEXT.
						// A string comparison returns 1.0 or 0.0 from this whole call and ignores
						// any later tokens in the list, which is why IF conditions, evaluated as
						// their own sub-lists, can hold one.
						if (CommonUtils.isStringEmpty(field.getStringValue()) && field.getDynamicFieldType() != DynamicFieldType.TEXT || 								
								fieldList.size() <= (i + 2) || !matchOperator(fieldList.get(i+1), EQUALS) || CommonUtils.isStringEmpty(fieldList.get(i+2).getStringValue())) {
							value = getCommonFieldValue(field.getCommonField(), instructorField);
							varioSet = true;
						} else {																		
							//common field is a string
							if (field.getCommonField().isMultiComparison()){												
								//multi comparison of field
								ArrayList<String> list = getCommonFieldStringValues(field.getCommonField(), instructorField);									
								
								if (CommonUtils.isListEmpty(list)){
									return 0.0;
								}
									
								for (String str:list) {
									//a single instance that is equal to the string selected will work
									if(str.trim().equalsIgnoreCase(fieldList.get(i+2).getStringValue())){
										return 1.0; //match
									}
								}
																	
								return 0.0; //no match
							} else {
								//compare value										
								field.setStringValue(this.getCommonFieldStringValue(field.getCommonField(), instructorField));										
								return (field.getStringValue().trim().equalsIgnoreCase(fieldList.get(i+2).getStringValue())) ? 1.0 : 0.0;								
							} 
						} 						
					} else if (field.getFieldType() == FieldType.PRIMATIVE && field.getDynamicFieldType() == DynamicFieldType.NUMERIC){
						//NUM VALUE					
						value = field.getNumValue().doubleValue();	
						varioSet = true;
					} else if (field.getFieldType() == FieldType.DYNAMIC) {
						//setup some basic values				

						if(field.getDynamicFieldType() == DynamicFieldType.DROP_DOWN || field.getDynamicFieldType() == DynamicFieldType.RADIO_BUTTON && (CommonUtils.isStringEmpty(field.getStringValue()) || field.getNumValue() == null)) {
							//check for string and num values
							DynamicField fld = getFieldById(field.getId(), null);
							
							if(fld.getNumValue() != null) {							
								field.setNumValue(fld.getNumValue());
							}		
							
							if(fld.getStringValue() != null) {
								field.setStringValue(fld.getStringValue());
							}
						} else if (field.getDynamicFieldType() == DynamicFieldType.CHECK_BOX && fieldList.size() > (i + 2) && matchOperator(fieldList.get(i+1), EQUALS)) {								
							//EQUALS check for an option in the check box
							DynamicField checkField = getFieldById(field.getId(), null);
							
							if (CommonUtils.isListEmpty(checkField.getActiveOptions())){
								return 0.0; //false									
							}
								
							int j = 0;
							for (DynamicOption option:checkField.getActiveOptions()){
								j++;
								
								if(!CommonUtils.isStringEmpty(fieldList.get(i+2).getStringValue()) && option.getOptionName().trim().equalsIgnoreCase(fieldList.get(i+2).getStringValue())){										
									//found match
									return option.isSelected() ? 1.0 : 0.0; 
								} else if (fieldList.get(i+2).getNumValue() != null && (j == fieldList.get(i+2).getNumValue().intValue())){
									//found match based on index
									return option.isSelected() ? 1.0 : 0.0; 								
								}
							}
																
							return 0.0; //false
						}
						
						// A field followed by = and a comparand is compared directly when it has a
						// string value or is TEXT, DROP_DOWN or RADIO_BUTTON; everything else
						// resolves numerically through getDynamicFieldValue, with the fuelTax flag
						// passed as its mainCalculation argument.
						if (CommonUtils.isStringEmpty(field.getStringValue()) && field.getDynamicFieldType() != DynamicFieldType.TEXT && field.getDynamicFieldType() != DynamicFieldType.DROP_DOWN && field.getDynamicFieldType() != DynamicFieldType.RADIO_BUTTON || 								
								fieldList.size() <= (i + 2) || !matchOperator(fieldList.get(i+1), EQUALS)) {
							value = getDynamicFieldValue(field, null, fuelTax);
							varioSet = true;
						} else {										
							//EQUALS check for something in dropdown										
							if(!CommonUtils.isStringEmpty(fieldList.get(i+2).getStringValue())) {
								// Comparand strings pass through CommonUtils.cleanString before
								// the case-insensitive match; with no comparand string, both
								// numbers are compared after intValue, so 2.7 and 2 match.
								return (field.getStringValue().trim().equalsIgnoreCase(CommonUtils.cleanString(fieldList.get(i+2).getStringValue()))) ? 1.0 : 0.0;	
							} else if(fieldList.get(i+2).getNumValue() != null && field.getNumValue() != null) {
								//check numeric value instead of string value
								return (field.getNumValue().intValue() == fieldList.get(i+2).getNumValue().intValue()) ? 1.0 : 0.0;
							}
						} 												
					}
					
					//check that a value is set properly
					if (!varioSet){	
						throw new Exception("A value was not properly set on field " + field.getDisplayName());
					}		
									
					// The first value seeds the total; later ones fold in with the pending
					// operator.
					if(total == null) {
						total = value;
					} else {
						total = addValueToTotal(value, total, operator);
					}
				}
				
				// A list holding only operator tokens never seeds the total.
				if (total == null) {
					throw new Exception(" - formula can have null result");
				}
				
				returnVal = total;
			} catch (Exception e){
				e.printStackTrace();
				throw(e);
			}
		}

		return returnVal;
	}
	
	/**
	 * Nets one inventory field across the load: each pick-up value with the same id is added and
	 * each drop-off value subtracted, after the starting value is negated for a drop-off. A
	 * positive siteId skips tickets at that site, and ticketIndex skips one ticket, both only on
	 * the side named by isPickUp. E.g. pick-ups of 10 and 5 and a drop-off of 12, with value 0,
	 * siteId -1 and ticketIndex -1, give 3.
	 */
	protected double processInventoryField(SimpleField field, int ticketIndex, boolean isPickUp, double value, int siteId) throws Exception{
		int i = -1;
		value = value * (isPickUp ? 1 : -1);
		
		//wrap instructor field to find corresponding fields in the tickets
		if (field != null && scheduleEntry != null && scheduleEntry.getDynamicLoad() != null) {											
					
			//sum the instructor field values of the pick up and drop off tickets
			if (!CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getPickUpList())){
				i = -1;
				for (DynamicTicket ticket:scheduleEntry.getDynamicLoad().getPickUpList()){
					i++;
					//skip tickets filled at the given site
					if (siteId > 0 && isPickUp && ticket.getSiteId() == siteId) {
						continue;
					} else if (isPickUp && ticketIndex == i){ //if the current ticket is a pickup then exclude it
						continue;
					} 
					if (ticket.getDynamicValues() != null){										
						for (DynamicField ticketField:ticket.getDynamicValues()){
							if (field.getId() == ticketField.getId()){											
								// Every ticket field matching the id must carry a number.
								value += ticketField.getNumValue().doubleValue();
							}
						}
					}
				}
			} 
					
			if (!CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())){
				i = -1;
				for (DynamicTicket ticket:scheduleEntry.getDynamicLoad().getDropOffList()){
					i++;
					if (siteId > 0 && !isPickUp && ticket.getSiteId() == siteId) {
						continue;
					} else if (!isPickUp && ticketIndex == i){ //if the current ticket is a drop off then exclude it
						continue;
					}
					if (ticket.getDynamicValues() != null){
						for (DynamicField ticketField:ticket.getDynamicValues()){
							if (field.getId() == ticketField.getId()){
								value -= ticketField.getNumValue().doubleValue();											
							}
						}
					}
				}
			}
		}
		
		return value; 
	}	

	
	/*
	 * Collects the value of the calculation within the parenthesis set, using the first field as the instructor field
	 */ 
	
	protected SimpleField processInstructorField(List<SimpleField> fieldList) throws Exception{
		
		if (CommonUtils.isListEmpty(fieldList)){
			return null;
		}
		//get instructor field
		SimpleField instructorField = null;
		
		if (fieldList.size() == 1) {
			instructorField = fieldList.get(0);
		} 
		
		// With two or more tokens the second token's number is first copied onto the first, which
		// becomes the instructor, and the result of runCalculation over the whole group then
		// replaces it. The instructor is the formula's own first token changed in place, so its
		// string value, a source type or DROP OFF / PICK UP selector, survives while its number
		// becomes the group's result.
		if(fieldList.size() >= 2){ //copy the value of the second field onto the instructor field
			fieldList.get(0).setNumValue(fieldList.get(1).getNumValue());			
			instructorField = fieldList.get(0);
		}
		
		if (instructorField == null){
			instructorField = fieldList.get(0);			
		} 
		
		//set the instructor field value
		instructorField.setNumValue(runCalculation(fieldList, false));
		
		//check for common field type
		if (instructorField.getFieldType() == FieldType.COMMON && instructorField.getCommonField() == null){
			instructorField.setCommonField(CommonField.getFromString(instructorField.getDisplayName()));
		}
		
		return instructorField;		
	}
	
	private boolean matchOperator(SimpleField field, Operator operator){
		if (field.getCalculation() != null && field.getCalculation().getOperator() != null && field.getCalculation().getOperator() == operator){			
			return true;
		}
		
		return false;
	}
	
	private boolean matchLogic(SimpleField field, Logic logic){
		if (field.getCalculation() != null && field.getCalculation().getLogic() != null && field.getCalculation().getLogic() == logic){			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Position of the first token carrying the given logic, relative to the start of the sub-list,
	 * or -1.
	 */
	private int findNextLogicIndex(List<SimpleField> fieldList, Logic logic){			
		int counter = 0;
		for (SimpleField field:fieldList){
			if (field.getCalculation() != null && field.getCalculation().getLogic() != null && field.getCalculation().getLogic() == logic ){			
				return counter;
			}
			
			counter++;
		}
		
		return -1;
	}
	
	private int findEndOfLogic(List<SimpleField> fieldList, Logic logic){
		// Returns, relative to the list start, the close paren ending the group opened by the
		// first matching logic token; e.g. [ ) ELSE b ) ] with ELSE gives 1 + 1 + 1 = 3. If that
		// logic is absent the search starts at 0, so the result is the first unmatched close from
		// the start.
		int index = findNextLogicIndex(fieldList, logic) + 1;
		index += getClosedParenIndex(fieldList.subList(index, fieldList.size()));		
		return index;
	}
	
	protected DynamicField findDynamicField(SimpleField field, SimpleField instructorField){	
		//could be an instructor field
		DynamicField searchField = getFieldById(field.getId(), instructorField != null ? SourceType.valueOf(instructorField.getStringValue()) : null);
		
		if (searchField == null && !CommonUtils.isStringEmpty(field.getFieldName())) {
			searchField = getFieldByName(field.getFieldName().replaceAll("_", " "));
		}
		
		return searchField;
	}
	
	//RUN FIELD CALCULATION ITEMS
	protected double getDynamicFieldValue(SimpleField field, SimpleField instructorField, boolean mainCalculation) throws Exception{
		// With mainCalculation true the token's own stored value is preferred; with it false, a
		// missing live field or one without a type gives 0.0.
		DynamicField searchField = findDynamicField(field, instructorField);
		
		if (!mainCalculation && (searchField == null || searchField.getType() == null)){
			return 0.0;
		}
		
		//cases are DynamicFieldType ordinals
		switch(field.getDynamicFieldType().ordinal()){
		// Ordinal 0 reads a date-time as minutes via getTimeInMinutes: the token's own date when
		// main and set, else the live field's, and 0.0 when that is absent.
		case 0:
			if(mainCalculation && !CommonUtils.isDateEmpty(field.getDateTime())) {
				return field.getDateTime().getTimeInMinutes();
			} else {
				if(searchField.getDateTime() == null) {
					return 0.0;
				} else {
					return searchField.getDateTime().getTimeInMinutes();
				}
			}
		// Ordinal 14: in main mode the token's number, 0 when null. Otherwise the live field's own
		// calculation list is evaluated recursively in lookup mode unless valueOverride is set, in
		// which case its stored number is used; this recursion shares the token counter, which
		// bounds self-referencing chains.
		case 14: 
			if (mainCalculation) {
				return field.getNumValue() != null ? field.getNumValue().doubleValue() : 0; //can be null if checking to see if a field is not null
			} else {
				if (!CommonUtils.isListEmpty(searchField.getCalculationList()) && !searchField.isValueOverride()){
					return runCalculation(searchField.getCalculationList(), mainCalculation);			
				} else if (searchField.getNumValue() != null && searchField.isValueOverride()){
					return searchField.getNumValue().doubleValue();
				} else {
					return 0.0;			
				}
			}
		// Ordinal 13 yields a value only in main mode.
		case 13:
			if (mainCalculation && field.getNumValue() != null){
				return field.getNumValue().doubleValue();
			}
			
			return 0.0;
		// Ordinals 1, 20, 3 and 5: the token's own number in main mode, else the live field's
		// number when non-zero, else for INVENTORY the load-wide net from processInventoryField,
		// else 0.0. A live value of exactly 0 counts as unset.
		case 1: 	
		case 20:
		case 3:
		case 5: 
			if (mainCalculation && field.getNumValue() != null){
				return field.getNumValue().doubleValue();
			} 
			
			if (searchField.getNumValue() != null && searchField.getNumValue().doubleValue() != 0.0){							
				return searchField.getNumValue().doubleValue();			
			} 
			
			if (field.getDynamicFieldType() == DynamicFieldType.INVENTORY){			
				//wrap instructor field to find corresponding fields in the tickets
				SimpleField instructorField2 = instructorField == null ? searchField.getInstructorField() : instructorField;				
				return processInventoryField(instructorField2, -1, false, 0.0, -1);
			}																
						
			return 0.0;			
		
		default:
			return 0.0;
		}		
	}
	
	/**
	 * Searches the ticket or rate sheet chosen by sourceType, or currentSourceType when null,
	 * before fullDynamicFieldList, and returns the first id match or null. PICK_UP and DROP_OFF
	 * need the entry's dynamic load and the current index in range, RATE_SHEET needs a rate sheet,
	 * and other source types go straight to the list.
	 */
	protected DynamicField getFieldById(int id, SourceType sourceType) {
		if (sourceType == null) {
			sourceType = currentSourceType;
		}
		
		//POSSIBLY INSIDE A TICKET THAT HAS NOT BEEN ADDED TO LIST
		if (sourceType != null) {
			switch(sourceType){
			case PICK_UP: 
				ArrayList<DynamicField> dynamicList = scheduleEntry.getDynamicLoad().getPickUpList().get(pickUpIndex).getDynamicValues();
				for (DynamicField f:dynamicList){
					if (f.getId() == id){
						return f;
					}
				}
				break;				
			case DROP_OFF: 
				ArrayList<DynamicField> dynamicList2 = scheduleEntry.getDynamicLoad().getDropOffList().get(dropOffIndex).getDynamicValues();
				for (DynamicField f:dynamicList2){
					if (f.getId() == id){
						return f;
					}
				}
				break;			
			case RATE_SHEET:
				ArrayList<DynamicField> dynamicList3 = rateSheet.getDynamicValues();
				for (DynamicField f:dynamicList3){
					if (f.getId() == id){
						return f;
					}
				}		
				break;				
			}
		}
		

		//IS IN LIST
		if(!CommonUtils.isListEmpty(fullDynamicFieldList)) {				
			for (DynamicField field:fullDynamicFieldList){
				if (field.getId() == id){
					return field;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Case-sensitive match after turning underscores in stored names into spaces, so callers pass
	 * a name already converted the same way.
	 */
	protected DynamicField getFieldByName(String name) {
		//IS IN LIST
		if(!CommonUtils.isListEmpty(fullDynamicFieldList)) {			
			for (DynamicField field:fullDynamicFieldList){				
				if (!CommonUtils.isStringEmpty(field.getFieldName()) && field.getFieldName().replaceAll("_", " ").equals(name)){
					return field;
				}
			}
		}
		
		return null;
	}
		
	private Double addValueToTotal(double value, Double total, char operator){
		if (operator == '+') {
			return value + total;
		} else if (operator == '-') {
			return value - total;
		} else if (operator == '*') {
			return value * total;
		} else if (operator == '/') {
			return value / total;		
		} else { //HOW DID WE REACH THIS POINT
			System.out.println("Calculation error - operator " + operator + " is invalid");
			return total;
		}	
	}
	
	/**
	 * Applies total op value with total on the left; comparison operators give 1.0 or 0.0 for IF
	 * conditions, and EQUALS uses exact double equality. E.g. total 10 and value 4 give 6 for
	 * SUBTRACT and 1.0 for GREATER_THAN. Division by zero follows IEEE rules, giving Infinity or
	 * NaN rather than throwing, and an unlisted operator leaves total unchanged.
	 */
	private Double addValueToTotal(double value, Double total, Operator operator){
		if (operator == ADD) {
			return total + value;
		} else if (operator == Operator.SUBTRACT) {
			return total - value;
		} else if (operator == Operator.MULTIPLY) {
			return total * value;
		} else if (operator == Operator.DIVIDE) {
			return total / value;		
		} else if (operator == Operator.GREATER_THAN) {			
			return (total > value) ? 1.0 : 0.0;							
		} else if (operator == Operator.LESS_THAN) {			
			return (total < value) ? 1.0 : 0.0;
		} else if (operator == Operator.EQUALS) {
			return (value == total) ? 1.0 : 0.0;					
		} else if (operator == Operator.GREATER_THAN_EQUALS) {			
			return (total >= value) ? 1.0 : 0.0;							
		} else if (operator == Operator.LESS_THAN_EQUALS) {			
			return (total <= value) ? 1.0 : 0.0;
		} else { //HOW DID WE REACH THIS POINT
			return total;
		}	
	}
	
	//FINDS THE INDEX OF THE CLOSED PAREN SO ITEMS IN THE PARENTHESIS CAN BE SKIPPED
	public int getClosedParenIndex(List<SimpleField> fieldList) {
		int parenCount = 0; //keeps track of the open parens
		
		int i = 0;
		//keeps track of index
		for(SimpleField field:fieldList) {
			if (field.getCalculation() != null && field.getCalculation().getLogic() != null) {
				if(field.getCalculation().getLogic() == Logic.CLOSE_PAREN) {
					if(parenCount <= 0) {
						//close bracket is found with no open brackets before it
						return i;
					} else {
						//close bracket is found but there was an open bracket before it, so account for it
						parenCount--; 
					}
				} else if (field.getCalculation().getLogic() != Logic.CLOSE_PAREN) {
					//start an open bracket
					parenCount++;
				}
			}	
			
			i++;
		}
		
		return -1;
	}

	//GETS THE COMMON FIELD VALUE BASED ON CURRENT TICKET
	public String getCommonFieldStringValue(CommonField common, SimpleField instructorField) throws Exception {

		// Without a schedule entry there is no ticket context, so the text is empty.
		if(scheduleEntry == null) {
			return "";
		} else {
			// LOAD_STATUS reads the load directly, the other listed fields are resolved per ticket
			// through the dynamic-load overload, and anything else is empty.
			switch(common) {					
			case LOAD_STATUS:			
				return String.valueOf(scheduleEntry.getLoad().getStatus());
			case TICKET_STATUS:
			case DRIVER_TYPE:
			case DRIVER_WORK_SHIFT:
			case TRUCK_TYPE:
			case TRAILER_TYPE:
			case COUNTY_STATE:
			case PICKUP_COUNTY_STATE:
			case PICKUP_COUNTY:
			case PICKUP_STATE:
			case DROPOFF_COUNTY_STATE:
			case DROPOFF_COUNTY:
			case DROPOFF_STATE:
				return getCommonFieldStringValue(scheduleEntry.getDynamicLoad(), common, instructorField);
			default:
				return "";				
			}
		}		
	}
	
	//GETS THE COMMON FIELD VALUE BASED ON CURRENT TICKET
	public ArrayList<String> getCommonFieldStringValues(CommonField common, SimpleField instructorField) throws Exception {

		// Returns null rather than an empty list when there is no entry or the field is not
		// DRIVER_GROUP; runCalculation treats both as no match.
		if(scheduleEntry == null) {
			return null;
		} else {
			switch(common) {			
			case DRIVER_GROUP:
				return getCommonFieldStringValues(scheduleEntry.getDynamicLoad(), common, instructorField);				
			default:
				return null;				
			}
		}	
	}
	
	//GETS THE COMMON FIELD VALUE BASED ON COMMON FIELD TYPE
	public ArrayList<String> getCommonFieldStringValues(DynamicLoad dynamicLoad, CommonField common, SimpleField instructorField) throws Exception {	
		switch(common) {			
		case DRIVER_GROUP:
			//check instructor field
			if (instructorField != null && !CommonUtils.isStringEmpty(instructorField.getStringValue()) && instructorField.getStringValue().equalsIgnoreCase(DROP_OFF)) {
				if (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getDropOffList().size() > instructorField.getNumValue().intValue()){ 
					return getCommonFieldStringValues(dynamicLoad.getDropOffList().get(instructorField.getNumValue().intValue()), common); 
				} else {
					return getCommonFieldStringValues(dynamicLoad.getDropOffList().get(dropOffIndex), common);
				}			
			} else {
				if (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getPickUpList().size() > instructorField.getNumValue().intValue()){ 
					return getCommonFieldStringValues(dynamicLoad.getPickUpList().get(instructorField.getNumValue().intValue()), common); 
				} else {
					return getCommonFieldStringValues(dynamicLoad.getPickUpList().get(pickUpIndex), common);
				}
			}
		default:
			return null;
		}
	}
	
	//GETS THE COMMON FIELD VALUE BASED ON COMMON FIELD TYPE
	public ArrayList<String> getCommonFieldStringValues(DynamicTicket ticket, CommonField common) throws Exception {
		
		// Empty when the ticket has no driver or no groups, and for every field except
		// DRIVER_GROUP.
		ArrayList<String> stringList = new ArrayList<String>();
		
		switch(common) {			
		case DRIVER_GROUP:
			if (ticket.getDriver() != null && !CommonUtils.isListEmpty(ticket.getDriver().getDriverGroupList())){
				for (Group group:ticket.getDriver().getDriverGroupList()) {							
					stringList.add(group.getName());					
				}
			}
			
			break;
		}
		
		return stringList;
	}
	
	public String getCommonFieldStringValue(DynamicLoad dynamicLoad, CommonField common, SimpleField instructorField) throws Exception {
	
		switch(common) {			
		case LOAD_STATUS:
		case TICKET_STATUS:
		case DRIVER_TYPE:
		case DRIVER_WORK_SHIFT:
		case TRUCK_TYPE:
		case TRAILER_TYPE:
			// Same selection as the driver-group lookup: DROP OFF picks the drop-off list, and an
			// in-range 0-based instructor number picks the ticket.
			if (instructorField != null && !CommonUtils.isStringEmpty(instructorField.getStringValue()) && instructorField.getStringValue().equalsIgnoreCase(DROP_OFF)) {
				if (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getDropOffList().size() > instructorField.getNumValue().intValue()){ 
					return getCommonFieldStringValue(dynamicLoad.getDropOffList().get(instructorField.getNumValue().intValue()), common); 
				} else {
					return getCommonFieldStringValue(dynamicLoad.getDropOffList().get(dropOffIndex), common);
				}			
			} else {
				if (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getPickUpList().size() > instructorField.getNumValue().intValue()){ 
					return getCommonFieldStringValue(dynamicLoad.getPickUpList().get(instructorField.getNumValue().intValue()), common); 
				} else {
					return getCommonFieldStringValue(dynamicLoad.getPickUpList().get(pickUpIndex), common);
				}
			}
		case COUNTY_STATE:
		case PICKUP_COUNTY_STATE:
		case PICKUP_COUNTY:
		case PICKUP_STATE:
			// An instructor string other than PICK UP sends COUNTY_STATE to the drop-off lookup
			// below and the pick-up fields to the current pick-up. Otherwise the instructor's
			// number is a 1-based position, with 0 or less meaning the first, so 2 reads the
			// second pick-up; this differs from the 0-based indexing of the status and driver
			// cases above.
			if (instructorField != null && !CommonUtils.isStringEmpty(instructorField.getStringValue()) && !instructorField.getStringValue().equalsIgnoreCase(PICK_UP)) {
				if (common == CommonField.COUNTY_STATE) {
					break; //resolved from the drop off below
				}
				
				return getStringFromTicketType(dynamicLoad.getPickUpList().get(pickUpIndex), common, true);				
			} else {
				if (instructorField != null && instructorField.getNumValue() != null && instructorField.getNumValue().intValue() <= dynamicLoad.getPickUpList().size()){
					return getStringFromTicketType(dynamicLoad.getPickUpList().get((instructorField.getNumValue().intValue() > 0) ? instructorField.getNumValue().intValue() - 1 : 0), common, true); 
				} else {
					return getStringFromTicketType(dynamicLoad.getPickUpList().get(pickUpIndex), common, true);
				}
			}
		// Drop-off fields leave the switch and reach the shared drop-off lookup after it.
		case DROPOFF_COUNTY_STATE:
		case DROPOFF_COUNTY:
		case DROPOFF_STATE:
			break;
		default:
			return "";				
		}
		
		// Needs a current drop-off (index not negative) and a non-empty drop-off list, with the
		// instructor's number again 1-based; without them the text is empty.
		if (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) { 
			if (instructorField != null && instructorField.getNumValue() != null && instructorField.getNumValue().intValue() <= dynamicLoad.getDropOffList().size()){
				return getStringFromTicketType(dynamicLoad.getDropOffList().get((instructorField.getNumValue().intValue() > 0) ? instructorField.getNumValue().intValue() - 1 : 0), common, true); 
			} else {
				return getStringFromTicketType(dynamicLoad.getDropOffList().get(dropOffIndex), common, true);
			}
		}
		return "";
	}
	
	/**
	 * Only COUNTY_STATE produces text: the ticket's site id is matched against the load's pick-up
	 * sites first when hasPickUps is set, then its drop-off sites, giving county, state with
	 * CommonUtils.safeString applied to each part. Every other field, and a site id with no match,
	 * gives the empty string.
	 */
	private String getStringFromTicketType(DynamicTicket ticket, CommonField common, boolean hasPickUps) {
		String return_text = "";
		
		switch(common) {
		case COUNTY_STATE:						
			//first check pick up
			if (hasPickUps) {
				for(PickUp pickup:scheduleEntry.getLoad().getPickUpList()) {
					if(pickup.getId() == ticket.getSiteId()) {
						return CommonUtils.safeString(pickup.getContact().getCounty()) + ", " + CommonUtils.safeString(pickup.getContact().getState());						
					}
				}
			}
			
			for(DropOff dropoff:scheduleEntry.getLoad().getDropOffList()) {
				if(dropoff.getId() == ticket.getSiteId()) {
					return CommonUtils.safeString(dropoff.getContact().getCounty()) + ", " + CommonUtils.safeString(dropoff.getContact().getState());
				}
			}

			break;			
		}		
		
		return return_text;
	}
	
	//find the common field value in the dynamic ticket
	public String getCommonFieldStringValue(DynamicTicket ticket, CommonField type) throws Exception {
		
		switch(type){
		case TICKET_STATUS:		
			// An accepted ticket reads as ACCEPTED and any other as REJECT, using the
			// StatusTypeLoad names.
			return ((ticket.getIsAccepted()) ? StatusTypeLoad.ACCEPTED : StatusTypeLoad.REJECT).toString();
		case DRIVER_TYPE:				
			// Driver, truck and trailer count as CONTRACTOR only when linked to a contractor with
			// a positive id; otherwise COMPANY.
			if (ticket.getDriver().getContractor() != null && ticket.getDriver().getContractor().getId() > 0){
				return SourceType.CONTRACTOR.toString();
			} else {
				return SourceType.COMPANY.toString();
			}				
		case DRIVER_WORK_SHIFT:
			// A day flag wins over a night flag, and neither gives ANY.
			if (ticket.getDriver().getIsDay()){
				return "DAY";
			} else if (ticket.getDriver().getIsNight()){
				return "NIGHT";
			} else {
				return "ANY";
			}				
		case TRUCK_TYPE:				
			if (ticket.getTruck().getContractor() != null && ticket.getTruck().getContractor().getId() > 0){
				return SourceType.CONTRACTOR.toString();
			} else {
				return SourceType.COMPANY.toString();
			}				
		case TRAILER_TYPE:				
			if (ticket.getTrailer().getContractor() != null && ticket.getTrailer().getContractor().getId() > 0){
				return SourceType.CONTRACTOR.toString();
			} else {
				return SourceType.COMPANY.toString();
			}				
		}
		
		return "";
	}
	
	//GETS THE COMMON FIELD VALUE BASED ON CURRENT TICKET
	public double getCommonFieldValue(CommonField common, SimpleField instructorField) throws Exception {
		
		// Zero without an entry. The first group of fields below depends only on tickets and goes
		// to the dynamic-load overload; the rest read the load, the schedule's driver shift or the
		// rate sheet directly.
		if(scheduleEntry == null) {
			return 0;
		} else {
			switch(common) {
			case ODOMETER_AT_PICKUP:
			case ODOMETER_AT_DROPOFF:
			case DRIVER_ARRIVAL_PICKUP_DATETIME:
			case DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME:
			case DRIVER_ARRIVAL_LAST_PICKUP_DATETIME:
			case DRIVER_DEPART_PICKUP_DATETIME:
			case DRIVER_DEPART_FIRST_PICKUP_DATETIME:
			case DRIVER_DEPART_LAST_PICKUP_DATETIME:
			case DRIVER_ARRIVAL_DROP_OFF_DATETIME:
			case DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME:
			case DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME:
			case DRIVER_DEPART_DROPOFF_DATETIME:
			case DRIVER_DEPART_FIRST_DROPOFF_DATETIME:
			case DRIVER_DEPART_LAST_DROPOFF_DATETIME:
			case DRIVER_HIRED_DATETIME:
			case ODOMETER_AT_FIRST_PICKUP:
			case ODOMETER_AT_LAST_PICKUP:
			case ODOMETER_AT_FIRST_DROPOFF:
			case ODOMETER_AT_LAST_DROPOFF:
			case REROUTED_MILES_AT_PICKUP:
			case REROUTED_MILES_AT_DROPOFF:
			case WAIT_TIME_AT_PICKUP:
			case WAIT_TIME_AT_DROPOFF:
			case LOAD_TIME_AT_PICKUP:
			case UNLOAD_TIME_AT_DROPOFF:
			case PICK_UP_COUNT:
			case DROP_OFF_COUNT:
				return getCommonFieldValue(scheduleEntry.getDynamicLoad(), common, instructorField);
			case SCENARIO_MINUTES:
				if (scheduleEntry.getLoad() == null){
					// Scenario minutes are required data, so their absence throws instead of
					// reading as 0.
					throw new Exception("Load was not populated - Needed for scenario minutes");
				} else if (scheduleEntry.getLoad().getScenario() == null){
					throw new Exception("Scenario was not populated - Needed for scenario minutes");
				} else {
					return scheduleEntry.getLoad().getScenario().getScenarioMinutes();
				}				
			case ODOMETER_LOGIN:
				// Odometer and login or logout readings need the schedule's driver shift and read
				// 0 when any link is missing, as with the ScheduleEntry-only constructor.
				if (schedule != null && schedule.getDriver() != null && schedule.getDriver().getShift() != null) {
					return schedule.getDriver().getShift().getOdometerStart(); 
				} else {
					return 0;
				}
			case ODOMETER_LOGOUT: 
				if (schedule != null && schedule.getDriver() != null && schedule.getDriver().getShift() != null) {					
					return schedule.getDriver().getShift().getOdometerEnd(); 
				} else {
					return 0;
				}	
			case DRIVER_ACCEPTED_DATETIME:
				return scheduleEntry.getDriverAcceptedDateTime().getTimeInMinutes();				
			case LOGIN_TIME:
				if (schedule != null && schedule.getDriver() != null && schedule.getDriver().getShift() != null 
					&& schedule.getDriver().getShift().getLoginDateTime() != null) {				
					return schedule.getDriver().getShift().getLoginDateTime().getTimeInMinutes(); 				
				} else {
					return 0;
				}
			case ODOMETER_START_OF_LOAD: 
				if (scheduleEntry != null && scheduleEntry.getLoad() != null){
					return scheduleEntry.getLoad().getOdometerAtStartOfLoad();
				} else {
					return 0;
				}
			case LOGOUT_TIME: 
				if (schedule != null && schedule.getDriver() != null && schedule.getDriver().getShift() != null
					&& schedule.getDriver().getShift().getLogoutDateTime() != null) {
					return schedule.getDriver().getShift().getLogoutDateTime().getTimeInMinutes(); 
				} else {
					return 0;
				}
			case LOADED_MILES: 											
				// Sums loaded miles over fullTicketList, which holds every pick-up and drop-off
				// ticket init accepted, not just the current ones.
				int loadedMiles = 0;		
				for (DynamicTicket t:fullTicketList){
					loadedMiles += t.getLoadedMiles();
				}
				
				return loadedMiles;				
			case LOADED_MILES_SUM:
				//sum loaded miles						
				if (scheduleEntry.getLoad() == null){
					return 0;
				} else {				
					// Adds rerouted miles to loaded miles for each ticket; e.g. tickets with 40 +
					// 5 and 30 + 0 give 75.
					int rateSheetLoadedMiles = 0;		
					for (DynamicTicket t:fullTicketList){
						rateSheetLoadedMiles += t.getReRoutedMiles();
						rateSheetLoadedMiles += t.getLoadedMiles();
					}
					
					return rateSheetLoadedMiles;
				}		
			case LOADED_MILES_RATE_LOOKUP:
				if(rateSheet != null) {
					if (!CommonUtils.isListEmpty(rateSheet.getLoadedMilesRateSheetTariffList())){
						// Miles come from a positive instructor number, otherwise from
						// LOADED_MILES_SUM when the instructor is that common field, else from
						// LOADED_MILES, cast to int. The first tariff whose inclusive start..end
						// range holds the miles gives the rate, so ranges 0-50 at 2.5 and 51-100
						// at 3.0 with 60 miles give 3.0; no match gives 0.
						int miles = (instructorField == null || instructorField.getNumValue() == null || instructorField.getNumValue().intValue() <= 0) ? 
								(int)((instructorField != null && instructorField.getCommonField() != null 
									&& instructorField.getCommonField() == CommonField.LOADED_MILES_SUM) ? 
											getCommonFieldValue(CommonField.LOADED_MILES_SUM, null) : 
												getCommonFieldValue(CommonField.LOADED_MILES, null)) : 
						instructorField.getNumValue().intValue();
						
						for (RateSheetTariff tariff:rateSheet.getLoadedMilesRateSheetTariffList()){
							//miles are assigned to the respective tariff price 
							if (tariff.getStart() <= miles && tariff.getEnd() >= miles){							
								return tariff.getRate();
							}
						}	
					}
				}

				return 0;
			case REJECT_MILES_RATE_LOOKUP:
				// Missing reject tariffs throw; the tariffs apply only to a load whose status is
				// REJECT, and any other load reads 0.0. Miles and tariff matching follow the
				// loaded-miles lookup.
				if(rateSheet == null || CommonUtils.isListEmpty(rateSheet.getRejectMilesRateSheetTariffList())){
					throw new Exception("No values for Reject Miles Rate Lookup.  Please add to ratesheet.");
				}

				//check if the current load is rejected
				else if (scheduleEntry.getLoad().getStatus() != StatusTypeLoad.REJECT){
					return 0.0;
				}
					
				int miles = (instructorField == null || instructorField.getNumValue() == null || instructorField.getNumValue().intValue() <= 0) ? 
							(int)((instructorField != null && instructorField.getCommonField() != null 
								&& instructorField.getCommonField() == CommonField.LOADED_MILES_SUM) ? 
									getCommonFieldValue(CommonField.LOADED_MILES_SUM, null) : 
										getCommonFieldValue(CommonField.LOADED_MILES, null)) : 
											instructorField.getNumValue().intValue();
							
				for (RateSheetTariff tariff:rateSheet.getRejectMilesRateSheetTariffList()){
					//miles are assigned to the respective tariff price 
					if (tariff.getStart() <= miles && tariff.getEnd() >= miles){							
						return tariff.getRate();
					}
				}
				
				return 0.0;
			case FUEL_SURCHARGE_RATE_LOOKUP:				
				if(rateSheet == null || CommonUtils.isListEmpty(rateSheet.getFuelSurchargeRateSheetTariffList())){
					return 0;
				}					
				
				double todaysFuelRate = 0;
				// The fuel price is taken for the rate sheet's surcharge area at the departure
				// time of the current drop-off when one exists with a departure set, else of the
				// current pick-up. Only the schedule, rate sheet and fuel surcharge constructor
				// sets fuelSurcharge; any failure here prints which inputs were missing and is
				// rethrown.
				try {
					//based on the departure of the current dropoff, if it exists, otherwise of the current pickup
					todaysFuelRate = fuelSurcharge.getValueByArea(rateSheet.getFuelSurchargeArea(), (!CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())
							 && dropOffIndex >= 0 && scheduleEntry.getDynamicLoad().getDropOffList().get(dropOffIndex).getDepartureDateTime() != null)?
							scheduleEntry.getDynamicLoad().getDropOffList().get(dropOffIndex).getDepartureDateTime() : //departure date of dropoff 
								scheduleEntry.getDynamicLoad().getPickUpList().get(pickUpIndex).getDepartureDateTime())
							.getValueDouble();
				} catch (Exception e1) {
					e1.printStackTrace();
					System.out.println("FUEL SURCHARGE " + String.valueOf(fuelSurcharge == null));
					System.out.println("DYNAMIC LOAD " + String.valueOf(scheduleEntry.getDynamicLoad() == null));
					System.out.println("DROPOFF " + String.valueOf(!CommonUtils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())));
					throw e1;
				} 								
				
				for (RateSheetTariff tariff:rateSheet.getFuelSurchargeRateSheetTariffList()){
					//fuel rate is assigned to the respective tariff price 
					if (tariff.getStart() <= (todaysFuelRate) && tariff.getEnd() >= (todaysFuelRate)){											
						// The matched tariff rate is scaled by 0.01, so 12 becomes 0.12; no
						// matching range gives 0.
						return tariff.getRate() * .01;						
					}
				}	

				return 0;								
			default:						
				// Any field not listed goes to the dynamic-load overload, whose default picks the
				// ticket from the field's name.
				return getCommonFieldValue(scheduleEntry.getDynamicLoad(), common, instructorField);				
			}
		}		
	}
	
	
	
	/**
	 * Resolves a field to one ticket of the dynamic load and reads it with the ticket overload.
	 * Current-ticket fields use pickUpIndex or dropOffIndex, FIRST and LAST fields use the ends of
	 * the list, and every drop-off case reads 0 when dropOffIndex is negative or there are no
	 * drop-offs. Pick-up cases index the list without such a check, so the load must have
	 * pick-ups.
	 */
	public double getCommonFieldValue(DynamicLoad dynamicLoad, CommonField common, SimpleField instructorField) throws Exception {		
		
		switch(common) {
		case ODOMETER_AT_PICKUP: 
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(pickUpIndex), common);
		case ODOMETER_AT_DROPOFF: 
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dropOffIndex), common) : 0;
		case DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(0), common);
		case DRIVER_ARRIVAL_LAST_PICKUP_DATETIME:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1), common);
		case DRIVER_DEPART_FIRST_PICKUP_DATETIME:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(0), common);
		case DRIVER_DEPART_LAST_PICKUP_DATETIME:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1), common);
		case DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME:			
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(0), common) : 0;
		case DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME:
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1), common) : 0;					
		case DRIVER_DEPART_FIRST_DROPOFF_DATETIME:
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(0), common) : 0;
		case DRIVER_DEPART_LAST_DROPOFF_DATETIME:
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1), common) : 0;
		case DRIVER_HIRED_DATETIME:
			// With a hiring date on the schedule's driver its minutes are returned; otherwise
			// control falls into the next case, reads the first pick-up, and the ticket overload's
			// default returns 0 for DRIVER_HIRED_DATETIME.
			if (schedule != null && schedule.getDriver() != null && schedule.getDriver().getHiringDate() != null) {
				return schedule.getDriver().getHiringDate().getTimeInMinutes();
			}
			//falls through to the first pick up
		case ODOMETER_AT_FIRST_PICKUP:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(0), common);
		case ODOMETER_AT_LAST_PICKUP:
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1), common);
		case ODOMETER_AT_FIRST_DROPOFF: 
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(0), common) : 0;
		case ODOMETER_AT_LAST_DROPOFF: 
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1), common) : 0;		
		case REROUTED_MILES_AT_PICKUP: 		
		case WAIT_TIME_AT_PICKUP: 
		case LOAD_TIME_AT_PICKUP:
			//SUPPORTS SPECIFIC INDEXING TO GET VALUES AT SPECIFIC PICKUPS		
			if (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getPickUpList().size() > instructorField.getNumValue().intValue()){ 
				return getCommonFieldValue(dynamicLoad.getPickUpList().get(instructorField.getNumValue().intValue()), common); 
			}
			
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(pickUpIndex), common); 		
		case REROUTED_MILES_AT_DROPOFF: 
		case WAIT_TIME_AT_DROPOFF: 
		case UNLOAD_TIME_AT_DROPOFF: 
			//SUPPORTS SPECIFIC INDEXING TO GET VALUES AT SPECIFIC DROPOFFS					
			if (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList()) && (instructorField != null && instructorField.getNumValue() != null && dynamicLoad.getDropOffList().size() > instructorField.getNumValue().intValue())){ 
				return getCommonFieldValue(dynamicLoad.getDropOffList().get(instructorField.getNumValue().intValue()), common); 
			}				
			return  (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dropOffIndex), common) : 0;
		case PICK_UP_COUNT: 
			return dynamicLoad.getPickUpList().size();
		case DROP_OFF_COUNT: 
			return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? dynamicLoad.getDropOffList().size() : 0;
		default:
			// Only names containing DROPOFF or DROP_OFF read the current drop-off; every other field
			// reads the current pick-up.
			if(common.toString().contains("DROPOFF") || common.toString().contains("DROP_OFF")) {
				// E.g. DRIVER_DEPART_DROPOFF_DATETIME reads the current drop-off here, while
				// DRIVER_ARRIVAL_PICKUP_DATETIME falls to the current pick-up below.
				return (dropOffIndex >= 0 && !CommonUtils.isListEmpty(dynamicLoad.getDropOffList())) ? getCommonFieldValue(dynamicLoad.getDropOffList().get(dropOffIndex), common) : 0;
			} 
			
			return getCommonFieldValue(dynamicLoad.getPickUpList().get(pickUpIndex), common); 
		}
	}
	
	/**
	 * Reads one ticket's raw measure. Arrival and departure times are minutes via getTimeInMinutes
	 * and read 0 when the ticket or time is null, while the odometer, mileage and duration fields
	 * need a non-null ticket; fields not listed, such as DRIVER_HIRED_DATETIME, give 0.
	 */
	public double getCommonFieldValue(DynamicTicket ticket, CommonField common) throws Exception {
		switch(common) {
		case ODOMETER_AT_PICKUP: 
		case ODOMETER_AT_DROPOFF: 
		case ODOMETER_AT_FIRST_PICKUP:
		case ODOMETER_AT_LAST_PICKUP:
		case ODOMETER_AT_FIRST_DROPOFF: 
		case ODOMETER_AT_LAST_DROPOFF: 			
			return ticket.getOdometer();							
		case DRIVER_ARRIVAL_PICKUP_DATETIME: 
		case DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME:
		case DRIVER_ARRIVAL_LAST_PICKUP_DATETIME:				
			return (ticket != null && ticket.getArrivalDateTime() != null) ?
					ticket.getArrivalDateTime().getTimeInMinutes() : 0;									
		case DRIVER_DEPART_PICKUP_DATETIME: 						
		case DRIVER_DEPART_FIRST_PICKUP_DATETIME:
		case DRIVER_DEPART_LAST_PICKUP_DATETIME:		
			return (ticket != null && ticket.getDepartureDateTime() != null) ?
					ticket.getDepartureDateTime().getTimeInMinutes() : 0;					
		case DRIVER_ARRIVAL_DROP_OFF_DATETIME:
		case DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME:
		case DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME:  
			return (ticket != null && ticket.getArrivalDateTime() != null) ?
					ticket.getArrivalDateTime().getTimeInMinutes() : 0;		
		case DRIVER_DEPART_DROPOFF_DATETIME: 
		case DRIVER_DEPART_FIRST_DROPOFF_DATETIME:
		case DRIVER_DEPART_LAST_DROPOFF_DATETIME:
			return (ticket != null && ticket.getDepartureDateTime() != null) ?
					ticket.getDepartureDateTime().getTimeInMinutes() : 0;			
		case REROUTED_MILES_AT_PICKUP: 
		case REROUTED_MILES_AT_DROPOFF: 			
			return ticket.getReRoutedMiles();	
		case WAIT_TIME_AT_PICKUP: 
		case WAIT_TIME_AT_DROPOFF: 				
			return ticket.getWaitTimeMinutes();					
		case LOAD_TIME_AT_PICKUP:
		case UNLOAD_TIME_AT_DROPOFF:
			return ticket.getLoadTimeMinutes();	
		default:
			return 0;
		}
	}
	
	//PARSE CALCULATION FORMULA FOR ACTUAL CALCULATION 
	public static double calculation(String formula) throws Exception {
		// An empty formula returns 0.0 before any script engine is created.
		if(CommonUtils.isStringEmpty(formula)) {
			return 0.0;
		}
		
		//PARSE FORMULA
		while(formula.indexOf("${") >= 0){
		}
		
		ScriptEngineManager mgr = new ScriptEngineManager();
		ScriptEngine engine = mgr.getEngineByName("JavaScript");
		
		System.out.println(engine.eval("40>20"));
		System.out.println(engine.eval("40>=20"));
		System.out.println(engine.eval("40==20"));
		System.out.println(engine.eval("40<=20"));
		return Double.valueOf((Double)engine.eval("40+2*5/4+3"));
		
	}

	public boolean checkCalculationCondition(ArrayList<DynamicField> calculationList) {
		return false;
	}
}
