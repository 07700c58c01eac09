/*
 * Groups drop-off metric entries into three lists: gross barrels, average gravity and average
 * sulphur. Each list stays null until its list setter is called or its single-entry method appends
 * the first entry, which creates the list on demand.
 */
package quadaza.com.globalutilities.load.model;

import java.util.ArrayList;

public class DropOffMetrics {
		
	private ArrayList<DropOffMetricEntity> grossBarrelsMetricList;
	private ArrayList<DropOffMetricEntity> averageGravityMetricList;
	private ArrayList<DropOffMetricEntity> averageSulphurMetricList;
	
	
	/**
	 * Returns null if nothing has been added or set yet, so callers must check before iterating.
	 */
	public ArrayList<DropOffMetricEntity> getGrossBarrelsMetricList() {
		return grossBarrelsMetricList;
	}
	
	public void setGrossBarrelsMetricList(ArrayList<DropOffMetricEntity> grossBarrelsMetricList) {
		this.grossBarrelsMetricList = grossBarrelsMetricList;
	}

	/**
	 * Appends rather than replaces, keeping call order. Once a list has been set from outside,
	 * entries are added to that same list object.
	 */
	public void setGrossBarrelsMetric(DropOffMetricEntity dropOffMetricEntity) {
		if (grossBarrelsMetricList == null){
			grossBarrelsMetricList = new ArrayList<DropOffMetricEntity>();
		}
		grossBarrelsMetricList.add(dropOffMetricEntity);
	}
	
	
	public ArrayList<DropOffMetricEntity> getAverageGravityMetricList() {
		return averageGravityMetricList;
	}
	public void setAverageGravityMetricList(ArrayList<DropOffMetricEntity> averageGravityMetricList) {
		this.averageGravityMetricList = averageGravityMetricList;
	}
	
	public void setAverageGravityMetric(DropOffMetricEntity dropOffMetricEntity) {
		if (averageGravityMetricList == null){
			averageGravityMetricList = new ArrayList<DropOffMetricEntity>();
		}
		averageGravityMetricList.add(dropOffMetricEntity);
	}
	
	
	public ArrayList<DropOffMetricEntity> getAverageSulphurMetricList() {
		return averageSulphurMetricList;
	}
	
	public void setAverageSulphurMetricList(ArrayList<DropOffMetricEntity> averageSulphurMetricList) {
		this.averageSulphurMetricList = averageSulphurMetricList;
	}
	
	public void setAverageSulphurMetric(DropOffMetricEntity dropOffMetricEntity) {
		if (averageSulphurMetricList == null){
			averageSulphurMetricList = new ArrayList<DropOffMetricEntity>();
		}
		averageSulphurMetricList.add(dropOffMetricEntity);
	}
	
}
