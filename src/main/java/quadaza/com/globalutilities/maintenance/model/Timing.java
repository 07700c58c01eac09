package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;

/**
 * An entry of a pick-up's or drop-off's timing list. The tablet only carries the list along.
 */
public class Timing implements Serializable {
}
