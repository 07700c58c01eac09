/*
 * Tracks, for one drop-off, a goal, a planned or actual figure and their variance for today,
 * tomorrow and month to date. Every setter that changes a goal, planned or actual value calls
 * computeVariance, so the three variances stay equal to figure minus goal. A variance set directly
 * lasts only until the next such call. The constructor derives the goals either from a monthly
 * total or from one flat value.
 */
package quadaza.com.globalutilities.load.model;

import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.utils.CommonUtils;

public class DropOffMetricEntity {
	
	private DropOff dropOff;
	private double todayGoal;
	private double todayPlannedActual;
	private double todayVariance;
	private double tomorrowVariance;
	private double tomorrowPlanned;
	private double tomorrowGoal;
	private double monthToDateActual;
	private double monthToDateVariance;
	private double monthToDateGoal;
	/**
	 * Number of loads already folded into todayPlannedActual by setTodayPlannedActualAverage.
	 * Changing it through setLoadCounter changes the weight the stored average gets on the next
	 * call.
	 */
	private transient int loadCounter = 0;

	public DropOffMetricEntity(){};
	
	/**
	 * With isMonthlyGoal, the monthly total is spread evenly over the days of the current month,
	 * and month to date counts only the days before today. For example, a goal of 3000 in a 30-day
	 * month on day 11 gives 100 for today and tomorrow and 1000 for month to date. Otherwise the
	 * given value is used unchanged for all three goals.
	 */
	public DropOffMetricEntity(int dropOffId, String dropOffName, double monthlyGoal, boolean isMonthlyGoal){
		
		this.dropOff = new DropOff(dropOffId, dropOffName);
		
		if (isMonthlyGoal){
			this.tomorrowGoal = this.todayGoal = CommonUtils.roundNumber(monthlyGoal / CommonUtils.daysInCurrentMonth(), 1);
			this.monthToDateGoal = CommonUtils.roundNumber(this.todayGoal * (CommonUtils.todayDateDay() - 1), 1);
		}
		else{
			this.monthToDateGoal = monthlyGoal;
			this.tomorrowGoal = monthlyGoal;
			this.todayGoal = monthlyGoal;
		}
		computeVariance();
	}
	
	public DropOff getDropOff() {
		return dropOff;
	}

	public void setDropOff(DropOff dropOff) {
		this.dropOff = dropOff;
	}

	public double getTodayGoal() {
		return todayGoal;
	}

	public void setTodayGoal(double todayGoal) {
		this.todayGoal = todayGoal;
		computeVariance();
	}

	public double getTodayPlannedActual() {
		return todayPlannedActual;
	}

	public void setTodayPlannedActual(double todayPlannedActual) {
		// Adds to the stored value instead of replacing it, so repeated calls build up a running
		// total.
		this.todayPlannedActual += todayPlannedActual;
		computeVariance();
	}
	
	/**
	 * Keeps a load-weighted mean. With 10 over 2 loads stored, a call with 16 and numLoads 1 gives
	 * (20 + 16) / 3 = 12 and a counter of 3. A value of zero or below leaves the mean and the
	 * counter unchanged.
	 */
	public void setTodayPlannedActualAverage(double todayPlannedActual, int numLoads) {
		if (todayPlannedActual > 0){
			this.todayPlannedActual = ((this.todayPlannedActual * loadCounter) + (todayPlannedActual * numLoads)) / (loadCounter + numLoads);
			loadCounter += numLoads;
		}
		computeVariance();
	}


	public double getTodayVariance() {
		return todayVariance;
	}

	public void setTodayVariance(double todayVariance) {
		this.todayVariance = todayVariance;
	}

	public double getTomorrowGoal() {
		return tomorrowGoal;
	}

	public void setTomorrowGoal(double tomorrowGoal) {
		this.tomorrowGoal = tomorrowGoal;
		computeVariance();
	}

	public double getTomorrowPlanned() {
		return tomorrowPlanned;
	}

	public void setTomorrowPlanned(double tomorrowPlanned) {
		this.tomorrowPlanned = tomorrowPlanned;
		computeVariance();
	}

	public double getTomorrowVariance() {
		return tomorrowVariance;
	}

	public void setTomorrowVariance(double tomorrowVariance) {
		this.tomorrowVariance = tomorrowVariance;
	}

	public double getMonthToDateGoal() {
		return monthToDateGoal;
	}

	public void setMonthToDateGoal(double monthToDateGoal) {
		this.monthToDateGoal = monthToDateGoal;
		computeVariance();
	}

	public double getMonthToDateActual() {
		return monthToDateActual;
	}

	public void setMonthToDateActual(double monthToDateActual) {
		this.monthToDateActual = monthToDateActual;
		computeVariance();
	}

	public double getMonthToDateVariance() {
		return monthToDateVariance;
	}

	public void setMonthToDateVariance(double monthToDateVariance) {
		this.monthToDateVariance = monthToDateVariance;
	}
	
	public int getLoadCounter() {
		return loadCounter;
	}

	public void setLoadCounter(int loadCounter) {
		this.loadCounter = loadCounter;
	}


	/**
	 * A positive result means the figure is above its goal.
	 */
	private void computeVariance(){
		
		this.setTodayVariance(this.todayPlannedActual - this.todayGoal);
		this.setTomorrowVariance(this.tomorrowPlanned - this.tomorrowGoal);
		this.setMonthToDateVariance(this.monthToDateActual - this.monthToDateGoal);
	}
}
