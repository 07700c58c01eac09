/*
 * Names a load change: none, adding a split, or removing one.
 */
package quadaza.com.globalutilities.schedule.model;

public enum LoadModificationType 
{
	NONE, ADD_SPLIT, REMOVE_SPLIT;
}
